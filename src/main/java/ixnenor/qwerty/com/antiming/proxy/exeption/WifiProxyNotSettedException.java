/*
 * Unchecked exception, because it extends IllegalStateException, raised when no proxy is set on
 * the current WiFi configuration.
 */
package ixnenor.qwerty.com.antiming.proxy.exeption;

public class WifiProxyNotSettedException extends IllegalStateException {
    public WifiProxyNotSettedException() {
        super("Wifi proxy not setted for current WifiConfiguration");
    }
}
