/*
 * Lists installed apps and lets the user re-sort them or uninstall one. onCreate shows only the
 * progress bar and starts GetPackagesCacheTask.getListAppInfos on the ExecutorController thread,
 * which returns nothing here. The list instead comes in through a sticky FinishManagerEvent, and
 * EventBus delivers it only while the activity is registered, between onStart and onStop. The
 * handler sorts the list, builds the adapter over that same list object and reveals the rows.
 * Uninstalling goes through the system delete screen, and the package and row are kept in fields
 * until its result comes back.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.phoneinfo.GetPackagesCacheTask;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.ui.activtiy.pages.AnimOverrideActivity;
import ixnenor.qwerty.com.ui.adapter.ManagerAppAdapter;
import ixnenor.qwerty.com.ui.adapter.viewholder.ManagerAppViewHolder;
import ixnenor.qwerty.com.util.ExecutorController;
import ixnenor.qwerty.com.util.event.FinishManagerEvent;

public class ManagerActivity extends AnimOverrideActivity implements ManagerAppViewHolder.DeleteListener {

    /**
     * Mode that the next sort() applies. It starts at SIZE, so the first call, made when the list
     * arrives, orders by size and leaves NAME for the first click.
     */
    private SortType sortType = SortType.SIZE;

    @BindView(R.id.rv_apps)
    protected RecyclerView rvApps;

    @BindView(R.id.pr_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.btn_sort)
    protected ImageView imgSort;

    /**
     * Null until the event arrives. The adapter holds this same object, so sorting or removing
     * from it in place is what the adapter then redraws.
     */
    private List<AppInfo> list;

    private ManagerAppAdapter adapter;

    private static final int REQUEST_CODE = 101;

    /**
     * Package and row saved by deleteApp for onActivityResult, because the delete screen's result
     * does not say which app it was about.
     */
    private String strPackage;
    private int appPosition;

    @OnClick(R.id.btn_back)
    protected void back(){
        finish();
    }

    @OnClick(R.id.btn_sort)
    protected void sort(){

        // Applies the current order, then switches the mode for the next click
        switch (sortType) {
            case SIZE:
                // The sort button stays hidden until the list has loaded, so a click never reaches
                // here while the list is still null.
                InfoHelper.sortSize(list);
                imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_by_mb));
                sortType = SortType.NAME;
                break;
            case NAME:
                InfoHelper.sortName(list);
                imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_by_alphabet));
                sortType = SortType.SIZE;
                break;
        }

        // Null on the call from onMessageEvent, which sorts before it builds the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);

        ButterKnife.bind(this);

        setVisibilityRecyclerView(false);

        // Loading runs off the main thread, and the result comes back through the event below
        // rather than from this call.
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GetPackagesCacheTask.getListAppInfos(ManagerActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here also hands over a sticky list that was posted while the activity was
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FinishManagerEvent event) {
        // The list is posted sticky, so one that was ready while this screen was stopped arrives
        // when it starts. It is taken once: a second delivery of it finds it gone.
        if (EventBus.getDefault().removeStickyEvent(FinishManagerEvent.class) == null) {
            return;
        }

        list = event.list;

        // On this first pass the list is sorted by size, the icon becomes sort_by_mb, and the next
        // click sorts by name.
        sort();
        adapter = new ManagerAppAdapter(list, this);
        setVisibilityRecyclerView(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvApps.setLayoutManager(layoutManager);
        rvApps.setHasFixedSize(false);
        rvApps.setAdapter(adapter);

    }

    @Override
    public void deleteApp(String strPackage, int position) {

        // Builds a URI such as "package:" followed by the package name, which is what
        // ACTION_DELETE expects.
        Uri packageURI = Uri.fromParts("package", strPackage, null);
        startActivityForResult(new Intent(Intent.ACTION_DELETE, packageURI), REQUEST_CODE);

        this.strPackage = strPackage;
        this.appPosition = position;

    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE:

                // resultCode is ignored and the installed check decides instead, since the user
                // may cancel. The saved position only matches if the list was not re-sorted while
                // the delete screen was open.
                if (!InfoHelper.appInstalled(strPackage, this) && adapter != null) {
                    list.remove(appPosition);
                    adapter.notifyItemRemoved(appPosition);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart. Events posted while stopped reach this activity later only if they
        // are sticky.
        EventBus.getDefault().unregister(this);
    }

    /**
     * true hides the progress bar and shows the list and sort button; false does the reverse.
     */
    private void setVisibilityRecyclerView(boolean loaded) {

        if (loaded) {
            progressBar.setVisibility(View.GONE);
            rvApps.setVisibility(View.VISIBLE);
            imgSort.setVisibility(View.VISIBLE);

        } else {
            progressBar.setVisibility(View.VISIBLE);
            rvApps.setVisibility(View.GONE);
            imgSort.setVisibility(View.GONE);
        }

    }

    private enum SortType {
        SIZE, NAME, DATA
    }

}
