package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty spacer row of a list; a tap on it goes to the given listener.
 */
public class SpaceViewHolder extends RecyclerView.ViewHolder {

    public SpaceViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(listener);
    }
}
