/*
 * Robolectric tests of the app-lock screens: setting a security question and a pattern, unlocking,
 * resetting the pattern through the answer, and the home list of user apps with lock switches.
 * State is shared through the App_Lock_Settings preferences, where the pattern is stored as the
 * digits of the drawn nodes and the question and answer as text. Each later activity therefore
 * reads what an earlier one wrote. Patterns are drawn with synthetic touch events on the
 * Lock9View.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.takwolf.android.lock9.Lock9View;

import help.qwerty.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the given nodes (1 to 9) of the pattern view and lifts it. */
    private static void draw(Activity activity, int lockId, int... nodes) {
        // Nodes are numbered row by row in a 3 by 3 grid, and each centre lies at odd sixths of
        // the view. For node 5, column (5-1)%3 = 1 and row (5-1)/3 = 1, so x = width*3/6 and y =
        // height*3/6, the middle. The first node gets ACTION_DOWN, the later ones ACTION_MOVE, and
        // the finger is lifted at the last point.
        Lock9View view = activity.findViewById(lockId);
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        float x = 0, y = 0;
        for (int node : nodes) {
            x = view.getWidth() * (2 * ((node - 1) % 3) + 1) / 6f;
            y = view.getHeight() * (2 * ((node - 1) / 3) + 1) / 6f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void answer(Activity activity, int question, String answer) {
        ((android.widget.Spinner) activity.findViewById(R.id.spinner_question)).setSelection(question);
        ((TextView) activity.findViewById(R.id.edt_answer)).setText(answer);
        activity.findViewById(R.id.done).performClick();
        idle();
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    private static SharedPreferences prefs() {
        // These are the preferences the lock screens write, so tests read them to check what was
        // stored and write them to start from an existing lock.
        return RuntimeEnvironment.getApplication().getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored question is the text at that index of the question array, not the index itself.
     */
    private static String question(int index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.question_arrays)[index];
    }

    /**
     * Returns the class of the next started activity, taking it off the shadow's queue, or null if
     * none is left.
     */
    private static String nextStarted(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstSettingStoresTheLockAndOpensHome() {
        // With nothing stored, the lock screen sends the user to set up a lock and finishes.
        AppLockScreenActivity entry = start(AppLockScreenActivity.class);
        assertEquals(AppLockForgotPasswordActivity.class.getName(), nextStarted(entry));
        assertTrue(entry.isFinishing());

        AppLockForgotPasswordActivity set = start(AppLockForgotPasswordActivity.class);
        assertEquals("Set the app lock", text(set, R.id.title));
        // An empty answer is refused with a message, and nothing is stored yet.
        answer(set, 1, "");
        assertEquals("The answer may not be empty", text(set, R.id.tv_empty));
        assertNull(prefs().getString("answer", null));
        // A non-empty answer reveals the pattern section.
        answer(set, 1, "rex");
        assertEquals(View.VISIBLE, set.findViewById(R.id.la_password).getVisibility());
        // The confirmation 1,2,3 differs from 1,2,3,5, so nothing is saved. Repeating the same
        // four nodes stores 1235 together with the question text and the answer, then opens the
        // home screen.
        draw(set, R.id.lock_view, 1, 2, 3, 5);
        draw(set, R.id.lock_view_again, 1, 2, 3);
        assertEquals("Patterns do not match", text(set, R.id.snackbar_text));
        assertNull(prefs().getString("password", null));
        draw(set, R.id.lock_view_again, 1, 2, 3, 5);
        assertEquals("1235", prefs().getString("password", null));
        assertEquals(question(1), prefs().getString("question", null));
        assertEquals("rex", prefs().getString("answer", null));
        assertEquals(AppLockHomeActivity.class.getName(), nextStarted(set));
        assertTrue(set.isFinishing());

        // Drawing the stored pattern on the lock screen unlocks it to the home screen.
        AppLockScreenActivity lock = start(AppLockScreenActivity.class);
        draw(lock, R.id.lock_view_disvibrate, 1, 2, 3, 5);
        assertEquals(AppLockHomeActivity.class.getName(), nextStarted(lock));
    }

    @Test
    public void wrongPatternLeadsToResetByTheSecurityAnswer() {
        // Starts from a stored lock: pattern 1235, the question at index 1 and the answer rex.
        prefs().edit().putString("password", "1235").putString("question", question(1))
                .putString("answer", "rex").apply();
        AppLockScreenActivity lock = start(AppLockScreenActivity.class);
        // A wrong pattern starts nothing; instead a snackbar offers a reset action.
        draw(lock, R.id.lock_view_disvibrate, 1, 4, 7);
        assertNull(nextStarted(lock));
        TextView action = lock.findViewById(R.id.snackbar_action);
        assertEquals("Forgot password", action.getText().toString());
        action.performClick();
        assertEquals(AppLockForgotPasswordActivity.class.getName(), nextStarted(lock));

        AppLockForgotPasswordActivity reset = start(AppLockForgotPasswordActivity.class);
        assertEquals("Forgot password", text(reset, R.id.title));
        // The reset screen checks an empty answer, then a wrong answer to the right question, then
        // the right answer to a different question (index 0). The last case leaves the pattern
        // section hidden.
        answer(reset, 1, "");
        assertEquals("The answer may not be empty", text(reset, R.id.tv_empty));
        answer(reset, 1, "max");
        assertEquals("The question and the answer do not match", text(reset, R.id.tv_empty));
        answer(reset, 0, "rex");
        assertEquals(View.GONE, reset.findViewById(R.id.la_password).getVisibility());
        answer(reset, 1, "rex");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.la_password).getVisibility());
        // After a mismatched confirmation, the matching 7,8,9 replaces the pattern. The reset
        // screen then finishes without starting anything.
        draw(reset, R.id.lock_view, 7, 8, 9);
        draw(reset, R.id.lock_view_again, 7, 8);
        assertEquals("Patterns do not match", text(reset, R.id.snackbar_text));
        draw(reset, R.id.lock_view_again, 7, 8, 9);
        assertTrue(reset.isFinishing());
        assertNull(nextStarted(reset));

        // The old pattern 1235 no longer unlocks; the new 789 does.
        lock = start(AppLockScreenActivity.class);
        draw(lock, R.id.lock_view_disvibrate, 1, 2, 3, 5);
        assertNull(nextStarted(lock));
        draw(lock, R.id.lock_view_disvibrate, 7, 8, 9);
        assertEquals(AppLockHomeActivity.class.getName(), nextStarted(lock));
    }

    /**
     * Installs a fake package with a label and flags; FLAG_SYSTEM marks an app that the home list
     * leaves out.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static View row(AppLockHomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rv_app_lock);
        // Asserts the list holds exactly one app and returns the view of that row.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void homeListsUserAppsWithALockSwitchThatIsKept() {
        install("org.example.notes", "Notes", 0);
        // Only Notes is a user app, so it is the single row.
        install("org.example.dialer", "Dialer", ApplicationInfo.FLAG_SYSTEM);
        View row = row(start(AppLockHomeActivity.class));
        assertEquals("Notes", ((TextView) row.findViewById(R.id.app_lock_name)).getText().toString());
        SwitchCompat lock = row.findViewById(R.id.app_lock_switch);
        assertFalse(lock.isChecked());
        // The switch state must survive a new home activity: the second instance shows the same
        // app as checked.
        lock.performClick();

        SwitchCompat again = row(start(AppLockHomeActivity.class)).findViewById(R.id.app_lock_switch);
        assertTrue(again.isChecked());
    }
}
