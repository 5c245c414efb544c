/*
 * Binds the six view fields of a NativeAdmobInstallAd to its row layout and clears them in unbind.
 * Lookups go by id with a class check, and a missing or wrongly typed view throws with the field
 * named in the message.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import help.qwerty.com.R;

public class NativeAdmobInstallAd_ViewBinding implements Unbinder {
  private NativeAdmobInstallAd target;

  @UiThread
  public NativeAdmobInstallAd_ViewBinding(NativeAdmobInstallAd target, View source) {
    this.target = target;

    // The outer view must be a NativeAppInstallAdView; the other five ids are the same ones the
    // content-ad binding reads.
    target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.native_app_install_ad_view, "field 'nativeAppInstallAdView'", NativeAppInstallAdView.class);
    target.imgAdAppInstall = Utils.findRequiredViewAsType(source, R.id.img_ad_icon_dialog, "field 'imgAdAppInstall'", ImageView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad_dialog, "field 'imgAd'", ImageView.class);
    target.tvAdAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_dialog, "field 'tvAdAppInstall'", TextView.class);
    target.btnAdAppInstall = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnAdAppInstall'", Button.class);
    target.tvAdDescAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_dialog, "field 'tvAdDescAppInstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdmobInstallAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind fails at the null check rather
    // than nulling fields twice.
    this.target = null;

    target.nativeAppInstallAdView = null;
    target.imgAdAppInstall = null;
    target.imgAd = null;
    target.tvAdAppInstall = null;
    target.btnAdAppInstall = null;
    target.tvAdDescAppInstall = null;
  }
}
