/*
 * Callback that receives the position of a tapped row in the playing queue.
 */
package com.galsaza.adapter;

public interface OnQueueItemSelectedListener
{
	void onItemSelected(int position);
}
