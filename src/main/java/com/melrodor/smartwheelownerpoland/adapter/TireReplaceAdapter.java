/*
 * Binds a list of CarShaft items to list rows, each drawing up to four tire slots with a location
 * label, a brand and up to the first three replacement records of each tire with their dates.
 * Callers pass the rows and a record holding brand and driver names through setData, and set
 * headFlag separately; getView reads all three on every bind. Row visibility is decided in stages:
 * the head-row branch, then headFlag with the row position, then which slots have tire data, and
 * later stages can hide what earlier ones showed. A slot whose tire has a non-empty, non-zero
 * wheelId opens ItemTireDetailActivity on click, passing wheelId and projectId as string extras.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.ItemTireDetailActivity;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ReplaceRecord;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModelSon;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no row state of its own: each row is rebuilt from carShafts, headFlag and
 * tireReplaceRecordModelSon at bind time, and getView writes the views it uses on every call
 * because the list hands back recycled rows.
 */
public class TireReplaceAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount returns 0 before the first setData; setData then
	 * replaces this reference with the caller's own list.
	 */
	private List<CarShaft> carShafts = new ArrayList<CarShaft>();
	private String TAG = "TirePressureDataAdapter";
	private int requestCode = 1;
	/**
	 * Only the two-tire head-row branch of getView reads this, for its brandName and driverName.
	 */
	private TireReplaceRecordModelSon tireReplaceRecordModelSon;
	/**
	 * getView uses 0 and 1 to pick the chetou label on two-tire head rows, 2 and 3 to collapse
	 * rows 0 to 2, 3 to show the car number on other head rows, and 0 to show every row; any value
	 * other than 0, 2 or 3 collapses rows 3 to 5.
	 */
	private int headFlag;//车版标志
	private int vehicleId; // 车辆id
	private Resources res;
	private Context context;
	/**
	 * Used both to parse eventTime and to format it back, so an event time that starts with a
	 * yyyy-MM-dd day is shown as just that day; parse stops after the pattern, so trailing text
	 * such as a time part is dropped.
	 */
	SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * The context is kept for inflating rows, resolving strings and starting the detail activity
	 * from the click handlers.
	 */
	public TireReplaceAdapter(Context context) {
		this.context = context;
		res = context.getResources();
	}

	/**
	 * Returns the list the adapter reads from, so edits by the caller show on the next bind.
	 */
	public List<CarShaft> getCarShafts() {
		return carShafts;
	}

	/**
	 * Swaps in both the rows and the head-row record, then calls notifyDataSetChanged so the list
	 * asks getCount again and rebinds visible rows; a null carShafts would make getCount throw.
	 */
	public void setData(List<CarShaft> carShafts,TireReplaceRecordModelSon tireReplaceRecordModelSon) {
		this.carShafts = carShafts;
		this.tireReplaceRecordModelSon=tireReplaceRecordModelSon;
		notifyDataSetChanged();
	}
	
	/**
	 * Does not notify the list, so rows already on screen keep the old layout until setData or
	 * another refresh rebinds them.
	 */
	public void setHeadFlag(int headFlag) {
		this.headFlag = headFlag;
	}

	@Override
	public int getCount() {
		return carShafts.size();
	}

	@Override
	public Object getItem(int position) {
		return carShafts.get(position);
	}

	/**
	 * The position itself serves as the id, so an id names a row slot, not a particular CarShaft,
	 * and changes meaning after setData.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or reuses a row view, then sets every label, visibility and click handler from the
	 * CarShaft at this position in the staged order described above.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Inflation and the child lookups happen only when no recycled view is offered; the holder
		// is stored as the view's tag so later binds skip findViewById.
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflating with a null parent means the root layout params from the row XML are not
			// resolved against the list.
			convertView = View.inflate(context, R.layout.adapter_tire_replace, null);
			vh.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number); 
			vh.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag); 
			vh.ll_tire = convertView.findViewById(R.id.ll_tire);
			vh.tv_info = (TextView) convertView.findViewById(R.id.tv_info); 
			vh.ll_axis_left = convertView.findViewById(R.id.ll_axis_left);
			vh.ll_axis_right = convertView.findViewById(R.id.ll_axis_right);
			
			vh.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);
			vh.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire); 
			vh.tv_first_brand = (TextView) convertView.findViewById(R.id.tv_first_brand); 
			vh.tv_first_one_time = (TextView) convertView.findViewById(R.id.tv_first_one_time); 
			vh.tv_first_one_huawen = (TextView) convertView.findViewById(R.id.tv_first_one_huawen); 
			
			vh.tv_first_two_time = (TextView) convertView.findViewById(R.id.tv_first_two_time); 
			vh.tv_first_two_huawen = (TextView) convertView.findViewById(R.id.tv_first_two_huawen); 
			
			vh.tv_first_three_time = (TextView) convertView.findViewById(R.id.tv_first_three_time); 
			vh.tv_first_three_huawen = (TextView) convertView.findViewById(R.id.tv_first_three_huawen); 
		
			vh.tv_first_install_status = (TextView) convertView.findViewById(R.id.tv_first_install_status); 
			
			vh.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);
			vh.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire); 
			vh.tv_second_brand = (TextView) convertView.findViewById(R.id.tv_second_brand); 
			vh.tv_second_one_time = (TextView) convertView.findViewById(R.id.tv_second_one_time); 
			vh.tv_second_one_huawen = (TextView) convertView.findViewById(R.id.tv_second_one_huawen); 
			vh.tv_second_two_time = (TextView) convertView.findViewById(R.id.tv_second_two_time); 
			vh.tv_second_two_huawen = (TextView) convertView.findViewById(R.id.tv_second_two_huawen); 
			vh.tv_second_three_time = (TextView) convertView.findViewById(R.id.tv_second_three_time); 
			vh.tv_second_three_huawen = (TextView) convertView.findViewById(R.id.tv_second_three_huawen); 
			vh.tv_second_install_status = (TextView) convertView.findViewById(R.id.tv_second_install_status); 
			
			vh.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);
			vh.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire); 
			vh.tv_third_brand = (TextView) convertView.findViewById(R.id.tv_third_brand); 
			vh.tv_third_one_time = (TextView) convertView.findViewById(R.id.tv_third_one_time); 
			vh.tv_third_one_huawen = (TextView) convertView.findViewById(R.id.tv_third_one_huawen); 
			vh.tv_third_two_time = (TextView) convertView.findViewById(R.id.tv_third_two_time); 
			vh.tv_third_two_huawen = (TextView) convertView.findViewById(R.id.tv_third_two_huawen); 
			vh.tv_third_three_time = (TextView) convertView.findViewById(R.id.tv_third_three_time); 
			vh.tv_third_three_huawen = (TextView) convertView.findViewById(R.id.tv_third_three_huawen); 
			vh.tv_third_install_status = (TextView) convertView.findViewById(R.id.tv_third_install_status); 
			
			vh.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);
			vh.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire); 
			vh.tv_forth_brand = (TextView) convertView.findViewById(R.id.tv_forth_brand); 
			vh.tv_forth_one_time = (TextView) convertView.findViewById(R.id.tv_forth_one_time); 
			vh.tv_forth_one_huawen = (TextView) convertView.findViewById(R.id.tv_forth_one_huawen); 
			vh.tv_forth_two_time = (TextView) convertView.findViewById(R.id.tv_forth_two_time); 
			vh.tv_forth_two_huawen = (TextView) convertView.findViewById(R.id.tv_forth_two_huawen); 
			vh.tv_forth_three_time = (TextView) convertView.findViewById(R.id.tv_forth_three_time); 
			vh.tv_forth_three_huawen = (TextView) convertView.findViewById(R.id.tv_forth_three_huawen); 
			vh.tv_forth_install_status = (TextView) convertView.findViewById(R.id.tv_forth_install_status); 
			
			vh.rl_head = convertView.findViewById(R.id.rl_head);
			vh.fl_forth_tire = convertView.findViewById(R.id.fl_forth_tire);
			vh.fl_third_tire = convertView.findViewById(R.id.fl_third_tire);
			vh.fl_second_tire=convertView.findViewById(R.id.fl_second_tire);
			vh.fl_first_tire = convertView.findViewById(R.id.fl_first_tire);
			vh.view_divider=convertView.findViewById(R.id.view_divider);
			
			vh.view_empty_left = convertView.findViewById(R.id.view_empty_left);
			vh.view_empty_middle_left = convertView.findViewById(R.id.view_empty_middle_left);
			vh.view_empty_right = convertView.findViewById(R.id.view_empty_right);
			vh.view_empty_middle_right = convertView.findViewById(R.id.view_empty_middle_right);
			
			vh.ll_first_brand = convertView.findViewById(R.id.ll_first_brand);
			vh.ll_first_one_time_huawen = convertView.findViewById(R.id.ll_first_one_time_huawen);
			vh.ll_first_two_time_huawen = convertView.findViewById(R.id.ll_first_two_time_huawen);
			
			vh.ll_second_brand = convertView.findViewById(R.id.ll_second_brand);
			vh.ll_second_one_time_huawen = convertView.findViewById(R.id.ll_second_one_time_huawen);
			vh.ll_second_two_time_huawen = convertView.findViewById(R.id.ll_second_two_time_huawen);
			
			vh.ll_third_brand = convertView.findViewById(R.id.ll_third_brand);
			vh.ll_third_one_time_huawen = convertView.findViewById(R.id.ll_third_one_time_huawen);
			vh.ll_third_two_time_huawen = convertView.findViewById(R.id.ll_third_two_time_huawen);
			
			vh.ll_forth_brand = convertView.findViewById(R.id.ll_forth_brand);
			vh.ll_forth_one_time_huawen = convertView.findViewById(R.id.ll_forth_one_time_huawen);
			vh.ll_forth_two_time_huawen = convertView.findViewById(R.id.ll_forth_two_time_huawen);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// 赋值
		CarShaft carShaft = (CarShaft) getItem(position);
		// tv_info starts hidden on every bind and only the two-tire head branch below shows it, so
		// a recycled row does not carry driver or brand text into other rows.
		vh.tv_info.setVisibility(View.GONE);
		// Rows flagged as the first shaft of a head or of a trailer get the head label and their
		// own slot layout; all other rows take the else branch.
		if(carShaft.isHeadFirthShaft||carShaft.isTuokaFirthShaft){
			vh.tv_head_flag.setVisibility(View.VISIBLE);

			// A head row with exactly two tires shows the car number and info line, and makes the
			// axis bars and the outer first and forth slots INVISIBLE, which keeps their space in
			// the layout.
			if (carShaft.tireCount == 2) {
				vh.tv_car_number.setVisibility(View.VISIBLE);
				vh.tv_car_number.setText(carShaft.carNumber);
				vh.tv_head_flag.setText(R.string.chetou);
				vh.ll_axis_left.setVisibility(View.INVISIBLE);
				vh.ll_axis_right.setVisibility(View.INVISIBLE);
				vh.ll_first_tire.setVisibility(View.INVISIBLE);
				vh.ll_forth_tire.setVisibility(View.INVISIBLE);
				vh.tv_info.setVisibility(View.VISIBLE);
				
				// With both brandName and driverName set, only the driver label plus driverName is
				// shown; with one set, that value alone is shown, and the driver name then has no
				// label; with neither, tv_info's text is left as it was.
				if(!StringUtil.isEmpty(tireReplaceRecordModelSon.brandName)&&!StringUtil.isEmpty(tireReplaceRecordModelSon.driverName)){
					vh.tv_info.setText(context.getString(R.string.driver)+tireReplaceRecordModelSon.driverName);
				}else if(!StringUtil.isEmpty(tireReplaceRecordModelSon.brandName)){
					vh.tv_info.setText(tireReplaceRecordModelSon.brandName);
				}else if(!StringUtil.isEmpty(tireReplaceRecordModelSon.driverName)){
					vh.tv_info.setText(tireReplaceRecordModelSon.driverName);
				}
				
				//设置车头标志
				if (headFlag == 0 || headFlag == 1) {
					vh.tv_head_flag.setText(R.string.chetou);
				} else {
					vh.tv_head_flag.setText(R.string.tuogua2);
				}

			} else {
				// Head rows with any other tire count show tuogua2 and all four slots with both
				// axis bars; the car number is shown only for headFlag 3, otherwise its text is
				// emptied while its visibility is left as it was.
				vh.tv_head_flag.setText(R.string.tuogua2);
				if (headFlag == 3) {
					vh.tv_car_number.setVisibility(View.VISIBLE);
					vh.tv_car_number.setText(carShaft.carNumber);
				} else {
					vh.tv_car_number.setText("");
				}
				vh.ll_first_tire.setVisibility(View.VISIBLE);
				vh.ll_forth_tire.setVisibility(View.VISIBLE);
				vh.ll_axis_left.setVisibility(View.VISIBLE);
				vh.ll_axis_right.setVisibility(View.VISIBLE);
				vh.tv_first_tire.setText(carShaft.firstTire.tire_location);
			}

		}else{
			// Plain rows show all four slots and both axis bars and hide the car number and head
			// label.
			vh.ll_axis_left.setVisibility(View.VISIBLE);
			vh.ll_axis_right.setVisibility(View.VISIBLE);
			vh.ll_first_tire.setVisibility(View.VISIBLE);
			vh.ll_forth_tire.setVisibility(View.VISIBLE);
			vh.tv_car_number.setVisibility(View.GONE);
			vh.tv_head_flag.setVisibility(View.GONE);
		}
		

		// All four location labels are filled on every row, including slots hidden above, so a
		// slot made visible by the later tire checks never shows a label left over from a recycled
		// row.
		vh.tv_first_tire.setText(carShaft.firstTire.tire_location);
		vh.tv_second_tire.setText(carShaft.secondTire.tire_location);
		vh.tv_third_tire.setText(carShaft.thirdTire.tire_location);
		vh.tv_forth_tire.setText(carShaft.forthTire.tire_location);
		// This stage runs after the head-row branch and overrides the header, tire block and
		// divider by row position: with headFlag 2 or 3, rows 0, 1 and 2 collapse completely and
		// every later row is shown.
		if (headFlag == 2 || headFlag == 3) {
			if (position == 0 || position == 1 || position == 2) {
				vh.rl_head.setVisibility(View.GONE);
				vh.ll_tire.setVisibility(View.GONE);
				vh.view_divider.setVisibility(View.GONE);
			} else {
				vh.rl_head.setVisibility(View.VISIBLE);
				vh.ll_tire.setVisibility(View.VISIBLE);
				vh.view_divider.setVisibility(View.VISIBLE);
			}
		} else if (headFlag == 0) {
			vh.tv_head_flag.setVisibility(View.GONE);
			vh.rl_head.setVisibility(View.VISIBLE);
			vh.ll_tire.setVisibility(View.VISIBLE);
			vh.view_divider.setVisibility(View.VISIBLE);
		} else{
			// Any other headFlag collapses rows 3 to 5, and of the remaining rows only row 0 keeps
			// the header, car number and head label; with eight rows, row 0 shows header and
			// tires, rows 1, 2, 6 and 7 show tires only, and rows 3 to 5 show nothing.
			if (position == 3 || position == 4||position ==5) {
				vh.tv_head_flag.setVisibility(View.GONE);
				vh.rl_head.setVisibility(View.GONE);
				vh.ll_tire.setVisibility(View.GONE);
				vh.view_divider.setVisibility(View.GONE);
			} else {
				
				if (position == 0) {
					vh.rl_head.setVisibility(View.VISIBLE);
					vh.tv_car_number.setVisibility(View.VISIBLE);
					vh.tv_head_flag.setVisibility(View.VISIBLE);
				} else {
					vh.tv_car_number.setVisibility(View.GONE);
					vh.rl_head.setVisibility(View.GONE);
					vh.tv_head_flag.setVisibility(View.GONE);
				}
				vh.ll_tire.setVisibility(View.VISIBLE);
				vh.view_divider.setVisibility(View.VISIBLE);
			}
		}
		
		
		// Record text is filled only when the slot has tireInfo; without it the slot's frame is
		// set GONE further down, so its old texts stay out of sight.
		if(carShaft.firstTire.tireInfo!=null){
			// An empty wheelBrand shows the no_record string instead of a blank.
			if(StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand)){
				vh.tv_first_brand.setText(R.string.no_record);
			}else{
				vh.tv_first_brand.setText(carShaft.firstTire.tireInfo.wheelBrand);
			}
			// The six record views are cleared first because a recycled row may still hold another
			// tire's records and this tire may have fewer than three.
			clearTexts(vh.tv_first_one_time, vh.tv_first_one_huawen, vh.tv_first_two_time, vh.tv_first_two_huawen, vh.tv_first_three_time, vh.tv_first_three_huawen);
			// A null wheelReplaces list counts as zero records, which leaves all six record views
			// blank.
			int count=carShaft.firstTire.tireInfo.wheelReplaces!=null?carShaft.firstTire.tireInfo.wheelReplaces.size():0;
			
			// Only indexes 0 to 2 reach a view, in list order: with five records the last two are
			// skipped, and with one record only the one pair is filled while two and three stay
			// cleared.
			for(int i=0;i<count;i++){
				ReplaceRecord r=carShaft.firstTire.tireInfo.wheelReplaces.get(i);
				if(i==0){
					if(!StringUtil.isEmpty(r.change_type + "")){
						// The *_time views receive the event text, built from Global.getEvent for
						// change_type followed by Global.getWheelPoint for wheelPosition, while
						// the *_huawen views receive the formatted date.
						vh.tv_first_one_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					
					if(!StringUtil.isEmpty(r.eventTime)){
						// A parse failure is swallowed, leaving this date view as clearTexts left
						// it.
						try {
							vh.tv_first_one_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
					
				}else if(i==1){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_first_two_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_first_two_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {
						}
					}
				}else if(i==2){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_first_three_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_first_three_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {
						}
					}
				}
			}
		}
		
		
		

		// The second slot follows the same filling rules as the first, writing into its own views.
		if(carShaft.secondTire.tireInfo!=null){
			if(StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand)){
				vh.tv_second_brand.setText(R.string.no_record);
			}else{
				vh.tv_second_brand.setText(carShaft.secondTire.tireInfo.wheelBrand);
			}
			
			// Cleared for the same reason as the first slot: records from another tire on a
			// recycled row must not show through.
			clearTexts(vh.tv_second_one_time, vh.tv_second_one_huawen, vh.tv_second_two_time, vh.tv_second_two_huawen, vh.tv_second_three_time, vh.tv_second_three_huawen);
			int count=carShaft.secondTire.tireInfo.wheelReplaces!=null?carShaft.secondTire.tireInfo.wheelReplaces.size():0;
			
			for(int i=0;i<count;i++){
				ReplaceRecord r=carShaft.secondTire.tireInfo.wheelReplaces.get(i);
				if(i==0){
					if(!StringUtil.isEmpty(r.change_type + "")){
						
						vh.tv_second_one_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_second_one_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
					
				}else if(i==1){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_second_two_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_second_two_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
				}else if(i==2){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_second_three_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_second_three_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
				}
			}
		}
		
		
		

		// The third slot follows the same filling rules, except for how the text of its third
		// record is built.
		if(carShaft.thirdTire.tireInfo!=null){
			if(StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand)){
				vh.tv_third_brand.setText(R.string.no_record);
			}else{
				vh.tv_third_brand.setText(carShaft.thirdTire.tireInfo.wheelBrand);
			}
			clearTexts(vh.tv_third_one_time, vh.tv_third_one_huawen, vh.tv_third_two_time, vh.tv_third_two_huawen, vh.tv_third_three_time, vh.tv_third_three_huawen);
			int count=carShaft.thirdTire.tireInfo.wheelReplaces!=null?carShaft.thirdTire.tireInfo.wheelReplaces.size():0;
			
			for(int i=0;i<count;i++){
				ReplaceRecord r=carShaft.thirdTire.tireInfo.wheelReplaces.get(i);
				if(i==0){
					if(!StringUtil.isEmpty(r.change_type + "")){
						
						vh.tv_third_one_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_third_one_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
					
				}else if(i==1){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_third_two_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_third_two_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
				}else if(i==2){
					// For the third slot's third record the text is eventName as stored, followed
					// by the wheel point, and is written only when eventName is non-empty; the
					// other records of this slot use the change_type lookup.
					if(!StringUtil.isEmpty(r.eventName)){
						
						vh.tv_third_three_time.setText(r.eventName+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_third_three_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
				}
			}
			
		}
		

		// The fourth slot follows the same filling rules as the first, writing into the forth
		// views.
		if(carShaft.forthTire.tireInfo!=null){
			if(StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand)){
				vh.tv_forth_brand.setText(R.string.no_record);
			}else{
				vh.tv_forth_brand.setText(carShaft.forthTire.tireInfo.wheelBrand);
			}
			clearTexts(vh.tv_forth_one_time, vh.tv_forth_one_huawen, vh.tv_forth_two_time, vh.tv_forth_two_huawen, vh.tv_forth_three_time, vh.tv_forth_three_huawen);
			int count=carShaft.forthTire.tireInfo.wheelReplaces!=null?carShaft.forthTire.tireInfo.wheelReplaces.size():0;
			
			for(int i=0;i<count;i++){
				ReplaceRecord r=carShaft.forthTire.tireInfo.wheelReplaces.get(i);
				if(i==0){
					if(!StringUtil.isEmpty(r.change_type + "")){
						
						vh.tv_forth_one_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_forth_one_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
					
				}else if(i==1){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_forth_two_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_forth_two_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
				}else if(i==2){
					if(!StringUtil.isEmpty(r.change_type + "")){
						vh.tv_forth_three_time.setText(Global.getEvent(r.change_type,context)+Global.getWheelPoint(r.wheelPosition));
					}
					if(!StringUtil.isEmpty(r.eventTime)){
						try {
							vh.tv_forth_three_huawen.setText(ymd.format(ymd.parse(r.eventTime)));
						} catch (Exception e) {

						}
					}
				}
			}
			
		}
		
		// When neither outer slot has tire data the axis bars are removed entirely, overriding the
		// VISIBLE set by the branches above.
		if(carShaft.firstTire.tireInfo==null&&carShaft.forthTire.tireInfo==null){
			vh.ll_axis_right.setVisibility(View.GONE);
			vh.ll_axis_left.setVisibility(View.GONE);
		}
		// A slot counts as linked only when tireInfo exists and wheelId, as a string, is neither
		// empty nor "0"; the click handler below repeats this exact test, so the two must change
		// together.
		if(carShaft.firstTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.firstTire.tireInfo.wheelId+"")){
			
			// A linked tire shows its brand and the first two record rows on the normal background
			// and hides the install status text.
			vh.fl_first_tire.setVisibility(View.VISIBLE);
			vh.tv_first_install_status.setVisibility(View.GONE);
			vh.ll_first_brand.setVisibility(View.VISIBLE);
			vh.ll_first_one_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_first_two_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_first_tire.setBackgroundResource(R.drawable.tire_normal_bg);
		}else{
			if(carShaft.firstTire.tireInfo==null){
				//车位没安装轮胎
				vh.fl_first_tire.setVisibility(View.GONE);
			}else{//安装的轮胎没有关联轮胎ID
				// The frame stays, but the brand and first two record rows turn INVISIBLE so the
				// slot keeps its size while the install status text and the uninstall background
				// mark it.
				vh.fl_first_tire.setVisibility(View.VISIBLE);
				vh.ll_first_brand.setVisibility(View.INVISIBLE);
				vh.ll_first_one_time_huawen.setVisibility(View.INVISIBLE);
				vh.ll_first_two_time_huawen.setVisibility(View.INVISIBLE);
				vh.tv_first_install_status.setVisibility(View.VISIBLE);
				vh.ll_first_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			}
		}
		// Same three states for the second slot: linked, no tireInfo at all (frame GONE), or
		// tireInfo without a usable wheelId.
		if(carShaft.secondTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.secondTire.tireInfo.wheelId+"")){
			
			vh.fl_second_tire.setVisibility(View.VISIBLE);
			vh.tv_second_install_status.setVisibility(View.GONE);
			vh.ll_second_brand.setVisibility(View.VISIBLE);
			vh.ll_second_one_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_second_two_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_second_tire.setBackgroundResource(R.drawable.tire_normal_bg);
		}else{
			if(carShaft.secondTire.tireInfo==null){
				//车位没安装轮胎
				vh.fl_second_tire.setVisibility(View.GONE);
			}else{//安装的轮胎没有关联轮胎ID
				vh.fl_second_tire.setVisibility(View.VISIBLE);
				vh.tv_second_install_status.setVisibility(View.VISIBLE);
				vh.ll_second_brand.setVisibility(View.INVISIBLE);
				vh.ll_second_one_time_huawen.setVisibility(View.INVISIBLE);
				vh.ll_second_two_time_huawen.setVisibility(View.INVISIBLE);
				vh.ll_second_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			}
		}
		// Same three states for the third slot.
		if(carShaft.thirdTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.thirdTire.tireInfo.wheelId+"")){
			
			vh.fl_third_tire.setVisibility(View.VISIBLE);
			vh.tv_third_install_status.setVisibility(View.GONE);
			vh.ll_third_brand.setVisibility(View.VISIBLE);
			vh.ll_third_one_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_third_two_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_third_tire.setBackgroundResource(R.drawable.tire_normal_bg);
		}else{
			if(carShaft.thirdTire.tireInfo==null){
				//车位没安装轮胎
				vh.fl_third_tire.setVisibility(View.GONE);
			}else{//安装的轮胎没有关联轮胎ID
				vh.fl_third_tire.setVisibility(View.VISIBLE);
				vh.tv_third_install_status.setVisibility(View.VISIBLE);
				vh.ll_third_brand.setVisibility(View.INVISIBLE);
				vh.ll_third_one_time_huawen.setVisibility(View.INVISIBLE);
				vh.ll_third_two_time_huawen.setVisibility(View.INVISIBLE);
				vh.ll_third_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			}
		}
		
		// Same three states for the fourth slot.
		if(carShaft.forthTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.forthTire.tireInfo.wheelId+"")){
			
			vh.fl_forth_tire.setVisibility(View.VISIBLE);
			vh.tv_forth_install_status.setVisibility(View.GONE);
			vh.ll_forth_brand.setVisibility(View.VISIBLE);
			vh.ll_forth_one_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_forth_two_time_huawen.setVisibility(View.VISIBLE);
			vh.ll_forth_tire.setBackgroundResource(R.drawable.tire_normal_bg);
		}else{
			if(carShaft.forthTire.tireInfo==null){
				//车位没安装轮胎
				vh.fl_forth_tire.setVisibility(View.GONE);
			}else{//安装的轮胎没有关联轮胎ID
				vh.fl_forth_tire.setVisibility(View.VISIBLE);
				vh.ll_forth_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
				vh.tv_forth_install_status.setVisibility(View.VISIBLE);
				vh.ll_forth_brand.setVisibility(View.INVISIBLE);
				vh.ll_forth_one_time_huawen.setVisibility(View.INVISIBLE);
				vh.ll_forth_two_time_huawen.setVisibility(View.INVISIBLE);
			}
			
		}
		
		
		
		// With no tire data at all, the tire block, divider and all four spacers are hidden; with
		// all four slots filled, only the spacers are hidden; with any other mix, such as only
		// second and third present, all four spacers are shown.
		if(carShaft.firstTire.tireInfo==null
		   &&carShaft.secondTire.tireInfo==null
		   &&carShaft.thirdTire.tireInfo==null
		   &&carShaft.forthTire.tireInfo==null
		  ){
			
			vh.ll_tire.setVisibility(View.GONE);
			vh.view_divider.setVisibility(View.GONE);
			vh.view_empty_left.setVisibility(View.GONE);
			vh.view_empty_right.setVisibility(View.GONE);
			vh.view_empty_middle_left.setVisibility(View.GONE);
			vh.view_empty_middle_right.setVisibility(View.GONE);
		}else if(carShaft.firstTire.tireInfo!=null&&carShaft.secondTire.tireInfo!=null&&carShaft.thirdTire.tireInfo!=null&&carShaft.forthTire.tireInfo!=null){

			vh.view_empty_left.setVisibility(View.GONE);
			vh.view_empty_right.setVisibility(View.GONE);
			vh.view_empty_middle_left.setVisibility(View.GONE);
			vh.view_empty_middle_right.setVisibility(View.GONE);
		}else if(carShaft.firstTire.tireInfo==null||carShaft.secondTire.tireInfo==null||carShaft.thirdTire.tireInfo==null||carShaft.forthTire.tireInfo==null){

			vh.view_empty_left.setVisibility(View.VISIBLE);
			vh.view_empty_right.setVisibility(View.VISIBLE);
			vh.view_empty_middle_left.setVisibility(View.VISIBLE);
			vh.view_empty_middle_right.setVisibility(View.VISIBLE);
		}
		
		

		//只有头的特殊处理
		if(carShaft.firstTire.tireInfo==null&&carShaft.secondTire.tireInfo==null&&carShaft.thirdTire.tireInfo==null&&carShaft.forthTire.tireInfo==null){
			// This runs after every earlier stage, so a row without any tire data never shows its
			// tire block, whatever headFlag decided.
			vh.ll_tire.setVisibility(View.GONE);
			vh.view_divider.setVisibility(View.GONE);
		}

		// The position is stored on the slot view and read back in the handler, since the same
		// view is rebound to other positions when recycled; tag and listener are both replaced on
		// every bind.
		vh.ll_first_tire.setTag(position);
		vh.ll_first_tire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reading the tag at click time gives the position this view was last bound to,
				// not the one captured when the listener was created.
				int position=(Integer) v.getTag();
				CarShaft carShaft=(CarShaft) getItem(position);
				// Slots without a linked tire ignore taps.
				if(carShaft.firstTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.firstTire.tireInfo.wheelId+"")){
					Intent intent=new Intent(context, ItemTireDetailActivity.class);
					// Both ids are sent as strings by appending "", so a wheelId of 42 arrives as
					// "42".
					intent.putExtra("wheelId", carShaft.firstTire.tireInfo.wheelId + "");
					intent.putExtra("projectId", carShaft.firstTire.tireInfo.projectId + "");
					context.startActivity(intent);
				}
			}
		});
		// The second slot gets the same tag-and-lookup handler, testing and sending secondTire's
		// ids.
		vh.ll_second_tire.setTag(position);
		vh.ll_second_tire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(Integer) v.getTag();
				CarShaft carShaft=(CarShaft) getItem(position);
				if(carShaft.secondTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.secondTire.tireInfo.wheelId+"")){
					Intent intent=new Intent(context, ItemTireDetailActivity.class);
					intent.putExtra("wheelId", carShaft.secondTire.tireInfo.wheelId + "");
					intent.putExtra("projectId", carShaft.secondTire.tireInfo.projectId + "");
					context.startActivity(intent);
				}
			}
		});
		// The third slot gets the same handler for thirdTire.
		vh.ll_third_tire.setTag(position);
		vh.ll_third_tire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(Integer) v.getTag();
				CarShaft carShaft=(CarShaft) getItem(position);
				if(carShaft.thirdTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.thirdTire.tireInfo.wheelId+"")){
					Intent intent=new Intent(context, ItemTireDetailActivity.class);
					intent.putExtra("wheelId", carShaft.thirdTire.tireInfo.wheelId + "");
					intent.putExtra("projectId", carShaft.thirdTire.tireInfo.projectId + "");
					context.startActivity(intent);
				}
			}
		});
		// The fourth slot gets the same handler for forthTire.
		vh.ll_forth_tire.setTag(position);
		vh.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(Integer) v.getTag();
				CarShaft carShaft=(CarShaft) getItem(position);
				if(carShaft.forthTire.tireInfo!=null&&!StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId+"")&&!"0".equals(carShaft.forthTire.tireInfo.wheelId+"")){
					Intent intent=new Intent(context, ItemTireDetailActivity.class);
					intent.putExtra("wheelId", carShaft.forthTire.tireInfo.wheelId + "");
					intent.putExtra("projectId", carShaft.forthTire.tireInfo.projectId + "");
					context.startActivity(intent);
				}
			}
		});

		// The same view object is returned whether it was just inflated or reused, now fully bound
		// to this position.
		return convertView;
	}

	/**
	 * Sets each given view's text to an empty string, so record views emptied here stay blank
	 * unless the loop fills them.
	 */
	private void clearTexts(TextView... views) {
		for (TextView view : views) {
			view.setText("");
		}
	}

	/**
	 * Holds each row's child views, found once at inflation and kept as the row's tag so recycled
	 * rows reuse the lookups.
	 */
	private static class ViewHolder {
		private TextView tv_car_number; // 车号
		private TextView tv_head_flag; // 车头标志
		private TextView tv_info; // 车头距离，司机
		private View ll_tire; // 轮胎见底
		private View ll_axis_left; // 轴左
		private View ll_axis_right; // 轴右
		
		private View fl_first_tire;
		private View ll_first_tire; // 第一个轮胎见底
		private TextView tv_first_tire; // 第一个轮胎位置
		private TextView tv_first_brand; // 第一个轮胎品牌
		private TextView tv_first_one_time; // 第一个时间
		private TextView tv_first_one_huawen; // 第一个花纹
		private TextView tv_first_two_time; // 第二个时间
		private TextView tv_first_two_huawen; // 第二个花纹
		private TextView tv_first_three_time; // 第三个时间
		private TextView tv_first_three_huawen; // 第三个花纹
		private TextView tv_first_install_status; // 未安装
		
		private View fl_second_tire;
		private View ll_second_tire; // 第2个轮胎见底
		private TextView tv_second_tire; // 第2个轮胎位置
		private TextView tv_second_brand; // 第2个轮胎品牌
		private TextView tv_second_one_time; // 第一个时间
		private TextView tv_second_one_huawen; // 第一个花纹
		private TextView tv_second_two_time; // 第二个时间
		private TextView tv_second_two_huawen; // 第二个花纹
		private TextView tv_second_three_time; // 第三个时间
		private TextView tv_second_three_huawen; // 第三个花纹
		private TextView tv_second_install_status; // 未安装
		
		private View fl_third_tire;
		private View ll_third_tire; // 第3个轮胎见底
		private TextView tv_third_tire; // 第3个轮胎位置
		private TextView tv_third_brand; // 第3个轮胎品牌
		private TextView tv_third_one_time; // 第一个时间
		private TextView tv_third_one_huawen; // 第一个花纹
		private TextView tv_third_two_time; // 第二个时间
		private TextView tv_third_two_huawen; // 第二个花纹
		private TextView tv_third_three_time; // 第三个时间
		private TextView tv_third_three_huawen; // 第三个花纹
		private TextView tv_third_install_status; // 未安装
		
		private View fl_forth_tire;
		private View ll_forth_tire; // 第4个轮胎见底
		private TextView tv_forth_tire; // 第4个轮胎位置
		private TextView tv_forth_brand; // 第4个轮胎品牌
		private TextView tv_forth_one_time; // 第一个时间
		private TextView tv_forth_one_huawen; // 第一个花纹
		private TextView tv_forth_two_time; // 第二个时间
		private TextView tv_forth_two_huawen; // 第二个花纹
		private TextView tv_forth_three_time; // 第三个时间
		private TextView tv_forth_three_huawen; // 第三个花纹
		private TextView tv_forth_install_status; // 未安装
		
		private View rl_head; // 人形图见底
		private View view_line; // 分割线
		private View view_divider; // 分割线
		
		private View view_empty_left; // 前左空
		private View view_empty_middle_left; // 第1个tab左空
		private View view_empty_right; // 前有空
		private View view_empty_middle_right; // 后左空
		
		private View ll_first_brand;
		private View ll_first_one_time_huawen;
		private View ll_first_two_time_huawen;
		
		private View ll_second_brand;
		private View ll_second_one_time_huawen;
		private View ll_second_two_time_huawen;
		
		private View ll_third_brand;
		private View ll_third_one_time_huawen;
		private View ll_third_two_time_huawen;
		
		private View ll_forth_brand;
		private View ll_forth_one_time_huawen;
		private View ll_forth_two_time_huawen;
		
	}




}
