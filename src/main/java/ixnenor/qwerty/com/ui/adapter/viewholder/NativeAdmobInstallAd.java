/*
 * Shows a native app-install ad in a list row. bind copies the headline, body, first image, icon
 * and call-to-action into the bound views, registers each with the NativeAppInstallAdView and
 * finally attaches the ad.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import help.qwerty.com.R;

/**
 * Its child view ids are the same ones NativeAdmobContentAd binds; the two holders differ in the
 * outer ad view's id and type and in using an icon instead of a logo.
 */
public class NativeAdmobInstallAd extends RecyclerView.ViewHolder{



    @BindView(R.id.native_app_install_ad_view)
    protected NativeAppInstallAdView nativeAppInstallAdView;

    @BindView(R.id.img_ad_icon_dialog)
    protected ImageView imgAdAppInstall;

    @BindView(R.id.img_ad_dialog)
    protected ImageView imgAd;

    @BindView(R.id.tv_ad_title_dialog)
    protected TextView tvAdAppInstall;

    @BindView(R.id.btn_ad_dialog)
    protected Button btnAdAppInstall;

    @BindView(R.id.tv_ad_desc_dialog)
    protected TextView tvAdDescAppInstall;

    public NativeAdmobInstallAd(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bind(NativeAppInstallAd ad){
        tvAdAppInstall.setText(ad.getHeadline());
        nativeAppInstallAdView.setHeadlineView(tvAdAppInstall);

        tvAdDescAppInstall.setText(ad.getBody());
        nativeAppInstallAdView.setBodyView(tvAdDescAppInstall);

        // The image is set only when the list exists and its first element is non-null.
        if (ad.getImages() != null && ad.getImages().get(0) != null)
            imgAd.setImageDrawable(ad.getImages().get(0).getDrawable());

        // The install ad supplies an icon where the content ad supplies a logo; with no icon the
        // view is hidden, and an ad with an icon shows it again.
        if (ad.getIcon() != null) {
            imgAdAppInstall.setImageDrawable(ad.getIcon().getDrawable());
            imgAdAppInstall.setVisibility(View.VISIBLE);
            nativeAppInstallAdView.setIconView(imgAdAppInstall);
        }else
            imgAdAppInstall.setVisibility(View.GONE);
        btnAdAppInstall.setText(ad.getCallToAction());
        nativeAppInstallAdView.setCallToActionView(btnAdAppInstall);
        // Attaching the ad comes after every asset view has been registered with the ad view.
        nativeAppInstallAdView.setNativeAd(ad);

    }
}
