/*
 * Shows a device monitor with battery, RAM and storage gauges, a second tab with phone details,
 * and native ad cards. Battery data arrives through a receiver registered in onCreateView that
 * caches temperature, level, voltage and status in fields read by initBattery and PhoneInfoPage.
 * RAM is re-read every TIME_OUT milliseconds by a runnable posted on a Handler, while storage is
 * read once in onViewCreated. Ad cards are filled by sticky EventBus events while the fragment is
 * registered between onStart and onStop. The Handler and receiver are both released in onDestroy.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import help.qwerty.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.phoneinfo.BatteryHelper;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.InternalMemoryInfo;
import ixnenor.qwerty.com.phoneinfo.RamInfo;
import ixnenor.qwerty.com.phoneinfo.SdMemoryInfo;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;
import ixnenor.qwerty.com.util.event.ad.NativeContentAdEvent;

public class InfoFragment extends BaseFragment {
    /**
     * Delay in milliseconds between RAM refreshes, so initRam redraws the RAM gauge about once per
     * second.
     */
    private static final long TIME_OUT = 1000;

    @BindView(R.id.native_app_install_ad_view)
    protected NativeAppInstallAdView nativeAppInstallAdView;
    @BindView(R.id.tv_ad_app_install)
    protected TextView tvAdAppInstall;
    @BindView(R.id.tv_ad_desc_app_install)
    protected TextView tvAdDescAppInstall;
    @BindView(R.id.native_content_ad_view)
    protected NativeContentAdView nativeContentAdView;
    @BindView(R.id.view_line_monitor)
    protected View lineMonitor;
    @BindView(R.id.view_line_phone_info)
    protected View linePhoneInfo;
    @BindView(R.id.parent_)
    protected ViewGroup parent_;
    @BindView(R.id.img_ad_app_install)
    protected ImageView imgAdAppInstall;
    @BindView(R.id.btn_ad_app_install)
    protected Button btnAdAppInstall;
    @BindView(R.id.card_ad_app_install)
    protected CardView cardAdAppInstall;
    @BindView(R.id.btn_ad_content)
    protected Button btnAdContent;
    @BindView(R.id.img_ad_content)
    protected ImageView imgAdContent;
    @BindView(R.id.tv_ad_content)
    protected TextView tvAdContent;
    @BindView(R.id.tv_ad_desc_content)
    protected TextView tvAdDescContent;
    @BindView(R.id.card_ad_content)
    protected CardView cardAdContent;
    @BindView(R.id.tv_ad)
    protected TextView tvAd;
    @BindView(R.id.tv_ad_desc)
    protected TextView tvAdDesc;
    @BindView(R.id.btn_ad)
    protected Button btnAd;
    @BindView(R.id.img_ad)
    protected ImageView imgAd;
    @BindView(R.id.card_ad)
    protected CardView cardAd;
    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;
    @BindView(R.id.tv_battery_level)
    protected TextView tvLevelBattery;
    @BindView(R.id.tv_battery_temperature)
    protected TextView tvBatteryTemperature;
    @BindView(R.id.round_pb_battery)
    protected RoundCornerProgressBar roundPbBattery;
    @BindView(R.id.tv_monitor)
    protected TextView tvMonitor;
    @BindView(R.id.tv_phone_info)
    protected TextView tvPhoneInfo;
    @BindView(R.id.tv_ram_free)
    protected TextView tvRamFree;
    @BindView(R.id.tv_ram_used)
    protected TextView tvRamUsed;
    @BindView(R.id.round_pb_ram)
    protected RoundCornerProgressBar roundPbRam;
    @BindView(R.id.tv_rom_free_internal)
    protected TextView tvRomFreeInternal;
    @BindView(R.id.tv_rom_used_internal)
    protected TextView tvRomUsedInternal;
    @BindView(R.id.round_pb_rom_internal)
    protected RoundCornerProgressBar roundPbRomInternal;
    @BindView(R.id.ll_sd_card)
    protected ViewGroup cardExternal;
    @BindView(R.id.tv_rom_free_external)
    protected TextView tvRomFreeExternal;
    @BindView(R.id.tv_rom_used_external)
    protected TextView tvRomUsedExternal;
    @BindView(R.id.round_pb_rom_external)
    protected RoundCornerProgressBar roundPbRomExternal;
    @BindView(R.id.frame_adchoice_content)
    protected ViewGroup adchoiceContainerContent;
    @BindView(R.id.frame_adchoice)
    protected ViewGroup adchoiceContainer;
    @BindView(R.id.frame_adchoice_app_install)
    protected ViewGroup adchoiceContainerAppInstall;

    /**
     * Created in onCreateView on the UI thread, so the RAM refresh loop runs there and can touch
     * views; onViewCreated relies on it already existing when it first calls initRam.
     */
    private Handler handler;

    /**
     * Inflated phone info layout while that tab is shown; null means the monitor tab is active,
     * which keeps phoneInfo from adding it twice and monitor from removing it twice.
     */
    private View view;
    /**
     * Built on each fresh inflation in phoneInfo; the receiver forwards battery updates to it only
     * once it exists.
     */
    private PhoneInfoPage phoneInfoPage;

    /**
     * Cached battery values shared by the receiver, initBattery and PhoneInfoPage. Temperature is
     * in tenths of a degree, and zero in level or temperature means not yet known.
     */
    private int temperature = 0;
    private int level = 0;
    private String voltage = "0";
    private String status = "";

    /**
     * Handles ACTION_BATTERY_CHANGED; because that broadcast is sticky, registration delivers the
     * current state at once as well as later changes.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Updates the level and temperature widgets straight away, before the plug and voltage
            // extras are parsed.
            initBattery();
            int milliVolts = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Millivolts to volts, for example 4123 mV gives about 4.123 V.
            double volts = milliVolts * 0.001;
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;

            // Only USB and AC plug types get charging labels; any other value, including the -1
            // default when the extra is absent, shows not charging.
            if (usbCharge)
                status = getString(R.string.usb_charging);
            else if (acCharge)
                status = getString(R.string.charging);
            else
                status = getString(R.string.not_charging);

            voltage = "" + volts;
            // Keeps three characters, so 4.123 is shown as "4.1".
            voltage = voltage.substring(0, 3);
            if (phoneInfoPage != null) {
                phoneInfoPage.battery(temperature, level, voltage, status);
            }
        }
    };

    /**
     * Switches to the phone info tab: the underline moves and the inactive label is dimmed to half
     * alpha. The layout is inflated with attachToRoot false and then added by hand, and the page
     * receives the cached battery values so it can show them before the next broadcast.
     */
    @OnClick(R.id.tv_phone_info)
    protected void phoneInfo() {
        lineMonitor.setVisibility(View.GONE);
        linePhoneInfo.setVisibility(View.VISIBLE);

        tvMonitor.setAlpha(0.5f);
        tvPhoneInfo.setAlpha(1f);
        if (view == null) {
            scrollView.setVisibility(View.GONE);
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_phone_info, this.parent_, false);
            parent_.addView(view);

            phoneInfoPage = new PhoneInfoPage(parent_, getActivity(), temperature, level, voltage, status);
        }
    }

    /**
     * Returns to the monitor tab. It removes the phone info view and nulls it, so the next
     * phoneInfo inflates a new page.
     */
    @OnClick(R.id.tv_monitor)
    protected void monitor() {
        lineMonitor.setVisibility(View.VISIBLE);
        linePhoneInfo.setVisibility(View.GONE);

        tvMonitor.setAlpha(1f);
        tvPhoneInfo.setAlpha(0.5f);
        if (view != null) {
            this.scrollView.setVisibility(View.VISIBLE);
            parent_.removeView(view);
            view = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_info, container, false);
        // Binding must happen before anything touches the annotated view fields, including
        // initBattery, which the receiver can trigger.
        ButterKnife.bind(this, view);
        handler = new Handler();
        // Placeholder status shown until the first battery broadcast sets a charging label.
        status = getString(R.string.loading);
        // Registered on the activity, not the fragment; onDestroy unregisters it from the same
        // activity.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return view;
    }

    private Runnable runnableRefresh;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes the RAM usage and reschedules itself
        runnableRefresh = new Runnable() {
            @Override
            public void run() {
                initRam();
            }
        };
        // Runs the first refresh synchronously; initRam then posts the next run, which starts the
        // loop.
        runnableRefresh.run();
        initRom();
        initBattery();
        // Hides all three ad cards until an ad event arrives.
        initAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky subscriptions mean the latest ad events posted before registration are delivered
        // now, so ads loaded earlier still appear.
        EventBus.getDefault().register(this);
    }

    private void initBattery() {
        // Before the first broadcast, level comes from BatteryHelper instead of showing 0%.
        if (level == 0) level = BatteryHelper.getBatteryPercentage(getContext());
        tvLevelBattery.setText(level + "%");
        roundPbBattery.setProgress(level);
        // A zero temperature shows unknown; otherwise tenths become degrees, for example 312 gives
        // "31.2 °C".
        if (temperature == 0) {
            tvBatteryTemperature.setText(getString(R.string.unknown));
        } else {
            tvLevelBattery.setText(level + "%");
            tvBatteryTemperature.setText((temperature / 10.0) + " \u00B0C");
        }
    }

    private void initRom() {
        long totalInternalMemorySize = InternalMemoryInfo.getTotalInternalMemorySize();
        long availableInternalMemorySize = InternalMemoryInfo.getAvailableInternalMemorySize();

        tvRomFreeInternal.setText(InfoHelper.formatMemSize(availableInternalMemorySize, 2, " "));
        tvRomUsedInternal.setText(InfoHelper.formatMemSize(totalInternalMemorySize - availableInternalMemorySize, 2, " "));
        // Multiplying by 100 before dividing keeps integer precision; for example 64 GB total with
        // 16 GB free gives 48 * 100 / 64 = 75.
        int percentInternal = (int) ((totalInternalMemorySize - availableInternalMemorySize) * 100 / totalInternalMemorySize);
        roundPbRomInternal.setProgress(percentInternal);

        if (!SdMemoryInfo.externalMemoryAvailable(getContext())) {
            cardExternal.setVisibility(View.GONE);
        } else {
            long totalExternalMemorySize = SdMemoryInfo.getTotalExternalMemorySize(getContext());
            long availableExternalMemorySize = SdMemoryInfo.getAvailableExternalMemorySize(getContext());

            // A zero total or zero free size hides the SD card row, which also keeps the later
            // percentage from dividing by zero.
            if (totalExternalMemorySize == 0 || availableExternalMemorySize == 0) {
                cardExternal.setVisibility(View.GONE);
            } else {
                cardExternal.setVisibility(View.VISIBLE);
                tvRomFreeExternal.setText(InfoHelper.formatMemSize(availableExternalMemorySize, 2, " "));
                tvRomUsedExternal.setText(InfoHelper.formatMemSize(totalExternalMemorySize - availableExternalMemorySize, 2, " "));
                int percentExternal = (int) ((totalExternalMemorySize - availableExternalMemorySize) * 100 / totalExternalMemorySize);
                roundPbRomExternal.setProgress(percentExternal);
            }
        }

    }

    private void initRam() {
        long totalRam = RamInfo.getTotalRAM(getContext());
        long availableRam = RamInfo.getAvailRAM(getContext());
        tvRamFree.setText(InfoHelper.formatMemSize(availableRam, 2, " "));
        tvRamUsed.setText(InfoHelper.formatMemSize(totalRam - availableRam, 2, " "));

        // Same used-percentage formula as storage, for example 4 GB total with 1 GB free gives 75.
        int percent = (int) ((totalRam - availableRam) * 100 / totalRam);
        roundPbRam.setProgress(percent);
        // Reschedules this refresh; the loop only stops when onDestroy removes runnableRefresh
        // from the handler.
        handler.postDelayed(runnableRefresh, TIME_OUT);
    }

    private void initAd() {
        cardAd.setVisibility(View.GONE);
        cardAdContent.setVisibility(View.GONE);
        cardAdAppInstall.setVisibility(View.GONE);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeAppInstallAdEvent event) {
        if (hideAd()) return;
        NativeAppInstallAd nativeAppInstallAd = event.ad;
        cardAdAppInstall.setVisibility(View.VISIBLE);
        if (cardAdContent.getVisibility() == View.VISIBLE) {
            cardAdContent.setVisibility(View.GONE);
        }

        tvAdAppInstall.setText(nativeAppInstallAd.getHeadline());
        nativeAppInstallAdView.setHeadlineView(tvAdAppInstall);
        tvAdDescAppInstall.setText(nativeAppInstallAd.getBody());
        nativeAppInstallAdView.setBodyView(tvAdDescAppInstall);
        if (nativeAppInstallAd.getIcon() != null) {
            imgAdAppInstall.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            imgAdAppInstall.setVisibility(View.VISIBLE);
            nativeAppInstallAdView.setIconView(imgAdAppInstall);
        } else {
            // Without an icon the image view is hidden rather than left empty, until a later ad
            // has one.
            imgAdAppInstall.setVisibility(View.GONE);
        }
        btnAdAppInstall.setText(nativeAppInstallAd.getCallToAction());
        nativeAppInstallAdView.setCallToActionView(btnAdAppInstall);

        // Attached last, after every asset view has been registered on the ad view.
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeContentAdEvent event) {
        if (hideAd()) return;
        NativeContentAd nativeContentAd = event.ad;
        cardAdContent.setVisibility(View.VISIBLE);
        if (cardAdAppInstall.getVisibility() == View.VISIBLE) {
            cardAdAppInstall.setVisibility(View.GONE);
        }
        tvAdContent.setText(nativeContentAd.getHeadline());
        nativeContentAdView.setHeadlineView(tvAdContent);
        tvAdDescContent.setText(nativeContentAd.getBody());
        nativeContentAdView.setBodyView(tvAdDescContent);
        if (nativeContentAd.getLogo() != null) {
            imgAdContent.setImageDrawable(nativeContentAd.getLogo().getDrawable());
            imgAdContent.setVisibility(View.VISIBLE);
            nativeContentAdView.setLogoView(imgAdContent);
        } else {
            // Without a logo the image is hidden, and setLogoView is skipped for this ad.
            imgAdContent.setVisibility(View.GONE);
        }
        btnAdContent.setText(nativeContentAd.getCallToAction());
        nativeContentAdView.setCallToActionView(btnAdContent);

        nativeContentAdView.setNativeAd(nativeContentAd);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FbAdLoadedEvent event) {
        if (hideAd()) return;
        cardAd.setVisibility(View.VISIBLE);
        NativeAd nativeAd = event.nativeAd;
        if (nativeAd.getAdIcon() != null) {
            Glide.with(getContext()).load(nativeAd.getAdIcon().getUrl()).into(imgAd);
        }
        tvAd.setText(nativeAd.getAdTitle());
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Clears the container first, so repeated events replace the AdChoices view instead of
        // stacking them.
        adchoiceContainer.removeAllViews();
        adchoiceContainer.addView(adChoicesView);

        btnAd.setText(nativeAd.getAdCallToAction());
        tvAdDesc.setText(nativeAd.getAdBody());
        // Only the call-to-action button is registered for clicks on this ad.
        nativeAd.registerViewForInteraction(btnAd);

    }

    /**
     * Returns true with all three ad cards hidden when there is no connection, so each ad handler
     * skips binding; otherwise it leaves visibility unchanged.
     */
    private boolean hideAd() {
        if (!Utils.hasInternet(getContext())) {
            cardAd.setVisibility(View.GONE);
            cardAdContent.setVisibility(View.GONE);
            cardAdAppInstall.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so ad events reach views only while the fragment
        // is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Stops the RAM loop and the battery receiver before the fragment is torn down, so neither
        // calls into its views afterwards.
        handler.removeCallbacks(runnableRefresh);
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroy();
    }
}
