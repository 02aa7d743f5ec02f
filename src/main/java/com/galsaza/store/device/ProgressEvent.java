/*
 * A mutable holder that FirmwareApi.post hands to the speaker's FirmwareUpdateListener; a type 6
 * event is the last one delivered and ends the listener's registration.
 */
package com.galsaza.store.device;

/**
 * One progress report of an app-driven upgrade. type: 1 the speaker is downloading the firmware
 * from the app (percent of segment bytes after base), 2 that download failed, 3 the speaker is
 * writing it (offset bytes written after base), 4 rebooting, 5 writing failed, 6 done. Sizes are
 * in bytes of the total firmware size.
 */
public final class ProgressEvent {
	public int type;
	public long base;
	public long offset;
	public long segment;
	public int percent;
	public long total;

	/**
	 * The arguments are stored unchecked, in the order the fields are declared.
	 */
	public ProgressEvent(int type, long base, long offset, long segment, int percent, long total) {
		this.type = type;
		this.base = base;
		this.offset = offset;
		this.segment = segment;
		this.percent = percent;
		this.total = total;
	}
}
