/*
 * Fills a risk row from an IProblem and forwards taps. A SystemProblem supplies its own icon,
 * title and description; any other problem is shown by package name, with the app's icon and label
 * looked up and one of two fixed detail strings chosen by isDangerous.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;

/**
 * A risk row: the app's icon and name, or the setting's icon and title, with what is wrong. A tap
 * goes to the listener with the row's adapter position.
 */
public class AlertAppViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_alert_icon)
    protected ImageView ivIcon;
    @BindView(R.id.tv_alert_name)
    protected TextView tvName;
    @BindView(R.id.tv_alert_detail)
    protected TextView tvDetail;

    private final ItemListener listener;

    public AlertAppViewHolder(View itemView, ItemListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(final IProblem problem) {
        Context context = itemView.getContext();
        if (problem.getType() == IProblem.ProblemType.SystemProblem) {
            SystemProblem systemProblem = (SystemProblem) problem;
            ivIcon.setImageDrawable(systemProblem.getIcon(context));
            tvName.setText(systemProblem.getTitle(context));
            tvDetail.setText(systemProblem.getDescription(context));
        } else {
            ivIcon.setImageDrawable(Utils.getIconFromPackage(problem.getPackageName(), context));
            tvName.setText(Utils.getAppNameFromPackage(context, problem.getPackageName()));
            tvDetail.setText(problem.isDangerous() ? R.string.risk_app_private_data : R.string.risk_app_ads);
        }
        // The listener is replaced on every bind, so a recycled row reports the problem it now
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not at bind time, so it stays right after
                // rows above change; it can be NO_POSITION while the row is being removed.
                listener.clickOnItem(problem, getAdapterPosition());
            }
        });
    }
}
