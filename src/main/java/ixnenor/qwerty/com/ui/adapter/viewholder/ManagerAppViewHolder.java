package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppInfo;

/**
 * Row of the app manager: icon, name, version and size of an installed app, and a delete icon
 * that hands the app's package and the row's position to the listener.
 */
public class ManagerAppViewHolder extends RecyclerView.ViewHolder {

    public interface DeleteListener {
        void deleteApp(String strPackage, int position);
    }

    @BindView(R.id.imageView)
    protected ImageView imgIcon;

    @BindView(R.id.title)
    protected TextView tvTitle;

    @BindView(R.id.version)
    protected TextView tvVersion;

    @BindView(R.id.size)
    protected TextView tvSize;

    private DeleteListener listener;
    private String strPackage;

    public ManagerAppViewHolder(View itemView, DeleteListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * The size text stays empty while the size of the package is not known.
     */
    public void bind(AppInfo appInfo) {
        strPackage = appInfo.packageName;
        imgIcon.setImageDrawable(appInfo.icon);
        tvTitle.setText(appInfo.appName);
        tvVersion.setText(appInfo.versionName);
        tvSize.setText(appInfo.getSize() != null ? InfoHelper.formatMemSize(appInfo.getSize(), 2, " ") : "");
    }

    /**
     * Called by the binding when the delete icon is clicked.
     */
    protected void delete() {
        listener.deleteApp(strPackage, getAdapterPosition());
    }
}
