/*
 * Lets the user pick one of four display languages, stores the choice under the "country"
 * preference as "1" to "4", and applies it to the app's resources on save. initView reads the
 * stored code to preselect and highlight an entry, and onClick moves the selection by recoloring
 * the four labels and updating language. The save button writes language, calls changeLanguage and
 * broadcasts the change, then either closes this screen or finishes all tracked activities and
 * opens LoginActivity when the "isExit" extra was true. changeLanguage re-reads the preference, so
 * it must run after the write.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.utils.ActivityManager;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import java.util.Locale;

public class LanguageSwitchActivity extends BaseActivity {
	//选择完点击保存直接调转到登录界面
	private boolean isExit = false;
	private Button btn_save;
	private TextView tv_simplified_chinese;
	private TextView tv_traditional_chinese;
	private TextView tv_english;
	private TextView tv_polish;
	/**
	 * Selected code: 1 simplified Chinese, 2 traditional Chinese, 3 English, 4 Polish, matching
	 * the branches in changeLanguage. It defaults to 1, so saving with no stored code writes "1".
	 */
	private int language = 1;

	@Override
	public void initView() {
		setContentView(R.layout.activity_country_switch);
		// Defaults to false when the extra is absent, in which case saving only finishes this
		// screen.
		isExit = this.getIntent().getBooleanExtra("isExit", false);
		
		tv_simplified_chinese = (TextView) findViewById(R.id.tv_simplified_chinese);
		tv_traditional_chinese = (TextView) findViewById(R.id.tv_traditional_chinese);
		tv_polish = (TextView) findViewById(R.id.tv_polish);
		tv_english = (TextView) findViewById(R.id.tv_english);
		btn_save = (Button) findViewById(R.id.btn_save);
		
		// If the stored value is missing or not "1" to "4", no branch runs: every label keeps its
		// layout color and language stays 1.
		String country = SharedPreUtils.getString("country", this);
		if ("1".equals(country)) {
			language = 1;
			// The selected entry is drawn in comm_text_black_color and the others in gray_999;
			// onClick repeats the same pattern for each choice.
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_english.setTextColor(getResources().getColor(R.color.gray_999));
			tv_polish.setTextColor(getResources().getColor(R.color.gray_999));
		} else if ("2".equals(country)) {
			language = 2;
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_english.setTextColor(getResources().getColor(R.color.gray_999));
			tv_polish.setTextColor(getResources().getColor(R.color.gray_999));
		} else if ("3".equals(country)) {
			language = 3;
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_english.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_polish.setTextColor(getResources().getColor(R.color.gray_999));
		} else if ("4".equals(country)) {
			language = 4;
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_english.setTextColor(getResources().getColor(R.color.gray_999));
			tv_polish.setTextColor(getResources().getColor(R.color.comm_text_black_color));
		}
		
		setListener();
	}

	private void setListener() {
		// All five views report to this activity's onClick, which tells them apart by view id.
		tv_simplified_chinese.setOnClickListener(this);
		tv_traditional_chinese.setOnClickListener(this);
		tv_english.setOnClickListener(this);
		tv_polish.setOnClickListener(this);
		btn_save.setOnClickListener(this);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.language_switch2);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_simplified_chinese:
			language = 1;
			
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_english.setTextColor(getResources().getColor(R.color.gray_999));
			tv_polish.setTextColor(getResources().getColor(R.color.gray_999));
			break;
		case R.id.tv_traditional_chinese:
			/* 繁体中文 */
			language = 2;
			
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_english.setTextColor(getResources().getColor(R.color.gray_999));
			tv_polish.setTextColor(getResources().getColor(R.color.gray_999));
			
			break;
		case R.id.tv_polish:
			/* 波兰语*/
			language = 4;
			
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_english.setTextColor(getResources().getColor(R.color.gray_999));
			tv_polish.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			break;
		case R.id.tv_english:
			language = 3;
			
			tv_simplified_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_traditional_chinese.setTextColor(getResources().getColor(R.color.gray_999));
			tv_english.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_polish.setTextColor(getResources().getColor(R.color.gray_999));
			break;
		case R.id.btn_save:
			// Stored as a string, e.g. language 4 becomes "4". It must be written before
			// changeLanguage, which reads the code back from preferences rather than from the
			// field.
			SharedPreUtils.putString("country", ""+language, this);
			changeLanguage();
			
			// Announces the change to any receiver registered for this action.
			sendBroadcast(new Intent("com.melrodor.smart.tire.country"));
			
			Toast.makeText(this, R.string.save_success, Toast.LENGTH_LONG).show();
			if (isExit) {
				// 关闭所有界面
				ActivityManager.getInstance().finishAllActivity();
				// 跳到登录界面
				startActivity(new Intent(LanguageSwitchActivity.this, LoginActivity.class));
			}else {
				// Without isExit only this screen closes and the screen below it stays.
				finish();
			}
			break;
		default:
			break;
		}
	}

	private void changeLanguage() {
		// Reads the code just saved in onClick; an unmatched value skips every branch and
		// reapplies the current configuration unchanged.
		String country = SharedPreUtils.getString("country", this);
		MyApplication.isChinese=MyApplication.isChinese();
        Resources resources = getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象
		// Each branch sets both the resource locale and MyApplication.language, e.g. "2" gives
		// Locale.TRADITIONAL_CHINESE and "zh_TW".
		if ("3".equals(country)) {
			config.locale = Locale.US;
			MyApplication.language="en";
		} else if ("2".equals(country)) {
			config.locale = Locale.TRADITIONAL_CHINESE;
			MyApplication.language="zh_TW";
		} else if ("1".equals(country)) {
			config.locale = Locale.SIMPLIFIED_CHINESE;
			MyApplication.language="zh_CN";
		} else if ("4".equals(country)) {
			Locale myLocale;
			myLocale = new Locale("pl");
			// The Polish branch also changes the JVM-wide default locale, which the other branches
			// leave as it was.
			Locale.setDefault(myLocale);
			MyApplication.language="pl";
			config.locale = Locale.UK;
		}
		// Writes the modified configuration back into this Resources object so later resource
		// lookups use the chosen locale.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		// Sets the application's cached fleet list to null after the language changes.
		MyApplication.getAppContext().setCacheFleetList(null);
	}
}
