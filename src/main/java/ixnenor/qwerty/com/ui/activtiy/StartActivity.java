package ixnenor.qwerty.com.ui.activtiy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import ixnenor.qwerty.com.ui.adapter.CardPagerAdapter;
import ixnenor.qwerty.com.ui.adapter.QuizPagerAdapter;
import ixnenor.qwerty.com.util.PreferenceUtils;

/**
 * Launcher. The first launch shows the intro cards, then the age and gender quiz, then the main
 * screen; once the quiz is answered, later launches open the main screen directly.
 */
public class StartActivity extends AppCompatActivity implements QuizPagerAdapter.onQuizSelectedListener {
    private static final String PREFS = "start";
    private static final String KEY_INTRO_DONE = "intro_done";

    @BindView(R.id.vp_start)
    protected ViewPager viewPager;
    @BindView(R.id.btn_next)
    protected Button btnNext;

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(KEY_INTRO_DONE, false)) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        viewPager.setAdapter(new CardPagerAdapter(this));
    }

    /**
     * Shows the next intro card; after the last one the quiz replaces the cards.
     */
    @OnClick(R.id.btn_next)
    protected void next() {
        int next = viewPager.getCurrentItem() + 1;
        if (next < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            btnNext.setVisibility(View.GONE);
            viewPager.setAdapter(new QuizPagerAdapter(this, this));
        }
    }

    /**
     * Page 0 of the quiz asks the age, page 1 the gender; the gender answer ends the start.
     */
    @Override
    public void onQuizSelected(String answer) {
        if (viewPager.getCurrentItem() == 0) {
            PreferenceUtils.setUsersAge(this, answer);
            viewPager.setCurrentItem(1);
        } else {
            PreferenceUtils.setUsersGender(this, answer);
            prefs.edit().putBoolean(KEY_INTRO_DONE, true).apply();
            openMain();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
