/*
 * Callbacks from AliasAdapter.selectItem: onSelected receives the chosen alias, and onReset fires
 * when a disabled alias is tapped.
 */
package com.galsaza.adapter;

public abstract interface AliasSelectionListener {
	public abstract void onReset();
	public abstract void onSelected(String paramString);
}
