package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;

/**
 * A page of RiskListActivity that shows a list of the service. The activity hands the service to
 * the page when it is bound; a page whose view comes later takes it from the activity then.
 */
public abstract class BaseRiskTrustedFragment extends BaseFragment {

    public abstract void onServiceConnected(MonitorShieldService service);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MonitorShieldService service = ((RiskListActivity) getActivity()).getMonSer();
        if (service != null) {
            onServiceConnected(service);
        }
    }
}
