/*
 * Click handler for one category row. Position 0 passes the label to onGenreSelected and position
 * 1 to onCountrySelected, and either call is skipped while the adapter has no listener.
 */
package com.galsaza.adapters;

import android.view.View;

final class BrowseCategoryClickListener implements View.OnClickListener{
	final BrowseCategoryAdapter owner;
	final int position;
	BrowseCategoryClickListener(BrowseCategoryAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(position==0){
			if (owner.listener != null) {
				owner.listener.onGenreSelected(owner.labels[position]);
			}
		}else if(position==1){
			if (owner.listener != null) {
				owner.listener.onCountrySelected(owner.labels[position]);
			}
		}
	}
}
