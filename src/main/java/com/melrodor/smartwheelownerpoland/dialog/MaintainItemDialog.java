/*
 * Sized from MyApplication's screen dimensions, the dialog wires confirm and cancel in its
 * constructor. The listener is set afterwards and may be absent; in that case a valid confirm
 * still closes the dialog after the check.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

/**
 * Asks for the maintenance item. Confirm with a non-empty item hands it to the listener.
 */
public class MaintainItemDialog extends CustomDiaglog implements View.OnClickListener
{
	/**
	 * Kept for the toast shown on empty input.
	 */
	private Context context;
	private OnSetItemListener listener;
	private EditText et_maintain_item;

	public MaintainItemDialog(Context context)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.3, R.layout.dialog_maintain_item);
		this.context = context;
		et_maintain_item = (EditText) findViewById(R.id.et_maintain_item);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public void setOnSetItemListener(OnSetItemListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btn_confirm)
		{
			// The text is passed on exactly as typed.
			String item = et_maintain_item.getText().toString();
			if (StringUtil.isEmpty(item))
			{
				Toast.makeText(context, R.string.maintain_item_not_null, Toast.LENGTH_LONG).show();
				// Returning before dismiss keeps the dialog open, so the user can type an item.
				return;
			}
			if (listener != null)
			{
				listener.setItem(item);
			}
		}
		// Reached by cancel and by a confirm that passed the empty check.
		dismiss();
	}

	public static interface OnSetItemListener
	{
		public void setItem(String item);
	}
}
