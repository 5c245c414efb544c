/*
 * Checked exception with a fixed two-line message for when the WiFi configuration is null.
 */
package ixnenor.qwerty.com.antiming.proxy.exeption;

public class NullWifiConfigurationException extends Exception {

	public NullWifiConfigurationException() {
		super("WiFi configuration was null. \nIf you are trying to change current network settings - check your connection.");
	}

}
