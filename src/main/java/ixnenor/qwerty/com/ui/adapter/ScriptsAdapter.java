/*
 * Lists script findings in a RecyclerView, mixed with native ad rows and blank spacer rows, all
 * carried in a single list of ScripFound. getItemViewType sorts each entry: a null entry becomes a
 * spacer, an entry with installAd an app-install ad, one with contentAd a content ad, and anything
 * else a script row. onCreateViewHolder inflates the matching layout and onBindViewHolder passes
 * the entry, or its ad, to that holder. setList must be called before the RecyclerView asks for
 * items, because getItemCount reads the list directly.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.antiming.model.ScripFound;
import ixnenor.qwerty.com.ui.adapter.viewholder.NativeAdmobContentAd;
import ixnenor.qwerty.com.ui.adapter.viewholder.NativeAdmobInstallAd;
import ixnenor.qwerty.com.ui.adapter.viewholder.ScriptViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.SpaceViewHolder;

public class ScriptsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SCRIPT_TYPE = 0;
    private static final int ADMOB_APP_INSTALL_TYPE = 1;
    private static final int ADMOB_CONTENT_TYPE = 2;
    private static final int FACEBOOK_TYPE = 3;
    private static final int SPACE = 4;

    /**
     * Given to each SpaceViewHolder when it is created, so set it before spacer rows are first
     * shown; holders created earlier keep the old value.
     */
    private View.OnClickListener mSpaceTouchListener;
    private List<ScripFound> list;
    private ScriptViewHolder.ScriptViewHolderListener listener;

    public ScriptsAdapter(ScriptViewHolder.ScriptViewHolderListener listener) {
        this.listener = listener;
    }

    public List<ScripFound> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object rather than a copy, so the addItem calls below change that
     * same list.
     */
    public void setList(List<ScripFound> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addItem(ScripFound item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Always places the item at index 0, the top of the list, and then redraws every row.
     */
    public void addItem(ScripFound item, int position) {
        list.add(0, item);
        notifyDataSetChanged();
    }

    public void setOnSpaceTouchListener(final View.OnClickListener listener) {
        mSpaceTouchListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SCRIPT_TYPE:
                return new ScriptViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_script_found, parent, false), listener);
            case ADMOB_APP_INSTALL_TYPE:
                return new NativeAdmobInstallAd(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_app_install_item, parent, false));
            case ADMOB_CONTENT_TYPE:
                return new NativeAdmobContentAd(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_content_item, parent, false));
            case SPACE:
                return new SpaceViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_space, parent, false), mSpaceTouchListener);
        }
        // Reached for any view type that has no case above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case SCRIPT_TYPE:
                ScriptViewHolder scriptViewHolder = (ScriptViewHolder) holder;
                scriptViewHolder.bind(list.get(position));
                break;
            case ADMOB_APP_INSTALL_TYPE:
                NativeAdmobInstallAd installAd = (NativeAdmobInstallAd) holder;
                // Ad rows bind only the ad object stored on the entry, not the entry itself.
                installAd.bind(list.get(position).installAd);
                break;
            case ADMOB_CONTENT_TYPE:
                NativeAdmobContentAd contentAd = (NativeAdmobContentAd) holder;
                contentAd.bind(list.get(position).contentAd);
                break;
            case SPACE:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first because the checks below read fields of the entry; if
        // both ads are set, installAd wins.
        if (list.get(position) == null) return SPACE;
        if (list.get(position).installAd != null)
            return ADMOB_APP_INSTALL_TYPE;
        else if (list.get(position).contentAd != null)
            return ADMOB_CONTENT_TYPE;
        else return SCRIPT_TYPE;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
