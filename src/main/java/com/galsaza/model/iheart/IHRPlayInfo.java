/*
 * Holds one message string, empty by default.
 */
package com.galsaza.model.iheart;

public class IHRPlayInfo {
	public String msg = "";
}
