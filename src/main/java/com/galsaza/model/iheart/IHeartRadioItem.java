/*
 * Adds no members to IHeartRadioStation.
 */
package com.galsaza.model.iheart;

public final class IHeartRadioItem extends IHeartRadioStation {
}
