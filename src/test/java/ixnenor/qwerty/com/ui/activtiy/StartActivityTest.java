/*
 * Robolectric tests of the first-run flow in StartActivity and of the entries of MainActivity. The
 * first test pages through three intro cards and a two-question quiz. It checks that the answers
 * land in PreferenceUtils, that MainActivity starts only after the last answer, and that a later
 * launch goes straight to it. The other tests check the settings data screen, where a deleted age
 * stays deleted, and that each main entry either shows a fragment in the main container or starts
 * an activity.
 */
package ixnenor.qwerty.com.ui.activtiy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import help.qwerty.com.R;

import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.AntiMiningActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.AppLockScreenActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.ScanningProgressActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.CacheFilesActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.JunkFilesActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.ManagerActivity;
import ixnenor.qwerty.com.ui.fragment.InfoFragment;
import ixnenor.qwerty.com.ui.fragment.TopAppsFragment;
import ixnenor.qwerty.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Runs the main looper after the click so posted UI work, such as page changes and fragment
     * transactions, is done before the next check.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager's current page: the child laid out at the current item's place (pages are pager-wide). */
    private static View page(ViewPager pager) {
        // Pending scrolls are settled first. Neighbouring pages are laid out too, so the page is
        // chosen by its left edge: with current item 2 and width 400, the child at left 800 is the
        // current one.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the quiz row whose text equals the answer exactly. Only rows attached to the
     * RecyclerView are searched, so the answer must be among the laid-out rows.
     */
    private static void answer(View page, String answer) {
        RecyclerView list = page.findViewById(R.id.quiz_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_quiz_item).equals(answer)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no answer " + answer);
    }

    /**
     * Each call takes one entry off the shadow's queue of started activities, so a second call
     * sees the next start or null.
     */
    private static String started(StartActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsIntroThenQuizThenMainAndLaterLaunchesSkipIt() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_start);
        int[] titles = {R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3};
        // The intro has three cards; each Next click moves one page on, and the third click leads
        // into the quiz.
        for (int title : titles) {
            View card = page(pager);
            assertEquals(activity.getString(title), text(card, R.id.tv_title));
            click(activity.findViewById(R.id.btn_next));
        }

        assertEquals(activity.getString(R.string.title_age), text(page(pager), R.id.quiz_title));
        // Answering the age stores it and moves on to the gender question; the activity keeps
        // running.
        answer(page(pager), "25-34");
        assertEquals("25-34", PreferenceUtils.getUsersAge(activity));
        assertEquals(activity.getString(R.string.title_gender), text(page(pager), R.id.quiz_title));
        // Nothing is started until the last question is answered.
        assertNull(started(activity));
        assertFalse(activity.isFinishing());

        answer(page(pager), "Female");
        assertEquals("Female", PreferenceUtils.getUsersGender(activity));
        // The gender answer completes the quiz: MainActivity starts and StartActivity finishes.
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        // The stored answers outlive the first instance, so a second launch goes straight to
        // MainActivity.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void settingsDataShowsTheAnswersAndDeletingTheAgeLasts() {
        Context context = RuntimeEnvironment.getApplication();
        // Both answers are saved up front so the data screen has something to show.
        PreferenceUtils.setUsersAge(context, "25-34");
        PreferenceUtils.setUsersGender(context, "Female");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View container = main.findViewById(R.id.main_fragment);
        // The fragment container stays hidden until the settings entry is opened.
        assertEquals(View.GONE, container.getVisibility());

        click(main.findViewById(R.id.main_settings));
        assertEquals(View.VISIBLE, container.getVisibility());
        click(main.findViewById(R.id.ll_data));
        assertEquals("25-34", text(main.findViewById(R.id.ll_age), R.id.tv_age));
        assertEquals("Female", text(main.findViewById(R.id.ll_gender), R.id.tv_gender));
        // The divider shows while both the age and gender rows are present; deleting the age hides
        // it along with the age row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.divider).getVisibility());

        // The delete button is reached through edit mode.
        click(main.findViewById(R.id.edit));
        click(main.findViewById(R.id.btn_delete_age));
        assertEquals(View.GONE, main.findViewById(R.id.ll_age).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.divider).getVisibility());

        // Leaving and reopening the data screen shows the age is still gone, so the deletion
        // outlives the screen while the gender is kept.
        click(main.findViewById(R.id.back));
        click(main.findViewById(R.id.ll_data));
        assertEquals(View.GONE, main.findViewById(R.id.ll_age).getVisibility());
        assertEquals("Female", text(main.findViewById(R.id.ll_gender), R.id.tv_gender));

        // Two backs leave the data screen and then settings, which hides the container again.
        click(main.findViewById(R.id.back));
        click(main.findViewById(R.id.back));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void eachMainEntryOpensItsScreen() {
        // The host's part: the phone monitor reads the device's RAM and data partition.
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 1 << 30 bytes is 1 GB of RAM. The data partition is registered with 100 blocks in total,
        // 50 free and 50 available.
        memoryInfo.totalMem = 1 << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating MainActivity starts the monitor service.
        assertEquals(MonitorShieldService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        // Each entry pairs a button id with what it must open. The last two expect a fragment
        // class in the main container, the others an activity class.
        Object[][] entries = {
                {R.id.main_scan, ScanningProgressActivity.class}, {R.id.main_risk_list, RiskListActivity.class},
                {R.id.main_miner_scan, AntiMiningActivity.class}, {R.id.main_junk_files, JunkFilesActivity.class},
                {R.id.main_cache_files, CacheFilesActivity.class}, {R.id.main_app_manager, ManagerActivity.class},
                {R.id.main_app_lock, AppLockScreenActivity.class},
                {R.id.main_phone_monitor, InfoFragment.class}, {R.id.main_top_apps, TopAppsFragment.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            // A fragment in the container takes precedence; otherwise the class of the next
            // started activity is compared. Popping the back stack removes that fragment, so each
            // entry is clicked from the plain main screen.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            Intent intent = shadowOf(main).getNextStartedActivity();
            String opened = shown != null ? shown.getClass().getName() : intent.getComponent().getClassName();
            assertEquals(((Class<?>) entry[1]).getName(), opened);
            main.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
