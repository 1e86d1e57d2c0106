/*
 * Base dialog that sets its content layout, then sizes the window to the given pixel width and
 * height, centres it, dims what lies behind to 0.7 and closes on an outside touch. Subclasses can
 * call findViewById right after super because the layout is already set.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

public abstract class CustomDiaglog extends Dialog 
{

	private Context context;
	
	public CustomDiaglog(Context context, int theme,double width,double height,int layoutID) 
	{
		super(context, theme);
		
		this.context = context;
		
		setContentView(layoutID);
		
		final WindowManager.LayoutParams wl = getWindow().getAttributes();
		
		getDensity(context);
		 
		 wl.dimAmount=0.7f; 
		 //设置dialog的宽 高
		 wl.width = (int)width;
		 wl.height = (int)height;
		 //dialog居中显示
		 wl.gravity = Gravity.CENTER;
		 getWindow().setAttributes(wl);
		 //dialog后面的内容变暗
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		 //设置触碰到对话框以外的地方是否消失
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 获取屏幕密度
	 */
	private float getDensity(Context context)
	{
		 DisplayMetrics dm;
		 dm = context.getResources().getDisplayMetrics();
		 return dm.density;
	}
	
}
