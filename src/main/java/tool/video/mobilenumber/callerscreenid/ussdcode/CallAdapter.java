/*
 * Shows a list of SimInfo entries, each row giving a title and a number, and opens the phone
 * dialer with a row's number when that row is tapped. The adapter keeps the caller's list and
 * context. Rows are bound by position, and the tap handler checks the CALL_PHONE permission
 * through hasPermission before it dials, or else asks the hosting activity to request the
 * permission.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tool.video.mobilenumber.callerscreenid.R;

public class CallAdapter extends RecyclerView.Adapter<CallAdapter.InfoViewHolder> {
    private int selectedPosition = -1;
    public Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<SimInfo> items;

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView title;

        InfoViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.txt_1);
            this.number = (TextView) itemView.findViewById(R.id.txt_2);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public CallAdapter(Context context, List<SimInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Checks against the adapter's context at the moment of the call, so a permission granted
     * after the adapter was built is seen on the next tap.
     */
    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(this.context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBindViewHolder(final InfoViewHolder holder, int position) {
        holder.title.setText(this.items.get(position).getTitle());
        holder.title.setSelected(true);
        holder.number.setText(this.items.get(position).getNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Takes the number from the bound TextView at tap time, so it matches whatever
                // item the recycled holder currently shows.
                final String phone = holder.number.getText().toString();
                // Opens the dialer shortly after the tap; asks for the call permission first if it is missing.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Runs 400 ms after the tap, on the looper of the thread that handled the
                        // click; the permission check happens then, not at tap time.
                        if (CallAdapter.this.hasPermission(Manifest.permission.CALL_PHONE)) {
                            holder.itemView.setEnabled(true);
                            // Uri.encode escapes characters such as # (to %23), so a code like
                            // *121# reaches the dialer whole instead of being cut off as a URI
                            // fragment.
                            CallAdapter.this.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))));
                            return;
                        }
                        // Needs the context to be an Activity and uses request code 1; this run
                        // ends without opening the dialer.
                        ActivityCompat.requestPermissions((Activity) CallAdapter.this.context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                }, 400);
            }
        });
    }

    /**
     * Inflates each row with the parent given but not attached, so the row's layout params come
     * from the parent and RecyclerView adds the row itself.
     */
    public CallAdapter.InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hgch__recyclerview_all_info_item, parent, false));
    }
}
