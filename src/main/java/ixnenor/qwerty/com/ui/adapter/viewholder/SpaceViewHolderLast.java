package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The empty row at the end of the top apps list, so the last app is not stuck to the bottom edge.
 */
public class SpaceViewHolderLast extends RecyclerView.ViewHolder {

    public SpaceViewHolderLast(View itemView) {
        super(itemView);
    }
}
