/*
 * Holds the single PlayerEventNotifier, created when this class first loads.
 */
package com.galsaza.display;

final class PlayerEventNotifierHolder {
	public static final PlayerEventNotifier instance = new PlayerEventNotifier((byte) 0);
}
