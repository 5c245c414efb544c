/*
 * Shows risk and trusted lists as two pages of a ViewPager and gives both page fragments the
 * MonitorShieldService instance it binds to. The instance reaches the fragments from the
 * connection callback, and again from onStart except on the start that follows a handled result.
 * Pages call removeFromUserList and addToUserList. The latter opens AlertAppActivity for a result,
 * and onActivityResult turns the returned code into EventBus events that carry snapshot copies of
 * the service's sets.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import help.qwerty.com.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.adapter.pageradapter.RiskAppsPageAdapter;
import ixnenor.qwerty.com.ui.fragment.BaseRiskTrustedFragment;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.AddItemListEvent;
import ixnenor.qwerty.com.util.event.AlertAppClickEvent;
import ixnenor.qwerty.com.util.event.RemoveItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveSystemProblemEvent;

public class RiskListActivity extends AnimOverrideActivity {

    /**
     * Positions passed to riskPageAdapter.getItem; each returned fragment is cast to
     * BaseRiskTrustedFragment.
     */
    private static final int RISK_FRAGMENT = 0;
    private static final int TRUSTED_FRAGMENT = 1;

    @BindView(R.id.vp_risk)
    protected ViewPager viewPager;

    @BindView(R.id.navigation)
    protected NavigationTabStrip navigationTabStrip;


    /**
     * Null until the connection callback runs, and null again after a disconnect. onStart and
     * onActivityResult check it, but removeFromUserList dereferences it directly, so that call
     * needs a connected service.
     */
    private MonitorShieldService monSer = null;
    private RiskAppsPageAdapter riskPageAdapter;
    /**
     * Set when a REQUEST_CODE_FOR_APP result with data arrives, so the onStart that follows that
     * result does not hand the service to the pages again.
     */
    private boolean isResult = false;


    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    /**
     * Returns null before the service connects or after it disconnects.
     */
    public MonitorShieldService getMonSer() {
        return monSer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Views must be bound before initVp, which uses viewPager and navigationTabStrip.
        ButterKnife.bind(this);
        // initVp runs before bindService so riskPageAdapter already exists when onServiceConnected
        // dereferences it without a null check.
        initVp();
        Intent service = new Intent(this, MonitorShieldService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection arrives later
        // through mConnection.
        bindService(service, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the binding has not connected yet, monSer is null and the connection callback hands
        // out the service instead.
        if(monSer != null && riskPageAdapter != null && !isResult){
            ((BaseRiskTrustedFragment) riskPageAdapter.getItem(TRUSTED_FRAGMENT))
                    .onServiceConnected(monSer);
            ((BaseRiskTrustedFragment) riskPageAdapter.getItem(RISK_FRAGMENT))
                    .onServiceConnected(monSer);
        }
        // Only the one start after a result is skipped.
        isResult = false;
    }

    /**
     * The cast works only for a binder of type MonitorShieldLocalBinder. The trusted page gets the
     * service before the risk page, the same order onStart uses.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            monSer = ((MonitorShieldService.MonitorShieldLocalBinder) service).getServiceInstance();

            ((BaseRiskTrustedFragment) riskPageAdapter.getItem(TRUSTED_FRAGMENT))
                    .onServiceConnected(monSer);
            ((BaseRiskTrustedFragment) riskPageAdapter.getItem(RISK_FRAGMENT))
                    .onServiceConnected(monSer);
        }

        public void onServiceDisconnected(ComponentName className) {
            // Only the activity's reference is cleared; the fragments are not told.
            monSer = null;

        }
    };

    /**
     * Sets the adapter on the pager and links the tab strip to it. An offscreen limit of 2 keeps
     * pages up to two positions from the current one, which covers indices 0 and 1, so neither
     * page is torn down while the other is shown. The page-change callbacks are empty.
     */
    private void initVp() {
        riskPageAdapter = new RiskAppsPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(riskPageAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        navigationTabStrip.setViewPager(viewPager);
    }

    /**
     * Removes the item through the service, then posts the position with a new ArrayList copied
     * from the menaces cache set. Subscribers get a snapshot that later changes to the service's
     * set do not alter.
     */
    public void removeFromUserList(IProblem data, int position) {
        monSer.removeFromList(data);
        EventBus.getDefault().post(new RemoveItemListEvent(position,
                new ArrayList<>(monSer.getMenacesCacheSet().getSet())));
    }

    /**
     * REQUEST_CODE_FOR_APP is what onActivityResult checks. The clicked item travels as a sticky
     * event, so a subscriber that registers after this post still receives it.
     */
    public void addToUserList(IProblem data, int position) {
        // The intent carries the position; onActivityResult reads a position back from
        // KEY_POSITION in the returned data.
        startActivityForResult(AlertAppActivity.getAlertAppIntent(this, position), AlertAppActivity.REQUEST_CODE_FOR_APP);
        EventBus.getDefault().postSticky(new AlertAppClickEvent(data, position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_FOR_APP with non-null data is handled; anything else clears isResult so
        // the next onStart passes the service to the pages again.
        if (requestCode == AlertAppActivity.REQUEST_CODE_FOR_APP && data != null) {
            isResult = true;
            // -1 is the default when KEY_POSITION is absent. That case shows the error toast and
            // returns with isResult still true, so the next onStart still skips handing out the
            // service.
            int position = data.getIntExtra(AlertAppActivity.KEY_POSITION, -1);
            if(position == -1){
                showError();
                return;
            }
            // Without a connected service no event is posted, and isResult stays true.
            if(monSer == null) return;
            // TRUST posts an add with a copy of the user white list. BAD shows the error toast.
            // UNINSTALL posts a removal with a copy of the menaces cache. SOLVE_PROBLEM rechecks two
            // system settings. Other codes do nothing.
            switch (resultCode) {
                case AlertAppActivity.RESULT_CODE_TRUST:
                    EventBus.getDefault().post(new AddItemListEvent
                            (position,
                                new ArrayList<>(monSer.getUserWhiteList().getSet()))
                    );
                    break;
                case AlertAppActivity.RESULT_CODE_BAD:
                    showError();
                    break;
                case AlertAppActivity.RESULT_CODE_UNINSTALL:
                    EventBus.getDefault().post(new RemoveItemListEvent
                            (position, new ArrayList<>(monSer.getMenacesCacheSet().getSet())));
                    break;
                case AlertAppActivity.RESULT_CODE_SOLVE_PROBLEM:
                    // The two checks are independent. If both settings are now off, both problems
                    // are removed, the set is written twice and two RemoveSystemProblemEvents
                    // carry the same position. A setting that is still on leaves its problem in
                    // the cache.
                    if (!Utils.checkIfUnknownAppIsEnabled(this)) {
                        monSer.getMenacesCacheSet().removeItem(new UnknownAppEnabledProblem());
                        // Persists the cache set with the removed problem gone.
                        monSer.getMenacesCacheSet().writeToJSON();
                        EventBus.getDefault().post(new RemoveSystemProblemEvent(position));
                    }
                    if (!Utils.checkIfUSBDebugIsEnabled(this)) {
                        monSer.getMenacesCacheSet().removeItem(new DebugUSBEnabledProblem());
                        monSer.getMenacesCacheSet().writeToJSON();
                        EventBus.getDefault().post(new RemoveSystemProblemEvent(position));
                    }
                    break;
            }
        } else {
            isResult = false;
        }
    }

    private void showError() {
        Toast.makeText(this, getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connection stays bound from onCreate on, connected or not.
        unbindService(mConnection);
    }

}
