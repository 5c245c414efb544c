/*
 * Puts the shared CacheFilesView into the empty layout's container and forwards onStart and
 * onDestroy to it. The "subscribed" extra delays the attach by 2000 ms. Both paths first detach
 * the view from any earlier parent, because Android rejects adding a view that already has a
 * parent. Only the immediate path calls the view's onDestroy before detaching it and its onCreate
 * after attaching it.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ui.activtiy.pages.AnimOverrideActivity;
import ixnenor.qwerty.com.ui.views.CacheFilesView;

public class CacheFilesActivity extends AnimOverrideActivity {
    private Handler addHandler;
    private CacheFilesView cacheFilesView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        addHandler = new Handler();
        cacheFilesView = CacheFilesView.getInstance(this);
        if(getIntent().getBooleanExtra("subscribed", false)){
            addHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed path only moves the view; it never calls the view's onDestroy or
                    // onCreate.
                    cacheFilesView.setActivity(CacheFilesActivity.this);
                    ViewGroup vp = (ViewGroup) cacheFilesView.getParent();
                    if(vp != null){
                        vp.removeView(cacheFilesView);
                    }
                    ((ViewGroup) findViewById(R.id.container)).
                            addView(cacheFilesView);
                }
            }, 2000);
        } else {
            // A non-null parent means the shared instance is still inside another container. It is
            // torn down with onDestroy, moved here, and recreated with this activity's saved
            // state.
            cacheFilesView.setActivity(this);
            ViewGroup vp = (ViewGroup) cacheFilesView.getParent();
            if(vp != null){
                cacheFilesView.onDestroy();
                vp.removeView(cacheFilesView);
            }
            ((ViewGroup) findViewById(R.id.container)).
                    addView(cacheFilesView);
            cacheFilesView.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(cacheFilesView != null){
            cacheFilesView.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed attach before the view is destroyed and its shared instance
        // cleared.
        addHandler.removeCallbacksAndMessages(null);
        if(cacheFilesView != null) {
            cacheFilesView.onDestroy();
            CacheFilesView.clearInstance();
        }
        ((ViewGroup) findViewById(R.id.container)).
                removeView(cacheFilesView);
    }
}
