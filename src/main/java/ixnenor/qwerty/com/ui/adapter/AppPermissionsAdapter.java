/*
 * Lists permission entries in a RecyclerView and can show one native ad row before them. Whether
 * nativeAd is null decides three things: the row count, the type at position 0 and the list offset
 * used in binding. setAd, removeAd and setList each change that state and then call
 * notifyDataSetChanged so all rows are rebuilt.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.PermissionData;
import ixnenor.qwerty.com.ui.adapter.viewholder.FacebookItemPermisionViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.PermissionViewHolder;

public class AppPermissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int PERMISSION_TYPE = 0;
    public static final int FACEBOOK_NATIVE_TYPE = 1;

    private List<PermissionData> list;
    private NativeAd nativeAd;

    public AppPermissionsAdapter(List<PermissionData> list) {
        this.list = list;
    }

    /**
     * Replaces the whole list reference, not its contents, and redraws every row.
     */
    public void setList(List<PermissionData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void removeAd() {
        // Does nothing when no ad is set, which avoids a needless full redraw.
        if (nativeAd != null) {
            nativeAd = null;
            notifyDataSetChanged();
        }
    }

    public void setAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PERMISSION_TYPE:
                View permissionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false);
                return new PermissionViewHolder(permissionView);
            case FACEBOOK_NATIVE_TYPE:
                View fbView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fb_ad_permission, parent, false);
                return new FacebookItemPermisionViewHolder(fbView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case PERMISSION_TYPE:
                PermissionData currentItem;
                // With an ad present every permission row shifts down by one: given 5 permissions,
                // getItemCount returns 6 and position 3 binds list index 2.
                if (nativeAd == null) {
                    currentItem = list.get(position);
                } else {
                    currentItem = list.get(position - 1);
                }
                PermissionViewHolder permissionHolder = (PermissionViewHolder) holder;
                permissionHolder.bind(currentItem);
                break;
            case FACEBOOK_NATIVE_TYPE:
                FacebookItemPermisionViewHolder adHolder = (FacebookItemPermisionViewHolder) holder;
                adHolder.bind(nativeAd);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the ad, and only while an ad is set. Without an ad, every
        // position is a permission row.
        if (nativeAd != null && position == 0) return FACEBOOK_NATIVE_TYPE;
        return PERMISSION_TYPE;
    }

    @Override
    public int getItemCount() {
        if (nativeAd != null) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

}
