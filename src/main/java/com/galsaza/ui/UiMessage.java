package com.galsaza.ui;

import java.io.Serializable;

/**
 * Text payload for drag UI events; defaults to empty.
 */
public final class UiMessage implements Serializable {
	public String	text = "";
}
