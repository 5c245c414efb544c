/*
 * Checked exception with a fixed message for an unsupported API version.
 */
package ixnenor.qwerty.com.antiming.proxy.exeption;

public class ApiNotSupportedException extends Exception {
    public ApiNotSupportedException() {
        super("Api version not supported");
    }
}
