/*
 * Shows a Facebook NativeAd as a list row: title, body, call-to-action text and icon are copied
 * from the ad, the AdChoices mark is put into its frame, and the whole row is registered with the
 * ad so taps on it count as ad clicks.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import help.qwerty.com.R;

/**
 * The native ad row on top of a problem's permission list.
 */
public class FacebookItemPermisionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_fb_ad_icon)
    protected ImageView ivIcon;
    @BindView(R.id.tv_fb_ad_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_fb_ad_body)
    protected TextView tvBody;
    @BindView(R.id.btn_fb_ad_action)
    protected Button btnAction;
    @BindView(R.id.fl_fb_ad_choices)
    protected ViewGroup flAdChoices;

    public FacebookItemPermisionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(NativeAd nativeAd) {
        tvTitle.setText(nativeAd.getAdTitle());
        tvBody.setText(nativeAd.getAdBody());
        btnAction.setText(nativeAd.getAdCallToAction());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ivIcon);
        // Cleared first because a recycled row would otherwise keep the AdChoices view of the ad
        // it showed before.
        flAdChoices.removeAllViews();
        flAdChoices.addView(new AdChoicesView(itemView.getContext(), nativeAd, true));
        // The ad is detached from any view it was attached to before it is registered on this row.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(itemView);
    }
}
