package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.storage.PackageInfo;

/**
 * One app of a cleaning list: icon, name, cache size and a check mark. Tapping the row toggles
 * the app's selection, but only while the row is clickable.
 */
public class JunkAppViewHolder extends RecyclerView.ViewHolder {

    /**
     * Told when the user selects or deselects an app.
     */
    public interface IJunk {
        void onSelectionChanged(PackageInfo info);
    }

    @BindView(R.id.img_icon)
    protected ImageView imgIcon;

    @BindView(R.id.tv_name)
    protected TextView tvName;

    @BindView(R.id.tv_size)
    protected TextView tvSize;

    @BindView(R.id.cb_junk_select)
    protected CheckBox cbSelect;

    private IJunk listener;
    private PackageInfo info;
    private boolean clickable;

    public JunkAppViewHolder(View itemView, IJunk listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(PackageInfo info, boolean clickable) {
        this.info = info;
        this.clickable = clickable;
        imgIcon.setImageDrawable(info.icon);
        tvName.setText(info.appName);
        tvSize.setText(InfoHelper.formatMemSize(info.cacheSize, 2, " "));
        cbSelect.setChecked(info.selected);
        cbSelect.setEnabled(clickable);
    }

    @OnClick(R.id.junk_row)
    protected void toggle() {
        if (!clickable) {
            return;
        }
        info.selected = !info.selected;
        cbSelect.setChecked(info.selected);
        listener.onSelectionChanged(info);
    }
}
