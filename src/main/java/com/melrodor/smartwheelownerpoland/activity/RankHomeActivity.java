/*
 * Builds a grid of performance-ranking entries and opens the ranking screen that matches a tapped
 * cell. initView sets the layout and attaches the adapter. It then calls initData, which pairs
 * each icon with the text at the same index from two resource arrays and hands the list to the
 * adapter. Last, it calls addListener, which maps grid positions to activities. Positions with no
 * mapping show a centred toast instead of opening a screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.PerformanceGridsAdapter;
import com.melrodor.smartwheelownerpoland.bean.GridTxtIconBean;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 绩效排名
 */
public class RankHomeActivity extends BaseActivity{
    private GridView gv_performance_tw;                  // 车辆绩效功能
    private PerformanceGridsAdapter gridsAdapter;           // GridView 适配器
    /**
     * Reused across calls: initData clears it before refilling, so a second call does not
     * duplicate cells.
     */
    private ArrayList<GridTxtIconBean> list = new ArrayList<>();        // GridView 功能列表文字和图标的数据列表

    @Override
    public void initView() {
        setContentView(R.layout.activity_performance_ranks);
        gv_performance_tw = (GridView) findViewById(R.id.gv_performance_tw);

        // The adapter is attached before initData runs, so the setData call at the end of initData
        // reaches a grid that already shows this adapter.
        gridsAdapter = new PerformanceGridsAdapter(this);
        gv_performance_tw.setAdapter(gridsAdapter);

        initData();
        addListener();
    }

    /**
     * 获取并加载数据
     */
    private void initData() {

        list.clear();
        Resources res = getResources();
        TypedArray arrTexts = res.obtainTypedArray(R.array.tw_performance_grid_texts);
        TypedArray arrIcons = res.obtainTypedArray(R.array.tw_performance_grid_icons);

        // The loop is bounded by the icon array's length, and the text array is read at the same
        // index. The two arrays must therefore list their entries in the same order, and the text
        // array needs at least as many entries.
        for(int i = 0; i < arrIcons.length(); i++){
            Drawable icon = arrIcons.getDrawable(i);      // 功能的 icon
            String text = arrTexts.getString(i);    // 功能文字
            GridTxtIconBean item = new GridTxtIconBean();
            item.setFuncIcon(icon);
            item.setFuncName(text);
            // Every cell starts with an alert count of zero; nothing else in this class changes
            // it.
            item.alertCount = 0;
            list.add(item);
        }
        // Both typed arrays are recycled only after the last read from them, since a recycled
        // TypedArray must not be used again.
        arrTexts.recycle();
        arrIcons.recycle();

        gridsAdapter.setData(list);

    }

    private void addListener() {
        gv_performance_tw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the cell's index in the resource arrays. Reordering those arrays
                // changes which screen each cell opens. Positions 6 and 7, and any position above
                // 8, fall through to the default branch.
                switch (position) {
                    case 0:
                        // 车队排名
                        turn2Activity(RankFleetActivity.class);
                        break;
                    case 1:
                        // 车辆排名
                        turn2Activity(RankVehicleActivity.class);
                        break;
                    case 2:
                        // 轮胎排名
                        turn2Activity(RankTireActivity.class);
                        break;
                    case 3:
                        // 加油排名
                        turn2Activity(RankFuelActivity.class);
                        break;
                    case 4:
                        // 异常排名
                        turn2Activity(RankExceptionActivity.class);
                        break;
                    case 5:
                        // 费用排名
                        turn2Activity(RankFeeActivity.class);
                        break;
                    case 8:
                        // 里程排名
                        turn2Activity(RankMileageActivity.class);
                        break;
                    default:
                        ToastUtil.showShortToastCenter(getString(R.string.tw_is_developing));
                        break;
                }
            }
        });
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.tw_jixiao_ranking));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a default branch is present, so every click is left to the handling in
        // super.onClick.
        switch (v.getId()){
            default:
                break;
        }
    }

    /**
     * Left empty; the grid is filled only from initView.
     */
    @Override
    public void refreshData() {

    }
}
