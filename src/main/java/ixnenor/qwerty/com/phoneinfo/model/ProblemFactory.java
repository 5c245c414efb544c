package ixnenor.qwerty.com.phoneinfo.model;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IFactory;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * Makes an empty problem of a stored type id ("app", "usb", "unknownApp"); null for others.
 */
public class ProblemFactory implements IFactory<IProblem> {
    @Override
    public IProblem createInstance(String id) {
        if (AppProblem.TYPE.equals(id)) return new AppProblem();
        if (DebugUSBEnabledProblem.TYPE.equals(id)) return new DebugUSBEnabledProblem();
        if (UnknownAppEnabledProblem.TYPE.equals(id)) return new UnknownAppEnabledProblem();
        return null;
    }
}
