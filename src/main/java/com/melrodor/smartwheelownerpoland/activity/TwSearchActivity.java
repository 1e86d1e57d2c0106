/*
 * Lets the user pick a start date, an end date and one named entry from a searchable list, then
 * hands these choices back to the calling screen. initView reads the previous choices from the
 * launching intent, falling back to today's date and "-1". It also fills queryTempList from the
 * application's cached list, or asks the application to load it. Typing in the search box filters
 * that list into queryList and shows it; tapping a row records its type, id and name. The confirm
 * button returns sTime, eTime, pidType, pidValue and plkName as extras. Both date pickers read and
 * write the shared sTime and eTime, so neither can change one end of the range without checking
 * the other.
 */
package com.melrodor.smartwheelownerpoland.activity;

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
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class TwSearchActivity extends BaseActivity {


    private RelativeLayout rela_filter_stime, rela_filter_etime;
    private ListView lv_lpnfleet_list;
    private TextView tv_tw_stime, tv_tw_etime, tv_list_close;
    private EditText et_tw_search;
    private Button btn_confirm, btn_cancel;
    /**
     * Start and end dates as strings, shown in tv_tw_stime and tv_tw_etime; each picker checks a
     * new value against the other end before storing it.
     */
    private String sTime = "";
    private String eTime = "";
    private QueryLpnFleetListAdapter queryAdapter;


    /**
     * Name of the selected entry, returned as "plkName"; the text watcher clears it on every edit,
     * so it only survives when set by a row tap or the intent.
     */
    private String plkName = "";
    private String pidValue = "-1";//id of the selected item
    private String pidType = "-1";//id type of the selected item

    /**
     * queryTempList holds every candidate from the application; queryList is the filtered subset
     * rebuilt on each keystroke and given to the adapter.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();
    private ArrayList<QueryLpnFleetBean> queryTempList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_search);
        Global.changeLanguage(this);
        rela_filter_stime = findViewById(R.id.rela_filter_stime);
        rela_filter_etime = findViewById(R.id.rela_filter_etime);
        tv_tw_stime = findViewById(R.id.tv_tw_stime);
        tv_tw_etime = findViewById(R.id.tv_tw_etime);
        lv_lpnfleet_list = findViewById(R.id.lv_lpnfleet_list);
        et_tw_search = findViewById(R.id.et_tw_search);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_cancel = findViewById(R.id.btn_cancel);
        tv_list_close = findViewById(R.id.tv_list_close);
        // Both ends default to today, so a missing "stime" or "etime" extra leaves a one-day
        // range.
        eTime = DateUtil.getTodayYearMonthDay();
        sTime = DateUtil.getTodayYearMonthDay();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("stime") != null) {
                sTime = getIntent().getStringExtra("stime");
            }
            if (getIntent().getStringExtra("etime") != null) {
                eTime = getIntent().getStringExtra("etime");
            }
            String pidTypeTemp = getIntent().getStringExtra("pidType");
            String pidValueTemp = getIntent().getStringExtra("pidValue");
            String nameTemp = getIntent().getStringExtra("plkName");
            // A previous selection is restored only when both type and value are non-empty and not
            // "-1"; its name is shown in the box only if it is non-empty too.
            if (!StringUtil.isAnyEmpty(pidTypeTemp) && !pidTypeTemp.equals("-1")
                    && !StringUtil.isAnyEmpty(pidValueTemp) && !pidValueTemp.equals("-1")
            ) {
                pidType = pidTypeTemp;
                pidValue = pidValueTemp;
                if (!StringUtil.isAnyEmpty(nameTemp)) {
                    // This runs before setListener adds the text watcher, so filling the box here
                    // neither opens the list nor resets the restored pidType and pidValue.
                    et_tw_search.setText(nameTemp);
                    plkName = nameTemp;
                }
            }
        }
        tv_tw_etime.setText(eTime);
        tv_tw_stime.setText(sTime);
        queryAdapter = new QueryLpnFleetListAdapter(this);
        lv_lpnfleet_list.setAdapter(queryAdapter);
        // When the application has no list yet, queryTempList stays empty until onQueryRes runs,
        // and any typing before then matches nothing.
        if (MyApplication.getAppContext().getQueryList() == null || MyApplication.getAppContext().getQueryList().size() == 0) {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> queryLpnFleetBean) {
                    queryTempList.clear();
                    queryTempList.addAll(queryLpnFleetBean);
                }
            });
        } else {
            queryTempList.clear();
            // Entries are copied into this activity's own list, so clearing queryTempList later
            // leaves the application's list untouched.
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }
        setListener();
    }

    private void setListener() {
        // All these clicks go to this activity's onClick, which dispatches on the view id.
        rela_filter_stime.setOnClickListener(this);
        rela_filter_etime.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_list_close.setOnClickListener(this);
        et_tw_search.addTextChangedListener(textWatcher);

        lv_lpnfleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideQueryList();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);
                // The watcher is detached while the chosen name is written; otherwise
                // onTextChanged would reset the selection to "-1" and reopen the list with the
                // matching rows.
                et_tw_search.removeTextChangedListener(textWatcher);
                et_tw_search.setText(bean.getName());
                et_tw_search.addTextChangedListener(textWatcher);

                // Only idType 1 or 2 records a selection; any other value leaves the pid fields as
                // they were, which after typing means "-1".
                if (bean.getIdType() == 1) {
                    pidType = "1";
                    pidValue = bean.getId();
                    plkName = bean.getName();
                } else if (bean.getIdType() == 2) {
                    pidType = "2";
                    pidValue = bean.getId();
                    plkName = bean.getName();
                }
            }
        });
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.search2);
    }


    @Override
    public void refreshData() {

    }

    /**
     * Opens the platform date dialog, preset to the stored date of whichever field tvTime is, or
     * to today when that string is empty.
     */
    public void pickDate(final TextView tvTime) {
        Calendar cal = Calendar.getInstance();
        String title = "";
        if (tvTime.equals(tv_tw_stime)) {
            title = getString(R.string.tw_stime);
            if (!TextUtils.isEmpty(sTime)) {
                cal = DateUtil.getString2Calendar(sTime);
            }
        } else if (tvTime.equals(tv_tw_etime)) {
            title = getString(R.string.tw_etime);
            if (!TextUtils.isEmpty(eTime)) {
                cal = DateUtil.getString2Calendar(eTime);
            }
        }
        // No date-set listener is passed; the chosen date is read from the dialog's DatePicker
        // when the positive button is pressed.
        final DatePickerDialog mDialog = new DatePickerDialog(this, null, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(title))
            mDialog.setTitle(title);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatePicker datePicker = mDialog.getDatePicker();

                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int dayOfMonth = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, so index 2 (March) becomes 3 before fillNumber
                // formats it.
                String date = year + "-" + DateUtil.fillNumber(month + 1) + "-" + DateUtil.fillNumber(dayOfMonth);
                boolean isValidate = true;

                if (tvTime.equals(tv_tw_stime)) {//给开始时间赋值之前比较结束时间 结束时间必须大于开始时间
                    // compareDateYYYYMMDD takes the start date first and the end date second; if
                    // it returns false, a toast is shown and neither the field nor its text
                    // changes.
                    if (!DateUtil.compareDateYYYYMMDD(date, eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        isValidate = false;
                    }
                    if (isValidate) {
                        sTime = date;
                    }
                } else if (tvTime.equals(tv_tw_etime)) {//给结束时间赋值之前比较开始时间，结束时间必须大于开始时间
                    if (!DateUtil.compareDateYYYYMMDD(sTime, date)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        isValidate = false;
                    }
                    if (isValidate) {
                        eTime = date;
                    }
                }

                if (isValidate) {
                    tvTime.setText(date);
                }
            }
        });

        // Cancel only dismisses the dialog, leaving the stored dates as they were.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the view id picks the action.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // The range is sent both joined as "start~end" and as separate "stime" and "etime"
                // extras.
                intent.putExtra("filterDate", sTime + "~" + eTime);
                intent.putExtra("stime", sTime);
                intent.putExtra("etime", eTime);
                intent.putExtra("pidType", pidType);
                intent.putExtra("pidValue", pidValue);
                intent.putExtra("plkName", plkName);
                // An unchanged selection still returns "-1" for both pid extras and an empty name.
                setResult(MyApplication.RESULT_CODE_TW_SWITCH, intent);
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.tv_list_close:
                hideQueryList();
                break;
            case R.id.rela_filter_stime:
                // Both date rows open the pop-up picker in pickDateSec.
                pickDateSec(tv_tw_stime);
                break;
            case R.id.rela_filter_etime:
                pickDateSec(tv_tw_etime);
                break;
            default:
                break;
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typed text drops any earlier selection.
            pidType = "-1";
            pidValue = "-1";
            plkName = "";
            // Matching is a case-insensitive substring test over the full list; an empty box
            // matches every name, because contains("") is true, so clearing the text lists all
            // entries.
            String str = s.toString();
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).getName().toLowerCase().contains(str.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }

            // The list and its close label appear only when at least one name matches.
            if (queryList.size() > 0) {
                showQueryList();
            } else {
                hideQueryList();
            }
            // The adapter is given queryList itself, which this method clears and refills on each
            // change.
            queryAdapter.setData(queryList);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The list and its close label are always shown and hidden together.
     */
    private void showQueryList() {
        tv_list_close.setVisibility(View.VISIBLE);
        lv_lpnfleet_list.setVisibility(View.VISIBLE);
    }

    private void hideQueryList() {
        tv_list_close.setVisibility(View.GONE);
        lv_lpnfleet_list.setVisibility(View.GONE);
    }


    private void pickDateSec(final TextView tvTime) {
        // Builds a wheel-style pop-up preselected with tvTime's current text, so the field must
        // hold a date string that the pop-up's dateChose can read.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {

            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Uses the same rule as pickDate: the start date goes first and the end date
                // second into compareDateYYYYMMDD before either is stored.
                if (tvTime.equals(tv_tw_stime)) {//给开始时间赋值之前比较结束时间 结束时间必须大于开始时间
                    if (!DateUtil.compareDateYYYYMMDD(dateDesc, eTime)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        sTime = dateDesc;
                    }
                } else if (tvTime.equals(tv_tw_etime)) {//给结束时间赋值之前比较开始时间，结束时间必须大于开始时间
                    if (!DateUtil.compareDateYYYYMMDD(sTime, dateDesc)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        eTime = dateDesc;
                    }
                }

                // On success the field text follows the stored date; otherwise a toast is shown
                // and the previous value stays.
                if (isValidate) {
                    tvTime.setText(dateDesc);
                } else {
                    Toast.makeText(TwSearchActivity.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();
                }

            }
        }).textConfirm(getString(R.string.confirm))
                .textCancel(getString(R.string.cancel))
                .btnTextSize(20)
                .viewTextSize(30)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .showDayMonthYear(false)
                .dateChose(tvTime.getText().toString()) // date chose when init popwindow
                .build();
        // The pop-up is attached to this activity and calls onDatePickCompleted when the user
        // confirms.
        pickerPopWin.showPopWin(this);
    }
}
