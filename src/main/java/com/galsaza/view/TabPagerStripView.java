/*
 * Horizontally scrollable strip of text tabs. Titles and the starting index come from XML
 * attributes or from installTabTitle. init then rebuilds the content as a RelativeLayout holding a
 * horizontal row of TextViews with a one-pixel red bar below, and gives each tab a TabClickHandler
 * with its index. updateTabStrip marks the chosen tab red, turns the others black and posts a
 * TabScrollRunnable for the chosen view.
 */
package com.galsaza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.attr.StyleableIds;

/**
 * Tab项滚动胶带
 * 
 */
public class TabPagerStripView extends HorizontalScrollView
{
	/**
	 * Tab项（文字）集合
	 */
	CharSequence[] titleEntries = new String[] {};

	/**
	 * Tab点击回调监听
	 */
	TabClickListener tabClickListener;

	/**
	 * 控件容器
	 */
	LinearLayout cview;

	/**
	 * 当前选中的标签index
	 */
	int selectIndex = -1;

	/**
	 * 胶带下书边框横条
	 */
	ImageView vbottomBorder;

	public TabPagerStripView(Context context)
	{
		// Builds no tabs; installTabTitle must be called before the strip shows anything.
		super(context);
	}

	public TabPagerStripView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.extraAttrs);
		// Attribute index 1 holds the starting tab (default 0) and index 0 holds the titles.
		// getTextArray returns null when the attribute is absent, and init then builds nothing.
		selectIndex = a.getInt(1, 0);
		titleEntries = a.getTextArray(0);
		a.recycle();
		init(context);

	}

	public TabPagerStripView(Context context, String[] tabTitles, int defaultSelect)
	{
		super(context);
		installTabTitle(context, tabTitles, defaultSelect);

	}

	/**
	 * 初始化/重新初始化胶带滚动视图
	 */
	private void init(Context context)
	{
		if (titleEntries == null)
			return;
		// The starting index must be below the title count. Three titles with index 3 leave the
		// strip empty, while a negative index still builds the tabs.
		if (!(selectIndex < titleEntries.length))
			return;

		// 删除所有视图
		this.removeAllViews();
		// 创建胶带容器
		RelativeLayout topStripRootview = new RelativeLayout(context);
		ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addView(topStripRootview, lps);
		// 创建胶带滚动视图
		cview = new LinearLayout(context);
		// The id lets the RelativeLayout.BELOW rule place the border bar under this row.
		cview.setId(513);
		cview.setOrientation(LinearLayout.HORIZONTAL);
		topStripRootview.addView(cview, lps);
		// 创建底部分隔条
		vbottomBorder = new ImageView(context);
		vbottomBorder.setBackgroundColor(Color.RED);
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rll.addRule(RelativeLayout.BELOW, cview.getId());
		vbottomBorder.setMaxHeight(1);
		vbottomBorder.setMinimumHeight(1);
		topStripRootview.addView(vbottomBorder, rll);
		// 填充Tab项文字
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < titleEntries.length; i++) {
			TextView tview = new TextView(context);
			tview.setText(titleEntries[i]);
			tview.setMinWidth(100);
			tview.setMinHeight(50);
			tview.setPadding(5, 5, 5, 5);
			tview.setTextSize(20);
			tview.setGravity(Gravity.CENTER);
			tview.setLayoutParams(ll);
			cview.addView(tview);
			tview.setOnClickListener(new TabClickHandler(this, i, tview));
		}
	}

	public int getSelectIndex()
	{
		return selectIndex;
	}

	/**
	 * 获取Tab项个数
	 * 
	 * @return int
	 */
	public int getTabsCount()
	{
		return titleEntries == null ? 0 : titleEntries.length;
	}

	public CharSequence[] getTitleEntries()
	{
		return titleEntries;
	}

	/**
	 * 安装Tabs标识（入口方法）
	 */
	public void installTabTitle(final Context context, final String[] tabTitles, final int defaultSelect)
	{
		this.titleEntries = tabTitles;
		this.selectIndex = defaultSelect;
		init(context);

	}

	public void setTabClickListener(TabClickListener tabClickListener)
	{
		this.tabClickListener = tabClickListener;
	}

	/**
	 * 切换Tab项目标位置（触发事件）
	 */
	public void updateTabStrip(int index)
	{
		if (titleEntries == null)
			return;
		// A negative index passes this check: it is stored and every tab ends up black.
		if (!(index < titleEntries.length))
			return;
		this.selectIndex = index;
		for (int i = 0; i < titleEntries.length; i++) {
			boolean hasSelect = i == index;
			// Relies on cview's children matching titleEntries by position, so init must have
			// built the row.
			TextView tview = (TextView) cview.getChildAt(i);
			tview.setTextColor(Color.BLACK);
			if (hasSelect) {
				tview.setTextColor(Color.RED);
				post(new TabScrollRunnable(this, tview));
			}
		}
	}
}
