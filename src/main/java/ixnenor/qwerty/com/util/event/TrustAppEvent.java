package ixnenor.qwerty.com.util.event;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * The user trusts this problem: it moves from the risks to the trusted list.
 */
public class TrustAppEvent {
    public IProblem problem;

    public TrustAppEvent(IProblem problem) {
        this.problem = problem;
    }
}
