/*
 * Serializes the list of source menu items with Java object serialization into
 * all_sources_name.dat. The file sits under the storage path, in a folder named after the hash
 * code of the package name. saveSources writes only when that file is missing or empty, so the
 * first list saved stays until the file is removed.
 */
package com.galsaza.database;

import android.content.Context;

import com.galsaza.model.MenuItem;
import com.galsaza.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public final class SourceNameStore {
    public static synchronized boolean saveSources(Context context,
			List<MenuItem> sourceItems) {
		// An already written, non-empty file counts as success.
		boolean isSucc = true;

		// A null context or an empty list reports failure without touching the file; a null list
		// throws on size().
		if (context == null || sourceItems.size() == 0) {
			isSucc = false;
		} else {
			File sourceFile = getSourceFile(context);

			File file = getSourceFile(context);
			boolean shouldWrite = false;
			if (!file.exists()) {
				shouldWrite = true;
			} else if (file.length() <= 0) {
				shouldWrite = true;
			}
			if (shouldWrite)
				isSucc = writeSources(sourceItems, sourceFile);
		}

		return isSucc;
	}
	
	private static final File getSourceFile(Context context) {
		String cachePath = StorageUtils.getStoragePath();
		String packageName = String.valueOf(context.getPackageName().hashCode());

		File localStoreFile = new File(cachePath, packageName);
		if (!localStoreFile.exists()) {
			// The mkdir result is ignored; if the folder cannot be made, the later write fails and
			// returns false.
			localStoreFile.mkdir();
		}

		return new File(localStoreFile, "all_sources_name.dat");
	}
	
	private static final boolean writeSources(
			List<MenuItem> sourceItems, File sourceFile) {
		boolean isWrite = false;
		try {
			if (!sourceFile.exists())
				sourceFile.createNewFile();
			
			ObjectOutputStream outStream = new ObjectOutputStream(
					new FileOutputStream(sourceFile));
			
			// The list and every MenuItem in it must be Serializable, or writeObject throws and
			// false is returned.
			outStream.writeObject(sourceItems);
			outStream.close();
			
			isWrite = true;
		} catch (Exception localException) {
			isWrite = false;
		}

		return isWrite;
	}
}
