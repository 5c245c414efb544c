/*
 * Hosts the shared ScanningProgressView from getInstance inside the empty layout's container and
 * forwards onStart, onActivityResult and onDestroy to it. With the boolean extra "subscribed" set,
 * the view is attached after 2000 ms on the main-thread Handler; otherwise it is attached at once.
 * onDestroy cancels a pending attach, destroys the view, clears the shared instance and removes
 * the view from the container.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ui.views.ScanningProgressView;

public class ScanningProgressActivity extends AnimOverrideActivity {

    private ScanningProgressView scanningProgressView;
    private Handler addHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ddd123", "Started scanning progress activity");
        setContentView(R.layout.activity_empty);
        addHandler = new Handler();
        scanningProgressView = ScanningProgressView.getInstance(this);
        if(getIntent().getBooleanExtra("subscribed", false)){
            addHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the delayed path calls clearInstance before adding the view. The
                    // immediate path keeps the shared instance until onDestroy.
                    scanningProgressView.setActivity(ScanningProgressActivity.this);
                    ScanningProgressView.clearInstance();
                    ((ViewGroup) findViewById(R.id.container)).
                            addView(scanningProgressView);
                }
            }, 2000);
        } else {
            scanningProgressView.setActivity(ScanningProgressActivity.this);
            ((ViewGroup) findViewById(R.id.container)).
                    addView(scanningProgressView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls are forwarded only while the view reference is non-null.
        if (scanningProgressView != null) {
            scanningProgressView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (scanningProgressView != null) {
            scanningProgressView.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks keeps the delayed attach from running after the activity is
        // destroyed.
        addHandler.removeCallbacksAndMessages(null);
        if (scanningProgressView != null) {
            scanningProgressView.onDestroy();
            ScanningProgressView.clearInstance();
        }
        ((ViewGroup) findViewById(R.id.container)).
                removeView(scanningProgressView);
    }
}
