/*
 * Stores and reads the user's age and gender as strings in the private "user_data" preferences
 * file. Setters write with apply, so a later read sees the value at once while the disk write
 * happens afterwards.
 */
package ixnenor.qwerty.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's answers to the start quiz. An unset answer reads as "".
 */
public class PreferenceUtils {
    private static final String PREFS = "user_data";
    private static final String KEY_AGE = "age";
    private static final String KEY_GENDER = "gender";

    /**
     * Nothing is cached; every accessor reaches the file through here with the context it was
     * given.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUsersAge(Context context) {
        return prefs(context).getString(KEY_AGE, "");
    }

    public static String getUsersGender(Context context) {
        return prefs(context).getString(KEY_GENDER, "");
    }

    public static void setUsersAge(Context context, String age) {
        prefs(context).edit().putString(KEY_AGE, age).apply();
    }

    public static void setUsersGender(Context context, String gender) {
        prefs(context).edit().putString(KEY_GENDER, gender).apply();
    }
}
