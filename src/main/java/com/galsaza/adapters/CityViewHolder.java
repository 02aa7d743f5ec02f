/*
 * Holds the title view shared by city header and track rows.
 */
package com.galsaza.adapters;

import android.widget.TextView;

final class CityViewHolder {
	TextView title;
}
