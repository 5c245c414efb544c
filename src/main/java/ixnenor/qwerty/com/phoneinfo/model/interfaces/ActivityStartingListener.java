/*
 * Callback told, with a caller tag, that an activity is starting.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

public interface ActivityStartingListener {
    public void onActivityStarting(String callerTag);
}
