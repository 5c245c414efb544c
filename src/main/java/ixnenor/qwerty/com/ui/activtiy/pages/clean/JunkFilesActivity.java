/*
 * Puts the shared JunkFilesView into the empty layout's container and forwards onStart and
 * onDestroy to it. With the "subscribed" extra, the attach runs 2000 ms later on the main-thread
 * Handler. Both paths first detach the view from any earlier parent, because a view that already
 * has a parent cannot be added. Only the immediate path calls the view's onDestroy before
 * detaching it and its onCreate after attaching it.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ui.activtiy.pages.AnimOverrideActivity;
import ixnenor.qwerty.com.ui.views.JunkFilesView;

public class JunkFilesActivity extends AnimOverrideActivity {
    private Handler addHandler;
    private JunkFilesView junkFilesView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        addHandler = new Handler();
        junkFilesView = JunkFilesView.getInstance(this);

        if (getIntent().getBooleanExtra("subscribed", false)) {
            addHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed path only moves the view; it never calls the view's onDestroy or
                    // onCreate.
                    junkFilesView.setActivity(JunkFilesActivity.this);
                    ViewGroup vp = (ViewGroup) junkFilesView.getParent();
                    if (vp != null) {
                        vp.removeView(junkFilesView);
                    }
                    ((ViewGroup) findViewById(R.id.container)).
                            addView(junkFilesView);
                }
            }, 2000);
        } else {
            junkFilesView.setActivity(this);
            ViewGroup vp = (ViewGroup) junkFilesView.getParent();
            // A non-null parent means the shared instance is still inside another container. It is
            // torn down, moved here, and recreated with this activity's saved state.
            if (vp != null) {
                junkFilesView.onDestroy();
                vp.removeView(junkFilesView);
            }
            ((ViewGroup) findViewById(R.id.container)).
                    addView(junkFilesView);
            junkFilesView.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(junkFilesView != null){
            junkFilesView.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed attach before the view is destroyed and its shared instance
        // cleared.
        addHandler.removeCallbacksAndMessages(null);
        if (junkFilesView != null) {
            junkFilesView.onDestroy();
            JunkFilesView.clearInstance();
        }
        ((ViewGroup) findViewById(R.id.container)).
                removeView(junkFilesView);
    }
}
