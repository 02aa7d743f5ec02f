/*
 * Builds the wlanConnectApEx URL for one speaker from a scanned access point and a typed password,
 * and sends it with a WlanConnectLogger as the handler.
 */
package com.galsaza.store;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.HexUtils;

import java.io.UnsupportedEncodingException;

/**
 * Hands a speaker the router it is to join: its SSID (hex, as the speaker's scan gives it),
 * channel, security and the password (hex of its UTF-8 bytes), with wlanConnectApEx. The answer
 * is only logged; callers check the speaker's network a little later.
 */
public final class NetworkConfigurator {
	private NetworkConfigurator() {
	}

	public static void configure(String ip, ApScanItem ap, String password) {
		String pwd;
		try {
			// Only the password is hex-encoded here; ssid, auth, encryption and extChannel are
			// sent as the scan gave them. If encoding fails, an empty pwd is sent.
			pwd = HexUtils.toHex(password.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			pwd = "";
		}
		String url = "http://" + ip + "/httpapi.asp?command=wlanConnectApEx:ssid=" + ap.ssid + ":ch=" + ap.channel
				+ ":auth=" + ap.auth + ":encry=" + ap.encryption + ":pwd=" + pwd + ":chext=" + ap.extChannel;
		HttpClientHelper.get(url, new WlanConnectLogger());
	}
}
