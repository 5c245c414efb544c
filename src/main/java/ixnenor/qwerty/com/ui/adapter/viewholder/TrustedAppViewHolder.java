/*
 * Shows one trusted entry and reports its untrust button. bind stores the IProblem and fills icon
 * and name: a SystemProblem draws both from a Context, any other problem from its package name.
 * The button's click, wired through ButterKnife, hands that stored problem and the current adapter
 * position to the listener.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;

/**
 * A trusted row: icon and name with an untrust button that goes to the listener with the row's
 * adapter position.
 */
public class TrustedAppViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_trusted_icon)
    protected ImageView ivIcon;
    @BindView(R.id.tv_trusted_name)
    protected TextView tvName;

    private final ItemListener listener;
    /**
     * Set by bind; untrust() reads it, so the button reports whatever the row last showed.
     */
    private IProblem problem;

    public TrustedAppViewHolder(View itemView, ItemListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(IProblem problem) {
        this.problem = problem;
        Context context = itemView.getContext();
        if (problem.getType() == IProblem.ProblemType.SystemProblem) {
            ivIcon.setImageDrawable(((SystemProblem) problem).getIcon(context));
            tvName.setText(((SystemProblem) problem).getTitle(context));
        } else {
            ivIcon.setImageDrawable(Utils.getIconFromPackage(problem.getPackageName(), context));
            tvName.setText(Utils.getAppNameFromPackage(context, problem.getPackageName()));
        }
    }

    @OnClick(R.id.btn_untrust)
    protected void untrust() {
        // The position is read at click time, so it stays right after earlier rows change; it may
        // be NO_POSITION while the row is being removed.
        listener.clickOnItem(problem, getAdapterPosition());
    }
}
