/*
 * Contract for a set-like container: add or remove items, add whole collections, count them, and
 * expose them as a Set.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

import java.util.Collection;
import java.util.Set;

public interface IDataSet<T> {
    boolean addItem(T item);

    boolean removeItem(T item);

    int getItemCount();

    boolean addItems(Collection<? extends T> items);

    Set<T> getSet();
}
