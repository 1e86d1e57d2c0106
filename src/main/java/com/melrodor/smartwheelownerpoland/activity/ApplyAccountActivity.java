/*
 * Runs an account application form where the user picks a company or personal applicant type,
 * fills in contact and address fields, and submits them as one asynchronous request. The radio
 * buttons set userType and decide which section is shown. The locale flag decides whether the
 * address comes from a province-and-city picker dialog plus a detail field, or from a single
 * free-text English field. The picker's callback stores province, city and district in fields that
 * request later copies into the parameters. A 200 status swaps the form panel for the success
 * panel.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.ProvinceCityDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.ApplyAccountModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.ApplyAccountParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

public class  ApplyAccountActivity extends BaseActivity  implements ProvinceCityDialog.OnGetProvinceCityDistrictLitener,CompoundButton.OnCheckedChangeListener{
	
	private EditText
		et_name,et_telephone,et_email,
		et_company_name,et_job_post,
		et_company_detail_adddress,et_personal_detail_adddress,
		et_company_province_city_english,et_personal_province_city_english;
	private TextView
		tv_company_province_city,tv_personal_province_city;
	private RadioButton
		rb_company,rb_personal;
	private Button
		btn_refer,btn_cancel;
	
	private View
		ll_refer,ll_refer_success,
		ll_company,ll_personal;
	/**
	 * Applicant type read by request through the submit button: 0 is company, 1 is personal. It is
	 * kept in step with the radio buttons by onCheckedChanged.
	 */
	private int userType = 0;
	private ProvinceCityDialog dialog;
	private LoadingDialog loadingDialog;
	/**
	 * Public and static, so they keep the display size last measured by init, shared across
	 * instances.
	 */
	public static int width = 0;
	public static int height = 0;
	@Override
	public void initView() {
		setContentView(R.layout.activity_apply_account);
		
		et_name = (EditText) findViewById(R.id.et_name);
		et_telephone = (EditText) findViewById(R.id.et_telephone);
		et_email = (EditText) findViewById(R.id.et_email);
		rb_company = (RadioButton) findViewById(R.id.rb_company);
		rb_personal = (RadioButton) findViewById(R.id.rb_personal);
		
		ll_company = findViewById(R.id.ll_company);
		ll_personal = findViewById(R.id.ll_personal);
		
		et_company_name = (EditText) findViewById(R.id.et_company_name);
		et_job_post = (EditText) findViewById(R.id.et_job_post);
		
		et_company_detail_adddress = (EditText) findViewById(R.id.et_company_detail_adddress);
		et_personal_detail_adddress = (EditText) findViewById(R.id.et_personal_detail_adddress);
		
		tv_company_province_city = (TextView) findViewById(R.id.tv_company_province_city);
		tv_personal_province_city = (TextView) findViewById(R.id.tv_personal_province_city);
		
		et_company_province_city_english = (EditText) findViewById(R.id.et_company_province_city_english);
		et_personal_province_city_english = (EditText) findViewById(R.id.et_personal_province_city_english);
		
		btn_refer = (Button) findViewById(R.id.btn_refer);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		ll_refer = findViewById(R.id.ll_refer);
		ll_refer_success = findViewById(R.id.ll_refer_success);
		btn_refer.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		rb_company.setOnCheckedChangeListener(this);
		rb_personal.setOnCheckedChangeListener(this);
		tv_company_province_city.setOnClickListener(this);
		tv_personal_province_city.setOnClickListener(this);
		
		// The listeners are attached before this call, so checking the company option here runs
		// onCheckedChanged and shows the company section at start, unless the layout had it
		// checked already.
		rb_company.setChecked(true);
		rb_personal.setChecked(false);
		init();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.apply_account);
	}
	
	/**
	 * Shows either the picker label and detail field (Chinese) or the English free-text field for
	 * both sections, so request reads whichever inputs are visible.
	 */
	private void init() {
		
		if(MyApplication.isChinese){
			tv_company_province_city.setVisibility(View.VISIBLE);
			tv_personal_province_city.setVisibility(View.VISIBLE);
			
			et_company_province_city_english.setVisibility(View.GONE);
			et_personal_province_city_english.setVisibility(View.GONE);
			
			et_company_detail_adddress.setVisibility(View.VISIBLE);
			et_personal_detail_adddress.setVisibility(View.VISIBLE);
			
		}else{
			tv_company_province_city.setVisibility(View.GONE);
			tv_personal_province_city.setVisibility(View.GONE);
			
			et_company_province_city_english.setVisibility(View.VISIBLE);
			et_personal_province_city_english.setVisibility(View.VISIBLE);
			
			et_company_detail_adddress.setVisibility(View.GONE);
			et_personal_detail_adddress.setVisibility(View.GONE);
		}
		
		DisplayMetrics  dm = new DisplayMetrics();  
		Display d =  getWindowManager().getDefaultDisplay();  
		d.getMetrics(dm);  
		// The size is taken from the Display's own width and height; the metrics filled in just
		// above are not used for it.
		width = d.getWidth();
		height = d.getHeight();  
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.tv_company_province_city:
			// Both picker labels open a new dialog on each tap, and both report back to
			// getProvinceCityDistrict.
			dialog = new ProvinceCityDialog(this);
			dialog.OnGetProvinceCityDistrictLitener( this);
			dialog.show();
			break;
		case R.id.tv_personal_province_city:
			dialog = new ProvinceCityDialog(this);
			dialog.OnGetProvinceCityDistrictLitener( this);
			dialog.show();
			break;
		case R.id.btn_refer:
			request(userType);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks name, telephone and email in that order, then the fields for the given type. The
	 * first empty field shows a toast and returns before any dialog or network call, so only one
	 * message appears per tap.
	 */
	public void request(int utype){
		ApplyAccountParam p = new ApplyAccountParam();
		String name = et_name.getText().toString();
		
		if(StringUtil.isEmpty(name)){
			Toast.makeText(this, R.string.name_not_null, Toast.LENGTH_LONG).show();
			return;
		}
		
		String tel = et_telephone.getText().toString();
		if(StringUtil.isEmpty(tel)){
			Toast.makeText(this, R.string.telephone_not_null, Toast.LENGTH_LONG).show();
			return;
		}
		
		String email = et_email.getText().toString();
		if(StringUtil.isEmpty(email)){
			Toast.makeText(this, R.string.email_not_null, Toast.LENGTH_LONG).show();
			return;
		}
		
		p.username = name;
		p.mobile = tel;
		p.email = email;
		
		if(utype==0){
			String companyName = et_company_name.getText().toString();
			if(StringUtil.isEmpty(companyName)){
				Toast.makeText(this, R.string.company_name_not_null, Toast.LENGTH_LONG).show();
				return;
			}
			
			String jobPost = et_job_post.getText().toString();
			if(StringUtil.isEmpty(jobPost)){
				Toast.makeText(this, R.string.job_post_not_null, Toast.LENGTH_LONG).show();
				return;
			}
			String address = et_company_detail_adddress.getText().toString();
			// In Chinese mode the province label and the detail address must both be filled. Only
			// the detail text goes into address; province, city and district are sent separately
			// below.
			if(MyApplication.isChinese){
				String prov = tv_company_province_city.getText().toString();
				if(StringUtil.isEmpty(prov)||StringUtil.isEmpty(address) ){
					Toast.makeText(this, R.string.address_not_null, Toast.LENGTH_LONG).show();
					return;
				}
				p.address = address ;
			}else{
				// The English field replaces the detail address, which is hidden in this mode.
				address = et_company_province_city_english.getText().toString();
				p.address = address;
			}
			p.company = companyName;
			p.jobpost = jobPost;
		}else{
			if(MyApplication.isChinese){
				String prov = tv_personal_province_city.getText().toString();
				String address = et_personal_detail_adddress.getText().toString();
				if(StringUtil.isEmpty(prov)||StringUtil.isEmpty(address) ){
					Toast.makeText(this, R.string.address_not_null, Toast.LENGTH_LONG).show();
					return;
				}
				p.address = address ;
			}else{
				p.address = et_personal_province_city_english.getText().toString();
			}
		}
		
		// Copied for both types and both locales; they hold whatever the last picker selection
		// set, or null if the picker was never used.
		p.province = province;
		p.city = city;
		p.district = district;
		
		// Not cancelable; each callback below dismisses it, so it stays up until the request ends.
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(p.setHttpListener(new HttpListener<ApplyAccountModel>() {
			@Override
			public void onSuccess(ApplyAccountModel t, Response<ApplyAccountModel> response) {
				// A null body shows a data error toast. Any status other than 200 is passed to
				// Global.messageTip to be shown as a message.
				if(t!=null){
					if(t.status==200){
						// On success the form is hidden and the success panel shown, so the form
						// cannot be sent again.
						ll_refer.setVisibility(View.GONE);
						ll_refer_success.setVisibility(View.VISIBLE);
					}else{
						Global.messageTip(ApplyAccountActivity.this, t.status, Global.message500Type);
					}
				}else{
					Toast.makeText(ApplyAccountActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
			}
			
			@Override
			public void onFailure(HttpException e,
					Response<ApplyAccountModel> response) {
					super.onFailure(e, response);
					Log.e("onFailure", e.getMessage());
					// The exception handler turns the failure into feedback for this activity, and
					// then the loading dialog is closed.
					MyHttpExceptHandler exHand = new MyHttpExceptHandler(ApplyAccountActivity.this);
					exHand.handleException(e);
					loadingDialog.dismiss();
			}
			
		}));
	}

	@Override
	public void refreshData() {
		
	}

	public void getContent(int msgType) {
		
	}
	
	/**
	 * Last picker result, shared by the company and personal sections.
	 */
	String province ;
	String city ;
	String district ;
	@Override
	public void getProvinceCityDistrict(String prov, String city,
			String district) {
		this.province = prov;
		this.city = city;
		this.district = district;
		// Both labels get the same text, so switching type keeps the choice. Parts are joined with
		// no separator, e.g. "A", "B", "C" gives "ABC".
		tv_company_province_city.setText(prov + city + district);
		tv_personal_province_city.setText(prov + city + district);
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean checks) {
		// Reads the buttons' checked state instead of the argument, so one handler serves both
		// buttons and ignores the unchecking event of the other.
		if(rb_company.isChecked()){
			ll_company.setVisibility(View.VISIBLE);
			ll_personal.setVisibility(View.GONE);
			userType = 0;
		}else if(rb_personal.isChecked()){
			ll_company.setVisibility(View.GONE);
			ll_personal.setVisibility(View.VISIBLE);
			userType = 1;
		}
	}
}
