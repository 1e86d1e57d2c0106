/*
 * Lets the user choose a fleet either by tapping a node in a tree or by typing part of a name and
 * picking from a filtered list, then commits that choice on confirm. The fleet list comes from the
 * application cache or, when the cache is null, from an HTTP request whose parsed result is
 * cached. Both paths rebuild the tree and call initCurrentFleet, which selects the node whose id
 * equals MyApplication.groupId. Tree clicks and list picks share curClickBean and the lazily
 * filled treeNodes list, and both select the matching node by id. Confirm writes the chosen bean
 * into MyApplication's static fields and returns it as the activity result.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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

/**
 * 车队切换 主要功能(三个)： 1.显示树。 2.输入关键字模糊匹配车队名。 3.确认选中车队，并给出提示。
 */
public class FleetSwitchSecActivity extends BaseActivity implements TextWatcher {
    private ViewGroup containerView;
    private AndroidTreeView tView;
    private Button btn_confirm;
    private EditText et_fleet_search;
    private TextView tv_result;

    /**
     * Assigned from tView.getAllNode() only while null, so it keeps the first snapshot taken after
     * the tree is populated; its indexes are what selPos refers to.
     */
    private ArrayList<TreeNode> treeNodes;
    // 选中车队车队、
    private VehicleTeamsBean curClickBean;

    /**
     * The same list instance is handed to queryAdapter and is cleared and refilled on every text
     * change.
     */
    private ArrayList<VehicleTeamsBean> queryList = new ArrayList<VehicleTeamsBean>();
    /**
     * Source list for name filtering; it is refilled in place when the fleet request answers.
     */
    private ArrayList<VehicleTeamsBean> orignList = new ArrayList<VehicleTeamsBean>();

    private VehicleTeamQueryAdapter queryAdapter;
    private ListView lv_fleet_like;
    /**
     * Index into treeNodes used to compute a scroll offset of selPos * 45 dp, e.g. index 4 scrolls
     * by 180 dp converted to pixels.
     */
    private int selPos; //定位某个车队的位置
    /**
     * True while the fleet list request is in flight; confirm clicks are ignored meanwhile.
     */
    private boolean isLoading = false;
    private ProgressBar pb_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Logger.e("tony", getIntent().getStringExtra("from") + " turn to FleetSwitchActivity");
        }
        // initAndroidTree must run before init, because init reads tView; setListener and init
        // also read the view fields set in initView.
        initAndroidTree(savedInstanceState);
        setListener();
        init();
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
    }

    private void init() {
        // A cached list builds the tree at once; otherwise an empty list is used for searching
        // until requestAllTeams fills it.
        orignList = MyApplication.getAppContext().getCacheFleetList();
        if (orignList == null) {
            orignList = new ArrayList<VehicleTeamsBean>();
            requestAllTeams();
        } else {
            TreeNode rootNode = new TreeNodeUtils().generalTreeNodes(orignList, FleetSwitchSecActivity.this);
            // The tree view is detached before setRoot and re-added after, so the container shows
            // the view built for the new root.
            containerView.removeView(tView.getView());
            tView.setRoot(rootNode);
            containerView.addView(tView.getView());
            tView.setSelectionModeEnabled(true);
            initCurrentFleet();
        }
        // The adapter is bound to queryList, which stays empty until the first text change.
        queryAdapter = new VehicleTeamQueryAdapter(FleetSwitchSecActivity.this);
        queryAdapter.setData(queryList);
        lv_fleet_like.setAdapter(queryAdapter);
    }

    private void setListener() {
        btn_confirm.setOnClickListener(this);
        top_tv_mid.setOnClickListener(this);
        et_fleet_search.addTextChangedListener(this);

        lv_fleet_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curClickBean = queryAdapter.getItem(position);
                // The watcher is removed while the chosen name is written into the field, so
                // onTextChanged does not filter again and reopen the list for that name.
                et_fleet_search.removeTextChangedListener(FleetSwitchSecActivity.this);
                et_fleet_search.setText(curClickBean.getName());
                et_fleet_search.addTextChangedListener(FleetSwitchSecActivity.this);
                setCurrentSelectedFleet(curClickBean.getName());
                //note 都是同样的数据源，所以此处选中取消等操作都是基于该数据源，将树的节点和搜索结果建立关联。
                tView.deselectAll();
                if (treeNodes == null) {
                    treeNodes = tView.getAllNode();
                }
                for (int i = 0; i < treeNodes.size(); i++) {
                    if (((VehicleTeamsBean)treeNodes.get(i).getValue()).getId().equals(curClickBean.getId())) {
                        selPos = i;
                        tView.selectNode(treeNodes.get(i), true);
                        // The scroll runs 300 ms later on a Handler created on the UI thread,
                        // using the selPos recorded just above.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tView.scroolToTreeNode(selPos * DisplayUtil.dip2px(FleetSwitchSecActivity.this, 45));
                            }
                        }, 300);
                        break;
                    }
                }
                // The suggestion list and keyboard are hidden once a result is chosen.
                lv_fleet_like.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
    }

    //以下为树的相关操作。
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            // Node values are expected to be VehicleTeamsBean objects; unlike a list pick, this
            // path does not update selPos, scroll or the search text.
            final VehicleTeamsBean selectItem = (VehicleTeamsBean) value;
            setCurrentSelectedFleet(selectItem.getName());
            curClickBean = selectItem;
            tView.deselectAll();
            if (treeNodes == null) {
                treeNodes = tView.getAllNode();
            }
            for (int i = 0; i < treeNodes.size(); i++) {
                if (((VehicleTeamsBean) treeNodes.get(i).getValue()).getId().equals(curClickBean.getId())) {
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
            Toast.makeText(FleetSwitchSecActivity.this, "Long click: " + item.text, Toast.LENGTH_SHORT).show();
            return true;
        }
    };

    /**
     * 初始化树的节点。
     */
    private void initAndroidTree(Bundle savedInstanceState) {
        // Starts with an empty root; real nodes are set later by init or by the request callback.
        TreeNode root = TreeNode.root();
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(false);
        tView.setDefaultNodeClickListener(nodeClickListener);
        // A saved tree state string under "tState" is restored only when it is non-empty.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.fleet_switch_title);
    }

    @Override
    public void refreshData() {

    }

    /**
     * 请求所有车队列表。
     */
    public void requestAllTeams() {
        isLoading = true;
        pb_loading.setVisibility(View.VISIBLE);
        // OkHttp calls these callbacks off the UI thread, so every view change is posted through
        // runOnUiThread.
        HttpReqUtils.getInstance().reqAllTeamsList(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                FleetSwitchSecActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(e.toString());
                        pb_loading.setVisibility(View.GONE);
                    }
                });
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                isLoading = false;
                final ArrayList<VehicleTeamsBean> tempList = new ArrayList<VehicleTeamsBean>();
                // The response body is read and parsed on the background thread before any UI work
                // is posted.
                tempList.addAll(ParseUtils.parseVehicleTeamsListJson(response.body().string()));
                FleetSwitchSecActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // orignList is refilled in place, so text filtering sees the new data, and
                        // it is stored back in the application cache.
                        orignList.clear();
                        orignList.addAll(tempList);
                        MyApplication.getAppContext().setCacheFleetList(orignList);
                        pb_loading.setVisibility(View.GONE);
                        // The tree is rebuilt from tempList, and initCurrentFleet then selects the
                        // fleet held in MyApplication.groupId.
                        TreeNode rootNode = new TreeNodeUtils().generalTreeNodes(tempList, FleetSwitchSecActivity.this);
                        containerView.removeView(tView.getView());
                        tView.setRoot(rootNode);
                        containerView.addView(tView.getView());
                        tView.setSelectionModeEnabled(true);//选择模式
                        initCurrentFleet();
                    }
                });

            }
        });

    }

    /**
     * 初始化当前所选车队到树中。
     */
    private void initCurrentFleet() {
        // curClickBean is set only to the node whose id equals MyApplication.groupId. If none
        // matches, it keeps its previous value.
        if (treeNodes == null) {
            // Called only after the tree has been given its root, so the node snapshot taken here
            // is the populated one.
            treeNodes = tView.getAllNode();
        }
        for (int i = 0; i < treeNodes.size(); i++) {
            VehicleTeamsBean bean = (VehicleTeamsBean) treeNodes.get(i).getValue();
            String id = bean.getId();
            //根据groupID获取选中车队。
            boolean isSameID = id.equals(MyApplication.groupId);
            // On the first id match the node is selected, the whole tree is expanded so it is
            // visible, and its index is kept for the delayed scroll.
            if (isSameID) {
                curClickBean = bean;
                tView.selectNode(treeNodes.get(i), true);
                tView.expandAll();
                selPos = i;
                setCurrentSelectedFleet(curClickBean.getName());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tView.scroolToTreeNode(selPos * DisplayUtil.dip2px(FleetSwitchSecActivity.this, 45));
                    }
                }, 300);
                break;
            }
        }
    }

    private void setCurrentSelectedFleet(String name) {
        // The label is a localized prefix followed by the fleet name.
        tv_result.setText(getString(R.string.fleet_switch_selected_mao) + name);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The key is trimmed and compared case-insensitively, so "depot" matches "North Depot".
        String key = text.toString().trim();

        queryList.clear();
        for (int i = 0; i < orignList.size(); i++) {
            String name = orignList.get(i).getName();
            if (name.toLowerCase().contains(key.toLowerCase())) {
                queryList.add(orignList.get(i));
            }
        }
        // An empty key matches every name, but an empty field hides the list; a field holding only
        // spaces trims to an empty key, matches every fleet and shows the full list, because the
        // field length is not zero.
        if (queryList.size() > 0) {
            queryAdapter.setData(queryList);
            lv_fleet_like.setVisibility(View.VISIBLE);
            if (et_fleet_search.length() == 0) {
                lv_fleet_like.setVisibility(View.GONE);
            }
        } else {
            lv_fleet_like.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirm is ignored while the fleet list is still loading.
                if (isLoading) {
                    return;
                }
                // Does nothing until a fleet has been chosen. Result code RESULT_CODE_FLEET_SWITCH carries the bean
                // under "result".
                if (curClickBean != null) {
                    // The static fields are updated before the result is set, so code that reads
                    // MyApplication sees the new fleet without handling the result.
                    MyApplication.classCode=curClickBean.getClasscode();
                    MyApplication.groupId = curClickBean.getId();
                    MyApplication.groupName = curClickBean.getName();
                    Intent intent = new Intent();
                    intent.putExtra("result", curClickBean);
                    setResult(MyApplication.RESULT_CODE_FLEET_SWITCH, intent);
                    ToastUtil.showShortToast(getString(R.string.fleet_switch_tips_mao) + " [" + curClickBean.getName() + "]");
                    finish();
                }
                break;

            default:
                break;
        }
    }
}
