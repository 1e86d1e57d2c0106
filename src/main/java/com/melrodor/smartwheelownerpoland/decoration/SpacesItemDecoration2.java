/*
 * Adds fixed pixel gaps around each item of a RecyclerView that uses a LinearLayoutManager, taking
 * each side's size from a map keyed by the four side constants. With includeEdge false, the first
 * item loses its leading gap and the last item its trailing gap along the scroll axis.
 */
package com.melrodor.smartwheelownerpoland.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * 列表item分隔线（多种补充，可以灵活设置item上下左右间隔)
 * 
 */
public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {

	/**
	 * Keys looked up in the spacing map; a side whose key is absent is never written.
	 */
	public static final String LEFT_SPACE = "left_space";
	public static final String RIGHT_SPACE = "right_space";
	public static final String TOP_SPACE = "top_space";
	public static final String BOTTOM_SPACE = "bottom_space";
	private boolean includeEdge;// 是否包含边。最左边和最右边
	private HashMap<String, Integer> spaceValue;// item间隔具体数值，单位像素

	/**
	 * 
	 * @param spaceValue
	 *            一个容器存装item间隔具体数值，hashmap的key因为分为left_space，right_space，
	 *            top_space，bottom_space。所以值不能为空，不然会报空指针异常。但是可以不用放进4个值
	 *            ，只需要有上面有写的4种其中之一即可
	 */
	public SpacesItemDecoration2(HashMap<String, Integer> spaceValue,
			boolean includeEdge) {
		this.spaceValue = spaceValue;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// The cast requires the RecyclerView's layout manager to be a LinearLayoutManager or a
		// subclass, or it throws ClassCastException; the orientation and item count both come from
		// it.
		LinearLayoutManager layoutManager = (LinearLayoutManager) parent
				.getLayoutManager();

		// Every item gets each side that has an entry in the map. A side with no entry keeps
		// whatever outRect already held. Without includeEdge, the outer edges are then cleared.
		{
			if (spaceValue.get(LEFT_SPACE) != null) {
				outRect.left = spaceValue.get(LEFT_SPACE);
			}
			if (spaceValue.get(RIGHT_SPACE) != null) {
				outRect.right = spaceValue.get(RIGHT_SPACE);
			}
			if (spaceValue.get(BOTTOM_SPACE) != null) {
				outRect.bottom = spaceValue.get(BOTTOM_SPACE);
			}
			if (spaceValue.get(TOP_SPACE) != null) {
				outRect.top = spaceValue.get(TOP_SPACE);
			}
		}
		if (!includeEdge) {
			if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
				if (parent.getChildAdapterPosition(view) == 0) {// 这里处理去左边间距

					outRect.left = 0;
				}
				// Example: with 5 items, adapter position 4 loses its right gap; with a single
				// item, position 0 is both first and last, so both outer gaps are cleared.
				if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {// 这里处理去右边间距

					outRect.right = 0;
				}
			}
			if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
				if (parent.getChildAdapterPosition(view) == 0) {

					outRect.top = 0;
				}
				if (parent.getChildAdapterPosition(view) ==  layoutManager.getItemCount() - 1) {

					outRect.bottom = 0;
				}
			}
		}

	}
}
