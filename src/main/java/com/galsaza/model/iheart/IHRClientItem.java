/*
 * Client statistics kept as strings, with counts defaulting to "0" and duration empty; toString
 * prints all four fields.
 */
package com.galsaza.model.iheart;

public final class IHRClientItem {
	public String clientInstanceId = "0";
	public String duration = "";
	public String errors = "0";
	public String firstError = "0";

	@Override
	public final String toString() {
		return "IHRClientItem [clientInstanceId=" + this.clientInstanceId
				+ ", duration=" + this.duration + ", errors=" + this.errors
				+ ", firstError=" + this.firstError + "]";
	}
}
