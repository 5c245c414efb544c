/*
 * Binds a top app from the server to a row: name and description are set as text, the icon is
 * loaded by Glide from appInfo.icon, and a tap passes that AppInfo to the listener given on bind.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ui.adapter.listener.OnAppClickListener;
import ixnenor.qwerty.com.web.model.AppInfo;

/**
 * Row of a top app from the server: icon, name and description; a tap hands the app to the
 * listener.
 */
public class ServerAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_top_app_icon)
    protected ImageView imgIcon;

    @BindView(R.id.tv_top_app_name)
    protected TextView tvName;

    @BindView(R.id.tv_top_app_description)
    protected TextView tvDescription;

    public ServerAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final AppInfo appInfo, final OnAppClickListener listener) {
        tvName.setText(appInfo.name);
        tvDescription.setText(appInfo.description);
        // Glide loads the icon off the main thread and sets it on the image view when it is ready.
        Glide.with(itemView.getContext()).load(appInfo.icon).into(imgIcon);
        // A new listener is set on every bind so a recycled row reports the app it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAppClicked(appInfo);
            }
        });
    }
}
