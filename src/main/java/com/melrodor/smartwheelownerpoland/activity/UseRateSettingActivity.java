/*
 * Edits per-fleet usage-rate settings in a list. initListenerAndData builds three sample rows,
 * fleets 0 to 2 with rate hours 10 to 12 and none selected, and passes them to UseRateListAdapter.
 * Tapping a row flips that row's isSelected flag and redraws the list. The modify button opens a
 * dialog with a text field, and its save button reads the entered value.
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
import com.melrodor.smartwheelownerpoland.adapter.UseRateListAdapter;
import com.melrodor.smartwheelownerpoland.bean.UseRateSettingBean;

import java.util.ArrayList;

public class UseRateSettingActivity extends BaseActivity {

    private Button btn_modify;
    private ListView lv_modify;
    private ArrayList<UseRateSettingBean> list=new ArrayList<>();
    private UseRateListAdapter adapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_set_userate);
        btn_modify=(Button)findViewById(R.id.btn_modify);
        lv_modify = (ListView)findViewById(R.id.lv_modify);

        initListenerAndData();

    }

    private void initListenerAndData() {
        btn_modify.setOnClickListener(this);
        adapter=new UseRateListAdapter(this);
        // Row i gets id String.valueOf(i) and rateHours i+10, so the three rows hold 10, 11 and
        // 12.
        for (int i=0;i<3;i++){
           UseRateSettingBean bean=new UseRateSettingBean();
            bean.groupName="車隊-"+i;
            bean.id=String.valueOf(i);
            bean.isSelected=false;
            bean.rateHours=i+10;
            list.add(bean);
        }
        lv_modify.setAdapter(adapter);
        adapter.setData(list);
        lv_modify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // The clicked position is used directly as an index into list, so rows and list
               // entries must stay in the same order.
               list.get(i).isSelected= !list.get(i).isSelected;
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.tw_utilization_setting));
    }

    @Override
    public void refreshData() {

    }
    private void showEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.modify);
        // Inflated with no parent, because the builder attaches the view to the dialog itself.
        View viewOk = LayoutInflater.from(this).inflate(R.layout.dialog_modify_userate, null);
        final EditText etVal = (EditText)viewOk.findViewById(R.id.et_val);
        builder.setView(viewOk);
        // A cancel button with a null listener just dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String val=etVal.getText().toString();

            }
        });
        builder.show();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.btn_modify){
            showEditDialog();
        }
    }


}
