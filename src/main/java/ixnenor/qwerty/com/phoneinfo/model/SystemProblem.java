package ixnenor.qwerty.com.phoneinfo.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * A risky system setting. It has no package; two problems are equal when they are of the same
 * type, so a new instance finds the stored one.
 */
public abstract class SystemProblem implements IProblem {

    public abstract Drawable getIcon(Context context);

    public abstract String getTitle(Context context);

    public abstract String getDescription(Context context);

    /**
     * Opens the screen where the user can turn the setting off.
     */
    public abstract void doAction(Activity activity);

    /**
     * The type id stored in JSON and read by the problem factory.
     */
    public abstract String getSerializationTypeString();

    /**
     * Opens the settings screen of that action, or the main settings where it is missing.
     */
    protected void openSettings(Activity activity, String action) {
        try {
            activity.startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    public ProblemType getType() {
        return ProblemType.SystemProblem;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public boolean isDangerous() {
        return true;
    }

    @Override
    public void writeToJSON(String path) {
        try {
            JSONFile.write(path, buildJSONObject().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The type is all a system problem holds.
     */
    @Override
    public void loadFromJSON(JSONObject obj) {
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        return new JSONObject().put("type", getSerializationTypeString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SystemProblem
                && getSerializationTypeString().equals(((SystemProblem) o).getSerializationTypeString());
    }

    @Override
    public int hashCode() {
        return getSerializationTypeString().hashCode();
    }
}
