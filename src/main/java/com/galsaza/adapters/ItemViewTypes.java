/*
 * Package-private constants; all() returns a new array in view-type order on each call.
 */
package com.galsaza.adapters;

/**
 * Row kinds of a mixed list, numbered from 1 (adapters subtract one for the list view).
 */
final class ItemViewTypes {
	static final int HEADER = 1;
	static final int ITEM = 2;

	private ItemViewTypes() {
	}

	static int[] all() {
		return new int[] { HEADER, ITEM };
	}
}
