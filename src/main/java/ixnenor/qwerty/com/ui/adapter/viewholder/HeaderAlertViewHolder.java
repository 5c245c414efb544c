/*
 * Holds the single text view of a list header row and sets its title on bind.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

/**
 * The header row of the risk and trusted lists.
 */
public class HeaderAlertViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_header)
    protected TextView tvHeader;

    public HeaderAlertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The title is set as given; a null title leaves the header empty.
     */
    public void bind(String title) {
        tvHeader.setText(title);
    }
}
