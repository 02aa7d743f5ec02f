package com.galsaza.utils.mcu.loogwood;

/**
 * A message from the speaker's MCU, handed to the source observers as the payload of a
 * TYPE_LOOGWOOD_MCU event.
 */
public final class LoogwoodMessage {
}
