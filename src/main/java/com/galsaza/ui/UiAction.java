/*
 * Names a UI action. UiEventBus fills in a fixed string for each kind of event.
 */
package com.galsaza.ui;

public final class UiAction {
	public String name = "";
}
