/*
 * Exercises the static helpers of InfoHelper under Robolectric: byte counts formatted with a unit,
 * the two list sorts, the Android version name and the installed-app listing. Each test builds its
 * own input and checks the result by value. That input is either plain AppInfo values made by
 * app() or fake packages installed on the shadow package manager.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoHelperTest {

    /**
     * Only the name, the package name derived from it and the size vary; every other constructor
     * argument is fixed, so two entries differ only in name and size.
     */
    private static AppInfo app(String name, Long size) {
        return new AppInfo(name, "p." + name, "1", 1, null, size, 0L, false);
    }

    /**
     * Reduces a list to its app names in their current order, so a sort result can be compared as
     * a plain string list.
     */
    private static List<String> names(List<AppInfo> list) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : list) {
            names.add(info.appName);
        }
        return names;
    }

    @Test
    public void formatMemSizePicksTheLargestUnitUnder1024() {
        // The expected strings use a dot as the decimal separator, and that depends on the default
        // locale, so the locale is pinned first.
        Locale.setDefault(Locale.US);
        // Worked cases: 1023 is under 1024 and stays in bytes, shown without decimals even though
        // one is asked for. 1536 / 1024 gives 1.5 KB. 2 * 1048576 gives 2 MB with two decimals and
        // an empty separator. The parts form returns the number and the unit separately.
        assertEquals("1023 B", InfoHelper.formatMemSize(1023, 1, " "));
        assertEquals("1.5 KB", InfoHelper.formatMemSize(1536, 1, " "));
        assertEquals("2.00MB", InfoHelper.formatMemSize(2 * 1048576L, 2, ""));
        assertArrayEquals(new String[]{"3.0", "GB"}, InfoHelper.formatMemSizeParts(3 * 1073741824L, 1));
    }

    @Test
    public void sortSizeIsDescendingAndSortNameIsAscending() {
        // Sizes 10, 30 and 20 sort descending to a, c, b. Sorting the same list by name then gives
        // a, b, c, so both sorts reorder the list in place.
        List<AppInfo> list = new ArrayList<>(Arrays.asList(app("b", 10L), app("a", 30L), app("c", 20L)));
        InfoHelper.sortSize(list);
        assertEquals(Arrays.asList("a", "c", "b"), names(list));
        InfoHelper.sortName(list);
        assertEquals(Arrays.asList("a", "b", "c"), names(list));
    }

    @Test
    public void androidVersionNameIsTheNameOfTheSdkLevel() {
        // The expected value is the codename of the SDK level this test runs at, so it follows
        // that level.
        assertEquals("VANILLA_ICE_CREAM", InfoHelper.getAndroidVerName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void getListAppsLeavesOutSystemAppsAndThisApp() {
        PackageInfo user = new PackageInfo();
        user.packageName = "org.example.user";
        user.applicationInfo = new ApplicationInfo();
        user.applicationInfo.packageName = user.packageName;
        PackageInfo system = new PackageInfo();
        system.packageName = "org.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // Only the second package carries FLAG_SYSTEM; the first has no flags, so the filter sees
        // one app of each kind.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(user);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);

        List<AppInfo> apps = InfoHelper.getListApps(RuntimeEnvironment.getApplication());

        // Exactly one entry is left: the system app is dropped and the user app is kept.
        assertEquals(1, apps.size());
        assertEquals("org.example.user", apps.get(0).packageName);
    }
}
