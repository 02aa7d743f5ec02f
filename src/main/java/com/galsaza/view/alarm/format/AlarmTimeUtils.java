/*
 * Final class in the alarm format package that declares no members.
 */
package com.galsaza.view.alarm.format;

public final class AlarmTimeUtils {
}
