/*
 * Holds one speaker's status as reported in a JSON status object: network state, firmware and
 * version strings, Wi-Fi settings and hex capability bit fields. parse fills a fresh instance key
 * by key, and each missing key gets its own default. setInternetStatus records a new internet
 * flag. When the flag belongs to the active device, it asks the active PlayQueueManager for fresh
 * media info through DevicePropertyCallback and tells SourceManager of the change. The other
 * methods read or reset single fields.
 */
package com.galsaza.model;

import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceManager;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.utils.HexUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo implements Serializable {
  public String ssid = "";
  public String hardware = "";
  public String firmware = "";
  public String uuid = "";
  public String ethStatus = "";
  public String apcliStatus = "";
  public String essidName = "";
  public int expired = 0;
  /**
   * Package-private so DevicePropertyCallback can write it directly, which skips the refresh and
   * notification in setInternetStatus. The -1 default survives only on instances not filled by
   * parse, since parse stores 0 when the key is missing.
   */
  int internetStatus = -1;
  public int netStatus = 0;
  public String language = "";
  public String macAddress = "";
  public String buildNumber = "";
  public String releaseVersion = "";
  public String usbStatus = "";
  public String wifiChannel = "0";
  public String pskKey = "";
  public String secureMode = "0";
  public String versionUpdate = "0";
  public String newVersion = "0.0.0";
  public String deviceNameProp = "";
  public String projectName = "";
  /**
   * The bit-field fields start at -100 and keep it only if parse fails before reaching their key.
   * A completed parse stores 0 for a missing key, or -1 for streamsAll.
   */
  public int streams = -100;
  public int streamsAll = -100;
  public int plmSupport = -100;
  public int capabilities = -100;
  public String rssi = "";
  public int externalStreams = 0;
  public int presetKey = 0;
  public Integer uartPassPort = null;
  public Integer communicationPort = null;
  public boolean hasCommPort = false;
  private boolean parsed = false;

  /**
   * Keys are read in a fixed order inside one try. A JSONException (bad text, or a key of the
   * wrong type) is printed and the partly filled instance is returned: fields before the failing
   * key hold parsed values and the rest keep the field defaults. A value that parseLong or
   * parseInt cannot read throws NumberFormatException, which this catch does not handle.
   */
  public static DeviceInfo parse(String text) {
    DeviceInfo info = new DeviceInfo();

    try {
      JSONObject json = new JSONObject(text);
      if(json.has("ssid")) {
        info.ssid = json.getString("ssid");
      } else {
        info.ssid = "";
      }

      if(json.has("hardware")) {
        info.hardware = json.getString("hardware");
      } else {
        info.hardware = "";
      }

      if(json.has("firmware")) {
        info.firmware = json.getString("firmware");
      } else {
        info.firmware = "";
      }

      if(json.has("uuid")) {
        info.uuid = json.getString("uuid");
      } else {
        info.uuid = "";
      }

      if(json.has("MAC")) {
        info.macAddress = json.getString("MAC");
      } else {
        info.macAddress = "";
      }

      if(json.has("eth2")) {
        info.ethStatus = json.getString("eth2");
      } else {
        info.ethStatus = "";
      }

      if(json.has("apcli0")) {
        info.apcliStatus = json.getString("apcli0");
      } else {
        info.apcliStatus = "";
      }

      if(json.has("essid")) {
        // The essid value arrives hex-encoded and is decoded before it is stored.
        info.essidName = HexUtils.decodeHexString(json.getString("essid"));
      } else {
        info.essidName = "";
      }

      if(json.has("expired")) {
        info.expired = json.getInt("expired");
      } else {
        info.expired = 0;
      }

      if(json.has("internet")) {
        info.internetStatus = json.getInt("internet");
      } else {
        info.internetStatus = 0;
      }

      if(json.has("netstat")) {
        info.netStatus = json.getInt("netstat");
      } else {
        info.netStatus = 0;
      }

      if(json.has("language")) {
        info.language = json.getString("language");
      } else {
        info.language = "";
      }

      if(json.has("Release")) {
        info.releaseVersion = json.getString("Release");
      } else {
        info.releaseVersion = "";
      }

      // build, WifiChannel and RSSI have no else branch, so when missing they keep the field
      // defaults "", "0" and "".
      if(json.has("build")) {
        info.buildNumber = json.getString("build");
      }

      if(json.has("WifiChannel")) {
        info.wifiChannel = json.getString("WifiChannel");
      }

      if(json.has("RSSI")) {
        info.rssi = json.getString("RSSI");
      }

      if(json.has("securemode")) {
        info.secureMode = json.getString("securemode");
      } else {
        info.secureMode = "";
      }

      // psk is read only when secureMode is not "0". A missing securemode gives "", which still
      // lets psk be read if present.
      if(info.secureMode.equals("0")) {
        info.pskKey = "";
      } else if(json.has("psk")) {
        info.pskKey = json.getString("psk");
      } else {
        info.pskKey = "";
      }

      if(json.has("VersionUpdate")) {
        info.versionUpdate = json.getString("VersionUpdate");
      } else {
        info.versionUpdate = "";
      }

      if(json.has("new_version")) {
        info.newVersion = json.getString("new_version");
      } else {
        info.newVersion = "";
      }

      // NewVer is read after new_version and both branches assign, so this block decides
      // newVersion in every case.
      if(json.has("NewVer")) {
        info.newVersion = json.getString("NewVer");
      } else {
        info.newVersion = "";
      }

      if(json.has("streams")) {
        // An optional 0x or 0X prefix is stripped, the rest is parsed as hex into a long, and the
        // result is masked to 31 bits so the int cast is never negative. For example "0x8000000F"
        // gives 0x8000000F & 0x7FFFFFFF = 15. streams_all, external, plm_support and capability go
        // through the same steps.
        info.streams = (int)(Long.parseLong(json.getString("streams").replaceAll("^0[x|X]", ""), 16) & Long.parseLong("7FFFFFFF", 16));
      } else {
        info.streams = 0;
      }

      if(json.has("streams_all")) {
        info.streamsAll = (int)(Long.parseLong(json.getString("streams_all").replaceAll("^0[x|X]", ""), 16) & Long.parseLong("7FFFFFFF", 16));
      } else {
        info.streamsAll = -1;
      }

      if(json.has("external")) {
        info.externalStreams = (int)(Long.parseLong(json.getString("external").replaceAll("^0[x|X]", ""), 16) & Long.parseLong("7FFFFFFF", 16));
      } else {
        info.externalStreams = 0;
      }

      // A value of 0 or a missing key becomes 6, and the increment below adds 1 to every result: 0
      // or missing gives 7, and 4 gives 5.
      if(json.has("preset_key")) {
        info.presetKey = json.getInt("preset_key");
        if(info.presetKey == 0) {
          info.presetKey = 6;
        }
      } else {
        info.presetKey = 6;
      }

      ++info.presetKey;
      if(json.has("plm_support")) {
        info.plmSupport = (int)(Long.parseLong(json.getString("plm_support").replaceAll("^0[x|X]", ""), 16) & Long.parseLong("7FFFFFFF", 16));
      } else {
        info.plmSupport = 0;
      }

      if(json.has("uart_pass_port")) {
        info.uartPassPort = Integer.parseInt(json.getString("uart_pass_port"));
      } else {
        info.uartPassPort = 0;
      }

      if(json.has("usb")) {
        info.usbStatus = json.getString("usb");
      } else {
        info.usbStatus = "";
      }

      // hasCommPort tells a port that was actually reported apart from the 0 stored when the key
      // is missing.
      if(json.has("communication_port")) {
        info.communicationPort = Integer.parseInt(json.getString("communication_port"));
        info.hasCommPort = true;
      } else {
        info.communicationPort = 0;
        info.hasCommPort = false;
      }

      if(json.has("capability")) {
        info.capabilities = (int)(Long.parseLong(json.getString("capability").replaceAll("^0[x|X]", ""), 16) & Long.parseLong("7FFFFFFF", 16));
      } else {
        info.capabilities = 0;
      }

      if(json.has("DeviceName")) {
        info.deviceNameProp = json.getString("DeviceName");
      } else {
        info.deviceNameProp = "";
      }

      if(json.has("project")) {
        info.projectName = json.getString("project");
      } else {
        info.projectName = "";
      }

      info.parsed = false;
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return info;
  }

  public final void markParsed() {
    this.parsed = true;
  }

  /**
   * Stores the new flag, then starts a media-info fetch for the active device when the flag goes
   * from 0 to 1, or whenever that device's streams value is 14, even if the flag did not change.
   * The internet-changed notice is sent only when this object's uuid equals the active device's
   * and the value actually changed; for example, 1 followed by 1 sends nothing.
   */
  public final synchronized void setInternetStatus(int status) {
    // 0- 1与1- 0 作为事件 ，判断是否网络变化
    int previousInternet = this.internetStatus;
    this.internetStatus = status;


    DeviceItem activeDevice = WAApplication.instance.activeDevice;
    boolean needRefresh = activeDevice != null && previousInternet == 0 && status == 1;
    if (activeDevice != null && activeDevice.info.streams == 14) {
      needRefresh = true;
    }

    if (activeDevice != null && needRefresh) {
      PlayQueueManager source = WAApplication.instance.getActiveSource();
      if (source != null) {
        source.fetchMediaInfo(new DevicePropertyCallback(this, activeDevice));
      }
    }

    if (activeDevice != null && this.uuid != null && activeDevice.uuid.equals(this.uuid) && this.internetStatus != previousInternet) {
      SourceManager.getInstance().notifyInternetChanged();
    }

  }

  /**
   * The Wi-Fi address a slave joins this device's group with ("0.0.0.0" when it has none).
   */
  public final String getJoinParameter() {
    return this.apcliStatus.length() > 0 ? this.apcliStatus : "0.0.0.0";
  }

  /**
   * The user saw the update notice: the device no longer counts as having one.
   */
  public final void clearUpgradeNotice() {
    this.versionUpdate = "0";
  }

  /**
   * True only when internetStatus is exactly 1.
   */
  public final boolean isInternetOk() {
    return internetStatus != -1 && internetStatus != 0 && internetStatus == 1;
  }

  public final String toString() {
    return "DeviceProperty [ssid=" + this.ssid + ", hardware=" + this.hardware + ", firmware=" + this.firmware + ", uuid=" + this.uuid + ", eth2=" + this.ethStatus + ", apcli0=" + this.apcliStatus + ", essid=" + this.essidName + ", netstat=" + this.netStatus + ", language=" + this.language + ", build=" + this.buildNumber + ",release=" + this.releaseVersion + "]";
  }
}
