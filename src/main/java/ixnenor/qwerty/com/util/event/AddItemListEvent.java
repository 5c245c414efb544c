package ixnenor.qwerty.com.util.event;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * A row was added; list is the new content of the list that changed.
 */
public class AddItemListEvent {
    public int position;
    public List<IProblem> list;

    public AddItemListEvent(int position, List<IProblem> list) {
        this.position = position;
        this.list = list;
    }
}
