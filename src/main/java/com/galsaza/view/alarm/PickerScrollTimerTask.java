/*
 * Timer task that only posts an empty message to the given handler, so each scroll step of the
 * picker runs on the handler's thread rather than the Timer thread.
 */
package com.galsaza.view.alarm;

import android.os.Handler;

import java.util.TimerTask;

final class PickerScrollTimerTask extends TimerTask{
	public PickerScrollTimerTask(PickerScrollView picker, Handler handler){
		this.picker = picker;
		this.handler = handler;
	}
	
	public void run() {
		handler.sendMessage(handler.obtainMessage());
	}
	
	final PickerScrollView picker;
	Handler handler;
}
