/*
 * Shows the ignored apps, given as IProblem items, under one header row that states how many there
 * are. Position 0 is always the header, and each later position n shows list item n minus one. The
 * list is kept by reference from the constructor, and the item count is always the list size plus
 * one for the header.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.adapter.viewholder.HeaderAlertViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.TrustedAppViewHolder;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;

public class TrustedAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TRUSTED_APP_TYPE = 0;
    public static final int HEADER = 1;

    private List<IProblem> list;
    private ItemListener listener;

    /**
     * The adapter reads the given list directly, so changes to it appear only after the caller
     * tells the adapter to refresh.
     */
    public TrustedAppAdapter(List<IProblem> list, ItemListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TRUSTED_APP_TYPE:
                return new TrustedAppViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_trusted, parent, false), listener);
            case HEADER:
                return new HeaderAlertViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_alert_header, parent, false));
        }
        // Fallback for any other view type; getItemViewType returns only the two handled above.
        return new TrustedAppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trusted, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TRUSTED_APP_TYPE:
                // Moves past the header row: adapter position 1 reads list index 0, and position 3
                // reads index 2.
                final int correctedPosition = position - 1;
                IProblem item = list.get(correctedPosition);
                TrustedAppViewHolder trustedAppViewHolder = (TrustedAppViewHolder) holder;
                trustedAppViewHolder.bind(item);
                break;
            case HEADER:
                HeaderAlertViewHolder headerAlertViewHolder = (HeaderAlertViewHolder) holder;
                // The header text is formatted with the number of items, so with 3 items it
                // receives 3.
                headerAlertViewHolder.bind(holder.itemView.getContext()
                        .getString(R.string.apps_ignored, list.size()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The added row is the header, so an empty list still shows a header with a count of 0.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else {
            return TRUSTED_APP_TYPE;
        }
    }
}
