/*
 * Static device-information helpers with no shared state; each call reads Build, PackageManager,
 * display metrics or the camera again. They cover sensor feature flags, camera megapixels through
 * the legacy Camera API, Android version and code name, screen resolution and diagonal, and a
 * capitalized device name. They also build an installed-app list sized by APK file length and sort
 * problem and app lists. Further helpers convert between dp and pixels and format byte counts with
 * binary units.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

public class InfoHelper {
    /**
     * This and the three other check methods report whether the device declares the sensor
     * feature, not whether the sensor is currently active.
     */
    public static boolean checkProximitySensor(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
    }

    public static boolean checkAccelerometer(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }

    public static boolean checkLightSensor(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);
    }

    public static boolean checkGyroscope(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    /**
     * Opens camera id 0 (the back camera) and returns its largest picture size as a whole number
     * of megapixels, or null when it lists no sizes.
     */
    public static String getRearCameraPx(){
        String megaS = null;
        int i;

        // Camera.open throws a RuntimeException when the camera can't be opened, e.g. when another
        // client holds it or camera permission is missing.
        Camera pCamera = Camera.open(0);
        Camera.Parameters pParam = pCamera.getParameters();
        List<Camera.Size> sizes = pParam.getSupportedPictureSizes();

        // Widths and heights are kept in two lists at matching indexes, so entry i of both
        // describes the same picture size.
        ArrayList<Integer> widthList = new ArrayList<>();
        ArrayList<Integer> heightList = new ArrayList<>();
        for (i = 0; i < sizes.size(); i++){
            Camera.Size s = sizes.get(i);
            widthList.add(s.width);
            heightList.add(s.height);
        }

        if (widthList.size() != 0 && heightList.size() != 0){
            // The largest width times height of one size; integer division truncates, so
            // 4000 x 3000 gives 12000000 / 1000000 = 12.
            int pixels = 0;
            for (i = 0; i < widthList.size(); i++){
                // The product is computed in int; 4000 by 3000 gives 12000000, well within range.
                pixels = Math.max(pixels, widthList.get(i) * heightList.get(i));
            }
            int megaPixels = pixels / 1000000;
            megaS = megaPixels + "";
        }

        // Release must follow every open, or the camera stays locked for other clients.
        pCamera.release();
        return megaS;
    }

    /**
     * Same calculation as getRearCameraPx, applied to camera id 1 (the front camera).
     */
    public static String getFrontCameraPx(){
        String megaS = null;
        int i;

        // Id 1 exists only on devices with a second camera; Camera.open fails otherwise.
        Camera pCamera = Camera.open(1);
        Camera.Parameters pParam = pCamera.getParameters();
        List<Camera.Size> sizes = pParam.getSupportedPictureSizes();
        ArrayList<Integer> widthList = new ArrayList<>();
        ArrayList<Integer> heightList = new ArrayList<>();

        for (i = 0; i < sizes.size(); i++){
            Camera.Size s = sizes.get(i);
            widthList.add(s.width);
            heightList.add(s.height);
        }

        if (widthList.size() != 0 && heightList.size() != 0){
            int pixels = 0;
            for (i = 0; i < widthList.size(); i++){
                pixels = Math.max(pixels, widthList.get(i) * heightList.get(i));
            }
            int megaPixels = pixels / 1000000;
            megaS = megaPixels + "";
        }
        // Released here as in getRearCameraPx, before returning the result.
        pCamera.release();

        return megaS;
    }

    /**
     * Returns the user-visible release string from Build.VERSION.RELEASE; the context isn't read.
     */
    public static String getAndroidVer(Context context) {
        String androidVersion = "";
        androidVersion += Build.VERSION.RELEASE;
        return androidVersion;
    }

    public static String getAndroidVerName(Context context) {
        String versionName = "";
        final java.lang.reflect.Field[] fields = Build.VERSION_CODES.class.getFields();
        // The name of the first static VERSION_CODES field whose value is the SDK level.
        for (java.lang.reflect.Field field : fields) {
            try {
                if (versionName.isEmpty() && java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        && field.getInt(null) == Build.VERSION.SDK_INT) {
                    versionName = field.getName();
                }
            } catch (IllegalAccessException e) {
                // public static fields can be read
            }
        }
        // Stays empty when no VERSION_CODES constant equals the running SDK level.
        return versionName;
    }

    /**
     * Uses the default display's current metrics, so the values follow the present orientation.
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Height comes first, e.g. a portrait screen 1080 wide and 1920 high gives "1920x1080".
        return height + "x" + width;
    }

    public static String getScreenSize(Activity activity) {
        String res = "";
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        int height=dm.heightPixels;
        // Diagonal in inches from pixels over dpi per axis, e.g. 1080/400 = 2.7 and 1920/400 =
        // 4.8, giving sqrt(7.29 + 23.04) ≈ 5.507.
        double x = Math.pow((double) width/dm.xdpi,2);
        double y = Math.pow((double) height/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        res += screenInches;
        // Keeps one digit after the point, e.g. 5.46 becomes "5.4" and 10.12 becomes "10.1".
        res = res.substring(0, res.indexOf('.') + 2);
        res += "inch";
        return res;
    }
    /**
     * Builds a display name from Build.MANUFACTURER and Build.MODEL without repeating the maker.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already begins with the manufacturer, e.g. "abc" and "abc Z1", only the
        // model is used, giving "Abc Z1"; otherwise "abc" and "Z1" give "Abc Z1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after the start or after whitespace and keeps all other
     * characters as they are, e.g. "abc phone" gives "Abc Phone"; null or empty input comes back
     * unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // The flag survives non-letters, so "1st" becomes "1St": the digit is copied and the
            // next letter is uppercased.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Decides by lookup: getPackageInfo succeeds for an installed package and throws
     * NameNotFoundException otherwise.
     */
    public static boolean appInstalled(String packageName, Context context){
        PackageManager pm = context.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Unlike GetPackagesCacheTask, the size here is the APK file length, and no null checks are
     * made on the version name.
     */
    public static List<AppInfo> getListApps(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        List<AppInfo> appInfos = new ArrayList<>();
        for (int i = 0; i < packInfos.size(); ++i) {
            PackageInfo packageInfo = packInfos.get(i);
            // Filters run in the order system flag, own package, then "com.android" prefix, so
            // each skipped package costs only a cheap test.
            if (isSystemPackage(packageInfo)){
                continue;
            }
            if (packageInfo.packageName.equals(context.getPackageName())){
                continue;
            }
            //com.android.dreams.basic
            if (packageInfo.packageName.startsWith("com.android")){
                continue;
            }
            // Stays 0 when sourceDir is null, because constructing the File then throws and is
            // caught; a missing file also reports length 0.
            Long apkSize = 0L;
            File apkFile = null;
            try {
                apkFile = new File(packageInfo.applicationInfo.sourceDir);
                apkSize = apkFile.length();
            } catch (Exception ignore) {
            }
            // The label and icon load again through context.getPackageManager(), which gives the
            // same result as the local pm.
            AppInfo appInfo = new AppInfo(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                    packageInfo.packageName,
                    packageInfo.versionName,
                    packageInfo.versionCode,
                    packageInfo.applicationInfo.loadIcon(context.getPackageManager()),
                    apkSize,
                    packageInfo.firstInstallTime,
                    false);
            appInfos.add(appInfo);
        }
        return appInfos;
    }

    /**
     * Moves dangerous problems to the front: the comparator gives -1 when only lhs is dangerous, 1
     * when only rhs is, and 0 when both or neither are.
     */
    public static void sortSystemAppsForRisks(List<IProblem> problems){
        Collections.sort(problems, new Comparator<IProblem>() {
            @Override
            public int compare(IProblem lhs, IProblem rhs) {
                // Collections.sort is stable, so problems with equal danger keep their previous
                // relative order.
                int compare = 0;
                if (lhs.isDangerous()){
                    compare--;
                }

                if (rhs.isDangerous()){
                    compare++;
                }

                return compare;
            }
        });
    }

    /**
     * Orders problems by the natural ordering of their getType values.
     */
    public static void sortSystemApps(List<IProblem> problems){
        Collections.sort(problems, new Comparator<IProblem>() {
            @Override
            public int compare(IProblem o1, IProblem o2) {
                return o1.getType().compareTo(o2.getType());
            }
        });
    }

    /**
     * Sorts by size, largest first, because m2 is compared against m1.
     */
    public static void sortSize(List<AppInfo> apps) {
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo m1, AppInfo m2) {
                int result = 0;
                // When either size is null the pair counts as equal, so those entries aren't moved
                // relative to their neighbours.
                if (m1.getSize() != null && m2.getSize() != null) {
                    result = m2.getSize().compareTo(m1.getSize());
                }
                return result;
            }
        });
    }

    /**
     * Sorts by app name in ascending order; a null name makes the pair compare equal.
     */
    public static void sortName(List<AppInfo> apps){
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo m1, AppInfo m2) {
                int result = 0;
                if (m1.getAppName() != null && m2.getAppName() != null) {
                    result = m1.getAppName().compareTo(m2.getAppName());
                }
                return result;
            }
        });
    }

    /**
     * Newest install first; both install dates must be non-null, since compareTo is called on them
     * directly.
     */
    public static void sortDate(List<AppInfo> apps){
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo m1, AppInfo m2) {
                return m2.getDateInstalled().compareTo(m1.getDateInstalled());
            }
        });
    }

    /**
     * True when FLAG_SYSTEM is set in the package's ApplicationInfo flags.
     */
    public static boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                != 0;
    }

    public static float convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // applyDimension multiplies dp by metrics.density, e.g. 10 dp at density 2.0 gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }


    public static float convertPixelsToDp(float px, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density, e.g. 300 px at 480 dpi gives 300 / 3 = 100 dp.
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Picks the largest unit with the value under 1024, e.g. 1536 gives "1.5" plus the separator
     * plus "KB" at one decimal place; countNumbers sets the decimals and unitSeparator is placed
     * before the unit.
     */
    public static String formatMemSize(long fileSize, int countNumbers, String unitSeparator){
        String res = "";
        // Thresholds are powers of 1024: 1024 bytes, 1048576 (1024²) and 1073741824 (1024³);
        // negative sizes fall into the plain-bytes branch.
        if(1024L > fileSize) {
            res = res + String.valueOf( fileSize);
            res = res + unitSeparator;
            res = res + "B";
        } else if (1048576L > fileSize) {
            // String.format uses the default locale, so the decimal mark may be a comma.
            res = res + String.format("%."+countNumbers+"f",(float)fileSize/ 1024.0F);
            res = res + unitSeparator;
            res = res + "KB";
        }
        else if (1073741824L > fileSize) {
            // e.g. 5242880 with one decimal gives 5242880 / 1048576 = "5.0" and "MB".
            res = res + String.format("%."+countNumbers+"f", (float)fileSize/ 1.048576E06F);
            res = res + unitSeparator;
            res = res + "MB";
        }
        else {
            // The divisor is about 1024³, e.g. 2147483648 gives "2.0" with one decimal; the float
            // cast limits precision for very large sizes.
            res = res + String.format("%."+countNumbers+"f", (float)fileSize/1.073742E09F);
            res = res + unitSeparator;
            res = res + "GB";
        }
        return res;
    }

    /**
     * Uses the same units and thresholds as formatMemSize but returns number and unit apart, e.g.
     * 1536 with one decimal gives {"1.5", "KB"}.
     */
    public static String[] formatMemSizeParts(long fileSize, int countNumbers){
        String[] res = new String[2];
        if(1024L > fileSize) {
            res[0] = String.valueOf( fileSize);
            res[1] = "B";
        } else if (1048576L > fileSize) {
            res[0] = String.format("%."+countNumbers+"f",(float)fileSize/ 1024.0F);
            res[1] = "KB";
        }
        else if (1073741824L > fileSize) {
            res[0] = String.format("%."+countNumbers+"f", (float)fileSize/ 1.048576E06F);
            res[1] = "MB";
        }
        else {
            res[0]  = String.format("%."+countNumbers+"f", (float)fileSize/1.073742E09F);
            res[1]  = "GB";
        }
        return res;
    }
}
