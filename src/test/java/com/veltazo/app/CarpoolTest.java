/*
 * Robolectric tests cover the carpool screens: matching and browsing posts, searching by post
 * type, listing all open posts, and closing, deleting and reopening one's own posts. Each test
 * calls Stand.as with its own user and city and inserts rows straight into the Backend pincars
 * table, with its own range of IDs, so each list holds only posts that test knows. Helpers read
 * RecyclerView rows, scroll by dragging, and open the confirmation dialogs behind row buttons.
 * Paging is checked at ten rows per page, and error handling by taking a call down with
 * Stand.down.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.as;
import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.count;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.text;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.ui.MyPcListActivity;
import com.veltazo.app.ui.OpenLpcActivity;
import com.veltazo.app.ui.PcListActivity;
import com.veltazo.app.ui.PcQueryActivity;
import com.veltazo.app.ui.PcppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarpoolTest {

    @Before
    public void setUp() {
        Stand.start();
    }

    private static TextView cell(RecyclerView rv, int pos, int id) {
        // A row off screen has no view holder; scrolling to it and idling the main looper lays it
        // out before the second lookup.
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            rv.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static String row(RecyclerView rv, int pos, int id) {
        return cell(rv, pos, id).getText().toString();
    }

    /** A finger drag up over the list, which scrolls it to the end. */
    private static void dragToEnd(RecyclerView rv) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px above the bottom. Ten moves of 300 px each and a release 3000 px higher
        // make a fast upward drag past the end, which the list answers by loading its next page.
        float x = rv.getWidth() / 2f, y = rv.getHeight() - 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 300 * i, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 3000, 0));
        // Runs the pending scroll and load callbacks so that counts are current when the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A post stored straight into the stand-in; the other fields are the field name plus the id. */
    private static void pin(String id, String user, String type, String start, String city, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", id);
        row.put("UserCode", user);
        row.put("Type", type);
        row.put("Start", start);
        row.put("Destination", "终点" + city);
        row.put("City", city);
        row.put("Status", status);
        // For example, post 90102 gets Memo "Memo90102", which the assertions compare against.
        for (String f : new String[] {"ContactPerson", "StartDate", "CarType", "Nums", "Price", "Memo", "Telephone"}) {
            row.put(f, f + id);
        }
        // Adds while holding the table object's lock, as the read helpers do.
        synchronized (Backend.table("pincars")) {
            Backend.table("pincars").add(row);
        }
    }

    private static Object stored(String id, String field) {
        synchronized (Backend.table("pincars")) {
            return Backend.find("pincars", "ID", id).get(field);
        }
    }

    private static AlertDialog confirm(RecyclerView rv, int pos, int button) {
        // The dialog is read only after the looper idles, because the click shows it on the main
        // looper.
        cell(rv, pos, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void matchShowsMyLatestPostAndItsMatchesAndAllPagesTheCitysOpenPosts() throws Exception {
        as("13600000901", "兰州");
        // 90102 is the later of the user's two posts, so its fields fill the match card.
        pin("90101", "13600000901", "人找车", "旧起点", "兰州", "开启");
        pin("90102", "13600000901", "人找车", "兰州站", "兰州", "开启");
        pin("90103", "13600000911", "车找人", "兰州站", "兰州", "开启");
        pin("90104", "13600000912", "车找人", "兰州站", "兰州", "关闭");
        pin("90105", "13600000913", "人找车", "兰州站", "兰州", "开启");
        pin("90106", "13600000914", "车找人", "别处", "兰州", "开启");
        // Adds IDs 90117 to 90123. With five earlier open posts the city then has twelve open
        // posts, more than one page of ten; 90104 is closed and never counted.
        for (int i = 7; i <= 13; i++) {
            pin("901" + (10 + i), "13600000915", "车找人", "别处", "兰州", "开启");
        }
        PcppActivity a = Robolectric.setupActivity(PcppActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        until(() -> count(list) == 1);
        assertEquals("StartDate90102|Nums90102|兰州站|终点兰州|Price90102|Memo90102", text(a, R.id.date_tv) + "|"
                + text(a, R.id.p_count_tv) + "|" + text(a, R.id.a_start_tv) + "|" + text(a, R.id.a_end_tv) + "|"
                + text(a, R.id.a_price_tx) + "|" + text(a, R.id.a_remark_tv));
        // The only open car-offering post starting at the user's start point is 90103; 90104 is
        // closed, 90105 is the same type as the user's post and 90106 starts elsewhere.
        assertEquals("ContactPerson90103（车找人）", row(list, 0, R.id.name_tv));

        click(a, R.id.all_tv);
        until(() -> count(list) == 10);
        // The all list is newest first, so the last inserted post, 90123, leads.
        assertEquals("ContactPerson90123（车找人）", row(list, 0, R.id.name_tv));
        dragToEnd(list);
        until(() -> count(list) == 12);
        // Switching back to matching shows the single match again.
        click(a, R.id.pipei_tv);
        until(() -> count(list) == 1);
    }

    @Test
    public void yueDialsThePostsPhone() throws Exception {
        as("13600000902", "西宁");
        pin("90201", "13600000902", "车找人", "西宁站", "西宁", "开启");
        pin("90202", "13600000921", "人找车", "西宁站", "西宁", "开启");
        PcppActivity a = Robolectric.setupActivity(PcppActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        until(() -> count(list) == 1);
        // 90202 is the only match, and its Telephone field becomes the tel: URI of the dial
        // intent.
        cell(list, 0, R.id.yue_tv).performClick();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:Telephone90202", dial.getDataString());
    }

    @Test
    public void searchSwitchesBetweenTypesAndQueryListsAllOpenPosts() throws Exception {
        as("13600000903", "银川");
        pin("90301", "13600000931", "人找车", "a", "银川", "开启");
        pin("90302", "13600000932", "人找车", "b", "银川", "开启");
        pin("90303", "13600000933", "车找人", "c", "银川", "开启");
        pin("90304", "13600000934", "车找人", "d", "银川", "关闭");
        PcppActivity home = Robolectric.setupActivity(PcppActivity.class);
        click(home, R.id.search_tv);
        MyPcListActivity search = Robolectric.buildActivity(MyPcListActivity.class, nextStarted(home)).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // Search starts on the city's open people-seeking posts: two of them, newest (90302)
        // first.
        until(() -> count(list) == 2);
        assertEquals("ContactPerson90302（人找车）", row(list, 0, R.id.name_tv));
        // Switching type shows the single open car-offering post; the closed 90304 never appears.
        click(search, R.id.c_to_r_tv);
        until(() -> count(list) == 1);
        assertEquals("ContactPerson90303（车找人）", row(list, 0, R.id.name_tv));
        click(search, R.id.r_to_c_tv);
        until(() -> count(list) == 2);

        // The query screen lists all three open posts of the city, newest first.
        RecyclerView all = Robolectric.setupActivity(PcQueryActivity.class).findViewById(R.id.recyclerview);
        until(() -> count(all) == 3);
        assertEquals("c|StartDate90303|CarType90303|Nums90303|Price90303|Memo90303", row(all, 0, R.id.start_tv) + "|"
                + row(all, 0, R.id.s_time_tv) + "|" + row(all, 0, R.id.cx_tx) + "|" + row(all, 0, R.id.number_tv)
                + "|" + row(all, 0, R.id.price_tx) + "|" + row(all, 0, R.id.remark_tv));
    }

    @Test
    public void myPostsCloseDeleteAndReopen() throws Exception {
        as("13600000904", "拉萨");
        pin("90401", "13600000904", "人找车", "a", "拉萨", "开启");
        pin("90402", "13600000904", "人找车", "b", "拉萨", "开启");
        pin("90403", "13600000904", "车找人", "c", "拉萨", "关闭");
        ActivityController<PcListActivity> mine = Robolectric.buildActivity(PcListActivity.class).setup();
        PcListActivity a = mine.get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        until(() -> count(list) == 3);
        // Rows are newest first, so positions 0, 1 and 2 hold 90403, 90402 and 90401.
        assertEquals("状态：关闭|状态：开启|状态：开启", row(list, 0, R.id.statu_tv) + "|" + row(list, 1, R.id.statu_tv)
                + "|" + row(list, 2, R.id.statu_tv));

        AlertDialog dialog = confirm(list, 2, R.id.close_tv);
        assertEquals("确认关闭吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "状态：关闭".equals(row(list, 2, R.id.statu_tv)));
        assertEquals("关闭", stored("90401", "Status"));
        // Closing changes only Status; the unchanged Memo shows the other fields survive the
        // update.
        assertEquals("Memo90401", stored("90401", "Memo"));

        confirm(list, 1, R.id.del_tv).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A deleted post stays in the list and the table with the status 删除.
        until(() -> "状态：删除".equals(row(list, 1, R.id.statu_tv)));
        assertEquals("删除", stored("90402", "Status"));

        // Reopening a closed post starts OpenLpcActivity with the post id as an extra instead of
        // changing status in place.
        confirm(list, 0, R.id.open_tv).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent open = nextStarted(a);
        assertEquals("90403", open.getStringExtra("open_id"));
        OpenLpcActivity o = Robolectric.buildActivity(OpenLpcActivity.class, open).setup().get();
        until(() -> text(o, R.id.name_tv).equals("ContactPerson90403（车找人）"));
        // The reopen form needs a start date; the dialog's default is accepted and then read back.
        click(o, R.id.s_time_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        String day = text(o, R.id.s_time_tv);
        click(o, R.id.fabu_tv);
        until(o::isFinishing);
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        // Reopening stores the open status and the chosen date, while Price keeps its earlier
        // value.
        assertEquals("开启|" + day + "|Price90403", stored("90403", "Status") + "|" + stored("90403", "StartDate") + "|"
                + stored("90403", "Price"));
        // Pausing and resuming reloads the list so it shows the reopened status.
        mine.pause().resume();
        until(() -> "状态：开启".equals(row(list, 0, R.id.statu_tv)));
        assertEquals(day, row(list, 0, R.id.s_time_tv));
    }

    @Test
    public void cancellingOrReopeningWithoutADateChangesNothing() throws Exception {
        as("13600000905", "昆明");
        pin("90501", "13600000905", "人找车", "a", "昆明", "关闭");
        PcListActivity a = Robolectric.setupActivity(PcListActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        until(() -> count(list) == 1);
        // The negative button dismisses without a request, so Status stays 关闭.
        confirm(list, 0, R.id.del_tv).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关闭", stored("90501", "Status"));

        Intent open = new Intent().putExtra("open_id", "90501");
        OpenLpcActivity o = Robolectric.buildActivity(OpenLpcActivity.class, open).setup().get();
        until(() -> text(o, R.id.start_tv).equals("出发地：a"));
        // With no start date chosen, publishing is refused and the status stays closed.
        click(o, R.id.fabu_tv);
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        assertFalse(o.isFinishing());
        assertEquals("关闭", stored("90501", "Status"));

        // An id with no stored post gives a toast instead of a filled form.
        Robolectric.buildActivity(OpenLpcActivity.class, new Intent().putExtra("open_id", "99999")).setup();
        until(() -> "未找到该信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAPostOfMineTheMatchCardAndListStayEmpty() throws Exception {
        as("13600000906", "拉萨");
        PcppActivity a = Robolectric.setupActivity(PcppActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // An adapter is set even when the user has no post, but it holds no rows and the match
        // card stays blank.
        until(() -> list.getAdapter() != null);
        assertEquals(0, count(list));
        assertEquals("", text(a, R.id.a_start_tv));
    }

    /** A load-more that fails ends its loading and keeps its page, which loads when the network is back. */
    private static void retried(RecyclerView list, String call, int all) throws Exception {
        until(() -> count(list) == 10);
        // Clears earlier toasts; otherwise an earlier network-error toast would satisfy the wait
        // at once.
        ShadowToast.reset();
        Runnable back = Stand.down(call);
        try {
            // This drag's load fails while the call is down.
            dragToEnd(list);
            until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            back.run();
        }
        // A second drag after the call returns loads the same page, bringing the count from 10 to
        // all.
        dragToEnd(list);
        until(() -> count(list) == all);
    }

    @Test
    public void aFailedLoadMoreLoadsThatPageWhenTheNetworkIsBack() throws Exception {
        as("13600000907", "乌鲁木齐");
        // The user's own post plus twelve posts from another user, all open with the same start.
        pin("90700", "13600000907", "人找车", "s", "乌鲁木齐", "开启");
        for (int i = 1; i <= 12; i++) {
            pin("907" + (10 + i), "13600000917", "车找人", "s", "乌鲁木齐", "开启");
        }
        PcppActivity a = Robolectric.setupActivity(PcppActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Matching lists the twelve other posts, and the all list and the query screen list all
        // thirteen.
        retried(list, "togethercar/matchs2", 12);
        click(a, R.id.all_tv);
        retried(list, "togethercar/list", 13);
        retried(Robolectric.setupActivity(PcQueryActivity.class).findViewById(R.id.recyclerview), "togethercar/list", 13);
        as("13600000917", "乌鲁木齐");
        // Signed in as the other user, the own-post list holds that user's twelve posts.
        retried(Robolectric.setupActivity(PcListActivity.class).findViewById(R.id.recyclerview), "togethercar/Mylist", 12);
    }

    @Test
    public void aFailedStatusLookupClosesItsLoadingDialog() throws Exception {
        as("13600000908", "喀什");
        pin("90801", "13600000908", "人找车", "a", "喀什", "开启");
        RecyclerView list = Robolectric.setupActivity(PcListActivity.class).findViewById(R.id.recyclerview);
        until(() -> count(list) == 1);
        Runnable back = Stand.down("togethercar/getmodel");
        try {
            // Confirming close needs a status lookup; with that call down, the error path must
            // still end cleanly.
            confirm(list, 0, R.id.close_tv).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            back.run();
        }
        // The loading dialog is closed and Status is unchanged after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开启", stored("90801", "Status"));
    }
}
