package ixnenor.qwerty.com.util.event;

import java.util.Set;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * The problems of one list, to fill its page.
 */
public class ScanIProblemUserEvent {
    public Set<IProblem> listMenaces;

    public ScanIProblemUserEvent(Set<IProblem> listMenaces) {
        this.listMenaces = listMenaces;
    }
}
