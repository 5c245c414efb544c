/*
 * Shows a list of problems as a RecyclerView, with a header row followed by one row per problem.
 * The constructor sorts the list once, and every later lookup depends on that order. Position 0 is
 * always the header, so every problem row reads list index position - 1. getItemViewType picks the
 * layout and holder, and onBindViewHolder uses that same type to decide which list entry to bind.
 * Both problem row types use the same layout and holder class.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import help.qwerty.com.R;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.adapter.viewholder.AlertAppViewHolder;
import ixnenor.qwerty.com.ui.adapter.viewholder.HeaderAlertViewHolder;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;

public class AlertAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int USER_APP_HEADER = 0;
    public final static int ALERT_APP_TYPE = 1;
    public final static int SYSTEM_APP_TYPE = 2;

    private List<IProblem> list;
    private ItemListener listener;

    /**
     * Calls sortSystemAppsForRisks first and sortSystemApps second, so the second sort runs on the
     * output of the first. The list is then stored as given, and row positions refer to this
     * sorted order.
     */
    public AlertAppAdapter(List<IProblem> list, ItemListener listener) {
        InfoHelper.sortSystemAppsForRisks(list);
        InfoHelper.sortSystemApps(list);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case USER_APP_HEADER:
                // The header holder gets no listener; only problem rows pass clicks back through
                // the ItemListener.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_header, parent, false);
                return new HeaderAlertViewHolder(headerView);
            case ALERT_APP_TYPE:
                View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_app, parent, false);
                return new AlertAppViewHolder(appView, listener);
            case SYSTEM_APP_TYPE:
                View systemAppView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_app, parent, false);
                return new AlertAppViewHolder(systemAppView, listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case USER_APP_HEADER:
                HeaderAlertViewHolder headerHolder = (HeaderAlertViewHolder) holder;
                Context context = headerHolder.itemView.getContext();
                // The count in the header is list.size(), so the header row itself is not counted:
                // three problems give a count of 3 across four rows.
                String title = context.getString(R.string.user_application, list.size());
                headerHolder.bind(title);
                break;
            case ALERT_APP_TYPE:
                // Shifts by one for the header row: position 1 binds list index 0.
                final IProblem alert = list.get(position - 1);
                AlertAppViewHolder appHolder = (AlertAppViewHolder) holder;
                appHolder.bind(alert);
                break;
            case SYSTEM_APP_TYPE:
                final IProblem systemProblem = list.get(position - 1);
                AlertAppViewHolder systemHolder = (AlertAppViewHolder) holder;
                systemHolder.bind(systemProblem);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return USER_APP_HEADER;
        // Problems whose type is SystemProblem get SYSTEM_APP_TYPE; every other problem type falls
        // through to ALERT_APP_TYPE.
        if (list.get(position - 1).getType() == IProblem.ProblemType.SystemProblem) return SYSTEM_APP_TYPE;
        return ALERT_APP_TYPE;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still shows one row, the header, with a
        // count of 0.
        return list.size() + 1;
    }

}
