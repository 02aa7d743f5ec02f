/*
 * Builds a vertical container with a row of tab titles on top and one colored frame per tab below,
 * all created in code during construction. Tab indices run from 0 to tabCount-1. The setters
 * ignore indices outside that range and return this so calls can be chained. Background resources
 * for each tab are kept in maps keyed by index. selectTabAtIndex gives the chosen tab its pressed
 * background and the others their status background, while showTabFrameAtIndex makes only the
 * matching frame visible.
 */
package com.views.view.tabframe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;

import java.util.HashMap;
import java.util.Map;

public class TabFramelayout extends LinearLayout {
	LinearLayout vtabheader;
	LinearLayout vtabcontent;
	TextView[] vtabs;
	FrameLayout[] vtabFrames;
	int tabCount = 3;

	Map<Integer, Integer> tabFoucusedRes = new HashMap<Integer, Integer>();
	Map<Integer, Integer> tabPressedRes = new HashMap<Integer, Integer>();
	Map<Integer, Integer> tabStatusRes = new HashMap<Integer, Integer>();

	public TabFramelayout(Context context) {
		this(context, null);
	}

	public TabFramelayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabFramelayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		// init runs from the constructor after the field initializers, so tabCount is already 3
		// here.
		int tabCount = this.tabCount;
		vtabheader = new LinearLayout(context);
	
		vtabheader.setWeightSum(tabCount * 1.0f);
		vtabheader.setOrientation(LinearLayout.HORIZONTAL);
		vtabheader.setBackgroundColor(Color.LTGRAY);

		vtabs = new TextView[tabCount];
		vtabFrames = new FrameLayout[tabCount];
		
		setOrientation(LinearLayout.VERTICAL);

		// Holds one color per frame. The frame loop indexes it by tab, so it needs at least
		// tabCount entries.
		int[] bkcolors = {Color.GRAY,Color.YELLOW,Color.GREEN};
		for (int i = 0; i < tabCount; ++i) {
			vtabs[i] = new TextView(context);
			// A zero width with weight 1, against a weight sum of tabCount, splits the header
			// evenly. The height is 100 pixels.
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0,
					100);
			llp.weight = 1.0f;
			vtabheader.addView(vtabs[i], llp);
			vtabs[i].setTextColor(Color.RED);
			this.setTabText(i, R.string.volume_ling);
			// Every tab starts with the same status and pressed backgrounds. No focused resource
			// is stored here.
			setTabStatusRes(i, R.drawable.abs_dialog_btn_selector);
			setTabPressedRes(i, R.drawable.abs_dialog_btn_press);
		}
		this.addView(vtabheader);

		LinearLayout.LayoutParams llay = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The content row keeps LinearLayout's default horizontal orientation, so frames sit side
		// by side when more than one is visible.
		vtabcontent = new LinearLayout(context);
		vtabcontent.setBackgroundColor(Color.MAGENTA);
		this.addView(vtabcontent, llay);
		for (int i = 0; i < tabCount; ++i) {
			vtabFrames[i] = new FrameLayout(context);
			vtabcontent.addView(vtabFrames[i], llay);
			vtabFrames[i].setBackgroundColor(bkcolors[i]);
		}
		for(int i = 0; i < tabCount; ++i){
			// Each title gets its own listener built with this layout and its index.
			vtabs[i].setOnClickListener(new TabClickListener(this,i));
		}
				
		this.invalidate();
	}

	final TabFramelayout selectTabAtIndex(int index) {
		if (isValidIndex(index)) {
			for (int i = 0; i < tabCount; ++i)
				if (i != index) {
					vtabs[i].setBackgroundResource(getTabStatusResID(i));
				}
			vtabs[index].setBackgroundResource(getTabPressedResID(index));
		}
		return this;
	}

	final TabFramelayout showTabFrameAtIndex(int index) {
		if (isValidIndex(index)) {
			if(vtabFrames[index].getVisibility() != VISIBLE){
				vtabFrames[index].setVisibility(VISIBLE);
			}
			
			for (int i = 0; i < tabCount; ++i)
				if (i != index) {
					if(vtabFrames[i].getVisibility() == VISIBLE){
						// Hidden frames are set to GONE, so they take no space in the content row.
						vtabFrames[i].setVisibility(GONE);	
					}
				}
			
		}
		return this;
	}

	private boolean isValidIndex(int index) {
		return 0 <= index && index < tabCount;
	}

	int getTabCount() {
		return tabCount;
	}

	private boolean isValidResID(int resID) {
		return resID > 0;
	}

	TextView getTabViewAtIndex(int index) {
		// There is no range check here, so an index outside 0..tabCount-1 throws
		// ArrayIndexOutOfBoundsException. The setters check the index before calling this.
		return vtabs[index];
	}

	int getTabFocusedResID(int index) {
		// The stored Integer is unboxed, so an index with no focused resource stored throws
		// NullPointerException. The same holds for the pressed and status getters.
		return this.tabFoucusedRes.get(index);
	}

	TabFramelayout setTabFocusedRes(int index, int resID) {
		if (isValidIndex(index)) {
			this.tabFoucusedRes.put(index, resID);
		}
		return this;
	}

	TabFramelayout setTabText(int index, String text) {
		if (isValidIndex(index)) {
			this.getTabViewAtIndex(index).setText(text);
		}

		return this;
	}

	TabFramelayout setTabText(int index, int resID) {
		if (isValidIndex(index)) {
			this.getTabViewAtIndex(index).setText(resID);
		}
		return this;
	}

	int getTabPressedResID(int index) {
		return this.tabPressedRes.get(index);
	}

	TabFramelayout setTabPressedRes(int index, int resID) {
		if (isValidIndex(index)) {
			this.tabPressedRes.put(index, resID);
		}
		return this;
	}

	int getTabStatusResID(int index) {
		return this.tabStatusRes.get(index);
	}

	TabFramelayout setTabStatusRes(int index, int resID) {
		if (isValidIndex(index)) {
			this.tabStatusRes.put(index, resID);
		}
		return this;
	}

	// the layout is always vertical, whatever is requested
	@Override
	public void setOrientation(int orientation) {
		// Only this class is pinned to vertical. vtabheader is a plain LinearLayout, so its
		// horizontal setting in init still applies.
		super.setOrientation(VERTICAL);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	TabChangeListener onTabChangedListener;

	public void setOnTabChangedListener(TabChangeListener onTabChangedListener) {
		this.onTabChangedListener = onTabChangedListener;
	}
}
