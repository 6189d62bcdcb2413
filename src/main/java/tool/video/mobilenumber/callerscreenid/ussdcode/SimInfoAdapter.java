/*
 * Binds SimInfo names and logo images to rows held by SimViewHolder, pairing the items list with
 * the logos array by index.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tool.video.mobilenumber.callerscreenid.R;

public class SimInfoAdapter extends RecyclerView.Adapter<SimViewHolder> {

    private List<SimInfo> items;
    private Context context;
    private int selectedPosition = -1;
    /**
     * Drawable resource ids that run parallel to items: logos[i] is shown with items.get(i), so
     * the array needs at least getItemCount() entries.
     */
    private final Integer[] logos;

    public SimInfoAdapter(Context context, List<SimInfo> items, Integer[] logos) {
        this.context = context;
        this.items = items;
        this.logos = logos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SimViewHolder holder, final int position) {

        // Shows getName, while CallAdapter shows getTitle and getNumber of the same SimInfo type.
        holder.title.setText(items.get(position).getName());
        holder.title.setSelected(true);
        holder.logo.setImageResource(logos[position]);
    }

    @Override
    public SimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hgch__recyclerview_row_item, parent, false);
        return new SimViewHolder(itemView);
    }
}
