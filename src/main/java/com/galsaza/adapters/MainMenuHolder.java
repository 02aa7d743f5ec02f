/*
 * Caches the title view of a menu row.
 */
package com.galsaza.adapters;

import android.widget.TextView;

final class MainMenuHolder {
	TextView title;
}
