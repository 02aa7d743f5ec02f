/*
 * Describes one device found on the network: its address, mask and role, its group and master
 * links, and the DeviceInfo and PlayStatus objects it shares. fromJson builds a slave entry from
 * one object of a master's slave list. copy makes a shallow duplicate that shares info and
 * playStatus with the original.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One device as seen on the network. playStatus and info are referenced, not copied, by copy()
 * and WifiDeviceItem.
 */
public class DeviceItem implements Serializable {
  public String ip;
  public String name;
  public String maskState = "mask";
  public String role = "unkown";
  public int expireCount = 0;
  public String firmwareVersion = "0.0";
  public DeviceInfo info = new DeviceInfo();
  public PlayStatus playStatus = new PlayStatus();
  public String alias = "";
  public String routerSsid = "";
  public String routerAlias = "";
  public String ssid;
  public String uuid;
  /**
   * PlayStatus.setSlaveList sets this to 1 on every known slave before reconciling, then back to 0
   * for each one the master still reports. Slaves left at 1 are removed from the cache.
   */
  public int syncState = 0;
  public String masterUuid = "";
  public String masterName = "";
  public String masterVersion = "";
  public String masterIp = "";
  public String groupId = "";
  public String groupName = "";
  /** Told by FirmwareChecker whether a newer firmware is ready for this device. */
  public transient com.galsaza.store.upgrade.UpgradeCheckCallback callback;

  /**
   * Every key read here is required. The first missing or mistyped key ends the method and returns
   * the item filled so far: role is not yet slave, and playStatus is untouched if the failure
   * comes before the setters. A mask of "0" gives unmask; any other value gives mask.
   */
  public static DeviceItem fromJson(JSONObject json) {
    DeviceItem item = new DeviceItem();

    try {
      item.ip = json.getString("ip");
      String mask = json.getString("mask");
      if(mask.equals("0")) {
        item.maskState = "unmask";
      } else {
        item.maskState = "mask";
      }

      item.role = "slave";
      int volume = json.getInt("volume");
      String mute = json.getString("mute");
      int channel = json.getInt("channel");
      item.firmwareVersion = json.getString("version");
      item.uuid = json.getString("uuid");
      item.name = json.getString("name");
      item.ssid = json.getString("ssid");
      // The uuid is set first so the setters' broadcasts and UI notices are addressed to this
      // device.
      item.playStatus.setUuid(item.uuid);
      item.playStatus.setVolumeGuarded(volume);
      item.playStatus.setMute(mute);
      item.playStatus.setChannel(channel);
      return item;
    } catch (Exception e) {
      return item;
    }
  }

  /**
   * Shallow copy: info and playStatus are shared with the original. alias and syncState are not
   * copied.
   */
  public final DeviceItem copy() {
    DeviceItem copy = new DeviceItem();
    copy.info = this.info;
    copy.expireCount = this.expireCount;
    copy.ip = this.ip;
    copy.name = this.name;
    copy.maskState = this.maskState;
    copy.routerSsid = this.routerSsid;
    copy.routerAlias = this.routerAlias;
    copy.masterUuid = this.masterUuid;
    copy.ssid = this.ssid;
    copy.uuid = this.uuid;
    copy.firmwareVersion = this.firmwareVersion;
    copy.role = this.role;
    copy.playStatus = this.playStatus;
    return copy;
  }

  public String toString() {
    return "DeviceItem [uuid=" + this.uuid + ", ssidName=" + this.ssid + ", Name=" + this.name + ", Router=" + this.routerSsid + ", RouterAlias=" + this.routerAlias + ", IP=" + this.ip + ", pendMask=" + this.maskState + ", pendSlave=" + this.role + ", devStatus=" + this.info + ", expired=" + this.expireCount + ", Version=" + this.firmwareVersion + "]";
  }
}
