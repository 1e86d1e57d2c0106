/*
 * Checks the notice screens under Robolectric: the company list and its detail reached from the
 * main screen, the system list after a pull down, the add button, and the save results of the add
 * and edit screens. A server started once for the class answers from files under
 * AppHost.testData(). The edit tests rewrite those files to change the answers and put the saved
 * bytes back in finally blocks, so later tests see the usual data. saveDepotNotice is the shared
 * path for two of the edit tests: it opens the edit screen for notice 14, waits for its detail,
 * taps save and waits for the answer.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.NoticeCompanyBean;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Notices: the list from the main screen's top left, the detail, and the add screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class TwNoticeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void noticeListAndDetailShowServerNotice() throws Exception {
        // Reuses the main screen setup from TwMainScreenTest, including the static account fields
        // it sets.
        WebMainActivityTW main = TwMainScreenTest.startMain();
        // The top-left button opens the notice list; Robolectric only records the intent, so the
        // test starts the list itself from it.
        main.findViewById(R.id.top_ll_left).performClick();
        Intent toList = AppHost.settle(main, 2000);
        assertEquals(TwNoticeActivity.class.getName(), toList.getComponent().getClassName());
        TwNoticeActivity notices = (TwNoticeActivity) AppHost.start(toList).get();
        AppHost.settle(notices, 4000);
        // Each entry in texts is prefixed with the view's id name, so this finds the title in a
        // tv_notice_title view and not just anywhere on the screen.
        assertTrue(AppHost.texts(notices).contains("tv_notice_title: Depot closed on Friday"));

        ListView list = (ListView) notices.findViewById(R.id.xlv_company);
        // The tapped row must pass its notice id, 14, to the detail screen as the int extra
        // notice_id; the -1 below is only the value returned when the extra is missing.
        list.performItemClick(null, 1, 1);
        Intent toDetail = AppHost.settle(notices, 2000);
        assertEquals(14, toDetail.getIntExtra("notice_id", -1));
        TwNoticeDetailActivitySec detail = (TwNoticeDetailActivitySec) AppHost.start(toDetail).get();
        // The detail screen gets only the id and loads the title and content itself, hence the
        // wait before reading them.
        AppHost.settle(detail, 4000);

        assertEquals("Depot closed on Friday", TwMainScreenTest.text(detail, R.id.tv_notice_detail_title));
        assertEquals("The depot is closed for inventory.", TwMainScreenTest.text(detail, R.id.tv_notice_detail_content));
    }

    @Test
    public void systemNoticesPulledDownShowEachNoticeOnce() throws Exception {
        // Built directly, without the main screen, so the test relies only on the shared server's
        // notice data.
        TwNoticeActivity notices = Robolectric.buildActivity(TwNoticeActivity.class).setup().get();
        // The system tab loads its list after the tap; the row count is taken once that first load
        // has settled.
        notices.findViewById(R.id.tv_notice_system).performClick();
        AppHost.settle(notices, 4000);
        ListView list = (ListView) notices.findViewById(R.id.xlv_system);
        int rows = list.getAdapter().getCount();
        assertTrue(AppHost.texts(notices).contains("Depot closed on Friday"));

        // pull the list down from its top and let go
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        // A 600-pixel drag downward from y 0, then a release at the same spot, ends the gesture as
        // a pull down from the top.
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 600, 0));
        // The reload after the pull must replace the rows: if it appended them, a list of 3 rows
        // would grow to 6 and the counts would differ.
        AppHost.settle(notices, 4000);

        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void adminSeesAddButtonOnSystemTab() throws Exception {
        // These static values decide whether the add button may show on the system tab; they are
        // set before the activity is built.
        MyApplication.classCode = "00021";
        MyApplication.userLoginType = 0;
        TwNoticeActivity notices = Robolectric.buildActivity(TwNoticeActivity.class).setup().get();

        notices.findViewById(R.id.tv_notice_system).performClick();

        // Only the visibility is checked, and the tap on the system tab needs no settle for the
        // button to show.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_top_right).getVisibility());
    }

    @Test
    public void addWithoutTitleShowsMessage() throws Exception {
        // The add screen gets the int extra type set to 1, and its title field is left empty.
        TwNoticeAddActivity add = Robolectric.buildActivity(TwNoticeAddActivity.class,
                new Intent().putExtra("type", 1)).setup().get();

        add.findViewById(R.id.btn_save).performClick();

        assertEquals(add.getString(R.string.tip_title_not_blank), ShadowToast.getTextOfLatestToast());
        // A null intent after the 1000 wait means save started no screen; the toast above shows
        // that it stopped at the title check.
        assertNull(AppHost.settle(add, 1000));
    }

    @Test
    public void editIsSavedWhenAServerPhotoCannotBeFetched() throws Exception {
        File detail = new File(AppHost.testData(), "app/noticerelease.json");
        File saved = new File(AppHost.testData(), "app/noticerelease/updateNotice.json");
        // Both answer files live under the class's test data; the detail answer's bytes are kept
        // so that the finally block can restore them.
        byte[] detailAnswer = Files.readAllBytes(detail.toPath());
        TwNoticeUpdateActivity edit;
        try {
            // the notice's photo is gone from the server: the stand-in answers 404 for it
            Files.write(detail.toPath(), ("{\"status\": 200, \"message\": \"ok\", \"result\": {\"noticeId\": 14,"
                    + " \"noticeTitle\": \"Depot closed on Friday\", \"noticeContent\": \"The depot is closed for inventory.\","
                    + " \"photos\": [{\"noticeId\": 14, \"photoId\": 9, \"photoName\": \"gone-notify.jpg\","
                    + " \"photoPath\": \"" + System.getProperty("fleet.server") + "/groupapp/photos/gone-notify.jpg\"}]}}")
                    .getBytes(StandardCharsets.UTF_8));
            // The update answer is written for this test only and deleted afterwards; status 200
            // marks the save as accepted.
            Files.write(saved.toPath(), "{\"status\": 200, \"message\": \"ok\"}".getBytes(StandardCharsets.UTF_8));
            edit = saveDepotNotice();
        } finally {
            // Restoring runs even when saving throws, so the rewritten detail never leaks into
            // later tests; the toast checked below was already shown and can still be read.
            Files.write(detail.toPath(), detailAnswer);
            saved.delete();
        }

        // The photo the server cannot deliver must not block the save: the toast is save_success,
        // not a failure.
        assertEquals(edit.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editRejectedByServerIsNotShownAsSaved() throws Exception {
        File saved = new File(AppHost.testData(), "app/noticerelease/updateNotice.json");
        TwNoticeUpdateActivity edit;
        try {
            // The update answer carries status 500, so the screen must report save_failure and not
            // success.
            Files.write(saved.toPath(), "{\"status\": 500, \"message\": \"error\"}".getBytes(StandardCharsets.UTF_8));
            edit = saveDepotNotice();
        } finally {
            saved.delete();
        }

        assertEquals(edit.getString(R.string.save_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editLeftBeforeItsPhotoArrivesShowsNoPhoto() throws Exception {
        File detail = new File(AppHost.testData(), "app/noticerelease.json");
        byte[] detailAnswer = Files.readAllBytes(detail.toPath());
        // A three-byte temporary file serves as the photo, and photoPath points to it by its local
        // path.
        File photo = File.createTempFile("notify", ".jpg");
        NoticeCompanyBean notice = new NoticeCompanyBean();
        notice.setNoticeId(14);
        // The controller is kept, not just the activity, so that the test can drive pause, stop
        // and destroy itself.
        ActivityController<TwNoticeUpdateActivity> edit;
        try {
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            Files.write(detail.toPath(), ("{\"status\": 200, \"message\": \"ok\", \"result\": {\"noticeId\": 14,"
                    + " \"noticeTitle\": \"Depot closed on Friday\", \"noticeContent\": \"The depot is closed for inventory.\","
                    + " \"photos\": [{\"noticeId\": 14, \"photoId\": 9, \"photoName\": \"notify.jpg\","
                    + " \"photoPath\": \"" + photo.getPath() + "\"}]}}").getBytes(StandardCharsets.UTF_8));
            edit = Robolectric.buildActivity(TwNoticeUpdateActivity.class,
                    new Intent().putExtra("update", notice)).setup();
            // the user goes back before the detail and its photo have come
            edit.pause().stop().destroy();
            // Settling after destroy lets the detail and photo loads finish; any photo view they
            // added would land in lin_container.
            AppHost.settle(edit.get(), 8000);
        } finally {
            Files.write(detail.toPath(), detailAnswer);
            photo.delete();
        }

        // Zero children means the late answer added no photo to the destroyed screen.
        assertEquals(0, ((LinearLayout) edit.get().findViewById(R.id.lin_container)).getChildCount());
    }

    /** Opens the edit screen of the depot notice, waits for its detail and taps save. */
    private static TwNoticeUpdateActivity saveDepotNotice() throws Exception {
        // Title and content match the server's detail for notice 14, so the title check passes
        // when save is tapped.
        NoticeCompanyBean notice = new NoticeCompanyBean();
        notice.setNoticeId(14);
        notice.setNoticeTitle("Depot closed on Friday");
        notice.setNoticeContent("The depot is closed for inventory.");
        TwNoticeUpdateActivity edit = Robolectric.buildActivity(TwNoticeUpdateActivity.class,
                new Intent().putExtra("update", notice)).setup().get();
        // The first settle waits for the detail load; the second waits for the save request's
        // answer and its toast.
        AppHost.settle(edit, 8000);

        edit.findViewById(R.id.btn_save).performClick();
        AppHost.settle(edit, 5000);
        return edit;
    }
}
