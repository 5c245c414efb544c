/*
 * A JSON-serializable app or system problem tied to a package, flagged dangerous or not, and
 * re-checkable against a Context.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

import android.content.Context;

public interface IProblem extends IJSONSerializer{
    public enum ProblemType{
        AppProblem,
        SystemProblem
    }
    public ProblemType getType();
    public String getPackageName();
    public boolean isDangerous();
    public boolean problemExists(Context context);
}
