/*
 * Mutable on/off marker attached to a StateChange, starting disabled.
 */
package com.galsaza.model.state;

public final class StateFlag  {
	public boolean enabled = false;
}
