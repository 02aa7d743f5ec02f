/*
 * getSecurity gives the type as text, while connect takes it as an int. connect builds a new
 * configuration and deletes saved ones with the same name, so only the new one remains. It then
 * adds that configuration and asks the system to switch to it.
 */
package com.galsaza.utils.wificonfig;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Joins the phone to a scanned network. Security types as text: "0" open, "1" WEP, "2" WPA/WPA2
 * with a pass phrase, "3" enterprise (EAP).
 */
public final class WifiConfigHelper {
	public static final int SECURITY_NONE = 0;
	public static final int SECURITY_WEP = 1;
	public static final int SECURITY_PSK = 2;
	public static final int SECURITY_EAP = 3;

	public static final SecurityInfo securityInfo = new SecurityInfo();

	private WifiConfigHelper() {
	}

	/** Reads a scanned network's security type from its capabilities. */
	public static final class SecurityInfo {
		public String getSecurity(ScanResult result) {
			String caps = result.capabilities == null ? "" : result.capabilities;
			// The order of checks sets precedence: "[WPA2-PSK-CCMP][ESS]" gives "2",
			// "[WPA2-EAP-CCMP]" gives "3", and anything naming WEP gives "1" whatever else it
			// lists. None of the three gives "0".
			if (caps.contains("WEP")) {
				return String.valueOf(SECURITY_WEP);
			} else if (caps.contains("PSK")) {
				return String.valueOf(SECURITY_PSK);
			} else if (caps.contains("EAP")) {
				return String.valueOf(SECURITY_EAP);
			}
			return String.valueOf(SECURITY_NONE);
		}
	}

	/**
	 * Adds (or replaces) the network with the password and switches the phone to it; true when the
	 * phone took the network.
	 */
	public static boolean connect(Activity activity, WifiManager wifiManager, ScanResult result, String password,
			int security) {
		// WifiConfiguration takes a plain-text SSID and passwords wrapped in double quotes;
		// unquoted values are read as hex.
		String quotedSsid = "\"" + result.SSID + "\"";
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = quotedSsid;
		// Cleared first, so only the one key management set below is allowed.
		config.allowedKeyManagement.clear();
		if (security == SECURITY_WEP) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
		} else if (security == SECURITY_PSK || security == SECURITY_EAP) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.preSharedKey = "\"" + password + "\"";
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		if (wifiManager.getConfiguredNetworks() != null) {
			for (WifiConfiguration existing : wifiManager.getConfiguredNetworks()) {
				// Matched on the quoted name, the same form the new configuration uses.
				if (quotedSsid.equals(existing.SSID)) {
					wifiManager.removeNetwork(existing.networkId);
				}
			}
		}
		// addNetwork returns a negative id when the system refuses it, and nothing is enabled
		// then.
		int id = wifiManager.addNetwork(config);
		if (id < 0) {
			return false;
		}
		// Passing true also disables the other saved networks. The result returned is
		// enableNetwork's; reconnect's return value is ignored.
		boolean enabled = wifiManager.enableNetwork(id, true);
		wifiManager.reconnect();
		return enabled;
	}
}
