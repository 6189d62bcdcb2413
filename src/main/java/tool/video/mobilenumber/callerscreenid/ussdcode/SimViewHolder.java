/*
 * Caches a row's title text view and logo image view, found once when the holder is created so
 * that binding does not search the layout again.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tool.video.mobilenumber.callerscreenid.R;

public class SimViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so that SimInfoAdapter, in the same package, can set them while binding.
     */
    TextView title;
    ImageView logo;


    SimViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.txt1);
        logo = (ImageView) itemView.findViewById(R.id.imgLogo);
    }

}
