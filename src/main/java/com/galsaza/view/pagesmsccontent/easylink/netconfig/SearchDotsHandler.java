/*
 * Handler that animates the search hint by appending zero to five dots, one step every half
 * second. Each message rewrites the hint from the captured clean text and schedules the next step,
 * so the cycle runs until its messages are removed.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.os.Handler;
import android.os.Message;

final class SearchDotsHandler extends Handler {
	final DeviceSearchFragment fragment;
	
	SearchDotsHandler(
			DeviceSearchFragment f
			) {
		
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The message code is the number of dots to show; codes outside 0 to 5 leave the text
		// unchanged but still schedule the next step.
		int i = msg.what;
		switch (i) {
		case 0:
			this.fragment.hintView.setText(this.fragment.hintText);
			break;

		case 1:
			this.fragment.hintView.setText(this.fragment.hintText
					+ " .");
			break;

		case 2:
			this.fragment.hintView.setText(this.fragment.hintText
					+ " ..");
			break;

		case 3:
			this.fragment.hintView.setText(this.fragment.hintText
					+ " ...");
			break;

		case 4:
			this.fragment.hintView.setText(this.fragment.hintText
					+ " ....");
			break;

		case 5:
			this.fragment.hintView.setText(this.fragment.hintText
					+ " .....");
			break;
		default:
			break;
		}

		// Steps wrap after five dots: code 5 gives 6, which resets to 0, so a full cycle of six
		// frames takes three seconds.
		int next = ++i;
		if (next >= 6)
			next = 0;
		// Rescheduling from inside the handler keeps the loop going; onDestroyView breaks it with
		// removeCallbacksAndMessages.
		this.sendEmptyMessageDelayed(next, 500);
	}


}
