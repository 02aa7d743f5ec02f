/*
 * Serializable status record: a mode byte defaulting to -1, a position, a URL, and repeat and
 * enabled flags.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class StatusInfo implements Serializable {
	public byte mode = -1;
	public int position = 0;
	public String url = "";
	public boolean repeat = false;
	public boolean enabled = true;

}
