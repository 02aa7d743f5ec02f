/*
 * Track entry that also carries a nested IHRSubEntry, created empty.
 */
package com.galsaza.model.iheart;

public final class IHeartRadioTrack extends IHeartRadioEntry
{
	public IHRSubEntry entry = new IHRSubEntry();
}
