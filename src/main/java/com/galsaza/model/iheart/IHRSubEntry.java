/*
 * Adds nothing to IHeartRadioEntry and serves as the nested entry of IHeartRadioTrack.
 */
package com.galsaza.model.iheart;

public final class IHRSubEntry extends IHeartRadioEntry {
}
