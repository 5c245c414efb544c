/*
 * Shows a list of apps in a RecyclerView with one row type. Each row binds one AppInfo, and the
 * DeleteListener is handed to each holder when it is created. Positions map directly to list
 * indexes because there is no header or extra row.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.ui.adapter.viewholder.ManagerAppViewHolder;

public class ManagerAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MANAGER_APP_TYPE = 0;

    /**
     * This listener goes to every holder created by onCreateViewHolder.
     */
    private ManagerAppViewHolder.DeleteListener listener;
    private List<AppInfo> list;

    public ManagerAppAdapter(List<AppInfo> list, ManagerAppViewHolder.DeleteListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MANAGER_APP_TYPE:
                View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_app, parent, false);
                return new ManagerAppViewHolder(appView, listener);
        }
        // Fallback for view types other than MANAGER_APP_TYPE; it builds the same row so a holder
        // is always returned.
        View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_app, parent, false);
        return new ManagerAppViewHolder(appView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Reads the item before checking the type, so the position must be a valid list index.
        AppInfo currentItem = list.get(position);
        switch (viewType) {
            case MANAGER_APP_TYPE:
                ManagerAppViewHolder appHolder = (ManagerAppViewHolder) holder;
                appHolder.bind(currentItem);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MANAGER_APP_TYPE;
    }
}
