package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.ItemDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.ItemManageActivity;
import com.melrodor.smartwheelownerpoland.activity.LoginActivityTest;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tyre test tab (the server's test projects, paged) and shop tab. */
@RunWith(RobolectricTestRunner.class)
public class TestAndShopTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    /** Logs in as a user whose menu has the tyre test tab third and the shop tab fourth. */
    private static Activity logInToMain() throws Exception {
        Intent main = LoginActivityTest.logIn();
        // These entries go in after logIn returns and before the screen starts. Unlike
        // HomeTabsTest, they are added whichever main screen the login picks.
        MyApplication.codes2.add(menu("ZNGC_CS", "Tests"));
        MyApplication.codes2.add(menu("ZNGC_Gs", "Shop"));
        Activity activity = AppHost.start(main).get();
        AppHost.settle(activity, 5000);
        return activity;
    }

    private static Menu menu(String code, String name) {
        Menu menu = new Menu();
        menu.code = code;
        menu.name = name;
        return menu;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void testTabShowsProjectsAndPages() throws Exception {
        Activity main = logInToMain();
        main.findViewById(R.id.ll_foot02).performClick();

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tireTestFragment).getVisibility());
        // Opening the test tab hides the grid menu.
        assertEquals(View.GONE, main.findViewById(R.id.gv_menu).getVisibility());
        // The first page shows the first project's name, date, two tyre brands and first tread
        // depth.
        assertEquals("Winter test", text(main, R.id.tv_item_number));
        assertEquals("2024-01-15", text(main, R.id.tv_create_time));
        assertEquals("Michelin", text(main, R.id.tv_first_brand));
        assertEquals("Bridgestone", text(main, R.id.tv_second_brand));
        assertEquals("12.3", text(main, R.id.tv_first_thread));
        // wear rate 9.96 rounds to 10.0 and shows as a whole number
        assertEquals("10", text(main, R.id.tv_first_mohao));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivSecondCircle).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivThirdCircle).getVisibility());

        // ll_next moves to the next project. The summer project has no second tyre, so its second
        // tread row is hidden but keeps its space, and its brand is blank.
        main.findViewById(R.id.ll_next).performClick();
        assertEquals("Summer test", text(main, R.id.tv_item_number));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_second_thread).getVisibility());
        assertEquals("", text(main, R.id.tv_second_brand));

        // The picture opens the detail of the project on show and passes its id as the projectId
        // extra. It is P2 here because the page was moved on.
        main.findViewById(R.id.ll_item_pic).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2", detail.getStringExtra("projectId"));
        // The earlier intent was already taken by getNextStartedActivity, so this check reads the
        // one the more link started.
        main.findViewById(R.id.tv_more_item).performClick();
        assertEquals(ItemManageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testTabReloadedAfterAddingOpensTheShownProject() throws Exception {
        Activity main = logInToMain();
        main.findViewById(R.id.ll_foot02).performClick();
        main.findViewById(R.id.ll_next).performClick();

        // what the add screen sends once a project is saved
        main.sendBroadcast(new Intent("com.melrodor.smart.item.management"));
        // Settling lets the broadcast and the reload it triggers run before the check.
        AppHost.settle(main, 3000);
        assertEquals("Winter test", text(main, R.id.tv_item_number));

        main.findViewById(R.id.ll_item_pic).performClick();
        // P1, not P2: after the reload, the detail follows the project now shown rather than the
        // page that was open before.
        assertEquals("P1", shadowOf(main).getNextStartedActivity().getStringExtra("projectId"));
    }

    @Test
    public void shopTabLoadsTheShop() throws Exception {
        Activity main = logInToMain();
        // The fourth footer button swaps the test fragment for the shop fragment.
        main.findViewById(R.id.ll_foot03).performClick();

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shopFragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_tireTestFragment).getVisibility());
        WebView shop = (WebView) main.findViewById(R.id.webView);
        // Only the end of the loaded address is checked, so the host part of the shop URL does not
        // matter.
        assertTrue(shadowOf(shop).getLastLoadedUrl().endsWith("/mobile/cn/index.html"));
    }
}
