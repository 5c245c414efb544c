/*
 * Runs the app's start under Robolectric. A created MonitorShieldService is bound to the
 * application first, so that a bind made by any activity built later is answered with that
 * service's binder. The loop then follows the launch intent from activity to activity for as long
 * as each one finishes and starts another. The last activity's decor view is drawn into a PNG, and
 * the visible, non-empty texts of its tree are printed.
 */
package ixnenor.qwerty.com;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import ixnenor.qwerty.com.service.MonitorShieldService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as Android would: the launcher activity from the
 * launcher intent, with the host binding MonitorShieldService, following the screens it starts.
 * Writes a PNG of the screen (system property start.png, default target/start.png) and prints the
 * texts it shows. The README's start command runs it; its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        // From here on, bindService for this component connects to the binder returned by
        // service.onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MonitorShieldService.class), service.onBind(null));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Relies on each followed intent naming an explicit component, because the class is
            // loaded from that component's name.
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(next, intent).setup().get();
            // Idling the main looper runs posted work, such as a delayed finish or startActivity,
            // before the finishing check below.
            shadowOf(Looper.getMainLooper()).idle();
            // Only a finishing activity hands over to the intent it started; an activity that
            // stays open ends the loop and becomes the screen that is pictured.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }

        View decor = activity.getWindow().getDecorView();
        // Uses the decor's laid-out size; the configured 360x640dp screen at xhdpi (density 2) is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String file = System.getProperty("start.png", "target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", picture: " + file);
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the descent, so texts inside it are skipped; a text must also
        // have some visible area on screen to be printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
