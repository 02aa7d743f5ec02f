/*
 * Serializable wrapper around one string, which getText returns unchanged.
 */
package com.galsaza.view.alarm.model;

import java.io.Serializable;

public final class AlarmKey implements Serializable {

	private String key;

	public AlarmKey(String key) {
		this.key = key;
	}

	public final String getText() {
		return key;
	}
}
