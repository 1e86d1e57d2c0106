/*
 * Shows the outcome of a violation query per vehicle: the plate, and when errorCode is "0" the
 * untreated count, points and fine, otherwise "--" in each. Rows are grouped by tempErrorCode. The
 * first row, and every row whose code differs from the one before, shows the tv_stutas header
 * (not_do_violation for "0", query_failure otherwise), while rows repeating the previous code hide
 * it. Failed rows also show a cause, taken from errorMsg or from errorCode mapped to string
 * resources. Tapping the modify link opens FrameInfoActivity for that row's vehicle.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.FrameInfoActivity;
import com.melrodor.smartwheelownerpoland.model.ViolationListSon;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class ViolationListAdapter extends BaseAdapter {

	private ArrayList<ViolationListSon> violationListSons = new ArrayList<>();
	private Context context;

	/**
	 * The context inflates rows, resolves strings and starts FrameInfoActivity from the click
	 * handler.
	 */
	public ViolationListAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Holds the group code of the row last bound as a header; getView writes it and setData resets
	 * it to empty, but header decisions read the codes from the rows themselves.
	 */
	private String tempErrorCode = "";

	/**
	 * Keeps the caller's list reference and clears the remembered group code before redrawing.
	 */
	public void setData(ArrayList<ViolationListSon> violationListSons) {
		this.violationListSons = violationListSons;
		tempErrorCode = "";
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return violationListSons.size();
	}

	@Override
	public Object getItem(int position) {

		return violationListSons.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (null == convertView) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_query_violation, null);
			holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
			holder.tv_modify_info = (TextView) convertView.findViewById(R.id.tv_modify_info);
			holder.tv_not_do = (TextView) convertView.findViewById(R.id.tv_not_do);
			holder.tv_deduct_marks = (TextView) convertView.findViewById(R.id.tv_deduct_marks);
			holder.tv_fine = (TextView) convertView.findViewById(R.id.tv_fine);
			holder.tv_stutas = (TextView) convertView.findViewById(R.id.tv_stutas);
			holder.tv_failure_cause = (TextView) convertView.findViewById(R.id.tv_failure_cause);
			// ll_failure_cause is kept as a plain View because only its visibility is changed.
			holder.ll_failure_cause = convertView.findViewById(R.id.ll_failure_cause);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A recycled row keeps its earlier header and cause visibility until set again, so each
		// branch below sets the visibility of both views.
		ViolationListSon v = (ViolationListSon) getItem(position);
		holder.tv_vehicle_number.setText(v.lpn);
		// Counts appear only for errorCode "0"; every other code, null included, shows three "--"
		// placeholders.
		if ("0".equals(v.errorCode)) {
			holder.tv_not_do.setText(v.untreated);
			holder.tv_deduct_marks.setText(v.fen);
			holder.tv_fine.setText(v.money);
		} else {
			holder.tv_not_do.setText("--");
			holder.tv_deduct_marks.setText("--");
			holder.tv_fine.setText("--");
		}

		// errorCode picks the cause text while tempErrorCode picks the group; the two are read
		// separately.
		String errorCode = v.errorCode;
		// Example with tempErrorCode values "0", "0", "-3": row 0 shows the not_do_violation
		// header, row 1 hides it, and row 2 shows query_failure with its cause. tempErrorCode must
		// not be null on any row, since equals is called on it.
		if (position == 0) {
			holder.tv_stutas.setVisibility(View.VISIBLE);
			// Row 0 always starts a group, whatever its code.
			tempErrorCode = v.tempErrorCode;
			if (tempErrorCode.equals("0")) {
				holder.tv_stutas.setText(R.string.not_do_violation);
				holder.ll_failure_cause.setVisibility(View.GONE);
			} else {
				holder.tv_stutas.setText(R.string.query_failure);
				holder.ll_failure_cause.setVisibility(View.VISIBLE);
				// A non-empty errorMsg wins; otherwise the code maps to a resource, with "-5" and
				// "-20" sharing error5, and codes outside this list set no text.
				if (StringUtil.isEmpty(v.errorMsg)) {
					if ("-3".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error3));
					} else if ("-5".equals(errorCode) || "-20".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error5));
					} else if ("-41".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error41));
					} else if ("-6".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error6));
					} else if ("-61".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error61));
					} else if ("-62".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error62));
					} else if ("-63".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error63));
					} else if ("-66".equals(errorCode)) {
						holder.tv_failure_cause.setText(context.getString(R.string.error66));
					}
				} else {
					holder.tv_failure_cause.setText(v.errorMsg);
				}
			}
		} else {
			// This compares against the previous row in the list, whatever order rows are bound in.
			if (((ViolationListSon) getItem(position - 1)).tempErrorCode.equals(v.tempErrorCode)) {
				// Same group as the row above: the header stays hidden, but the failure cause is
				// still shown for each row.
				holder.tv_stutas.setVisibility(View.GONE);
				// "0" rows in a repeated group need no cause, so it is hidden.
				if ("0".equals(v.tempErrorCode)) {
					holder.ll_failure_cause.setVisibility(View.GONE);
				} else {
					holder.ll_failure_cause.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(v.errorMsg)) {
						if ("-3".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error3));
						} else if ("-5".equals(errorCode) || "-20".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error5));
						} else if ("-41".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error41));
						} else if ("-6".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error6));
						} else if ("-61".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error61));
						} else if ("-62".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error62));
						} else if ("-63".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error63));
						} else if ("-66".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error66));
						}
					} else {
						holder.tv_failure_cause.setText(v.errorMsg);
					}
				}
			} else {
				// A different code starts a new group: show its header and remember the code.
				holder.tv_stutas.setVisibility(View.VISIBLE);
				tempErrorCode = v.tempErrorCode;
				if ("0".equals(v.tempErrorCode)) {
					holder.tv_stutas.setText(R.string.not_do_violation);
					holder.ll_failure_cause.setVisibility(View.GONE);
				} else {
					holder.tv_stutas.setText(R.string.query_failure);
					holder.ll_failure_cause.setVisibility(View.VISIBLE);
					// A group starting with a failure code shows query_failure and a cause, chosen
					// the same way as for row 0.
					if (StringUtil.isEmpty(v.errorMsg)) {
						if ("-3".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error3));
						} else if ("-5".equals(errorCode) || "-20".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error5));
						} else if ("-41".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error41));
						} else if ("-6".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error6));
						} else if ("-61".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error61));
						} else if ("-62".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error62));
						} else if ("-63".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error63));
						} else if ("-66".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error66));
						}
					} else {
						holder.tv_failure_cause.setText(v.errorMsg);
					}
				}
			}
			// Runs on every row after the first. Based on the header visibility just chosen, it
			// applies again the same header and cause state as the branch above, so each row ends
			// with the state that branch set.
			if (holder.tv_stutas.getVisibility() == View.GONE) {
				holder.tv_stutas.setVisibility(View.GONE);
				if ("0".equals(v.tempErrorCode)) {
					holder.ll_failure_cause.setVisibility(View.GONE);
				} else {
					// The header text is set here even though the header stays hidden.
					holder.tv_stutas.setText(R.string.query_failure);
					holder.ll_failure_cause.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(v.errorMsg)) {
						if ("-3".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error3));
						} else if ("-5".equals(errorCode) || "-20".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error5));
						} else if ("-41".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error41));
						} else if ("-6".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error6));
						} else if ("-61".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error61));
						} else if ("-62".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error62));
						} else if ("-63".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error63));
						} else if ("-66".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error66));
						}
					} else {
						holder.tv_failure_cause.setText(v.errorMsg);
					}

				}
			} else {
				// Header rows get their header text and cause again, matching the group-start
				// branch above.
				holder.tv_stutas.setVisibility(View.VISIBLE);
				if ("0".equals(v.tempErrorCode)) {
					holder.tv_stutas.setText(R.string.not_do_violation);
					holder.ll_failure_cause.setVisibility(View.GONE);
				} else {
					holder.tv_stutas.setText(R.string.query_failure);
					holder.ll_failure_cause.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(v.errorMsg)) {
						if ("-3".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error3));
						} else if ("-5".equals(errorCode) || "-20".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error5));
						} else if ("-41".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error41));
						} else if ("-6".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error6));
						} else if ("-61".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error61));
						} else if ("-62".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error62));
						} else if ("-63".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error63));
						} else if ("-66".equals(errorCode)) {
							holder.tv_failure_cause.setText(context.getString(R.string.error66));
						}
					} else {
						holder.tv_failure_cause.setText(v.errorMsg);
					}

				}
			}
		}

		// The position is stored on the view at bind time and read back on click, so a recycled
		// row opens the vehicle it currently shows rather than the one it was first built for.
		holder.tv_modify_info.setTag(position);
		holder.tv_modify_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// holder is the object captured when this listener was made, which is the same one
				// tagged on this row.
				int tag = (Integer) holder.tv_modify_info.getTag();
				ViolationListSon d = (ViolationListSon) getItem(tag);
				// FrameInfoActivity receives the vehicle id as "VehicleId" and the plate as
				// "pidValue".
				Intent intent = new Intent(context, FrameInfoActivity.class);
				intent.putExtra("VehicleId", d.vehicleId);
				intent.putExtra("pidValue", d.lpn);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Filled once per inflated row and reused through the view tag; ll_failure_cause is toggled as
	 * a whole, while tv_failure_cause only receives text.
	 */
	class Holder {
		private TextView tv_vehicle_number;
		private TextView tv_modify_info;
		private TextView tv_not_do;
		private TextView tv_deduct_marks;
		private TextView tv_fine;
		private TextView tv_stutas;
		private TextView tv_failure_cause;
		private View ll_failure_cause;
	}
}
