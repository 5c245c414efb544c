/*
 * Shows a list of apps that AdManager loads from a server, mixed with native ads. onViewCreated
 * builds the RecyclerView and adapter in a loading state and then registers on EventBus. Each
 * onResume asks AdManager to load the list again. The result arrives on the main thread as
 * ListServerAppsEvent: a null list shows the no-internet text, and any other list fills the
 * adapter. Sticky FbAdLoadedEvent ads are added to the adapter while a connection exists, and the
 * registration ends in onDestroyView.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.ui.adapter.TopAppsAdapter;
import ixnenor.qwerty.com.ui.adapter.listener.OnAppClickListener;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;
import ixnenor.qwerty.com.util.event.ad.ListServerAppsEvent;
import ixnenor.qwerty.com.web.model.AppInfo;

public class TopAppsFragment extends BaseFragment {

    /**
     * Created in initTopApps; both subscribers use it, so it must exist before the fragment
     * registers.
     */
    private TopAppsAdapter adapter;

    @BindView(R.id.tv_top_apps)
    protected RecyclerView rvTopApps;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.tv_no_internet)
    protected TextView tvNoInternet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with an inflater built from the fragment's context rather than with the one
        // passed in.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_top_apps, container, false);
        ButterKnife.bind(this, viewGroup);

        return viewGroup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTopApps();

        // Registers after initTopApps: a sticky ad is handed over inside register(), and needs the
        // adapter. It is undone in onDestroyView, not onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the screen triggers another load and another
        // ListServerAppsEvent.
        AdManager.loadServerTopApps(getContext());
    }

    private void initTopApps() {
        // Starts in the loading state: progress shown, list and no-internet text hidden.
        setVisRv(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvTopApps.setLayoutManager(layoutManager);
        // Item count changes as apps and ads are added, so the size is not fixed.
        rvTopApps.setHasFixedSize(false);

        adapter = new TopAppsAdapter();
        rvTopApps.setAdapter(adapter);
        adapter.setOnAppClickListener(new OnAppClickListener() {
            @Override
            public void onAppClicked(AppInfo appInfo) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.link));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "No internet", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListServerAppsEvent listServerAppsEvent) {
        // A null list leaves the screen showing only the no-internet text: the list and the
        // progress bar are hidden.
        if (listServerAppsEvent.list == null) {
            setVisRv(false);
            progressBar.setVisibility(View.GONE);
            tvNoInternet.setVisibility(View.VISIBLE);
        } else {
            Log.d("FacebookAdTag", "top apps");
            // setVisRv(true) also hides the progress bar and the no-internet text before the list
            // is handed over.
            setVisRv(true);
            adapter.setAppInfos(listServerAppsEvent.list);
        }
    }

    /**
     * The event is sticky, so an ad that loaded before this fragment registered is still handed
     * over when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FbAdLoadedEvent fbAdLoadedEvent) {
        // The ad is added only if a connection exists when the event is delivered; otherwise this
        // delivery is ignored.
        if (Utils.hasInternet(getContext())) {
            adapter.addNativeAd(fbAdLoadedEvent.nativeAd);
        }
    }

    /**
     * Switches between the list and the progress bar, and hides the no-internet text either way.
     * Example: for a null list, setVisRv(false) shows progress, then onMessageEvent hides progress
     * and shows the text.
     */
    private void setVisRv(boolean isVis) {
        if (isVis) {
            rvTopApps.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            rvTopApps.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        tvNoInternet.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view registers again
        // without a duplicate subscription.
        EventBus.getDefault().unregister(this);
    }
}
