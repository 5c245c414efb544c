/*
 * Shows a native content ad in a list row. The constructor looks up the child views. bind copies
 * the ad's headline, body, first image, logo and call-to-action into them, registering each with
 * the enclosing NativeContentAdView before handing it the ad.
 */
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

public class NativeAdmobContentAd extends RecyclerView.ViewHolder{


    @BindView(R.id.native_content_ad_view)
    protected NativeContentAdView nativeContentAdView;

    @BindView(R.id.img_ad_icon_dialog)
    protected ImageView imgAdContent;

    @BindView(R.id.img_ad_dialog)
    protected ImageView imgAd;

    @BindView(R.id.tv_ad_title_dialog)
    protected TextView tvAdContent;

    @BindView(R.id.btn_ad_dialog)
    protected Button btnAdContent;

    @BindView(R.id.tv_ad_desc_dialog)
    protected TextView tvAdDescContent;

    public NativeAdmobContentAd(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Each text or image is set and its view registered with the ad view; setNativeAd is called
     * last, after the headline, body, logo and call-to-action views are registered.
     */
    public void bind(NativeContentAd ad){
        tvAdContent.setText(ad.getHeadline());
        nativeContentAdView.setHeadlineView(tvAdContent);

        tvAdDescContent.setText(ad.getBody());
        nativeContentAdView.setBodyView(tvAdDescContent);

        // The first image is used only when the image list exists and its first entry is non-null.
        if (ad.getImages() != null && ad.getImages().get(0) != null)
            imgAd.setImageDrawable(ad.getImages().get(0).getDrawable());

        // With no logo the icon view is hidden; an ad with a logo shows it again.
        if (ad.getLogo() != null) {
            imgAdContent.setImageDrawable(ad.getLogo().getDrawable());
            imgAdContent.setVisibility(View.VISIBLE);
            nativeContentAdView.setLogoView(imgAdContent);
        }else
            imgAdContent.setVisibility(View.GONE);
        btnAdContent.setText(ad.getCallToAction());
        nativeContentAdView.setCallToActionView(btnAdContent);
        nativeContentAdView.setNativeAd(ad);

    }
}
