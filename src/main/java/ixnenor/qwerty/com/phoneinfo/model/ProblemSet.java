/*
 * Holds problems in an insertion-ordered LinkedHashSet, so duplicates are decided by each
 * problem's equals, which is the package name for AppProblem. The constructor resolves fileName in
 * the app's files dir and loads at once. Each stored object's "type" goes to the factory, and the
 * empty problem it returns fills itself through loadFromJSON. Changes made through addItem,
 * removeItem or the live set from getSet stay in memory until writeToJSON rewrites the whole file.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IDataSet;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IFactory;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * A set of problems kept as a JSON array in a file of the app's files dir. It is loaded when made;
 * writeToJSON saves it.
 */
public class ProblemSet implements IDataSet<IProblem> {
    private static final String TAG = "ProblemSet";

    private final Set<IProblem> set = new LinkedHashSet<>();
    private final String path;

    public ProblemSet(Context context, String fileName, IFactory<IProblem> factory) {
        path = new File(context.getFilesDir(), fileName).getPath();
        loadFromJSON(factory);
    }

    private void loadFromJSON(IFactory<IProblem> factory) {
        String text = JSONFile.read(path);
        // A missing or unreadable file leaves the set empty.
        if (text == null) return;
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Types the factory does not know give null and are skipped, so they vanish from
                // the file at the next writeToJSON.
                IProblem problem = factory.createInstance(obj.optString("type"));
                if (problem != null) {
                    problem.loadFromJSON(obj);
                    set.add(problem);
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the bad entry, and earlier problems stay. For example, with entries
            // 0 and 1 valid and entry 2 broken, the set holds two problems.
            Log.e(TAG, "cannot parse " + path, e);
        }
    }

    public void writeToJSON() {
        JSONArray array = new JSONArray();
        try {
            for (IProblem problem : set) {
                // Problems are written in insertion order, and a JSONException is rethrown
                // unchecked.
                array.put(problem.buildJSONObject());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JSONFile.write(path, array.toString());
    }

    @Override
    public boolean addItem(IProblem item) {
        // Returns false and keeps the stored instance when an equal problem is already present.
        return set.add(item);
    }

    @Override
    public boolean removeItem(IProblem item) {
        // Equality by package lets new AppProblem(packageName) remove the stored problem of that
        // package.
        return set.remove(item);
    }

    @Override
    public int getItemCount() {
        return set.size();
    }

    @Override
    public boolean addItems(Collection<? extends IProblem> items) {
        return set.addAll(items);
    }

    @Override
    public Set<IProblem> getSet() {
        return set;
    }
}
