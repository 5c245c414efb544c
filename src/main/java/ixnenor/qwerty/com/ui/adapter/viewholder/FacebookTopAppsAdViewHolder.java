/*
 * Shows the Facebook native ad carried by a top-apps AppInfo entry. The texts come straight from
 * the ad, the icon is loaded with Glide from the ad icon's URL, the AdChoices mark replaces
 * whatever the frame held, and the row view is registered with the ad so that taps on it are
 * handled by the ad.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import help.qwerty.com.R;

import ixnenor.qwerty.com.web.model.AppInfo;

/**
 * Row of the top apps that shows a Facebook native ad: icon, title, body, call to action and the
 * AdChoices mark; the whole row is registered with the ad for clicks.
 */
public class FacebookTopAppsAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_top_apps_ad_icon)
    protected ImageView imgIcon;

    @BindView(R.id.tv_top_apps_ad_title)
    protected TextView tvTitle;

    @BindView(R.id.tv_top_apps_ad_body)
    protected TextView tvBody;

    @BindView(R.id.btn_top_apps_ad_action)
    protected Button btnAction;

    @BindView(R.id.top_apps_ad_choices)
    protected FrameLayout adChoicesContainer;

    public FacebookTopAppsAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(AppInfo appInfo) {
        // The entry must carry a non-null nativeAd; this row type reads nothing else from AppInfo.
        NativeAd nativeAd = appInfo.nativeAd;
        tvTitle.setText(nativeAd.getAdTitle());
        tvBody.setText(nativeAd.getAdBody());
        btnAction.setText(nativeAd.getAdCallToAction());
        // The icon is optional: it is loaded only when the ad has one.
        if (nativeAd.getAdIcon() != null) {
            Glide.with(itemView.getContext()).load(nativeAd.getAdIcon().getUrl()).into(imgIcon);
        }
        // Emptied first so a recycled row never shows two AdChoices marks.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdChoicesView(itemView.getContext(), nativeAd, true));
        // Detaching the ad from any earlier view comes before registering it on this row.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(itemView);
    }
}
