/*
 * Renames a stored device alias: every tb_alias_device row whose devname equals the old name gets
 * the device's current ssid and name.
 */
package com.galsaza.store;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public final class DeviceAliasDao {
	SQLiteDatabase database = WAApplication.instance.database;

	public final void updateAlias(String oldName, DeviceItem device) {
		database.execSQL(
				"update tb_alias_device set devssid=?,devname=? where devname=?",
				new Object[] { device.ssid, device.name, oldName });
	}
}
