/*
 * Turns the JSON answer to a getSlaveList request into a list of DeviceItem slaves and passes it
 * to the caller's ResultCallback. Each entry of the slave_list array becomes a device marked as a
 * slave of the queried device, with its volume and channel placed in its play status. Transport
 * failures are forwarded as onFailure.
 */
package com.galsaza.store;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SlaveListCallback extends TextResponseHandler {

	SlaveListCallback(ResultCallback listener, DeviceItem childdevice) {
		this.listener = listener;
		this.slave = childdevice;
	}

	final ResultCallback listener;

	/**
	 * This is the device that was queried; despite the name, its uuid and name become each parsed
	 * slave's master fields.
	 */
	final DeviceItem slave;

	@Override
	public final void onText(String content) {
		super.onText(content);

		List<DeviceItem> ls = new ArrayList<DeviceItem>();

		DeviceItem dev = null;

		WifiManager wifiManager = (WifiManager) WAApplication.instance
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo != null) {
			wifiInfo.getSSID();
		}

		// Null content or a missing slave_list key leaves the list empty, and an empty list is
		// still delivered.
		if (content != null)
			try {
				JSONObject obj = new JSONObject(content);
				if (obj.has("slave_list")) {
					JSONArray arr = obj.getJSONArray("slave_list");
					for (int i = 0; i < arr.length(); i++) {
						dev = new DeviceItem();
						JSONObject o = arr.getJSONObject(i);
						// getString and getInt throw when a key is absent, which ends parsing;
						// devices added before the bad entry are still delivered.
						dev.ip = o.getString("ip");

						String mask = o.getString("mask");
						// Example: a mask of "0" gives unmask, and any other string, such as "1",
						// gives mask.
						if (mask.equals("0"))
							dev.maskState = "unmask";
						else
							dev.maskState = "mask";

						dev.role = "slave";
						dev.firmwareVersion = o.getString("version");
						dev.uuid = o.getString("uuid");
						dev.name = o.getString("name");
						dev.ssid = o.getString("ssid");
						dev.masterUuid = slave.uuid;
						dev.masterName = slave.name;

						int volume = o.getInt("volume");
						String mute = o.getString("mute");
						int channel = o.getInt("channel");

						dev.playStatus.setUuid(dev.uuid);
						dev.playStatus.setChannel(channel);
						dev.playStatus.setVolume(volume);

						ls.add(dev);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		if (listener != null) {
			listener.onResult(ls);
		}
	}

	@Override
	public final void onError(Throwable e) {
		super.onError(e);
		Log.d("slavelist", "slavelist result onFailure ::"
				+ (e == null ? "NULL" : e.getCause()));
		// On error no list is delivered, only onFailure.
		if (listener != null) {
			listener.onFailure();
		}
	}

}
