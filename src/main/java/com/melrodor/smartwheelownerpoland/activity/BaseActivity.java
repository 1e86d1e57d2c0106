/*
 * Abstract base for FragmentActivity screens that share a top bar with a back area, a title,
 * right-hand text and a fleet label. onCreate registers the activity with ActivityManager and
 * applies the stored language. It then calls the subclass hook initView, binds and colours the bar
 * in initTop, and calls changeTopBarValue. Each onResume calls refreshData and shows
 * MyApplication.groupName in the fleet label. Unhandled touches hide the soft keyboard, and a
 * fleet-switch result reloads queryTempList through the application object.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.ActivityManager;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener
{
	/**
	 * 初始化View
	 */
	public abstract void initView();
	/**
	 * 改变TopBar中的内容
	 */
	public abstract void changeTopBarValue();
	/**
     * 刷新数据
     */
    public abstract void refreshData();

	private Bundle savedInstanceState;
	protected ImageView top_iv_left;
	protected View top_ll_bar, top_ll_left, ll_top_right;
	protected TextView top_tv_right, top_tv_mid, top_tv_right_fleet;
	/**
	 * When true, a touch that no view consumed closes the soft keyboard; subclasses clear it to
	 * keep the keyboard open.
	 */
	protected boolean isHideSoftKeyborad = true;
	private int topBarColor = R.color.main_head_bottom_color;
	/**
	 * Holds the latest fleet query result; onActivityResult replaces the whole reference rather
	 * than adding to it.
	 */
	protected ArrayList<QueryLpnFleetBean> queryTempList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().pushOneActivity(this);
		Global.changeLanguage(BaseActivity.this);
		// initView must set the layout, because initTop looks up the top-bar views right after and
		// calls methods on top_ll_bar; changeTopBarValue runs last so it sees the filled fields.
		initView();
		initTop();
		changeTopBarValue();
	}

	public Bundle getSavedInstanceState()
	{
		return savedInstanceState;
	}

	public void setSavedInstanceState(Bundle savedInstanceState)
	{
		this.savedInstanceState = savedInstanceState;
	}

	public void initTop()
	{
		top_ll_bar = findViewById(R.id.top_ll_bar);
		top_ll_left = findViewById(R.id.top_ll_left);
		ll_top_right = findViewById(R.id.ll_top_right);
		top_iv_left = (ImageView) findViewById(R.id.top_iv_left);
		top_tv_right = (TextView) findViewById(R.id.top_tv_right);
		top_tv_mid = (TextView) findViewById(R.id.top_tv_mid);
		top_tv_right_fleet = (TextView) findViewById(R.id.top_tv_right_fleet);

		// A non-empty bannerColor overrides the default for both the bar and the status bar, for
		// example "#FF0000" gives red for both; Color.parseColor throws IllegalArgumentException
		// for a string it cannot parse.
		if (MyApplication.commonMenu != null
				&& !StringUtil.isEmpty(MyApplication.commonMenu.bannerColor))
		{
			top_ll_bar.setBackgroundColor(Color
					.parseColor(MyApplication.commonMenu.bannerColor));
			ImmersionBar.with(this).transparentStatusBar()
					.titleBarMarginTop(top_ll_bar)
					.statusBarColor(MyApplication.commonMenu.bannerColor)
					.init();
		}
		else
		{
			top_ll_bar.setBackgroundResource(R.color.main_head_bottom_color);
			topBarColor = R.color.main_head_bottom_color;
			ImmersionBar.with(this).transparentStatusBar()
					.titleBarMarginTop(top_ll_bar)
					.statusBarColor(R.color.main_head_bottom_color).init();
		}

		if ("com.melrodor.smartwheelowner".contains("taiwan")
				&& MyApplication.isCustomVer)
		{
			top_ll_bar.setBackgroundResource(R.color.main_head_bottom_color_tw);
			topBarColor = R.color.main_head_bottom_color_tw;
			ImmersionBar.with(this).transparentStatusBar()
					.titleBarMarginTop(top_ll_bar)
					.statusBarColor(R.color.main_head_bottom_color).init();
		}

		// The back area may be absent from a layout, so the click listener is attached only when
		// it was found.
		if (top_ll_left != null)
			top_ll_left.setOnClickListener(this);
	}

	/**
	 * 回退或者完成的操作
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.top_ll_left:
			// Only the back area is handled: its icon switches to the pressed image before the
			// activity finishes.
			top_iv_left.setImageResource(R.drawable.back_hover);
			finish();
			break;
		}
	}

	/**
	 * 触摸时若有焦点控件则隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (this.getCurrentFocus() != null && isHideSoftKeyborad)
		{
			// Activity.onTouchEvent only receives touches no view consumed; while a view has
			// focus, the hide result is returned and the super call is skipped.
			return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard()
	{
		View focus = this.getCurrentFocus();
		if (focus == null)
			return;
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the push in onCreate, so ActivityManager drops this activity once it is
		// destroyed.
		ActivityManager.getInstance().popOneActivity(this);
	}

	public boolean isHideSoftKeyborad()
	{
		return isHideSoftKeyborad;
	}

	public void setHideSoftKeyborad(boolean isHideSoftKeyborad)
	{
		this.isHideSoftKeyborad = isHideSoftKeyborad;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// 刷新数据
		refreshData();
		// 设置头部的车队
		if (top_tv_right_fleet != null)
		{
			top_tv_right_fleet.setText(MyApplication.groupName);
		}
	}


	/**
	 * 跳转到指定Activity
	 */
	public void turn2Activity(Class<?> activityClass)
	{
		Intent intent = new Intent(this, activityClass);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code RESULT_CODE_FLEET_SWITCH reloads the fleet query list. requestCode and data are ignored.
		if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH)
		{
			MyApplication.getAppContext().initQueryList(
					new OnQueryCarFleetListener()
					{
						@Override
						public void onQueryRes(
								ArrayList<QueryLpnFleetBean> queryLpnFleetList)
						{
							queryTempList = queryLpnFleetList;
						}
					});
		}
	}
}
