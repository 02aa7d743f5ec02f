/*
 * Finishes a save that AlarmPickerFragment.saveAlarm started through sendDeviceCommand. Both
 * outcomes cancel the fragment's pending timeout, hide the progress, show a message and pop the
 * back stack. Only success also notifies the alarm main screen through PlayerEventNotifier. Only
 * failure prints the stack trace and shows the message passed in.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class AlarmResultCallback implements ResultCallback {
	@Override
	public void onSuccess(Map map1) {
		 fragment.handler.removeCallbacks(fragment.timeoutRunnable);
         WAApplication.instance.showProgress(fragment.getActivity(), false, null);
         String successMsg = WAApplication.instance.getString(R.string.msg_alarm_setting_success);
         WAApplication.instance.showMessage(fragment.getActivity(), successMsg);
         
         FragmentActivity activity = fragment.getActivity();
         // getActivity returns null once the fragment is detached, and the pop is skipped in that
         // case.
         if (activity != null && activity.getSupportFragmentManager() != null) {
        	 activity.getSupportFragmentManager().popBackStack();
		 }
                 
         PlayerEventNotifier.getInstance().notifyAlarmMain();
	}

	@Override
	public void onFailure(Throwable throwable) {
		throwable.printStackTrace();
		fragment.handler.removeCallbacks(fragment.timeoutRunnable);
        WAApplication.instance.showMessage(fragment.getActivity(), failMessage);
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        FragmentActivity fa = fragment.getActivity();
        if(fa != null){
            FragmentManager fm = fa.getSupportFragmentManager();
            if(fm != null){
            	fm.popBackStack();
            }
        }
	}

	AlarmResultCallback(AlarmPickerFragment fragment, String failMessage) {
		this.fragment = fragment;
		this.failMessage = failMessage;
	}

	final AlarmPickerFragment fragment;
	final String failMessage;
}
