/*
 * Fills a splash-screen list with AppItem rows, and marks the first six rows with a "new" badge
 * until each has been tapped. onCreateViewHolder inflates the row and the holder looks up its
 * views once. onBindViewHolder sets the badge, name, status and icon, then sets a click listener.
 * The badge state is shared with AppInstallHelper, keyed by the item's link: binding reads it
 * through isClicked and a tap writes it through setClicked. A tap then routes by link: "http"
 * links go to AdUtils.openCustomTab, and other links are treated as package names to launch or to
 * open in the store.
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

public class FirstSplashAdapter extends RecyclerView.Adapter<FirstSplashAdapter.FirstSplashViewHolder> {


    /**
     * The constructor replaces this with the caller's list without copying it, so the adapter
     * reads whatever that list holds when it binds or is tapped.
     */
    ArrayList<AppItem> items = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Only the view from the latest onCreateViewHolder call; holders keep their own.
     */
    View itemView;

    class FirstSplashViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appName;
        ImageView newBadge;
        RelativeLayout rootLayout;
        TextView statusText;

        public FirstSplashViewHolder(View view) {
            super(view);
            this.appName = (TextView) view.findViewById(R.id.txt_explore_app_name);
            // Selected so that a marquee set in the layout can scroll long names.
            this.appName.setSelected(true);
            this.appIcon = (ImageView) view.findViewById(R.id.img_explore_app_icon);
            this.statusText = (TextView) view.findViewById(R.id.download);
            this.newBadge = (ImageView) view.findViewById(R.id.iv_new);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position is its own view type, so a holder is only recycled for the same index and its
     * badge and text are never reused for another row.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public FirstSplashAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FirstSplashViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemView = this.inflater.inflate(R.layout.s_ad_list_item_first_splash, viewGroup, false);
        return new FirstSplashViewHolder(this.itemView);
    }

    @Override
    public void onBindViewHolder(FirstSplashViewHolder firstSplashViewHolder, final int position) {
        // The first six items show a "new" badge until they have been clicked
        if (position < 6) {
            if (AppInstallHelper.isClicked(this.context, items.get(position).getLink())) {
                firstSplashViewHolder.newBadge.setVisibility(View.GONE);
            } else {
                firstSplashViewHolder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        // Rows from index 6 onward always hide the badge. This also clears it on any holder the
        // layout could carry over.
        if (position > 5) {
            firstSplashViewHolder.newBadge.setVisibility(View.GONE);
        }

        // For web links the title is split at '/', with the name before the slash and the status
        // after it. For example, "News/Free" shows "News" and "Free", so such a title needs a '/'.
        if (items.get(position).getLink().contains("http")){
            firstSplashViewHolder.appName.setText(items.get(position).getTitle().split("/")[0]);
            firstSplashViewHolder.statusText.setText(items.get(position).getTitle().split("/")[1]);
        }
        else {
            // Installed apps show "Open" and the others "Install", both under the name.
            if (items.get(position).isInstalled()) {
                // Only the text before the first comma is shown. The part after it, if present, is
                // the URI opened on tap.
                firstSplashViewHolder.appName.setText(items.get(position).getTitle().split(",")[0]);
                firstSplashViewHolder.statusText.setText("Open");
            } else {
                firstSplashViewHolder.appName.setText(items.get(position).getTitle().split(",")[0]);
                firstSplashViewHolder.statusText.setText("Install");
            }
        }
        // Glide shows the launcher icon until the item's icon loads.
        Glide.with(this.context).load(this.items.get(position).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(firstSplashViewHolder.appIcon);
        firstSplashViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tap before routing it. The badge is not hidden here; it goes away
                // the next time this row is bound.
                if (position < 6) {
                    AppInstallHelper.setClicked(FirstSplashAdapter.this.context, FirstSplashAdapter.this.items.get(position).getLink(), true);
                }
                try {
                    // Taken from the list by the position captured at bind time.
                    String appUrl = items.get(position).getLink();

                    if (appUrl.contains("http")) {
                        AdUtils.openCustomTab(context, appUrl);
                    } else {
                        if (items.get(position).getTitle().split(",").length > 1) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getTitle().split(",")[1]));
                            context.startActivity(intent);
                            return;
                        }
                        // The link is used as a package name. If the package is installed but has
                        // no launch intent, nothing happens.
                        if (AdUtils.isPackageInstalled(FirstSplashAdapter.this.context, items.get(position).getLink())) {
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
                    // Shown when a startActivity call finds no activity that can handle its
                    // intent.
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
