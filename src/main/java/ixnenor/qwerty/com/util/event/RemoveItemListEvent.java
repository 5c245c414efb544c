package ixnenor.qwerty.com.util.event;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * The row at adapter position pos was removed; list is the new content of the other list.
 */
public class RemoveItemListEvent {
    public int pos;
    public List<IProblem> list;

    public RemoveItemListEvent(int pos, List<IProblem> list) {
        this.pos = pos;
        this.list = list;
    }
}
