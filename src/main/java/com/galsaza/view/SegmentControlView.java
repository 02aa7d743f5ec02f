/*
 * Row of selectable tabs laid out as a one-row grid. Callers set the selected and unselected
 * drawable ids and the titles through the chained setters, then call installTabs. installTabs
 * inflates one tab view per title and hands the views to a TabAdapter. updateTabBackground later
 * recolours every tab so only the chosen one shows the selected look. It reads tabViewList and
 * adapter, so it needs installTabs to have succeeded.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentControlView extends GridView
{

	public SegmentControlView(Context context)
	{
		super(context);
		this.context = context;
	}

	public SegmentControlView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 选中与未选中Tab项背景
	 */
	int[] drawableSelectIds, drawableUnselectIds;
	/**
	 * Tab项标题
	 */
	String[] tabTitles;
	/**
	 * Tab项选中监听
	 */
	TabMarkerListener tabItemClickListener;

	/**
	 * 当前选中tab的index
	 */
	int selectIndex = -1;

	/**
	 * 控件上下文
	 */
	Context context;

	/**
	 * 适配器
	 */
	TabAdapter adapter;

	/**
	 * tab的view集合
	 */
	List<View> tabViewList = new ArrayList<View>();

	/**
	 * 是否初始化tabs
	 */
	boolean isInstalled = false;

	@Override
	public ListAdapter getAdapter()
	{
		// Null until installTabs has built the adapter.
		return adapter;
	}

	/**
	 * 根据指定的title文本与tabBackgroudId装载tabs
	 */
	public void installTabs()
	{
		if (isInstalled)
			return;
		if (drawableSelectIds == null || drawableUnselectIds == null)
			return;
		// tabTitles must already be set; only the two drawable arrays are checked for null.
		if (tabTitles.length == 0)
			return;
		// All three arrays must be the same length; three titles with two selected ids installs
		// nothing and reports no error.
		if (drawableSelectIds.length != drawableUnselectIds.length || drawableUnselectIds.length != tabTitles.length)
			return;
		// Set before building, so later calls return at once and the tabs cannot be rebuilt with
		// new titles.
		isInstalled = true;
		for (int i = 0; i < tabTitles.length; i++) {
			View tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_box, null);
			ImageView vimg = (ImageView) tabView.findViewById(R.id.tab_img);
			TextView vtxt = (TextView) tabView.findViewById(R.id.tab_txt);
			vtxt.setText(tabTitles[i]);
			vimg.setBackgroundResource(drawableUnselectIds[i]);
			tabViewList.add(tabView);
		}
		// 创建适配器
		adapter = new TabAdapter(SegmentControlView.this);
		// 设置列个数
		this.setNumColumns(tabTitles.length);
		// An empty ColorDrawable is transparent, hiding the grid's default press highlight so only
		// the tab backgrounds show selection.
		this.setSelector(new ColorDrawable());
		this.setAdapter(adapter);
		// 设置点击事件
		this.setOnItemClickListener(new SegmentItemClickListener(this));
	}

	public void performClickTabItem(int index)
	{
		// Starting from -1, the first valid index always takes effect; repeated taps on the
		// already selected tab change nothing.
		if (selectIndex != index) {
			selectIndex = index;
			updateTabBackground(index);
			if (tabItemClickListener != null)
				tabViewList.get(index);
		}
	}

	/**
	 * 设置tab选中背景
	 * 
	 * @param drawableSelectIds
	 *            tab选中（drawable）背景集合;
	 * @return SegmentControlView
	 */
	public SegmentControlView setDrawableSelectIds(int[] drawableSelectIds)
	{
		this.drawableSelectIds = drawableSelectIds;
		return this;
	}

	/**
	 * 设置tab未选中背景
	 * 
	 * @param drawableUnselectIds
	 *            tab未选中（drawable）背景集合;
	 * @return SegmentControlView
	 */
	public SegmentControlView setDrawableUnselectIds(int[] drawableUnselectIds)
	{
		this.drawableUnselectIds = drawableUnselectIds;
		return this;
	}

	/**
	 * 设置Tab选中监听
	 */
	public void setTabItemClickListener(TabMarkerListener tabItemClickListener)
	{
		this.tabItemClickListener = tabItemClickListener;
	}

	/**
	 * 设置SegmentControl的tab项标签集合
	 * 
	 * @return SegmentControlView
	 */
	public SegmentControlView setTabTitles(String[] tabTitles)
	{
		this.tabTitles = tabTitles;
		return this;
	}

	/**
	 * 切换tab背景(内部方法)
	 * 
	 * @param selectIndex
	 *            选中项的index
	 */
	public void updateTabBackground(int selectIndex)
	{
		// First resets each tab to black text and its unselected drawable, then gives the tab at
		// selectIndex white text and its selected drawable. selectIndex must lie in 0 to
		// tabTitles.length - 1.
		this.selectIndex = selectIndex;
		for (int i = 0; i < tabTitles.length; i++) {
			View v = tabViewList.get(i);
			ImageView vimg = (ImageView) v.findViewById(R.id.tab_img);
			TextView vtxt = (TextView) v.findViewById(R.id.tab_txt);
			vtxt.setTextColor(Color.BLACK);
			vimg.setBackgroundResource(drawableUnselectIds[i]);
		}
		View v = tabViewList.get(selectIndex);
		ImageView vimg = (ImageView) v.findViewById(R.id.tab_img);
		TextView vtxt = (TextView) v.findViewById(R.id.tab_txt);
		vtxt.setTextColor(Color.WHITE);
		vimg.setBackgroundResource(drawableSelectIds[selectIndex]);
		adapter.notifyDataSetChanged();
	}
}
