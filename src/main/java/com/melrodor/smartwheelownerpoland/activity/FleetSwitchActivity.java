/*
 * Lets the user pick a vehicle team from a tree or by typing part of its name, then confirms that
 * choice. onCreate builds an empty tree view and wires the listeners. A background thread then
 * reads the cached team list, or requests it from the server when the cache is null; both paths
 * rebuild the tree root and preselect the node whose id equals MyApplication.groupId. Typing
 * filters orignList into queryList for a dropdown, and picking a dropdown entry or a tree node
 * sets curClickBean. Confirm stores the choice in MyApplication, returns it as the activity result
 * and posts it as a sticky EventBus event.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodor.hellocharts_library.util.DisplayUtil;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleTeamQueryAdapter;
import com.melrodor.smartwheelownerpoland.bean.MessageWrap;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.holder.IconTreeItemHolder;
import com.melrodor.smartwheelownerpoland.holder.TreeNodeUtils;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.unnamed.b.atv.model.TreeNode;
import com.melrodor.smartwheelownerpoland.view.AndroidTreeView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FleetSwitchActivity extends BaseActivity implements TextWatcher {

	
	private EditText et_fleet_search;
	private ListView lv_fleet_like;
	private AndroidTreeView tView;
	private TextView tv_result;
	private Button btn_confirm;
	private ViewGroup containerView;
	/**
	 * Filtered subset shown in the dropdown; the same list object is handed to the adapter, so
	 * onTextChanged clears and refills it in place.
	 */
	private ArrayList<VehicleTeamsBean> queryList = new ArrayList<VehicleTeamsBean>();
	/**
	 * Full team list used for searching. init replaces it with the cached list; requestAllTeams
	 * clears and refills it and then stores this same object in the cache.
	 */
	private ArrayList<VehicleTeamsBean> orignList = new ArrayList<VehicleTeamsBean>();
	/**
	 * Filled from tView.getAllNode() by whichever lookup runs first and reused afterwards. Its
	 * index doubles as the row position used for scrolling.
	 */
	private ArrayList<TreeNode> treeNodes;
	private VehicleTeamsBean curClickBean;
	private VehicleTeamQueryAdapter queryAdapter;
	
	/**
	 * Index into treeNodes, turned into a scroll offset of index times 45dp. For example, index 4
	 * gives 180dp converted to pixels.
	 */
	private int selPos;
	private ProgressBar pb_loading;
	
	/**
	 * True while the team request is pending; the confirm button is ignored in that time.
	 */
	private boolean isLoading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent()!=null){
			Logger.e("devuser", getIntent().getStringExtra("from")+" turn to FleetSwitchActivity");
		}
		
		
		// tView must exist before init posts the UI work that calls tView.setRoot.
		this.initAndroidTree(this.getSavedInstanceState());
		
		this.setListener();
		this.init();
	}
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_fleet_switch);
		
		tv_result = (TextView) findViewById(R.id.tv_result);
		containerView = (ViewGroup) findViewById(R.id.container);
		et_fleet_search = (EditText) findViewById(R.id.et_fleet_search);
		lv_fleet_like = (ListView) findViewById(R.id.lv_fleet_like);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
		top_tv_mid = (TextView) findViewById(R.id.top_tv_mid);
		
	}
	
	private void init(){
		new Thread(new Runnable() {

			@Override
			public void run() {
				//get local cache data from MyApp global.
				orignList = MyApplication.getAppContext().getCacheFleetList();
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(orignList==null){
							// An empty list in place of null lets onTextChanged filter safely
							// while the request is still pending.
							orignList = new ArrayList<>();
							requestAllTeams();
						}else{
							//generate tree node and add to contain view
							TreeNode root = new TreeNodeUtils().generalTreeNodes(orignList, FleetSwitchActivity.this);
							// The tree view is detached before the root is replaced and added back
							// afterwards.
							containerView.removeView(tView.getView());
							tView.setRoot(root);
							containerView.addView(tView.getView());
							tView.setSelectionModeEnabled(true);
							initCurrentFleet();
						}
						
						// Until this point queryAdapter is null, and onTextChanged keeps the
						// dropdown hidden.
						queryAdapter = new VehicleTeamQueryAdapter(FleetSwitchActivity.this);
						queryAdapter.setData(queryList);
						lv_fleet_like.setAdapter(queryAdapter);
						
						
					}
				});
				
			}
		}).start();
		
	}

	private void setListener() {
		btn_confirm.setOnClickListener(this);
		top_tv_mid.setOnClickListener(this);
		et_fleet_search.addTextChangedListener(this);
		lv_fleet_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				curClickBean = queryAdapter.getItem(position);
				// The watcher is removed around setText so that writing the chosen name does not
				// run onTextChanged and reopen the dropdown.
				et_fleet_search.removeTextChangedListener(FleetSwitchActivity.this);
				et_fleet_search.setText(curClickBean.getName());
				et_fleet_search.addTextChangedListener(FleetSwitchActivity.this);
				setCurrentSelectedFleet(curClickBean.getName());
				tView.deselectAll();
				if(treeNodes == null){
					treeNodes = tView.getAllNode();
				}
				// Linear search by id; the first matching node is selected, and the loop stops
				// there.
				for (int i = 0; i < treeNodes.size(); i++) {
					VehicleTeamsBean bean = (VehicleTeamsBean) treeNodes.get(i).getValue();
					if(bean.getId().equals(curClickBean.getId())){
						selPos = i;
						tView.selectNode(treeNodes.get(i), true);
						// The scroll runs 300 ms later, not at once, with the offset taken from
						// selPos.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								tView.scroolToTreeNode(selPos*DisplayUtil.dip2px(FleetSwitchActivity.this, 45));
							}
						}, 300);
						break;
					}
				}
				lv_fleet_like.setVisibility(View.GONE);
				hideKeyboard();
			}
		});
		
	}

	private void initAndroidTree(Bundle savedInstanceState) {
		TreeNode root = TreeNode.root();
		
		tView = new AndroidTreeView(this, root);
		tView.setDefaultAnimation(false);
		tView.setDefaultNodeClickListener(nodeClickListener);
	}
	/**
	 * Instead of keeping the clicked node's own selection, this clears every selection and
	 * reselects the first node whose id matches, so one node stays selected.
	 */
	private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {

		@Override
		public void onClick(TreeNode node, Object value) {
			VehicleTeamsBean bean = (VehicleTeamsBean) value;
			setCurrentSelectedFleet(bean.getName());
			curClickBean = bean;

			//select by program action 
			tView.deselectAll();
			if(treeNodes == null){
				treeNodes = tView.getAllNode();
			}
			for (int i = 0; i < treeNodes.size(); i++) {
				VehicleTeamsBean nodeBean = (VehicleTeamsBean) treeNodes.get(i).getValue();
				//判断id相同的中能找到当前命名位置position
				if(nodeBean.getId().equals(curClickBean.getId())){
					tView.selectNode(treeNodes.get(i), true);
					break;
				}
			}
			
			
		}
	};
	
	private TreeNode.TreeNodeLongClickListener nodeLongClickListener = new TreeNode.TreeNodeLongClickListener() {
		@Override
		public boolean onLongClick(TreeNode node, Object value) {
			IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;
			Toast.makeText(FleetSwitchActivity.this, "Long click: " + item.text, Toast.LENGTH_SHORT).show();
			return true;
		}
	};
	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.fleet_switch_title);
	}

	@Override
	public void refreshData() {

	}

	/**
	 * 请求所有车队信息
	 */
	public void requestAllTeams(){
		isLoading = true;
		pb_loading.setVisibility(View.VISIBLE);
		HttpReqUtils.getInstance().reqAllTeamsList(new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Cleared on the OkHttp thread before the body is read and parsed.
				isLoading = false;
				final ArrayList<VehicleTeamsBean> tempList = new ArrayList<>();
				// Runs on the OkHttp callback thread, so only the parsing is done here; the list,
				// the cache and the tree are updated on the UI thread.
				tempList.addAll(ParseUtils.parseVehicleTeamsListJson(response.body().string()));
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						orignList.clear();
						orignList.addAll(tempList);
						MyApplication.getAppContext().setCacheFleetList(orignList);
						pb_loading.setVisibility(View.GONE);
						//generate tree node and add to contain view
						TreeNode root = new TreeNodeUtils().generalTreeNodes(tempList, FleetSwitchActivity.this);
						containerView.removeView(tView.getView());
						tView.setRoot(root);
						containerView.addView(tView.getView());
						tView.setSelectionModeEnabled(true);
						initCurrentFleet();
					}
				});
				
			}
			
			@Override
			public void onFailure(Call call, final IOException e) {
				// On failure orignList stays as it was (empty on the first load), so the search
				// finds nothing and the tree keeps its empty root.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtil.showShortToast(e.toString());
						pb_loading.setVisibility(View.GONE);
						isLoading = false;
					}
				});
				
			}
		});
	}
	
	/**
	 * 初始化默认的当前车队信息
	 */
	private void initCurrentFleet(){
		// On the first load this captures the nodes of the root just set.
		if(treeNodes == null){
			treeNodes = tView.getAllNode();
		}
		for (int i = 0; i < treeNodes.size(); i++) {
			VehicleTeamsBean bean = (VehicleTeamsBean) treeNodes.get(i).getValue();
			// Assigned only for the node whose id equals MyApplication.groupId. If none matches,
			// it stays as it was.
			if(bean.getId().equals(MyApplication.groupId)){
				curClickBean = bean;
				tView.selectNode(treeNodes.get(i), true);
				// Expands every node after selecting the match, before the delayed scroll to
				// selPos.
				tView.expandAll();
				selPos = i;
				setCurrentSelectedFleet(bean.getName());
				
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						tView.scroolToTreeNode(selPos*DisplayUtil.dip2px(FleetSwitchActivity.this, 45));
					}
				}, 300);
				break;
			}
		}
		
	}
	
	/**
	 * 设置当前选择的车队文字信息
	 */
	private void setCurrentSelectedFleet(String name){
		// Shows the localized prefix followed directly by the team name.
		tv_result.setText(getString(R.string.fleet_switch_selected_mao)+name);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Confirming does nothing until the team request has finished.
			if(isLoading){
				return;
			}
			// curClickBean stays null when no node matched MyApplication.groupId and nothing was
			// clicked; confirm then has no effect.
			if(curClickBean!=null){
				MyApplication.classCode = curClickBean.getClasscode();
				MyApplication.groupId = curClickBean.getId();
				MyApplication.groupName = curClickBean.getName();
				
				Intent intent = new Intent();
				intent.putExtra("result", curClickBean);
				// Result code RESULT_CODE_FLEET_SWITCH carries the chosen bean under the "result" extra.
				setResult(MyApplication.RESULT_CODE_FLEET_SWITCH, intent);
				ToastUtil.showShortToast(getString(R.string.fleet_switch_tips_mao)+" ["+curClickBean.getName()+"]");
				finish();
				
				// finish() does not stop this method, so the sticky event is still posted after
				// the result is set.
				EventBus.getDefault().postSticky(MessageWrap.getInstance(curClickBean));
			}
			break;
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**查询，正式的逻辑
	 * 
	 * 查询字符串，如果存在，则显示查询的匹配项在输入框下方的listview
	 * 
	 * 如果不存在，则隐藏listview
	 * */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimmed, case-insensitive substring match. An empty key matches every name: typing only
		// spaces trims to "", so every team is listed while the field length is non-zero.
		String searchKey = s.toString().trim();
		queryList.clear();
		for (int i = 0; i < orignList.size(); i++) {
			if(orignList.get(i).getName().toLowerCase().contains(searchKey.toLowerCase())){
				queryList.add(orignList.get(i));
			}
		}
		
		// queryAdapter is null until init's UI work has run.
		if(queryList.size()>0 && queryAdapter!=null){
			queryAdapter.setData(queryList);
			lv_fleet_like.setVisibility(View.VISIBLE);
			// A field emptied to length 0 hides the dropdown even though the empty key matched
			// every team.
			if(et_fleet_search.length()==0){
				lv_fleet_like.setVisibility(View.GONE);
			}
		}else{
			lv_fleet_like.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
}
