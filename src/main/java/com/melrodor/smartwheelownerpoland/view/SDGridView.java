/*
 * Measures the grid at its full content height instead of as a scrollable viewport, so every row
 * shows when it sits inside a scrolling parent.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义GridView，支持在ScrollView中显示完整
 * 
 * 
 */
public class SDGridView extends GridView{

	public SDGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SDGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public SDGridView(Context context)
	{
		super(context);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Integer.MAX_VALUE >> 2 is the largest size the 30-bit MeasureSpec size field can hold;
		// with AT_MOST the grid takes as much height as its rows need.
		int measureSpec=MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, measureSpec);
		
	}

}
