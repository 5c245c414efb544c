/*
 * Runs one screen through three panels: a security question with its answer, a pattern, and the
 * same pattern drawn again. The done button and the keyboard's done action both call actionDone,
 * which checks the chosen question and the answer against the "App_Lock_Settings" preferences and,
 * on a match, opens the pattern panel. The first Lock9View keeps the drawn pattern in password and
 * opens the repeat panel. The second compares its drawing with that pattern and stores it under
 * "password". firstSetting is read once in onCreate and decides whether the question and answer
 * get written and whether the home screen opens at the end.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.takwolf.android.lock9.Lock9View;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ui.adapter.QuestionSpinnerAdapter;

/**
 * Resets the pattern after the stored security question is answered. With no pattern stored it
 * sets the lock for the first time: the chosen question and answer are stored, then the pattern,
 * and the app lock home opens.
 */
public class AppLockForgotPasswordActivity extends AnimOverrideActivity {

    /**
     * Bound to R.id.tv_empty; the same view shows both the empty-answer message and the mismatch
     * message.
     */
    @BindView(R.id.tv_empty) protected TextView tvIncorrect;
    /**
     * The code moves from la_question to la_password to la_password_again by hiding the current
     * panel and showing the next; their starting visibility comes from the layout.
     */
    @BindView(R.id.la_question) protected View la_question;
    @BindView(R.id.la_password) protected View la_password;
    @BindView(R.id.la_password_again) protected View la_password_again;
    @BindView(R.id.spinner_question) protected Spinner spinner_question;
    @BindView(R.id.edt_answer) protected EditText edt_answer;
    @BindView(R.id.lock_view) protected Lock9View lock_view;
    @BindView(R.id.lock_view_again) protected Lock9View lock_view_again;
    @BindView(R.id.title) protected TextView title;
    @BindView(R.id.done) protected TextView done;

    private SharedPreferences sharedPreferences;

    /**
     * The pattern from the first lock view; it stays null until a pattern is drawn, and the repeat
     * view compares its drawing with it.
     */
    private String password;

    /**
     * Not re-read after the pattern is stored, so it keeps its onCreate value for the whole life
     * of the activity.
     */
    private boolean firstSetting;

    @OnClick(R.id.btn_back) protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_forgot_password);
        ButterKnife.bind(this);

        sharedPreferences = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
        // The null default means that only a missing key counts as first setting; any stored
        // string, even an empty one, counts as a lock already set.
        firstSetting = sharedPreferences.getString("password", null) == null;
        if (firstSetting) {
            title.setText(R.string.app_lock_set_title);
        }

        initView();
    }

    private void initView() {
        // The selected item's toString() is the text that actionDone stores and compares, so the
        // stored question must match an entry of this array exactly.
        spinner_question.setAdapter(new QuestionSpinnerAdapter(this, getResources().getStringArray(R.array.question_arrays)));

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDone();
            }
        });

        edt_answer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                    actionDone();
                // Returning false leaves the event unconsumed, so the editor's own done handling
                // still runs after actionDone.
                return false;
            }
        });

        lock_view.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                AppLockForgotPasswordActivity.this.password = password;
                // A null pattern leaves the first panel showing, so the repeat panel only opens
                // once password is non-null.
                if (AppLockForgotPasswordActivity.this.password != null) {
                    la_password.setVisibility(View.GONE);
                    la_password_again.setVisibility(View.VISIBLE);
                }
            }
        });

        lock_view_again.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // On a mismatch the repeat panel stays open with the first pattern kept, so the
                // user only draws the second one again.
                if (AppLockForgotPasswordActivity.this.password.equals(password)) {
                    sharedPreferences.edit().putString("password", password).apply();
                    if (firstSetting) {
                        // Only on first setting does the home screen open; on a reset, finish()
                        // returns to whichever screen started this one.
                        startActivity(new Intent(AppLockForgotPasswordActivity.this, AppLockHomeActivity.class));
                    }
                    finish();
                } else {
                    Snackbar.make(la_password_again, R.string.patterns_do_not_match, Snackbar.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void actionDone() {
        // Only a zero-length answer is refused here; an answer of spaces passes on to the
        // comparison.
        if(edt_answer.getText().toString().length() == 0) {
            tvIncorrect.setText(getString(R.string.answer_is_not_empty));
            tvIncorrect.setVisibility(View.VISIBLE);
            return;
        }
        // On first setting the values are written before the checks below, so both checks match
        // what was just stored. For example, the second question with "blue" is stored and the
        // pattern panel opens at once.
        if (firstSetting) {
            sharedPreferences.edit().putString("question", spinner_question.getSelectedItem().toString())
                    .putString("answer", edt_answer.getText().toString()).apply();
        }
        // A missing key reads as "", which never equals a spinner item, so the reset path needs
        // stored values. Both comparisons are exact and case-sensitive.
        boolean checkQuestion = sharedPreferences.getString("question", "").equals(spinner_question.getSelectedItem().toString());

        boolean checkAnswer = sharedPreferences.getString("answer", "").equals(edt_answer.getText().toString());

        if(checkQuestion && checkAnswer) {
            la_question.setVisibility(View.GONE);
            la_password.setVisibility(View.VISIBLE);
        } else {
            // The question panel stays open, so the user can change the selection or the answer
            // and try again.
            tvIncorrect.setText(getString(R.string.do_not_match));
            tvIncorrect.setVisibility(View.VISIBLE);
        }
    }

}
