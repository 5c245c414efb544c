/*
 * Contract for creating an instance of T from a string id.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

public interface IFactory<T> {
    public T createInstance(String id);
}
