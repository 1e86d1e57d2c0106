/*
 * Lets the user drill down through a tree of vehicle teams held in one flat list and confirm a
 * team. The first level is what ChooseVehicleTeamUtil.queryIDTeams returns for the current group
 * id; tapping a team pushes a breadcrumb TextView and the team onto linkedList and shows its
 * children from querySonTeams, while the previous-level button pops both and restores the parent
 * level. currentList is the one list handed to the adapter and is refilled in place, and the
 * search box filters it by name. Confirm and cancel only call their listeners.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.adapter.VehicleTeamListAdapter;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.utils.ChooseVehicleTeamUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择车队，根据车队ID显示车队下面的成员
 */
public class ChooseVehicleTeamDialog extends CustomDiaglog implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView lv_teams;
	private Button btn_cancel;
	private Button btn_confirm;
	private Button btn_previous_level;
	/**
	 * Read from MyApplication.groupId when the dialog is built; tracks the team whose children are
	 * shown and is passed to the confirm listener.
	 */
	private String curTeamID = MyApplication.groupId;// 当前选中的车队ID
	private final LinearLayout lin_horizontal_container;
	private HorizontalScrollView horizontal_scrollview;
	private Context context;
	/**
	 * Stays null until the first tap, so a confirm before any tap passes null with the starting
	 * group id.
	 */
	private VehicleTeamsBean curTeam = null;//当前选择的车队
	/**
	 * Holds one entry per breadcrumb view in lin_horizontal_container, in the same order; both
	 * grow in onItemClick and shrink together in the previous-level branch.
	 */
	private LinkedList<VehicleTeamsBean> linkedList = new LinkedList<VehicleTeamsBean>();//存储历史车队模型
	/**
	 * The full flat team list that every level lookup searches.
	 */
	private ArrayList<VehicleTeamsBean> list;// 最终的所有车队列表
	private Resources resources;
	private ArrayList<VehicleTeamsBean> searchList;
	private VehicleTeamListAdapter adapter;// 车队成员适配器
	/**
	 * The same instance is given to the adapter, so levels are swapped by clearing and refilling
	 * it rather than replacing it.
	 */
	private ArrayList<VehicleTeamsBean> currentList;// 当前所显示的车队列表
	public OnConfirmListener onConfirmListener;
	public ChooseVehicleTeamDialog.OnCancelListener onCancelListener;
	private TextView tv_nomore_data;// 没有更多数据显示控件
	private EditText et_fleet_search;//按名称搜索车队
	public OnSetItemListener listener;//选择车队监听器

	public ChooseVehicleTeamDialog(Context context, ArrayList<VehicleTeamsBean> list) {
		super(context, R.style.Theme_dialog, MyApplication.width * 0.8, MyApplication.height * 0.6,
				R.layout.dialog_vehteam_choose);
		this.context = context;
		resources = context.getResources();
		lv_teams = (ListView) findViewById(R.id.lv_teams);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_previous_level = (Button) findViewById(R.id.btn_previous_level);
		lin_horizontal_container = (LinearLayout) findViewById(R.id.lin_horizontal_container);
		horizontal_scrollview = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);
		et_fleet_search = (EditText) findViewById(R.id.et_fleet_search);
		tv_nomore_data = (TextView) findViewById(R.id.tv_nomore_data);
		searchList = new ArrayList<VehicleTeamsBean>();

		// 数据处理
		this.list = list;
		currentList = new ArrayList<VehicleTeamsBean>();
		currentList.clear();
		currentList.addAll(ChooseVehicleTeamUtil.queryIDTeams(curTeamID,list));
		if( currentList.size() == 0){
			tv_nomore_data.setVisibility(View.VISIBLE);
		}else{
			tv_nomore_data.setVisibility(View.GONE);
		}
		adapter = new VehicleTeamListAdapter(context);
		adapter.setData(currentList);
		lv_teams.setAdapter(adapter);

		lv_teams.setOnItemClickListener(this);
		// More than 3 teams give a fixed height of 60% of the screen, which lets the list scroll;
		// 3 or fewer wrap the content.
		setDialogHeight(currentList, this);
		setListener();
	}

	private void setListener() {
		btn_cancel.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_previous_level.setOnClickListener(this);
		et_fleet_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters the shown level by a case-insensitive substring of the trimmed text.
				// Empty text matches every name, and no match falls back to the whole level, so a
				// search never blanks the list. Changing level later shows the full new level
				// whatever the box holds.
				searchList.clear();
				String content = s.toString().trim();
				for (int i = 0; i < currentList.size(); i++) {
					String name = currentList.get(i).getName();
					if (name.toLowerCase().contains(content.toLowerCase())) {
						searchList.add(currentList.get(i));
					}
				}
				if (searchList.size() == 0) {//没有找到
					adapter.setData(currentList);
				} else {
					adapter.setData(searchList);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VehicleTeamsBean model = (VehicleTeamsBean) parent.getAdapter().getItem(position);
		final TextView textview = new TextView(context);
		// 车队列表字体颜色
		textview.setTextColor(resources.getColor(R.color.red_d81e06));
		// No arrow precedes the crumb when curTeamID is "-1" or the tapped team is the user's own
		// group; every other crumb reads like ->Name.
		if (curTeamID.equals("-1") || model.getId().equals(MyApplication.groupId)) {
			textview.setText(model.getName());
		} else {
			textview.setText("->" + model.getName());
		}
		// 设置车队上一层文本的id
		textview.setTag(model.getPaId());
		linkedList.add(model);
		lin_horizontal_container.addView(textview);
		horizontal_scrollview.setVisibility(View.VISIBLE);
		Timer timer = new Timer();
		// The 500 ms delay lets the new crumb be laid out, so scrolling to the right end reaches
		// it. The timer runs on its own thread, so the scroll itself is posted to the main thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				horizontal_scrollview.post(new Runnable() {
					@Override
					public void run() {
						horizontal_scrollview.fullScroll(View.FOCUS_RIGHT);
					}
				});
			}
		}, 500);
		btn_previous_level.setVisibility(View.VISIBLE);
		if (curTeamID != model.getId()) {
			curTeamID = model.getId();
			//设置当前车队数据模型
			curTeam = linkedList.getLast();
			updateListView(curTeamID);
		}
	}

	/**
	 * Shows the children of pid, toggles the empty message and resizes the dialog to the new
	 * count.
	 */
	private void updateListView(String pid) {
		// 如果点击以后，更新车队视图
		ArrayList<VehicleTeamsBean> temp = ChooseVehicleTeamUtil.querySonTeams(pid, list);
		currentList.clear();
		currentList.addAll(temp);
		if( currentList.size() == 0){
			tv_nomore_data.setVisibility(View.VISIBLE);
		}else{
			tv_nomore_data.setVisibility(View.GONE);
		}
		adapter.setData(currentList);
		setDialogHeight(currentList, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//取消
		case R.id.btn_cancel:
			// The dialog does not close itself on cancel or confirm; the listeners must call
			// dismiss if it should close.
			if (onCancelListener != null) {
				onCancelListener.cancelClick();
			}
			break;
		//确认
		case R.id.btn_confirm:
			if (onConfirmListener != null) {
				onConfirmListener.confirmClick(curTeamID,curTeam);
			}
			break;
		//返回上一级
		case R.id.btn_previous_level:
			// Removes the last crumb and shows the children of that crumb's parent id, which puts
			// the user back on the level where it was chosen. The first crumb was chosen on the
			// starting list, which holds the user's own group itself, so that list comes back.
			int count = lin_horizontal_container.getChildCount();
			TextView childAt = (TextView) lin_horizontal_container.getChildAt(count - 1);
			// The tag holds the parent id of the crumb being removed, set when that crumb was
			// tapped.
			String pid = (String) childAt.getTag();
			if (count == 1) {
				pid = MyApplication.groupId;
				currentList.clear();
				currentList.addAll(ChooseVehicleTeamUtil.queryIDTeams(pid, list));
				tv_nomore_data.setVisibility(View.GONE);
				adapter.setData(currentList);
				setDialogHeight(currentList, this);
			} else {
				updateListView(pid);
			}
			lin_horizontal_container.removeViewAt(count - 1);//删除一个车队视图	
			linkedList.removeLast();//删除车队列表最后一个元素
			// Example: crumbs A then B; going back reads B's parent id, shows that level, sets
			// curTeamID to it and makes A the current team.
			curTeamID = pid;
			if(linkedList.size() != 0){
				curTeam = linkedList.getLast();
			}
			// With no crumbs left, the button and the breadcrumb strip hide until the next tap.
			if (count == 1) {
				btn_previous_level.setVisibility(View.GONE);
				horizontal_scrollview.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}

	public void setOnSetItemListener(OnSetItemListener listener) {
		this.listener = listener;
	}

	public static interface OnSetItemListener {
		void setItem(String pid);
	}

	public OnConfirmListener getOnConfirmListener() {
		return onConfirmListener;
	}

	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		this.onConfirmListener = onConfirmListener;
	}

	public static interface OnConfirmListener {
		void confirmClick(String groupId,VehicleTeamsBean vehicleTeamsBean);
	}

	public OnCancelListener getOnCancelListener() {
		return onCancelListener;
	}

	public void setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}

	public static interface OnCancelListener {
		void cancelClick();
	}

	/**
	 * Converts sp to pixels with the display's scaled density, dropping the fraction; at a scaled
	 * density of 2, 14 sp gives 28 px.
	 */
	public static int spToPx(Resources resources, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				(value), resources.getDisplayMetrics());
	}

	// 当车队数量大于3的时候给dialog控件设置固定高度
	private void setDialogHeight(List list, Dialog dialog) {
		// The two checks cover every size, so the height is always reset from the list passed in.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		if (list.size() > 3) {
			lp.height = (int) (MyApplication.height * 0.6);
		}
		if (list.size() <= 3) {
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		dialog.getWindow().setAttributes(lp);
	}

}
