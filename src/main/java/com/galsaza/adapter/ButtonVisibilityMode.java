/*
 * Integer constants that choose whether list rows show or hide their more button.
 */
package com.galsaza.adapter;

public final class ButtonVisibilityMode {
	protected ButtonVisibilityMode() {

	}

	public static final int VISIBLE = 1, HIDDEN = 2;

	private static final int[] MODES = new int[] { 
		VISIBLE,
		HIDDEN, };
}
