package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeContentAdView;

import help.qwerty.com.R;

/**
 * Binds the six ad views of NativeAdmobContentAd; each lookup throws if its id is missing or has
 * another type.
 */
public class NativeAdmobContentAd_ViewBinding implements Unbinder {
  private NativeAdmobContentAd target;

  @UiThread
  public NativeAdmobContentAd_ViewBinding(NativeAdmobContentAd target, View source) {
    this.target = target;

    // The root must be a NativeContentAdView, because bind() registers asset views on it.
    target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.native_content_ad_view, "field 'nativeAppInstallAdView'", NativeContentAdView.class);
    target.imgAdAppInstall = Utils.findRequiredViewAsType(source, R.id.img_ad_icon_dialog, "field 'imgAdAppInstall'", ImageView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad_dialog, "field 'imgAd'", ImageView.class);
    target.tvAdAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_dialog, "field 'tvAdAppInstall'", TextView.class);
    target.btnAdAppInstall = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnAdAppInstall'", Button.class);
    target.tvAdDescAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_dialog, "field 'tvAdDescAppInstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdmobContentAd target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure partway still marks these bindings as
    // used.
    this.target = null;

    target.nativeAppInstallAdView = null;
    target.imgAdAppInstall = null;
    target.imgAd = null;
    target.tvAdAppInstall = null;
    target.btnAdAppInstall = null;
    target.tvAdDescAppInstall = null;
  }
}
