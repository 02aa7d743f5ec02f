/*
 * Path constants computed once when the class loads, from the external storage directory plus a
 * fixed subfolder. firmwarePath is the same string as baseDir.
 */
package com.galsaza.config;

import android.os.Environment;

/**
 * Where the app keeps the firmware it fetches for its speakers: products.xml, the download record
 * and one folder per product with its product.xml, productinfo.txt and firmware files.
 */
public final class StoragePaths {
	public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/galsaza/fwupdate";

	/** The folder that the app's own firmware server (FirmwareWorker) serves to the speakers. */
	public static final String firmwarePath = baseDir;

	private StoragePaths() {
	}
}
