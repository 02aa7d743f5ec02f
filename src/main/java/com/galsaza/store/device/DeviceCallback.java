package com.galsaza.store.device;

/**
 * Marks a holder of the screen that waits on a speaker's answer; it declares no methods.
 */
public interface DeviceCallback {
}
