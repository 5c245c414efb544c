package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import help.qwerty.com.R;

/**
 * Row holder for a native content ad; the same view ids are used by the app install ad holder with
 * a different root view.
 */
public class NativeAdmobContentAd extends RecyclerView.ViewHolder{


    @BindView(R.id.native_content_ad_view)
    protected NativeContentAdView nativeAppInstallAdView;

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

    public NativeAdmobContentAd(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Fills each asset view and then registers it with the ad view so clicks and impressions are
     * credited to the right asset.
     */
    public void bind(NativeContentAd ad){
        tvAdAppInstall.setText(ad.getHeadline());
        nativeAppInstallAdView.setHeadlineView(tvAdAppInstall);

        tvAdDescAppInstall.setText(ad.getBody());
        nativeAppInstallAdView.setBodyView(tvAdDescAppInstall);

        if (ad.getImages() != null && ad.getImages().get(0) != null)
            imgAd.setImageDrawable(ad.getImages().get(0).getDrawable());

        // With no logo the icon view is hidden; an ad with a logo shows it again.
        if (ad.getLogo() != null) {
            imgAdAppInstall.setImageDrawable(ad.getLogo().getDrawable());
            imgAdAppInstall.setVisibility(View.VISIBLE);
            nativeAppInstallAdView.setLogoView(imgAdAppInstall);
        }else
            imgAdAppInstall.setVisibility(View.GONE);
        btnAdAppInstall.setText(ad.getCallToAction());
        nativeAppInstallAdView.setCallToActionView(btnAdAppInstall);
        // Called last, after every asset view is registered, so the ad view sees the complete set.
        nativeAppInstallAdView.setNativeAd(ad);

    }
}
