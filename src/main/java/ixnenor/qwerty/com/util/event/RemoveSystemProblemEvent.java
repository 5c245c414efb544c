package ixnenor.qwerty.com.util.event;

/**
 * The system problem at this adapter position no longer exists.
 */
public class RemoveSystemProblemEvent {
    public int position;

    public RemoveSystemProblemEvent(int position) {
        this.position = position;
    }
}
