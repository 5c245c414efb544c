/*
 * Gates the app lock home behind a stored pattern read from the "App_Lock_Settings" preferences.
 * With no "password" stored, onCreate hands over to AppLockForgotPasswordActivity to set one and
 * closes. Otherwise each finished drawing goes to checkPattern, which opens the home screen on a
 * match or offers a reset in a Snackbar.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.takwolf.android.lock9.Lock9View;

import help.qwerty.com.R;

/**
 * Entry of the app lock: asks for the stored pattern and opens {@link AppLockHomeActivity}; with
 * no pattern stored it opens {@link AppLockForgotPasswordActivity} to set the lock first.
 */
public class AppLockScreenActivity extends AnimOverrideActivity {

    @BindView(R.id.layout) protected View layout;
    @BindView(R.id.lock_view_disvibrate) protected Lock9View lock_view_disvibrate;
    @BindView(R.id.tv_forgot_password) protected TextView tv_forgot_password;

    @OnClick(R.id.btn_back) protected void back() {
        finish();
    }

    /**
     * This path leaves the lock screen open, so backing out of the reset returns here.
     */
    @OnClick(R.id.tv_forgot_password) protected void forgotPass() {
        Intent intent = new Intent(AppLockScreenActivity.this, AppLockForgotPasswordActivity.class);
        startActivity(intent);
    }

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_screen);
        ButterKnife.bind(this);

        sharedPreferences = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
        // No pattern stored yet: the first setting of the lock comes first.
        if (sharedPreferences.getString("password", null) == null) {
            startActivity(new Intent(this, AppLockForgotPasswordActivity.class));
            // Finishing keeps the back button from returning to a lock screen with nothing to
            // check, and the return skips setting the callback.
            finish();
            return;
        }

        lock_view_disvibrate.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                checkPattern(password);
            }
        });
    }

    private void checkPattern(String password) {
        // The stored value is read on every attempt, so a pattern reset through forgotPass applies
        // when the user returns here.
        if (password.equals(sharedPreferences.getString("password", null))) {
            Intent intent = new Intent(AppLockScreenActivity.this, AppLockHomeActivity.class);
            startActivity(intent);
            // Finishing removes the lock screen from the back stack, so leaving the home screen
            // does not return to it.
            finish();
        } else {
            Snackbar snackbar = Snackbar.make(layout, R.string.patterns_do_not_match, Snackbar.LENGTH_SHORT)
                .setAction(getResources().getString(R.string.forgot_password), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AppLockScreenActivity.this, AppLockForgotPasswordActivity.class);
                        startActivity(intent);
                        // Unlike forgotPass, the Snackbar's reset path also closes the lock
                        // screen.
                        finish();
                    }
                });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            // R.id.snackbar_action is the design library's action TextView; its text is set to
            // 12sp.
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_action);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            snackbar.show();
        }
    }
}
