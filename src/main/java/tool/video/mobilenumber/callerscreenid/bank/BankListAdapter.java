/*
 * Binds parallel arrays of bank names, icons and phone numbers into RecyclerView rows, one row per
 * name. Each bind attaches a BankItemClickListener that holds this adapter and the row index. That
 * listener later reads the number arrays and the activity through the public fields.
 */
package tool.video.mobilenumber.callerscreenid.bank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tool.video.mobilenumber.callerscreenid.R;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    public final String[] balanceNumbers;
    public final String[] customerNumbers;
    private final String[] bankNames;
    private final Integer[] bankIcons;

    public final Activity activity;

    public BankListAdapter(Activity activity, String[] bankNames, Integer[] bankIcon, String[] balanceNumbers, String[] customerNumbers) {
        this.activity = activity;
        this.bankNames = bankNames;
        this.bankIcons = bankIcon;
        this.balanceNumbers = balanceNumbers;
        this.customerNumbers = customerNumbers;
    }

    @Override
    public int getItemCount() {
        // The count comes from bankNames alone, so bankIcons and both number arrays must be at
        // least as long, or binding or tapping throws.
        return bankNames.length;
    }

    @Override
    public void onBindViewHolder(BankViewHolder viewHolder, int i) {
        viewHolder.nameView.setText(bankNames[i]);
        // Selection lets a long bank name scroll if the row layout uses marquee ellipsizing.
        viewHolder.nameView.setSelected(true);
        viewHolder.iconView.setImageResource(bankIcons[i]);
        // A new listener is created on every bind, so a recycled row always carries the index it
        // was last bound to.
        viewHolder.bankLayout.setOnClickListener(new BankItemClickListener(this, i));
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BankViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hgch__bank_list_adapter, parent, false));
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout bankLayout;
        ImageView iconView;
        TextView nameView;

        BankViewHolder(View itemView) {
            super(itemView);
            bankLayout = (RelativeLayout) itemView.findViewById(R.id.banklist);
            iconView = (ImageView) itemView.findViewById(R.id.imageView1);
            nameView = (TextView) itemView.findViewById(R.id.textView1);
        }
    }

}
