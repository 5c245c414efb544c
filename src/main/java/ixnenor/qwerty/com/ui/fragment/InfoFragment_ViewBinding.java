/*
 * Wires an InfoFragment to its layout: every view field, from the native ad cards to the battery,
 * RAM and storage readouts, is looked up by id and checked for its type, and the monitor and
 * phone-info tabs get debounced click listeners that call monitor() and phoneInfo(). unbind
 * reverses this once: it drops the target, nulls every field and removes both listeners. Any
 * missing id or wrong view type throws IllegalStateException while the binding is created, so the
 * layout and these ids must change together.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import help.qwerty.com.R;

/**
 * Binds the views and the two tab clicks of InfoFragment and removes them again in unbind.
 */
public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second call.
   */
  private InfoFragment target;

  /**
   * The tv_monitor view, kept to remove its click listener in unbind.
   */
  private View view2131427514;

  /**
   * The tv_phone_info view, kept for the same reason.
   */
  private View view2131427516;

  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    // target is stored before the lookups so unbind can later find the fragment.
    this.target = target;

    View view;
    // The Google Mobile Ads app-install ad view and the texts shown in it.
    target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.native_app_install_ad_view, "field 'nativeAppInstallAdView'", NativeAppInstallAdView.class);
    target.tvAdAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_app_install, "field 'tvAdAppInstall'", TextView.class);
    target.tvAdDescAppInstall = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_app_install, "field 'tvAdDescAppInstall'", TextView.class);
    // The container for a Google content ad; its button, image and texts are bound below.
    target.nativeContentAdView = Utils.findRequiredViewAsType(source, R.id.native_content_ad_view, "field 'nativeContentAdView'", NativeContentAdView.class);
    // lineMonitor and linePhoneInfo are plain Views, so no type check is made for them.
    target.lineMonitor = Utils.findRequiredView(source, R.id.view_line_monitor, "field 'lineMonitor'");
    target.linePhoneInfo = Utils.findRequiredView(source, R.id.view_line_phone_info, "field 'linePhoneInfo'");
    // parent_ only has to be a ViewGroup.
    target.parent_ = Utils.findRequiredViewAsType(source, R.id.parent_, "field 'parent_'", ViewGroup.class);
    // Image, button and card of the app-install ad.
    target.imgAdAppInstall = Utils.findRequiredViewAsType(source, R.id.img_ad_app_install, "field 'imgAdAppInstall'", ImageView.class);
    target.btnAdAppInstall = Utils.findRequiredViewAsType(source, R.id.btn_ad_app_install, "field 'btnAdAppInstall'", Button.class);
    target.cardAdAppInstall = Utils.findRequiredViewAsType(source, R.id.card_ad_app_install, "field 'cardAdAppInstall'", CardView.class);
    target.btnAdContent = Utils.findRequiredViewAsType(source, R.id.btn_ad_content, "field 'btnAdContent'", Button.class);
    target.imgAdContent = Utils.findRequiredViewAsType(source, R.id.img_ad_content, "field 'imgAdContent'", ImageView.class);
    target.tvAdContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'tvAdContent'", TextView.class);
    target.tvAdDescContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_content, "field 'tvAdDescContent'", TextView.class);
    target.cardAdContent = Utils.findRequiredViewAsType(source, R.id.card_ad_content, "field 'cardAdContent'", CardView.class);
    // tvAd, tvAdDesc, btnAd, imgAd and cardAd make up one more ad card, with no ad view type of
    // its own in this binding.
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tvAdDesc'", TextView.class);
    target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'btnAd'", Button.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.cardAd = Utils.findRequiredViewAsType(source, R.id.card_ad, "field 'cardAd'", CardView.class);
    // Bound as a ScrollView, so the layout must use that class or a subclass.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Battery level and temperature texts and the battery progress bar from the round corner
    // progress bar library.
    target.tvLevelBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery_level, "field 'tvLevelBattery'", TextView.class);
    target.tvBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_battery_temperature, "field 'tvBatteryTemperature'", TextView.class);
    target.roundPbBattery = Utils.findRequiredViewAsType(source, R.id.round_pb_battery, "field 'roundPbBattery'", RoundCornerProgressBar.class);
    // tv_monitor is both the tvMonitor field and the click target for monitor(), so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_monitor, "field 'tvMonitor' and method 'monitor'");
    target.tvMonitor = Utils.castView(view, R.id.tv_monitor, "field 'tvMonitor'", TextView.class);
    view2131427514 = view;
    // Debounced: a second tap before the main thread has run the reset posted by the first is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monitor();
      }
    });
    // Same pattern for the phone info tab and phoneInfo().
    view = Utils.findRequiredView(source, R.id.tv_phone_info, "field 'tvPhoneInfo' and method 'phoneInfo'");
    target.tvPhoneInfo = Utils.castView(view, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    view2131427516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneInfo();
      }
    });
    // RAM free and used texts with their progress bar.
    target.tvRamFree = Utils.findRequiredViewAsType(source, R.id.tv_ram_free, "field 'tvRamFree'", TextView.class);
    target.tvRamUsed = Utils.findRequiredViewAsType(source, R.id.tv_ram_used, "field 'tvRamUsed'", TextView.class);
    target.roundPbRam = Utils.findRequiredViewAsType(source, R.id.round_pb_ram, "field 'roundPbRam'", RoundCornerProgressBar.class);
    // Internal storage free and used texts with their progress bar.
    target.tvRomFreeInternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_free_internal, "field 'tvRomFreeInternal'", TextView.class);
    target.tvRomUsedInternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_used_internal, "field 'tvRomUsedInternal'", TextView.class);
    target.roundPbRomInternal = Utils.findRequiredViewAsType(source, R.id.round_pb_rom_internal, "field 'roundPbRomInternal'", RoundCornerProgressBar.class);
    // The external storage card is bound as a ViewGroup from ll_sd_card; its texts and bar follow.
    target.cardExternal = Utils.findRequiredViewAsType(source, R.id.ll_sd_card, "field 'cardExternal'", ViewGroup.class);
    target.tvRomFreeExternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_free_external, "field 'tvRomFreeExternal'", TextView.class);
    target.tvRomUsedExternal = Utils.findRequiredViewAsType(source, R.id.tv_rom_used_external, "field 'tvRomUsedExternal'", TextView.class);
    target.roundPbRomExternal = Utils.findRequiredViewAsType(source, R.id.round_pb_rom_external, "field 'roundPbRomExternal'", RoundCornerProgressBar.class);
    // Frames for AdChoices marks, bound only as ViewGroups.
    target.adchoiceContainerContent = Utils.findRequiredViewAsType(source, R.id.frame_adchoice_content, "field 'adchoiceContainerContent'", ViewGroup.class);
    target.adchoiceContainer = Utils.findRequiredViewAsType(source, R.id.frame_adchoice, "field 'adchoiceContainer'", ViewGroup.class);
    target.adchoiceContainerAppInstall = Utils.findRequiredViewAsType(source, R.id.frame_adchoice_app_install, "field 'adchoiceContainerAppInstall'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no views after unbind.
    target.nativeAppInstallAdView = null;
    target.tvAdAppInstall = null;
    target.tvAdDescAppInstall = null;
    target.nativeContentAdView = null;
    target.lineMonitor = null;
    target.linePhoneInfo = null;
    target.parent_ = null;
    target.imgAdAppInstall = null;
    target.btnAdAppInstall = null;
    target.cardAdAppInstall = null;
    target.btnAdContent = null;
    target.imgAdContent = null;
    target.tvAdContent = null;
    target.tvAdDescContent = null;
    target.cardAdContent = null;
    target.tvAd = null;
    target.tvAdDesc = null;
    target.btnAd = null;
    target.imgAd = null;
    target.cardAd = null;
    target.scrollView = null;
    target.tvLevelBattery = null;
    target.tvBatteryTemperature = null;
    target.roundPbBattery = null;
    target.tvMonitor = null;
    target.tvPhoneInfo = null;
    target.tvRamFree = null;
    target.tvRamUsed = null;
    target.roundPbRam = null;
    target.tvRomFreeInternal = null;
    target.tvRomUsedInternal = null;
    target.roundPbRomInternal = null;
    target.cardExternal = null;
    target.tvRomFreeExternal = null;
    target.tvRomUsedExternal = null;
    target.roundPbRomExternal = null;
    target.adchoiceContainerContent = null;
    target.adchoiceContainer = null;
    target.adchoiceContainerAppInstall = null;

    // The listeners capture the fragment; taking them off the two tab views ends that reference
    // from the view tree.
    view2131427514.setOnClickListener(null);
    view2131427514 = null;
    view2131427516.setOnClickListener(null);
    view2131427516 = null;
  }
}
