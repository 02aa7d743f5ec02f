/*
 * Subscribes to the SourceManager singleton in onCreate and unsubscribes in onDestroy, and keeps
 * one root view that later onCreateView calls hand back.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.source.SourceManager;

import java.util.Observable;
import java.util.Observer;

public final class LightCtrlFragment extends Fragment implements Observer {
	protected View rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SourceManager.getInstance().addObserver(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A reused root view is first detached from its old parent, since Android refuses to add a
		// view that already has a parent.
		if (rootView == null) {
			rootView = inflater.inflate(0, null);
		} else {
			ViewGroup vgp = (ViewGroup) rootView.getParent();
			if (vgp != null) {
				vgp.removeView(rootView);
			}
		}

		return rootView;
	}

	@Override
	public final void update(Observable observable, Object data) {
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		SourceManager.getInstance().deleteObserver(this);
	}
}
