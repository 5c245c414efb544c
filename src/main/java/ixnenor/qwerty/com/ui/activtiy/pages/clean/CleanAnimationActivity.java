/*
 * Plays a cleaning animation over a list of PackageInfo that arrives as a sticky EventBus event.
 * Launch requires the ARRAY_LIST extra, and a spinner rotates meanwhile. Every SCALE_TIME ms a
 * runnable shows the next package's icon shrinking, adds its cacheSize to a running total and
 * updates the counters. After the last item it opens ResultCleanActivity with the total and
 * finishes, but only while visible; otherwise onResume does that hand-off.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.storage.PackageInfo;
import ixnenor.qwerty.com.ui.activtiy.pages.AnimOverrideActivity;
import ixnenor.qwerty.com.util.animation.AnimationHelper;

public class CleanAnimationActivity extends AnimOverrideActivity {

    /**
     * Only the presence of this extra is checked; the items themselves come through the sticky
     * List event.
     */
    public static final String ARRAY_LIST = "array_list";
    /**
     * Milliseconds between items. The shrink animation runs one millisecond shorter, so it ends
     * before the next tick.
     */
    private static final long SCALE_TIME = 700;
    @BindView(R.id.img_spine)
    protected ImageView imgSpine;

    @BindView(R.id.tv_file_removed)
    protected TextView tvFileRemoved;

    @BindView(R.id.tv_total_size)
    protected TextView tvTotalSize;

    @BindView(R.id.img_icon)
    protected ImageView imgIcon;

    private Animator animator;
    private Handler handler;
    private Runnable runnable;

    private List<PackageInfo> list;

    /**
     * counter is the index of the next item to show; size is the sum of cacheSize over the items
     * shown so far.
     */
    private int counter = 0;
    private long size = 0;
    /**
     * Ignores a repeat delivery of the sticky list, which would otherwise start a second runnable
     * chain.
     */
    private boolean listReceived = false;
    private boolean isVisible = true;

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_animation);
        ButterKnife.bind(this);
        // Finishing and returning before registration means onEvent never runs for a launch
        // without the extra.
        if (getIntent() == null || !getIntent().hasExtra(ARRAY_LIST)) {
            finish();
            return;
        }
        animator = AnimationHelper.rotateInfinity(imgSpine);
        animator.setDuration(700);
        animator.start();
        // Registering last delivers an existing sticky list to onEvent on the main thread, after
        // the views are bound.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<PackageInfo> data) {
        if (listReceived) {
            return;
        } else {
            listReceived = true;
        }
        // Example: a three-item list first shows 0/3. Ticks at 700, 1400 and 2100 ms show 1/3, 2/3
        // and 3/3. The tick at 2800 ms finds counter equal to the size and opens the result
        // screen.
        tvFileRemoved.setText(getString(R.string.cache_file_removed) + " 0/" + data.size());
        this.list = data;
        handler = new Handler();
        startAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Covers a last tick that came while the activity was paused. An empty list also passes,
        // since 0 >= 0.
        if (list != null && counter >= list.size()) {
            Intent intent = new Intent(this, ResultCleanActivity.class);
            intent.putExtra(ResultCleanActivity.SIZE_CACHE_FILES, size);
            startActivity(intent);
            finish();
        }
    }

    private void startAnimation() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (counter < list.size()) {
                    loadIcon();
                    counter++;
                    // Each tick reposts itself, but the final branch does not. A final tick while
                    // not visible therefore ends the chain and leaves the hand-off to onResume.
                    handler.postDelayed(runnable, SCALE_TIME);
                } else {
                    if (isVisible) {
                        Intent intent = new Intent(CleanAnimationActivity.this, ResultCleanActivity.class);
                        intent.putExtra(ResultCleanActivity.SIZE_CACHE_FILES, size);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        handler.postDelayed(runnable, SCALE_TIME);


    }

    private void loadIcon() {
        PackageInfo packageInfo = list.get(counter);
        // The total grows before the text is set, so tvTotalSize includes the item now shown.
        size += packageInfo.cacheSize;
        imgIcon.setImageDrawable(packageInfo.icon);
        tvFileRemoved.setText(getString(R.string.cache_file_removed) + " " + (counter + 1) + "/" + list.size());
        tvTotalSize.setText(InfoHelper.formatMemSize(size, 2, " "));
        Animator scaleAnimator = AnimationHelper.scaleView(imgIcon, 1, 0);
        scaleAnimator.setDuration(SCALE_TIME - 1);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to full scale lets the next icon start unshrunk.
                imgIcon.setScaleX(1);
                imgIcon.setScaleY(1);
            }
        });
        scaleAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        // handler is null when no list arrived; otherwise removeCallbacks stops the pending tick.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        EventBus.getDefault().unregister(this);
    }
}
