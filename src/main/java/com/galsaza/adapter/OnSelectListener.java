/*
 * Callback that receives the position of a selected row.
 */
package com.galsaza.adapter;

public abstract interface OnSelectListener {
	public abstract void onSelected(int paramInt);
}
