/*
 * Runnable that turns one device-count snapshot from the search thread into screen changes on the
 * fragment's handler thread. When the count is positive, it shows the formatted result text and
 * closes the host activity once enough results have been posted, or at once when the finish flag
 * is set. When the count is zero, it hides the result text and reveals the add controls after
 * repeated empty polls, or at once when the finish flag is set.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class AllSearchHandler implements Runnable {
	final DeviceSearchFragment fragment;
	final boolean finishActivity;
	final int count;
	
	AllSearchHandler(
			DeviceSearchFragment f,
			int cnt, 
			boolean finish
			) {
		
		this.fragment = f;
		this.count = cnt;
		this.finishActivity = finish;
	}
	
	@Override
	public void run() {
		
		// Any count above zero is treated as a found device, so the text is shown even when the
		// result is not final.
		if (this.count > 0) {
			String fmt = WAApplication.instance
					.getResources()
					.getString(R.string.deviceaddflow_search_003)
					;

			this.fragment.resultsView.setText(
					String.format(fmt, this.count)
					);
			this.fragment.resultsView.setVisibility(View.VISIBLE);

			// checkFinish adds one to a counter owned by the current search thread and is true
			// from its third call on, so the activity closes on the third positive result of one
			// search run.
			if(this.fragment.searchThread!=null && this.fragment.searchThread.checkFinish()) {
				
				if( this.fragment.getActivity() != null) {
					
					this.fragment.getActivity().finish();
				}
			}
			
			if(this.finishActivity) {
				if( this.fragment.getActivity() != null) {
					
					this.fragment.getActivity().finish();
				}
			}
		}else {
			if(this.fragment.searchThread!=null) {
				// checkStop is true from its sixth call, so the add button and status text appear
				// only after six empty results in the same run; earlier empty results leave the
				// buttons as they are.
				if( this.fragment.searchThread.checkStop() ) {
					
					this.fragment.resultsView.setText("");
					this.fragment.resultsView.setVisibility(View.INVISIBLE);
					fragment.setButtonsVisible(
							true
							);
				}
			}else {
				// With no search thread the fragment has been paused, so only the text is cleared
				// and the buttons keep their state.
				this.fragment.resultsView.setText("");
				this.fragment.resultsView.setVisibility(View.INVISIBLE);
			}
			
			// A final empty result shows the buttons without waiting for the stop counter.
			if(this.finishActivity) {
				fragment.setButtonsVisible(
						true
						);
			}
		}
	}

}
