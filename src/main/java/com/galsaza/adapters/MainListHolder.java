/*
 * Caches the title view of a client stats row.
 */
package com.galsaza.adapters;

import android.widget.TextView;

final class MainListHolder {
	TextView title;
}
