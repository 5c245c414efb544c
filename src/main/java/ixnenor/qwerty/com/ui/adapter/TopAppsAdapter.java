/*
 * Shows a list of app entries from a server, optionally headed by one Facebook native ad entry,
 * followed by a single blank spacer row. Each AppInfo whose nativeAd is set is shown as a Facebook
 * ad, and every other entry as a server app. addNativeAd keeps at most one ad entry at the top by
 * inserting one or replacing the ad it holds. setAppInfos appends the server list only while no
 * server app is present yet. getItemCount adds one row beyond the list for the trailing spacer.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.List;

import ixnenor.qwerty.com.ui.adapter.listener.OnAppClickListener;
import ixnenor.qwerty.com.ui.adapter.viewholder.FacebookTopAppsAdViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.ServerAdViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.SpaceViewHolderLast;
import ixnenor.qwerty.com.web.model.AppInfo;

public class TopAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //fields
    public static final String LOG_TAG = "ixnenor.qwerty.com.ui.adapter.TopAppsAdapter";
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    public static final int SERVER_AD = 0;
    public static final int FACEBOOK_AD = 1;
    public static final int LAST_SPACE = 2;

    /**
     * List of apps from server
     */
    private List<AppInfo> mAppInfos = new ArrayList<>();

    /**
     * External listener to handle app click
     */
    private OnAppClickListener mListener;

    //getters and setters
    public List<AppInfo> getAppInfos() {
        return mAppInfos;
    }


    //methods
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SERVER_AD:
                return new ServerAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_top_app_server, parent, false));
            case FACEBOOK_AD:
                return new FacebookTopAppsAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_facebook_top_apps, parent, false));
            case LAST_SPACE:
                // The trailing spacer holder is never bound, because onBindViewHolder has no case
                // for LAST_SPACE.
                return new SpaceViewHolderLast(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_last, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case SERVER_AD:
                // Ad and app rows map to list indexes one to one; only the trailing spacer lies
                // past the list.
                AppInfo info = mAppInfos.get(position);
                ServerAdViewHolder adViewHolder = (ServerAdViewHolder) holder;
                adViewHolder.bind(info, mListener);
                break;
            case FACEBOOK_AD:
                info = mAppInfos.get(position);
                Log.d("FacebookAdTag", "FACEBOOK_AD");
                FacebookTopAppsAdViewHolder facebookHolder = (FacebookTopAppsAdViewHolder) holder;
                facebookHolder.bind(info);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the list is the spacer: with 3 entries the count is 4, and position 3
        // is LAST_SPACE.
        if (position == mAppInfos.size()) return LAST_SPACE;
        return mAppInfos.get(position).nativeAd !=null ? FACEBOOK_AD : SERVER_AD;
    }

    @Override
    public int getItemCount() {
        if (mAppInfos == null) return 0;
        // One extra row for the trailing spacer, so an empty list still shows the spacer.
        return mAppInfos.size() + 1;
    }

    public void addNativeAd(NativeAd nativeAd)
    {
        // If an ad entry already exists, only its ad is swapped, and row 0 is refreshed because
        // this method puts its ad entry at index 0.
        for (AppInfo appInfo: mAppInfos) {
            if (appInfo.nativeAd != null)
            {
                appInfo.nativeAd = nativeAd;
                TopAppsAdapter.this.notifyItemChanged(0);
                return;
            }
        }
        // Otherwise a new entry holding only the ad is put at the top, shifting every existing row
        // down by one.
        AppInfo info = new AppInfo();
        info.nativeAd = nativeAd;
        mAppInfos.add(0, info);
        this.notifyItemInserted(0);
    }

    public void setAppInfos(List<AppInfo> appInfos) {
        // Ignores later loads once an app is present, so the app list is filled only once; a
        // single ad entry alone still lets the load through.
        for (AppInfo appInfo : mAppInfos)
            if (appInfo.nativeAd == null)
                return;
        // Appended after any ad entry, so an ad added first stays at row 0.
        mAppInfos.addAll(appInfos);
        notifyDataSetChanged();
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        this.mListener = listener;
    }

}
