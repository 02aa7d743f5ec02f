package com.galsaza.ui;

import java.io.Serializable;

/**
 * Serializable pairing of an action and a payload. payload has no setter; UiEventBus in the same
 * package assigns it directly, and it stays null until then.
 */
public final class UiEvent implements Serializable {
	Object	payload;
	UiAction	action;
	
	public UiEvent(UiAction action) {
		this.action = action;
	}

	public final Object getPayload() {
		return payload;
	}
	
	public final UiAction getAction() {
		return action;
	}
}
