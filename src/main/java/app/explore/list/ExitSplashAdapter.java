/*
 * Binds a list of AppItem entries into rows of an exit-screen list, and makes each row open its
 * target when tapped. The constructor stores the context and list, onCreateViewHolder inflates one
 * row layout per holder, and onBindViewHolder fills in the name, status and icon for a position
 * and sets a click listener. The item's link decides both the row text and the tap action. Links
 * containing "http" go to AdUtils.openCustomTab. Other links are treated as package names, which
 * are launched or looked up in the store.
 */
package app.explore.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AppItem;
import com.personal.adsdk.AdUtils;

import appinstall.AppInstallHelper;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tool.video.mobilenumber.callerscreenid.R;

public class ExitSplashAdapter extends RecyclerView.Adapter<ExitSplashAdapter.ExitViewHolder> {

    /**
     * Keeps only the view from the latest onCreateViewHolder call; each holder holds its own row.
     */
    View itemView;
    LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list without copying it, so any later
     * changes to that list show once the adapter is notified.
     */
    ArrayList<AppItem> items = new ArrayList<>();
    Context context;

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Using the position as the view type gives every row its own type, so a recycled holder is
     * only ever rebound to the same index.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    class ExitViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView appIcon;
        TextView statusText;
        RelativeLayout rootLayout;

        public ExitViewHolder(View view) {
            super(view);
            this.appName = (TextView) view.findViewById(R.id.txt_explore_app_name);
            // Selected so that a marquee set in the layout can scroll long names.
            this.appName.setSelected(true);
            this.appIcon = (ImageView) view.findViewById(R.id.img_explore_app_icon);
            this.statusText = (TextView) view.findViewById(R.id.download);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
        }
    }

    public ExitSplashAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ExitViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemView = this.inflater.inflate(R.layout.s_ad_list_item_exit_splash, viewGroup, false);
        return new ExitViewHolder(this.itemView);
    }

    @Override
    public void onBindViewHolder(ExitViewHolder exitViewHolder, final int position) {

        // For web links the title is split at '/'. For example, "Maps/Free" shows "Maps" as the
        // name and "Free" as the status, so such a title needs at least one '/'.
        if (this.items.get(position).getLink().contains("http")) {
            exitViewHolder.appName.setText(this.items.get(position).getTitle().split("/")[0]);
            exitViewHolder.statusText.setText(this.items.get(position).getTitle().split("/")[1]);
        } else {
            // Installed apps show "Open" and the others "Install", both under the name.
            if (this.items.get(position).isInstalled()) {
                // Only the text before the first comma is shown. A part after the comma, if
                // present, is used as the URI on tap.
                exitViewHolder.appName.setText(this.items.get(position).getTitle().split(",")[0]);
                exitViewHolder.statusText.setText("Open");
            } else {
                exitViewHolder.appName.setText(this.items.get(position).getTitle().split(",")[0]);
                exitViewHolder.statusText.setText("Install");
            }
        }
        // Glide shows the launcher icon as a placeholder until the item's icon loads.
        Glide.with(this.context).load(this.items.get(position).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(exitViewHolder.appIcon);
        exitViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the position captured at bind time and reads the item from the list
                    // again on each tap.
                    String appUrl = items.get(position).getLink();

                    if (appUrl.contains("http")) {
                        AdUtils.openCustomTab(context, appUrl);
                    } else {
                        if (items.get(position).getTitle().split(",").length > 1) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getTitle().split(",")[1]));
                            context.startActivity(intent);
                            return;
                        }
                        // The link is used as a package name here. An installed package that has
                        // no launch intent makes the tap do nothing.
                        if (AdUtils.isPackageInstalled(context, items.get(position).getLink())) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(items.get(position).getLink());
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                            }
                        } else {
                            Intent appstore = new Intent(Intent.ACTION_VIEW, Uri.parse(AdUtils.buildPlayStoreUrl(items.get(position).getLink())));
                            context.startActivity(appstore);
                        }
                    }

                } catch (ActivityNotFoundException ex) {
                    // Reached when one of the startActivity calls finds no activity that can
                    // handle its intent.
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
