package ixnenor.qwerty.com.util.event;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * The risk row that was tapped, for the screen that shows it.
 */
public class AlertAppClickEvent {
    public IProblem iProblem;
    public int position;

    public AlertAppClickEvent(IProblem iProblem, int position) {
        this.iProblem = iProblem;
        this.position = position;
    }
}
