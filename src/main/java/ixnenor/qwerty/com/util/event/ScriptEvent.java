package ixnenor.qwerty.com.util.event;

/**
 * A connection of the app named name to a host that holds a mining domain.
 */
public class ScriptEvent {
    public String name;
    public String host;

    public ScriptEvent(String name, String host) {
        this.name = name;
        this.host = host;
    }
}
