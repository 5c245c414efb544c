/*
 * Base activity that replaces the open and close transitions with no enter animation and
 * R.anim.no_change_activity as the exit animation. On KitKat and later it also makes the status
 * bar translucent.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import help.qwerty.com.R;

/**
 * {@link AppCompatActivity} with override animations
 */
public abstract class AnimOverrideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.no_change_activity);

        // The translucent-status flag is available only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void setStatusBarTranslucent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that closing uses the same transition as opening.
        overridePendingTransition(0, R.anim.no_change_activity);
    }
}
