/*
 * Binds AppItem rows for a second splash list, and badges the first six rows as new until they are
 * tapped. Holders are inflated from their own row layout and look up their views once.
 * onBindViewHolder reads the tapped state from AppInstallHelper by the item's link, fills the text
 * and icon, and sets a listener that records the tap and then routes it. Links containing "http"
 * go to AdUtils.openCustomTab. Other links are treated as package names: the app is launched if
 * installed, and otherwise its store page is opened.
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

public class SecondSplashAdapter extends RecyclerView.Adapter<SecondSplashAdapter.SecondSplashViewHolder> {


    Context context;
    /**
     * Holds only the most recently inflated row; each holder keeps its own reference.
     */
    View itemView;
    /**
     * The constructor replaces this with the caller's list as is, so later changes to that list
     * show once the adapter is notified.
     */
    ArrayList<AppItem> items = new ArrayList<>();
    LayoutInflater inflater;


    class SecondSplashViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView appIcon;
        ImageView newBadge;
        RelativeLayout rootLayout;
        TextView statusText;

        public SecondSplashViewHolder(View view) {
            super(view);
            this.appName = (TextView) view.findViewById(R.id.txtname);
            // Selected so that a marquee set in the layout can scroll long names.
            this.appName.setSelected(true);
            this.statusText = (TextView) view.findViewById(R.id.download);
            this.appIcon = (ImageView) view.findViewById(R.id.img_explore_app_icon);
            this.newBadge = (ImageView) view.findViewById(R.id.iv_new);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);

        }
    }

    public SecondSplashAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Giving each position its own view type means a holder is recycled only for the same index.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public SecondSplashViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemView = this.inflater.inflate(R.layout.s_ad_list_item_second_splash, viewGroup, false);
        return new SecondSplashViewHolder(this.itemView);
    }

    @Override
    public void onBindViewHolder(SecondSplashViewHolder secondSplashViewHolder, final int position) {
        // The first six items show a "new" badge until they have been clicked
        if (position < 6) {
            // For rows 0 to 5, the badge is hidden once AppInstallHelper reports the link as
            // tapped.
            secondSplashViewHolder.newBadge.setVisibility(AppInstallHelper.isClicked(this.context, items.get(position).getLink()) ? View.GONE : View.VISIBLE);
        }
        // From index 6 on, the badge is always hidden, whatever the holder showed before.
        if (position > 5) {
            secondSplashViewHolder.newBadge.setVisibility(View.GONE);
        }
        // For web links the title is split at '/'. For example, "Game/Free" shows the name "Game"
        // and the status "Free", so the title needs a '/'.
        if (items.get(position).getLink().contains("http")) {
            secondSplashViewHolder.appName.setText(items.get(position).getTitle().split("/")[0]);
            secondSplashViewHolder.statusText.setText(items.get(position).getTitle().split("/")[1]);
        } else {
            // Installed apps show "Open" and the others "Install", both under the name.
            if (items.get(position).isInstalled()) {
                // Only the text before the first comma is shown; any part after it is used on tap
                // as a URI.
                secondSplashViewHolder.appName.setText(items.get(position).getTitle().split(",")[0]);
                secondSplashViewHolder.statusText.setText("Open");
            } else {
                secondSplashViewHolder.appName.setText(items.get(position).getTitle().split(",")[0]);
                secondSplashViewHolder.statusText.setText("Install");
            }
        }

        // Glide shows the launcher icon as a placeholder while the item's icon loads.
        Glide.with(this.context).load(this.items.get(position).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(secondSplashViewHolder.appIcon);

        secondSplashViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped state is saved first. The badge updates only when this row is bound
                // again.
                if (position < 6) {
                    AppInstallHelper.setClicked(context, items.get(position).getLink(), true);
                }
                try {

                    String pkgUrl = items.get(position).getLink();

                    if (pkgUrl.contains("http")) {
                        AdUtils.openCustomTab(context, pkgUrl);
                    } else {
                        if (items.get(position).getTitle().split(",").length > 1) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getTitle().split(",")[1]));
                            context.startActivity(intent);
                            return;
                        }
                        // Here the link is a package name. An installed package without a launch
                        // intent leaves the tap with no effect.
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
                    // Reached when a startActivity call has no activity that can handle its
                    // intent.
                    Toast.makeText(SecondSplashAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
