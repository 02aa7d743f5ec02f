/*
 * Tracks which list rows have an open SwipeLayout and closes them on request. In MULTIPLE mode it
 * tracks a set of positions; otherwise it tracks a single position. isOpen and isAllClosed read
 * the state for the current mode, and closeAll resets that state and closes every tracked layout.
 */
package com.views.view.swipelayout;

import android.widget.BaseAdapter;

import com.galsaza.AiDu.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BaseSwipeAdapter implements SwipeAdapterInterface {
	protected BaseAdapter adapter;
	public final int invalidPosition = -1;
	protected int openPosition = invalidPosition;
	protected Set<Integer> openPositions = new HashSet<Integer>();
	protected Set<SwipeLayout> openLayouts = new HashSet<SwipeLayout>();
	
	int mode = SwipeMode.SINGLE;

	/**
	 * 
	 * @param adapter
	 * the Adapter of your list or girdview
	 */
	public BaseSwipeAdapter(BaseAdapter adapter) {
		if (adapter == null)
			throw new IllegalArgumentException("Adapter can not be null");
		// The wrapped adapter must also implement SwipeAdapterInterface, so a plain BaseAdapter is
		// rejected here.
		if (!(adapter instanceof SwipeAdapterInterface))
			throw new IllegalArgumentException(
					"adapter should implement the SwipeAdapterInterface");
		this.adapter = adapter;
	}

	public final int getSwipeId() {
		return adapter != null ? R.id.swipe : -1;
	}


	public final boolean isOpen(int position) {
		// In SINGLE mode, the default, only openPosition is checked and openPositions is ignored.
		return mode == SwipeMode.MULTIPLE ? openPositions.contains(position) : openPosition == position;
	}

	public final void closeAllExcept(SwipeLayout layout) {
		// Layouts are compared by reference, so the one passed in stays open.
		for(SwipeLayout s: openLayouts)
			if(s != layout)
				s.close();
	}
	
	
	public boolean isAllClosed(){
		boolean closed = false;
		if(mode == SwipeMode.MULTIPLE){
			if(openPositions.size() == 0){
				closed = true;
			} else {
				closed = false;
			}
		} else {
			closed = openPosition == invalidPosition;
		}
		return closed;
	}
	public final void closeAll() {
		if (mode == SwipeMode.MULTIPLE)
			openPositions.clear();
		else
			openPosition = invalidPosition;
		// Layouts are closed here but are not removed from openLayouts.
		Iterator<SwipeLayout> it = openLayouts.iterator();
		while (it.hasNext())
			(it.next()).close();
	}
}
