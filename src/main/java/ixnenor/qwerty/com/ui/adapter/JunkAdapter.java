/*
 * Shows a mutable list of package entries in a RecyclerView with one row type. Callers insert at
 * the top with addItem and remove from the top with the delete methods. Each change sends a
 * matching item notification, so the list and its rows stay in step. A single isClickable flag is
 * passed to every row when it binds, and changing the flag rebinds every row.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.storage.PackageInfo;
import ixnenor.qwerty.com.ui.adapter.viewholder.JunkAppViewHolder;

public class JunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int APP_TYPE = 0;

    private JunkAppViewHolder.IJunk listener;
    private List<PackageInfo> list;
    private boolean isClickable = false;

    public JunkAdapter(List<PackageInfo> list, JunkAppViewHolder.IJunk listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list; changing it from outside without a notify call leaves the
     * rows out of date.
     */
    public List<PackageInfo> getList() {
        return list;
    }

    public void addItem(PackageInfo info) {
        // Inserts at index 0 and notifies position 0, so the new entry appears at the top of the
        // list.
        list.add(0, info);
        notifyItemInserted(0);
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
        notifyDataSetChanged();
    }

    /**
     * Returns true only when the list was already empty and nothing was removed. Otherwise it
     * drops the head and returns false, so a caller can loop until it gets true.
     */
    public boolean deleteFirst() {
        if (list.isEmpty()) return true;
        list.remove(0);
        notifyItemRemoved(0);
        return false;
    }

    public void deleteSecond() {
        // Removes the head entry, index 0, and only when at least two entries remain; the third
        // variant below needs at least three.
        if (list.size() < 2) return;
        list.remove(0);
        notifyItemRemoved(0);
    }

    public void deleteThird() {
        if (list.size() < 3) return;
        list.remove(0);
        notifyItemRemoved(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case APP_TYPE:
                View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk_app, parent, false);
                return new JunkAppViewHolder(appView, listener);
        }

        // Reached for any view type other than APP_TYPE, which builds the same row so a holder is
        // never null.
        View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk_app, parent, false);
        return new JunkAppViewHolder(appView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        PackageInfo currentItem = list.get(position);
        switch (viewType) {
            case APP_TYPE:
                JunkAppViewHolder appHolder = (JunkAppViewHolder) holder;
                appHolder.bind(currentItem, isClickable);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return APP_TYPE;
    }
}
