/*
 * The same four string statistics fields as IHRClientItem, without a toString.
 */
package com.galsaza.model.iheart;

public final class IHRClientStats {
	public String clientInstanceId = "0";
	public String duration = "";
	public String errors = "0";
	public String firstError = "0";
}
