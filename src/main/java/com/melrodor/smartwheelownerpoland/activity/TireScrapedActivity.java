/*
 * initView picks one of two modes from the intent extras. In view mode it fills the fields, hides
 * the input controls and loads the stored pictures. In scrap mode it connects the date field and
 * the confirm button to onClick. scrap() checks the input before posting the cause, date and user.
 * Both requests use the wheel id read from preferences.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.GetScrapedPic;
import com.melrodor.smartwheelownerpoland.model.GetScrapedPicModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ScrapPicModel;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.param.GetScrapedPicParam;
import com.melrodor.smartwheelownerpoland.model.param.ScrapPicParam;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮胎报废. The wheel id comes from the "wheelId" preference. Opened from a replacement record
 * (with "wheelRetireTime" and "wheelRetireReason" extras) it shows that scrapping and its
 * pictures; opened from a tyre's detail (no extras) it lets the user scrap the tyre with a cause
 * and a date.
 */
public class TireScrapedActivity extends BaseActivity implements DateDialog.OnGetDateDateListener {

    /**
     * Read as a string from preferences. It is parsed to an int for the scrap request and passed
     * as a string to the picture request.
     */
    private String wheelId;
    private TextView tv_scrap_time;
    private RadioGroup rg_scrap_cause;
    private LinearLayout ll_scrap_pictures;
    private View btn_confirm;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tire_scrap_form);
        wheelId = SharedPreUtils.getString("wheelId", this);
        tv_scrap_time = (TextView) findViewById(R.id.tv_scrap_time);
        rg_scrap_cause = (RadioGroup) findViewById(R.id.rg_scrap_cause);
        ll_scrap_pictures = (LinearLayout) findViewById(R.id.ll_scrap_pictures);
        btn_confirm = findViewById(R.id.btn_confirm);
        String retireTime = getIntent().getStringExtra("wheelRetireTime");
        String retireReason = getIntent().getStringExtra("wheelRetireReason");
        // Either extra being present is enough for view mode. With both absent, the screen is in
        // scrap mode.
        if (retireTime != null || retireReason != null) {
            // An earlier scrapping: shown only.
            tv_scrap_time.setText(retireTime);
            ((TextView) findViewById(R.id.tv_scrap_cause)).setText(retireReason);
            // The controls are hidden and no click listeners are set in this branch, so scrap() is
            // never reached in view mode.
            rg_scrap_cause.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.GONE);
            // Pictures are requested only in view mode.
            requestPictures();
        } else {
            tv_scrap_time.setOnClickListener(this);
            btn_confirm.setOnClickListener(this);
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_scrapped);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_scrap_time:
                // EndTime is passed to the dialog, but getDateTime ignores the type and writes
                // whatever date comes back into the scrap time field.
                DateDialog dateDialog = new DateDialog(this, TimeType.EndTime);
                dateDialog.setOnGetDateDateListener(this);
                dateDialog.show();
                break;
            case R.id.btn_confirm:
                scrap();
                break;
        }
    }

    @Override
    public void getDateTime(String dateTime, TimeType timeType) {
        tv_scrap_time.setText(dateTime);
    }

    private void scrap() {
        int checkedId = rg_scrap_cause.getCheckedRadioButtonId();
        String time = tv_scrap_time.getText().toString();
        // RadioGroup reports -1 when no button is checked, so a cause must be chosen before a date
        // is checked.
        if (checkedId == -1) {
            Toast.makeText(this, R.string.scrap_cause, Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtil.isEmpty(time)) {
            Toast.makeText(this, R.string.time, Toast.LENGTH_LONG).show();
            return;
        }
        ScrapPicParam param = new ScrapPicParam();
        // A wheelId preference that is not a decimal integer, null included, makes parseInt throw
        // NumberFormatException here.
        param.wheelId = Integer.parseInt(wheelId);
        // The cause sent is the label text of the checked radio button, so the wording shown on
        // screen is what gets sent.
        param.wheelRetireReason = ((TextView) findViewById(checkedId)).getText().toString();
        param.wheelRetireTime = time;
        param.createdUser = MyApplication.accountId;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<ScrapPicModel>() {
            @Override
            public void onSuccess(ScrapPicModel model, Response<ScrapPicModel> response) {
                // The screen closes only on status 200. Another status shows a tip, and a null
                // model leaves the form as it is.
                if (model != null && model.status == 200) {
                    Toast.makeText(TireScrapedActivity.this, R.string.save_success, Toast.LENGTH_LONG).show();
                    finish();
                } else if (model != null) {
                    Global.messageTip(TireScrapedActivity.this, model.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ScrapPicModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TireScrapedActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    private void requestPictures() {
        MyApplication.liteHttp.executeAsync(new GetScrapedPicParam(wheelId).setHttpListener(new HttpListener<GetScrapedPicModel>() {
            @Override
            public void onSuccess(GetScrapedPicModel model, Response<GetScrapedPicModel> response) {
                // Any unusable response leaves the picture area empty, without a message.
                if (model == null || model.status != 200 || model.result == null) {
                    return;
                }
                for (GetScrapedPic pic : model.result) {
                    // Each picture gets its own ImageView, added in result order.
                    // setAdjustViewBounds lets the view take the image's aspect ratio.
                    ImageView imageView = new ImageView(TireScrapedActivity.this);
                    imageView.setAdjustViewBounds(true);
                    ll_scrap_pictures.addView(imageView);
                    // String.replace removes every "groupapp" from the base URL, then photoPath is
                    // appended. A base ending in "groupapp/" therefore loses that segment but
                    // keeps the slash.
                    ImageLoader.getInstance().displayImage(URLInterface.baseUrl.replace("groupapp", "") + pic.photoPath, imageView);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GetScrapedPicModel> response) {
                super.onFailure(e, response);
                // A failure shows the shared network error and leaves the picture area empty.
                new MyHttpExceptHandler(TireScrapedActivity.this).handleException(e);
            }
        }));
    }
}
