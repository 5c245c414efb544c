package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.adapter.AlertAppAdapter;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.event.AddItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveSystemProblemEvent;

/**
 * The risk page: the problems of the service's risk set. A tap opens the problem's screen; after
 * a trust, an uninstall, an untrust on the other page or a solved setting it shows the risks anew.
 */
public class RiskListFragment extends BaseRiskTrustedFragment implements ItemListener {

    @BindView(R.id.rv_risk)
    protected RecyclerView rvRisk;

    private MonitorShieldService service;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_list, container, false);
        ButterKnife.bind(this, view);
        rvRisk.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onServiceConnected(MonitorShieldService service) {
        this.service = service;
        if (rvRisk != null) {
            showList(service.getMenacesCacheSet().getSet());
        }
    }

    /**
     * Shows the problems that still exist: an uninstalled app may still be in a list until the
     * service hears of its removal.
     */
    private void showList(Collection<IProblem> problems) {
        List<IProblem> list = new ArrayList<>();
        for (IProblem problem : problems) {
            if (problem.problemExists(getContext())) {
                list.add(problem);
            }
        }
        rvRisk.setAdapter(new AlertAppAdapter(list, this));
    }

    @Override
    public void clickOnItem(IProblem problem, int position) {
        ((RiskListActivity) getActivity()).addToUserList(problem, position);
    }

    /**
     * A risk was trusted: the service no longer holds it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemTrusted(AddItemListEvent event) {
        if (service != null) showList(service.getMenacesCacheSet().getSet());
    }

    /**
     * A risk was uninstalled here or a trusted item untrusted on the other page; the event holds
     * the risks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemRemoved(RemoveItemListEvent event) {
        showList(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemProblemRemoved(RemoveSystemProblemEvent event) {
        if (service != null) showList(service.getMenacesCacheSet().getSet());
    }
}
