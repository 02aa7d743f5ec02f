/*
 * Holds the shared StateNotifier, which the JVM builds when this class is first initialised;
 * getInstance triggers that.
 */
package com.galsaza.model.state;

final class StateNotifierHolder {
	public static StateNotifier instance = new StateNotifier((byte) 0);
}
