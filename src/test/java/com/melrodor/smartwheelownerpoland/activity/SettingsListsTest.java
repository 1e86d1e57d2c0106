/*
 * Walks the settings entry points: screens opened by their menu key, the Taiwan main screen's
 * settings grid, and the settings list with the screens its rows start. A test finds the next
 * screen through the intent its click started and runs it with AppHost.start, waiting with
 * AppHost.settle where the server answers. The server starts once for the class, and
 * AppHost.newProcess runs before every test. The map-entry test also changes the static
 * Global.ZNGC_Cs and MyApplication.isChinese, and puts both back before it ends.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.SettingsAdapter;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings lists: the management menu's version update and language entries, the Taiwan settings
 * tab's account entry with the password change, and the settings list with its setting screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsListsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void versionUpdateShowsServerVersionAndNothingNewer() throws Exception {
        Activity update = TyreScreensTest.open("ZNGC_BBSJ", UpdateVersionActivity.class);
        // The version shown is the server's, appended directly after the newest_version label.
        assertTrue(AppHost.texts(update).contains(update.getString(R.string.newest_version) + "1.3.68"));

        update.findViewById(R.id.btn_now_update).performClick();
        AppHost.settle(update, 2000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // Only the end of the message is fixed; the message is passed as the assertion text, so a
        // failure shows what was shown.
        assertTrue(message, message.endsWith(update.getString(R.string.is_newest_version_no_update)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(update, 1000);
        assertTrue(update.isFinishing());
    }

    @Test
    public void languageFromMenuRestartsAtLogin() throws Exception {
        Activity languages = TyreScreensTest.open("ZNGC_GJQH", LanguageSwitchActivity.class);
        languages.findViewById(R.id.tv_english).performClick();
        languages.findViewById(R.id.btn_save).performClick();

        Intent next = shadowOf(languages).getNextStartedActivity();
        // Saving a language restarts at login rather than going back to the menu; English is
        // stored as country "3".
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", SharedPreUtils.getString("country", languages));
        assertEquals(languages.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountEntryChangesPassword() throws Exception {
        // The stored password is what the old-password step compares with, so it is set before the
        // main screen starts.
        SharedPreUtils.putString("password", "secret", RuntimeEnvironment.getApplication());
        WebMainActivityTW main = TwMainScreenTest.startMain();
        main.findViewById(R.id.ll_foot02).performClick();
        // The grid position is the key's index in Global.ZNGC_Cs, so the grid keeps that list's
        // order; an absent key would give -1.
        int account = Global.ZNGC_Cs.indexOf("ZNGC_ACCOUNT_MODIFY");
        ((GridView) main.findViewById(R.id.gv_settings)).performItemClick(null, account, account);
        // settle returns the intent that the main screen started, and that intent opens the
        // account list.
        Activity list = AppHost.start(AppHost.settle(main, 2000)).get();
        list.findViewById(R.id.rela_modi_pwd).performClick();
        Activity pwd = AppHost.start(shadowOf(list).getNextStartedActivity()).get();

        // The next button starts out disabled, before anything is typed.
        assertEquals(false, pwd.findViewById(R.id.btn_next).isEnabled());
        type(pwd, R.id.et_pwd_old, "wrong");
        // A wrong old password stops at the first step with an error toast.
        pwd.findViewById(R.id.btn_next).performClick();
        assertEquals(pwd.getString(R.string.tw_pwd_error), ShadowToast.getTextOfLatestToast());

        type(pwd, R.id.et_pwd_old, "secret");
        pwd.findViewById(R.id.btn_next).performClick();
        // An empty new password is refused before its length or repeat is checked.
        pwd.findViewById(R.id.btn_save).performClick();
        assertEquals(pwd.getString(R.string.tw_pwd_not_null), ShadowToast.getTextOfLatestToast());
        // Three characters are too short for the length rule.
        type(pwd, R.id.et_new_pwd, "abc");
        pwd.findViewById(R.id.btn_save).performClick();
        assertEquals(pwd.getString(R.string.tw_pwd_length_tip), ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_new_pwd, "newsecret");
        // The repeat differs only in the case of its last letter, so the comparison is
        // case-sensitive.
        type(pwd, R.id.et_new_pwd_again, "newsecreT");
        pwd.findViewById(R.id.btn_save).performClick();
        assertEquals(pwd.getString(R.string.tw_new_again_not_equals), ShadowToast.getTextOfLatestToast());

        type(pwd, R.id.et_new_pwd_again, "newsecret");
        pwd.findViewById(R.id.btn_save).performClick();
        // The save goes to the server; the toast, the stored password and finishing all follow its
        // answer.
        AppHost.settle(pwd, 5000);
        assertEquals(pwd.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newsecret", SharedPreUtils.getString("password", pwd));
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void chineseSettingsShowTheMapEntryThatTheAdapterAdds() throws Exception {
        // Both statics are shared with every other test in the JVM, so their values are saved here
        // and restored in finally, even if an assertion fails.
        boolean chinese = MyApplication.isChinese;
        ArrayList<String> keys = new ArrayList<>(Global.ZNGC_Cs);
        try {
            MyApplication.isChinese = true;
            Global.ZNGC_Cs.clear();
            // With five keys, size() - 3 below asks for position 2.
            Global.ZNGC_Cs.addAll(Arrays.asList("ZNGC_EWM", "ZNGC_BBSJ", "ZNGC_GJQH", "ZNGC_UNIT", "ZNGC_TC"));
            Context app = RuntimeEnvironment.getApplication();
            SettingsAdapter adapter = new SettingsAdapter(app);
            View row = adapter.getView(Global.ZNGC_Cs.indexOf("ZNGC_TC"), null, null);
            // the exit row recycled for the entry that the adapter put in before the last two
            row = adapter.getView(Global.ZNGC_Cs.size() - 3, row, null);
            // The recycled row must have its title rewritten rather than keep the exit row's.
            assertEquals(app.getString(R.string.switch_map), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            MyApplication.isChinese = chinese;
            Global.ZNGC_Cs.clear();
            Global.ZNGC_Cs.addAll(keys);
        }
    }

    @Test
    public void settingListOpensSettingScreens() throws Exception {
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingListActivity.class)).get();
        assertTrue(AppHost.texts(settings).contains(settings.getString(R.string.tw_utilization_setting)));

        settings.findViewById(R.id.rela_setting_userate).performClick();
        Activity useRate = AppHost.start(shadowOf(settings).getNextStartedActivity()).get();
        ListView groups = (ListView) useRate.findViewById(R.id.lv_modify);
        assertEquals(3, groups.getAdapter().getCount());
        groups.performItemClick(null, 1, 1);
        // Robolectric does not lay out list children by itself; populateItems creates them so that
        // getChildAt can find row 1.
        shadowOf(groups).populateItems();
        // The clicked row, position 1, is the one shown checked.
        assertTrue(((android.widget.CheckBox) groups.getChildAt(1).findViewById(R.id.ck_is_sel)).isChecked());

        settings.findViewById(R.id.rela_setting_warn).performClick();
        // Only the started intent is checked; the warning screen itself is not run.
        assertEquals(WarningSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.rela_setting_abrasion).performClick();
        Activity abrasion = AppHost.start(shadowOf(settings).getNextStartedActivity()).get();
        abrasion.findViewById(R.id.btn_modify).performClick();
        // The modify button opens a dialog titled with the modify string.
        assertEquals(abrasion.getString(R.string.modify),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
    }

    /**
     * setText fires the field's TextWatchers once with the whole value, instead of key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }
}
