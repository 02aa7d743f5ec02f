/*
 * Used as a FileFilter on a product folder's listing; folders are never accepted, since isFile is
 * false for them, and the two names are matched exactly, case included.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks a product folder's firmware files (everything but its product.xml and productinfo.txt),
 * which the checker deletes before a newer release is fetched.
 */
final class ProductFileFilter implements FileFilter {
	final FirmwareChecker checker;

	ProductFileFilter(FirmwareChecker checker) {
		this.checker = checker;
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName();
		return file.isFile() && !name.equals("product.xml") && !name.equals("productinfo.txt");
	}
}
