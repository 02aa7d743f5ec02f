/*
 * Serializable player settings; mode starts at -1, repeat on, shuffle off.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class PlayerConfig implements Serializable {
	public byte mode = -1;
	public String name = "";
	public boolean repeat = true;
	public boolean shuffle = false;
	public int volume = 0;
}
