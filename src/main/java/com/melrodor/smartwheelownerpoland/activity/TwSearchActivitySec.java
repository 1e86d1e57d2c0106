/*
 * Lets the user pick search filters (a start and end date, a tire status, and a vehicle or fleet
 * from a type-ahead list) and returns them to the calling screen as Intent extras. initView
 * restores earlier choices from the incoming Intent, loads the suggestion source from the
 * application-wide cache, and then wires the listeners. Typing runs the TextWatcher, which filters
 * queryTempList into queryList and clears any earlier selection. Tapping a suggestion sets
 * pidType, pidValue and plkName. Date pickers check the start against the end before storing a
 * value, and the confirm button packs every field into the result.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.bean.TireStatusBean;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class TwSearchActivitySec extends BaseActivity {

    private RelativeLayout rela_status_sel;
    private TextView tv_tw_status;
    private RelativeLayout rela_filter_stime;
    private RelativeLayout rela_filter_etime;
    private Button btn_cancel;
    private Button btn_confirm;

    private TextView tv_tw_stime, tv_tw_etime;
    /**
     * Both hold yyyy-MM-dd strings that mirror the two time labels; initView sets them to today
     * unless the caller passes "stime" or "etime".
     */
    private String sTime = "", eTime = "";
    private String plkName = "";
    /**
     * "-1" in both means nothing is selected; typing resets them to that, and choosing a list item
     * sets the type to "1" or "2" with that item's id.
     */
    private String pidValue = "-1", pidType = "-1";
    private ListView lv_lpnfleet_list;
    private EditText et_tw_search;

    private QueryLpnFleetListAdapter queryAdapter;

    /**
     * This is the filtered subset given to the adapter; queryTempList holds the full source it is
     * filtered from.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<QueryLpnFleetBean>();

    private ArrayList<QueryLpnFleetBean> queryTempList = new ArrayList<QueryLpnFleetBean>();

    private TextView tv_list_close;

    /**
     * An empty string means no status filter; otherwise it holds the status type number as text.
     */
    private String selTireStatus = ""; //胎況, 空串就是 '全部'


    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_search_sec);
        Global.changeLanguage(this);
        rela_status_sel = (RelativeLayout) findViewById(R.id.rela_status_sel);
        tv_tw_status = (TextView) findViewById(R.id.tv_tw_status);
        rela_filter_stime = (RelativeLayout) findViewById(R.id.rela_filter_stime);
        rela_filter_etime = (RelativeLayout) findViewById(R.id.rela_filter_etime);
        tv_tw_stime = (TextView) findViewById(R.id.tv_tw_stime);
        tv_tw_etime = (TextView) findViewById(R.id.tv_tw_etime);
        lv_lpnfleet_list = (ListView) findViewById(R.id.lv_lpnfleet_list);
        et_tw_search = (EditText) findViewById(R.id.et_tw_search);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);

        // Both ends of the range default to today, and each extra overrides its own end separately
        // when present.
        sTime = DateUtil.getTodayYearMonthDay();
        eTime = DateUtil.getTodayYearMonthDay();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("stime") != null) {
                sTime = getIntent().getStringExtra("stime");
            }
            if (getIntent().getStringExtra("etime") != null) {
                eTime = getIntent().getStringExtra("etime");
            }

            if (getIntent().getStringExtra("warningType") != null) {
                String sWarningType = getIntent().getStringExtra("warningType");
                // The extra must be a decimal integer because Integer.parseInt turns it into the
                // label lookup key; the raw string is then kept as the selected filter.
                if (!StringUtil.isAnyEmpty(sWarningType)) {
                    tv_tw_status.setText(Global.getAlertMsgTypeStr(Integer.parseInt(sWarningType), this));
                    selTireStatus = sWarningType;
                }
            }


            String pidtype = getIntent().getStringExtra("pidType");
            String pidvalue = getIntent().getStringExtra("pidValue");
            String plkname = getIntent().getStringExtra("plkName");
            // A caller's selection is restored only when type and value are both non-empty and not
            // "-1"; the name is shown only if it is also non-empty. This setText runs before
            // setListener adds the watcher, so it neither filters the list nor resets the ids.
            if (!StringUtil.isAnyEmpty(pidtype) && !pidtype.equals("-1") && !StringUtil.isAnyEmpty(pidvalue) && !pidvalue.equals("-1")) {
                this.pidType = pidtype;
                this.pidValue = pidvalue;
                if (!StringUtil.isAnyEmpty(plkname)) {
                    this.plkName = plkname;
                    et_tw_search.setText(plkname);
                }
            }
        }
        tv_tw_etime.setText(eTime);
        tv_tw_stime.setText(sTime);
        queryAdapter = new QueryLpnFleetListAdapter(this);
        lv_lpnfleet_list.setAdapter(queryAdapter);


        // Reuse the application list when it already has entries; otherwise ask the application to
        // load it and copy the result in the callback. Until that callback runs, queryTempList is
        // empty, so typing matches nothing and the list stays hidden.
        if (MyApplication.getAppContext().getQueryList() != null && MyApplication.getAppContext().getQueryList().size() != 0) {
            this.queryTempList.clear();
            this.queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        } else {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> list) {
                    TwSearchActivitySec.this.queryTempList.clear();
                    TwSearchActivitySec.this.queryTempList.addAll(list);
                }
            });
        }


        setListener();
    }


    private void setListener() {
        rela_filter_stime.setOnClickListener(this);
        rela_filter_etime.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_list_close.setOnClickListener(this);
        rela_status_sel.setOnClickListener(this);

        et_tw_search.addTextChangedListener(textWatcher);
        lv_lpnfleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hideQueryList();
                QueryLpnFleetBean itemData = queryAdapter.getItem(i);
                // Detach the watcher while writing the chosen name, or onTextChanged would fire,
                // reset the selection to "-1"/"" and reopen the suggestion list.
                et_tw_search.removeTextChangedListener(textWatcher);
                et_tw_search.setText(itemData.getName());
                et_tw_search.addTextChangedListener(textWatcher);
                // Only id types 1 and 2 are recorded; an item of any other type changes the box
                // text but leaves the ids as they were.
                if (itemData.getIdType() == 1) {
                    pidType = "1";
                    pidValue = itemData.getId();
                    plkName = itemData.getName();
                } else if (itemData.getIdType() == 2) {
                    pidType = "2";
                    pidValue = itemData.getId();
                    plkName = itemData.getName();
                }
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence chars, int start, int before, int count) {
            // Matching is a case-insensitive substring test. Empty text matches every name, so
            // clearing the box shows the whole list. Typed text drops any earlier selection.
            pidType = "-1";
            pidValue = "-1";
            plkName = "";
            String data = chars.toString();
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                String name = queryTempList.get(i).getName();
                if (name.toLowerCase().contains(data.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            // The list is shown only when something matched, but the adapter always gets the new
            // list, even when it is empty.
            if (queryList.size() > 0) {
                showQueryList();
            } else {
                hideQueryList();
            }
            queryAdapter.setData(queryList);
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void refreshData() {
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.search2);
    }


    /**
     * Opens the system date dialog on the stored date of whichever label was passed, or on today
     * if that date is empty, and titles it to match.
     */
    public void pickDate(final TextView tvTime) {
        Calendar calendar = Calendar.getInstance();
        String title = "";
        if (tvTime.equals(tv_tw_stime)) {
            title = getString(R.string.tw_stime);
            if (!TextUtils.isEmpty(sTime))
                calendar = DateUtil.getString2Calendar(sTime);
        } else if (tvTime.equals(tv_tw_etime)) {
            title = getString(R.string.tw_etime);
            if (!TextUtils.isEmpty(eTime))
                calendar = DateUtil.getString2Calendar(eTime);
        }
        // No date-set listener is passed; the chosen date is read from getDatePicker inside the
        // positive-button handler instead.
        final DatePickerDialog mDialog = new DatePickerDialog(this, null,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(title)) {
            mDialog.setTitle(title);
        }
        mDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = mDialog.getDatePicker();
                int yearPicker = datePicker.getYear();
                int monthPicker = datePicker.getMonth();
                int dayOfMonthPicker = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, so month index 0 becomes 1 before fillNumber
                // formats month and day into the yyyy-MM-dd form used by sTime and eTime.
                String time = yearPicker + "-" + DateUtil.fillNumber((monthPicker + 1)) + "-" + DateUtil.fillNumber(dayOfMonthPicker);
                boolean isValidate = true;
                if (tvTime.equals(tv_tw_stime)) {
                    // The new start is checked against the current end, and a new end against the
                    // current start; when compareDateYYYYMMDD returns false, the stored value and
                    // the label stay unchanged and a toast is shown.
                    if (!DateUtil.compareDateYYYYMMDD(time, eTime)) {
                        isValidate = false;
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                    }
                    if (isValidate) {
                        sTime = time;
                    }
                } else if (tvTime.equals(tv_tw_etime)) {
                    if (!DateUtil.compareDateYYYYMMDD(sTime, time)) {
                        isValidate = false;
                        ToastUtil.showShortToastCenter(getString( R.string.end_time_begin_time_bigger2));
                    }
                    if (isValidate) {
                        eTime = time;
                    }
                }
                if (isValidate)
                    tvTime.setText(time);
            }
        });
        mDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mDialog.show();
    }

    /**
     * The close label and the list are always shown or hidden together.
     */
    private void showQueryList() {
        tv_list_close.setVisibility(View.VISIBLE);
        lv_lpnfleet_list.setVisibility(View.VISIBLE);
    }

    private void hideQueryList() {
        tv_list_close.setVisibility(View.GONE);
        lv_lpnfleet_list.setVisibility(View.GONE);
    }


    /**
     * The popup date picker used by both time rows. It opens on the label's current text, offers
     * years from 2000 to 2100, and stores the returned dateDesc string directly as sTime or eTime.
     */
    private void pickDateSec(final TextView tvTime) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            // This flag belongs to the listener object, and a new listener is built on each call.
            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (tvTime.equals(tv_tw_stime)) {
                    if (!DateUtil.compareDateYYYYMMDD(dateDesc, eTime)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        sTime = dateDesc;
                    }
                } else if (tvTime.equals(tv_tw_etime)) {
                    if (!DateUtil.compareDateYYYYMMDD(sTime, dateDesc)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        eTime = dateDesc;
                    }
                }
                if (isValidate)
                    tvTime.setText(dateDesc);
                else
                    Toast.makeText(TwSearchActivitySec.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();
            }
        }).textConfirm(getString(R.string.confirm))
                .textCancel(getString(R.string.cancel))
                .btnTextSize(20)
                .viewTextSize(30)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .minYear(2000)
                .maxYear(2100)
                .showDayMonthYear(false)
                .dateChose(tvTime.getText().toString())
                .build();
        pickerPopWin.showPopWin(this);
    }

    /**
     * 选胎況过滤
     */
    private void chooseStatusFilter() {
        final ArrayList<TireStatusBean> list = Global.getTireStatusList(this);

        // Put an "all" entry with type -1 at index 0, so the dialog rows line up with list indexes
        // when a row is clicked.
        TireStatusBean bean = new TireStatusBean(-1, getString(R.string.all2));//一个全部然后把空串作为 全部
        list.add(0, bean);
        String[] arrtire = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrtire[i] = list.get(i).statusStr;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tw_sel_status);
        builder.setItems(arrtire, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, row 0 has type -1 and stores "", meaning no filter; a row with type
                // 3 stores "3".
                selTireStatus = (list.get(which).type == -1) ? "" : (list.get(which).type + "");
                tv_tw_status.setText(list.get(which).statusStr);
            }
        });
        builder.show();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            // The result carries each filter separately plus "filterDate" joined as start~end, and
            // is returned under RESULT_CODE_TW_SWITCH.
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("filterDate", sTime + "~" + eTime);
                intent.putExtra("stime", sTime);
                intent.putExtra("etime", eTime);
                intent.putExtra("pidType", pidType);
                intent.putExtra("pidValue", pidValue);
                intent.putExtra("plkName", plkName);
                intent.putExtra("warningType", selTireStatus);
                setResult(MyApplication.RESULT_CODE_TW_SWITCH, intent);
                finish();
                break;
            case R.id.btn_cancel:
                // No setResult is called, so the caller gets the default RESULT_CANCELED with no
                // data.
                finish();
                break;
            case R.id.tv_list_close:
                hideQueryList();
                break;

            // Both date rows use the popup picker.
            case R.id.rela_filter_stime:
                pickDateSec(tv_tw_stime);
                break;
            case R.id.rela_filter_etime:
                pickDateSec(tv_tw_etime);
                break;

            case R.id.rela_status_sel://胎況選擇
                chooseStatusFilter();
                break;
        }
    }


}
