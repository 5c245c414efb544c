/*
 * Shows the apps in the user's trusted list and lets the user remove them after a warning dialog.
 * When the service connects, onServiceConnected posts ScanIProblemUserEvent with the service's
 * user white list. This fragment receives that event on the main thread and initAdapter builds the
 * list or shows the empty text. Confirming the dialog calls RiskListActivity.removeFromUserList,
 * except for one unknown-app case, and then removeItemAdapter drops the row. An AddItemListEvent
 * rebuilds the list from its own data.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.adapter.TrustedAppAdapter;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.ui.fragment.interfaces.ItemListener;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.AddItemListEvent;
import ixnenor.qwerty.com.util.event.RemoveItemListEvent;
import ixnenor.qwerty.com.util.event.ScanIProblemUserEvent;

public class TrustedListFragment extends BaseRiskTrustedFragment implements ItemListener {

    @BindView(R.id.tv_empty_list)
    protected TextView tvEmptyList;
    @BindView(R.id.rv_trusted)
    protected RecyclerView rvTrusted;

    private TrustedAppAdapter adapter;

    /**
     * Backs the adapter: the same list object is passed to TrustedAppAdapter, and
     * removeItemAdapter changes it in place.
     */
    private List<IProblem> userWhiteList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.fragment_trusted_apps, container, false);

        ButterKnife.bind(this, view);

        // Registers before onViewCreated runs init, and stays registered until onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvTrusted.setLayoutManager(layoutManager);
        rvTrusted.setHasFixedSize(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanIProblemUserEvent scanIProblemUserEvent) {
        // Copies the event's collection into a new ArrayList, so rows removed here leave the
        // event's collection unchanged.
        List<IProblem> trustedMenaceList = new ArrayList<>(scanIProblemUserEvent.listMenaces);
        initAdapter(trustedMenaceList);
    }

    private void initAdapter(List<IProblem> trustedMenaceList) {
        // Replaces the backing list. A new adapter is built only when the list is non-empty; for
        // an empty list the RecyclerView is just hidden.
        userWhiteList = trustedMenaceList;

        if (userWhiteList.isEmpty()) {
            tvEmptyList.setVisibility(View.VISIBLE);
            rvTrusted.setVisibility(View.GONE);
        } else {
            tvEmptyList.setVisibility(View.GONE);
            rvTrusted.setVisibility(View.VISIBLE);

            adapter = new TrustedAppAdapter(userWhiteList, this);
            rvTrusted.setAdapter(adapter);
        }
    }

    @Override
    public void clickOnItem(final IProblem problem, final int position) {
        String msg;
        // A null problem has nothing to name in the dialog, so the user gets the generic error
        // toast instead.
        if (problem != null) {
            // An entry without a package name is named with the system_alert string in the warning
            // message.
            if (problem.getPackageName() != null) {
                msg = getString(R.string.wan_untrust_application, Utils.getAppNameFromPackage(getContext(), problem.getPackageName()));
            } else {
                msg = getString(R.string.wan_untrust_application, getString(R.string.system_alert));
            }
            DialogHelper.showWarning(getActivity(), msg, new DialogHelper.DialogWarningListener() {
                @Override
                public void ok() {
                    // Two cases. If the entry is an AppProblem and the name lookup returns "Unkown
                    // app", only the row is removed. Otherwise the activity first removes it from
                    // the user list, and then the row goes.
                    if (problem.getType() == IProblem.ProblemType.AppProblem // Check the type of package
                            // Check if the package name of an unknown app
                            && Utils.getAppNameFromPackage(getContext(), problem.getPackageName()).equals("Unkown app")) {
                        removeItemAdapter(new RemoveItemListEvent(position, null));
                    } else {
                        // Remove the app from the user's white list
                        ((RiskListActivity) getActivity()).removeFromUserList(problem, position);
                        removeItemAdapter(new RemoveItemListEvent(position, null));
                    }

                }
            });
        } else {
            Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * pos counts the adapter position, which is one higher than the list index. Example: pos 3
     * removes list index 2 and notifies row 3. Row 0 is refreshed as well. Called for this page's
     * own rows only, not from the bus: there a RemoveItemListEvent may name a row of the risk page.
     */
    public void removeItemAdapter(RemoveItemListEvent removeItemListEvent) {
        userWhiteList.remove(removeItemListEvent.pos - 1);
        adapter.notifyItemRemoved(removeItemListEvent.pos);                           //remove item in adapter
        adapter.notifyItemChanged(0);

        // Once the last trusted entry is gone, the empty text replaces the list.
        if (userWhiteList.isEmpty()) {
            rvTrusted.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addItemAdapter(AddItemListEvent addItemListEvent) {
        // Unlike the scan event, this list is used without copying, so later removals change the
        // event's own list.
        initAdapter(addItemListEvent.list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onServiceConnected(MonitorShieldService simpleService) {
        // Posts on the bus instead of calling initAdapter directly. This fragment's main-thread
        // subscriber then copies the set and builds the adapter.
        EventBus.getDefault().post(new ScanIProblemUserEvent(simpleService.getUserWhiteList().getSet()));
    }
}
