/*
 * Contract for objects that build a JSONObject of themselves, load state from one, and write JSON
 * to a path.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJSONSerializer {
    public void writeToJSON(String path);

    public void loadFromJSON(JSONObject obj);

    public JSONObject buildJSONObject() throws JSONException;

}
