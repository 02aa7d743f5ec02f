package com.galsaza.model;

/**
 * Field holder with no logic; priority starts at -1 and retryCount at 0.
 */
public final class DeviceInfoItem {
  public String wifiSsid = "";
  public String wifiPassword = "";
  public String encryption = "";
  public boolean hidden = false;
  public boolean dhcpEnabled = true;
  public int priority = -1;
  public int retryCount = 0;
  // A row of the speaker's about screen: key says which property (AboutDeviceActivity), style
  // which icon (0 none, 1 arrow, 2 arrow with the update mark); rawValue is the value unformatted.
  public int key;
  public String label = "";
  public String value = "";
  public String rawValue = "";
  public boolean visible;
  public boolean enabled;
  public int style;
}
