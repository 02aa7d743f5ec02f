/*
 * One flattened row: its type code and its header text or track.
 */
package com.galsaza.adapters;

public final class ListItem {
	public int viewType;
	public Object data;
}
