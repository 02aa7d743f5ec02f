/*
 * Sends multiroom control commands to devices over HTTP by building httpapi.asp?command=... URLs
 * from device IPs and handing them to HttpClientHelper. Some commands go to the master and name
 * the slave by IP inside the command; others go straight to the slave's IP. Each request carries
 * its own callback object, which wraps the caller's listener where one is given.
 */
package com.galsaza.store;

import android.util.Log;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class MultiroomApi {

	/**
	 * 查询设备的子设备列表
	 * @param childdevice
	 * @param listener
	 */
	public static void getSlaveList(DeviceItem childdevice,
			ResultCallback listener) {
		// The queried device is passed to the callback, which copies its uuid and name onto every
		// returned slave as that slave's master.
		String url = "http://" + childdevice.ip
				+ "/httpapi.asp?command=multiroom:getSlaveList";
		Log.v("slavelist", "getSlaveList entry" + url);
		HttpClientHelper.getWithTimeout(15,
				url, new SlaveListCallback(listener, childdevice));
	}

	public static void getNetwork(DeviceItem masterDevice,
			PassphraseCallback listener) {
		HttpClientHelper.getWithTimeout(15,
				"http://" + masterDevice.ip + "/httpapi.asp?command=getNetwork",
				new WifiSecurityCallback(listener));
	}

	public static void setSlaveChannel(DeviceItem masterDevice,
			DeviceItem slave, int channel) {
		// Goes to the master, with the slave's IP and the channel joined by colons, and is sent
		// without the timeout variant; the callback also receives the channel.
		String url = "http://" + masterDevice.ip
				+ "/httpapi.asp?command=multiroom:SlaveChannel:" + slave.ip
				+ ":" + channel;
		Log.v("slaveChannel", "slaveChannel" + url);
		HttpClientHelper.get(url, new SlaveChannelCallback(channel));
	}

	public static void setSlaveDeviceName(DeviceItem masterDevice,
			DeviceItem slaveDevice, String devName, TextResponseHandler listener) {
		// Encoding keeps spaces and separators in the name from breaking the colon-delimited
		// command; e.g. Living Room becomes Living+Room.
		String oriname_encode = URLEncoder.encode(devName);
		String url = "http://" + masterDevice.ip
				+ "/httpapi.asp?command=multiroom:SlaveDeviceName:"
				+ slaveDevice.ip + ":" + oriname_encode;
		System.out.println("setSlaveDeviceName:" + url);

		HttpClientHelper.getWithTimeout(15, url,
				new SlaveNameCallback(listener));
	}

	public static void setDeviceName(DeviceItem device, String name) {
		String url = "";
		try {
			// The name is percent-encoded as UTF-8 before being appended after the colon.
			url = "http://" + device.ip
					+ "/httpapi.asp?command=setDeviceName:"
					+ URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpClientHelper.getWithTimeout(15, url,
				new DefaultCallback());
	}

	/**
	 * 子设备通过发送命令将自己的掩码恢复
	 * 
	 * @param slaveIp
	 * @param slaveUuid
	 */
	public static void setSlaveUnmask(String slaveIp, String slaveUuid) {
		HttpClientHelper.getWithTimeout(15,
				"http://" + slaveIp
						+ "/httpapi.asp?command=multiroom:SlaveUnMask:"
						+ slaveUuid, new SlaveUnmaskCallback());
	}

	/**
	 * 组调节音量
	 * 
	 * @param masterDevice
	 * @param slaveDevice
	 * @param volume
	 */
	public static void setSlaveVolume(DeviceItem masterDevice,
			DeviceItem slaveDevice, int volume) {
		// Same shape as the channel command: sent to the master, naming the slave by IP, with the
		// plain get and the volume handed to the callback.
		String url = "http://" + masterDevice.ip
				+ "/httpapi.asp?command=multiroom:SlaveVolume:" + slaveDevice.ip
				+ ":" + volume;

		Log.v("slaveVolume", "slaveVolume" + url);

		HttpClientHelper.get(url, new SlaveVolumeCallback(volume));
	}

	/**
	 * 将自己的掩码设置为和主设备一致
	 * 
	 * @param slaveIp
	 * @param masterUuid
	 */
	public static void setSlaveMask(String slaveIp, String masterUuid) {
		// Sent to the slave itself with the plain get, unlike the kickout and unmask commands,
		// which use the timeout variant.
		HttpClientHelper.get("http://" + slaveIp
				+ "/httpapi.asp?command=multiroom:SlaveMask:" + masterUuid,
				new SlaveMaskCallback());
	}

	/**
	 * 将子设备踢出群组
	 * 
	 * @param slaveIp
	 * @param uuid2
	 */
	public static void exitGroup(String slaveIp, String uuid2) {
		String url = "http://" + slaveIp
				+ "/httpapi.asp?command=multiroom:SlaveKickout:" + uuid2;
		Log.v("exitGroup", "exitGroup:" + url);
		HttpClientHelper.getWithTimeout(15, url,
				new SlaveKickoutCallback());
	}

	/**
	 * Asks slave to join master's group; wifiAddress is the master's Wi-Fi address ("0.0.0.0"
	 * when it has none).
	 */
	public static void joinGroup(DeviceItem master, DeviceItem slave, String wifiAddress) {
		String url = "http://" + slave.ip
				+ "/httpapi.asp?command=ConnectMasterAp:JoinGroupMaster:eth" + master.ip
				+ ":wifi" + wifiAddress;
		Log.v("joinGroup", "joinGroup:" + url);
		HttpClientHelper.getWithTimeout(15, url, new TextResponseHandler());
	}
}
