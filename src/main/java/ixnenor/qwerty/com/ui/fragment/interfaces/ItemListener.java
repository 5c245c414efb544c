package ixnenor.qwerty.com.ui.fragment.interfaces;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * Told which problem row was tapped, with its adapter position.
 */
public interface ItemListener {
    void clickOnItem(IProblem problem, int position);
}
