package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One device as seen on the network. playback and property are referenced, not copied, by copy()
 * and WifiDeviceItem.
 */
public class DeviceItem implements Serializable {
  public String ipAddress;
  public String deviceName;
  public String maskState = "mask";
  public String slaveState = "unkown";
  public int expireCount = 0;
  public String firmwareVersion = "0.0";
  public DeviceInfo property = new DeviceInfo();
  public PlayStatus playback = new PlayStatus();
  public String alias;
  public String routerSsid = "";
  public String routerAlias = "";
  public String ssid;
  public String uuid;
  public int syncState = 0;

  /**
   * Any missing or mistyped key stops parsing and returns a partial item, keeping fields read so
   * far. maskState becomes "unmask" only for mask "0".
   */
  public static DeviceItem fromJson(JSONObject json) {
    DeviceItem item = new DeviceItem();

    try {
      item.ipAddress = json.getString("ip");
      String mask = json.getString("mask");
      if(mask.equals("0")) {
        item.maskState = "unmask";
      } else {
        item.maskState = "mask";
      }

      item.slaveState = "slave";
      int volume = json.getInt("volume");
      String mute = json.getString("mute");
      int channel = json.getInt("channel");
      item.firmwareVersion = json.getString("version");
      item.uuid = json.getString("uuid");
      item.deviceName = json.getString("name");
      item.ssid = json.getString("ssid");
      // Set before the setters, so their notifications carry the uuid.
      item.playback.setDeviceUuid(item.uuid);
      item.playback.setVolumeGuarded(volume);
      item.playback.setMute(mute);
      item.playback.setChannel(channel);
      return item;
    } catch (Exception e) {
      return item;
    }
  }

  /**
   * Shallow copy: property and playback are shared with the original. alias and syncState are not
   * copied.
   */
  public final DeviceItem copy() {
    DeviceItem copy = new DeviceItem();
    copy.property = this.property;
    copy.expireCount = this.expireCount;
    copy.ipAddress = this.ipAddress;
    copy.deviceName = this.deviceName;
    copy.maskState = this.maskState;
    copy.routerSsid = this.routerSsid;
    copy.routerAlias = this.routerAlias;
    copy.ssid = this.ssid;
    copy.uuid = this.uuid;
    copy.firmwareVersion = this.firmwareVersion;
    copy.slaveState = this.slaveState;
    copy.playback = this.playback;
    return copy;
  }

  public String toString() {
    return "DeviceItem [uuid=" + this.uuid + ", ssidName=" + this.ssid + ", Name=" + this.deviceName + ", Router=" + this.routerSsid + ", RouterAlias=" + this.routerAlias + ", IP=" + this.ipAddress + ", pendMask=" + this.maskState + ", pendSlave=" + this.slaveState + ", devStatus=" + this.property + ", expired=" + this.expireCount + ", Version=" + this.firmwareVersion + "]";
  }
}
