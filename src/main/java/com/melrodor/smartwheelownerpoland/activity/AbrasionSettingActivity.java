/*
 * Shows the abrasion warning settings as a list of groups. initListenerAndData fills three
 * in-memory sample entries and hands them to the adapter. Tapping a row flips that entry's
 * selection flag and redraws the list. The modify button opens a dialog with a text field, and its
 * Save button reads the entered text.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class AbrasionSettingActivity extends BaseActivity {

    private Button btn_modify;
    private ListView lv_modify;
    private AbrasionListAdapter adapter;

    /**
     * The item listener indexes this list by row position, so it must stay in the same order as
     * the data given to the adapter.
     */
    private ArrayList<AbrasionSettingBean> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_userate);
        findViewById(R.id.tv_head_tip).setVisibility(View.GONE);

        btn_modify = (Button) findViewById(R.id.btn_modify);
        lv_modify = (ListView) findViewById(R.id.lv_modify);

        // Runs after the findViewById calls, because it attaches listeners to btn_modify and
        // lv_modify.
        initListenerAndData();
    }

    private void initListenerAndData() {
        btn_modify.setOnClickListener(this);

        adapter = new AbrasionListAdapter(this);

        // Builds three entries with ids "0" to "2", names ending in 0 to 2, and warn values 0.2,
        // 1.2 and 2.2 as floats.
        for (int i = 0; i < 3; i++) {
            AbrasionSettingBean abrasionSettingBean = new AbrasionSettingBean();
            abrasionSettingBean.groupName = "車隊-" + i;
            abrasionSettingBean.id = String.valueOf(i);
            abrasionSettingBean.isSelected = false;
            abrasionSettingBean.warnValue = (float) (i + 0.2);
            list.add(abrasionSettingBean);
        }

        lv_modify.setAdapter(adapter);
        adapter.setData(list);

        lv_modify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changes the shared bean in place, and notifyDataSetChanged then makes the
                // adapter redraw the rows from it.
                list.get(position).isSelected = !list.get(position).isSelected;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.abrasion_setting));
    }

    @Override
    public void refreshData() {
    }

    private void showEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.modify);

        // Inflated with a null parent because the dialog supplies the container once setView is
        // called.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_abrasion, null);
        // Declared final so the anonymous Save listener can read it.
        final EditText etVal = (EditText) contentView.findViewById(R.id.et_val);

        builder.setView(contentView);

        // A null listener makes Cancel just dismiss the dialog.
        builder.setNegativeButton(R.string.cancel, null);

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = etVal.getText().toString();
            }
        });

        builder.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks before this switch picks out the modify button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_modify:
                showEditDialog();
                break;
        }
    }
}
