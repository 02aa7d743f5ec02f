/*
 * Swaps the fragment shown in the activity's vlink_add_frame container, optionally recording the
 * swap so the back key can undo it.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.AiDu.R;

final class FragmentReplaceTask implements Runnable {

	final LinkDeviceAddActivity activity;
	final Fragment fragment;
	final boolean addToBackStack;

	FragmentReplaceTask(LinkDeviceAddActivity activity,
			Fragment fragment, boolean addToBackStack) {
		this.activity = activity;
		this.fragment = fragment;
		this.addToBackStack = addToBackStack;
	}

	@Override
	public void run() {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		t.replace(R.id.vlink_add_frame, fragment);
		if (addToBackStack)
			t.addToBackStack(null);
		// Unlike commit, this does not throw when run after the activity has saved its state, but
		// the change may then be lost on restore.
		t.commitAllowingStateLoss();
	}
}
