/*
 * Receives the position of a tapped row control.
 */
package com.galsaza.adapters;

public interface OnIndexClickListener {
	public void onItemClick(int index);
}
