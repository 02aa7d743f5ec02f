/*
 * Plain holder for one access point from a Wi-Fi scan: its identity, signal strength, channels and
 * security settings, with toString printing every field.
 */
package com.galsaza.model;

public final class ApScanItem {
	public String ssid;

	public String bssid;

	public int rssi;

	public int channel;

	public String auth;

	public String encryption;

	public int extChannel;

	@Override
	public final String toString() {
		return "ApScanItem [SSID=" + ssid + ", BSSID=" + bssid + ", RSSI="
				+ rssi + ", Channel=" + channel + ", Auth=" + auth + ", Encry="
				+ encryption + ", Extch=" + extChannel + "]";
	}
}
