/*
 * Key and arbitrary value pair with an optional tag and label. The two-argument constructor leaves
 * tag and label null, and after construction only tag can be changed.
 */
package com.galsaza.model.request;

public final class KeyValueItem {
	String key = "";
	String label;
	String tag;
	Object value = "";

	public KeyValueItem(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public KeyValueItem(String key, Object value, String tag, String label) {
		this.key = key;
		this.value = value;
		this.tag = tag;
		this.label = label;
	}

	public final String getTag() {
		return this.tag;
	}

	public final void setTag(String param) {
		this.tag = param;
	}

	public final String getLabel() {
		return this.label;
	}

	public final String getKey() {
		return this.key;
	}

	public final Object getValue() {
		return this.value;
	}
}
