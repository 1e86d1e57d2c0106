/*
 * Warning-value settings screen whose list is filled with three entries built locally. Tapping a
 * row toggles that entry's selection flag and redraws the list. The modify button opens a dialog
 * with one input field. The list and the adapter share the same ArrayList, so changes to its items
 * appear after notifyDataSetChanged.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.AbrasionListAdapter;
import com.melrodor.smartwheelownerpoland.bean.AbrasionSettingBean;

import java.util.ArrayList;

/**
 * 预警设置界面
 */
public class WarningSettingActivity extends BaseActivity {

    private Button btn_modify;
    private ListView lv_modify;
    private AbrasionListAdapter adapter;
    /**
     * The same instance is given to the adapter, so flags changed on its elements are what the
     * adapter draws.
     */
    private ArrayList<AbrasionSettingBean> list = new ArrayList<>();
    private EditText et_car_number;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_warning);
        btn_modify = (Button) findViewById(R.id.btn_modify);
        lv_modify = (ListView) findViewById(R.id.lv_modify);
        et_car_number = (EditText) findViewById(R.id.et_car_number);
        initListenerAndData();

    }

    private void initListenerAndData() {
        btn_modify.setOnClickListener(this);
        adapter = new AbrasionListAdapter(this);
        // Builds three sample entries with ids "0", "1" and "2" and group names ending in the
        // index. Warn values are computed as doubles and cast to float, giving about 0.2, 1.2 and
        // 2.2.
        for (int i = 0; i < 3; i++) {
            AbrasionSettingBean bean = new AbrasionSettingBean();
            bean.groupName = "車隊-" + i;
            bean.id = String.valueOf(i);
            bean.isSelected = false;
            bean.warnValue = (float) (i + 0.2);
            list.add(bean);
        }
        lv_modify.setAdapter(adapter);
        adapter.setData(list);

        lv_modify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses position directly as an index into list, which lines up because the adapter
                // was given this same list.
                list.get(position).isSelected = !list.get(position).isSelected;
                adapter.notifyDataSetChanged();
            }
        });
        et_car_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void changeTopBarValue() {

        top_tv_mid.setText(getString(R.string.tw_setting_alert));
    }

    @Override
    public void refreshData() {

    }


    /**
     * 编辑预警值弹窗
     */
    private void showEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.modify);

        // Inflated with a null root, so the layout is not attached to a parent view and no parent
        // layout params are applied to it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_abrasion, null);
        final EditText etVal = (EditText) dialogView.findViewById(R.id.et_val);
        builder.setView(dialogView);
        // A null listener means Cancel just dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = etVal.getText().toString();

            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The dialog opens whether or not any row is selected.
            case R.id.btn_modify:
                showEditDialog();
                break;
        }
    }
}
