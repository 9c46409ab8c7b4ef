/*
 * Robolectric tests of crowdfunding campaigns and custom trip requests, driven through the Stand
 * helpers against an in-process Backend. Campaigns either come from the order screens or are
 * written straight into the Backend "zc" table by campaign(). city() stores a new city under
 * "CityName" before each list is opened, so each test sees only the campaigns it created. The
 * tests follow a campaign from an order form to the campaign list, from its detail to sharing and
 * its web page, and through paging of ten.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.count;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.open;
import static com.veltazo.app.Stand.text;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.application.MyApp;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.ui.Defaultcontent;
import com.veltazo.app.ui.DzListActivity;
import com.veltazo.app.ui.LosInfoActivity;
import com.veltazo.app.ui.LosListActivity;
import com.veltazo.app.ui.ZBuyTwoActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrowdfundingTest {

    @Before
    public void setUp() {
        Stand.start();
        MyApp.getInstance().setUserName("13800000000");
    }

    private static String city() {
        // The nanoTime suffix makes every call return a new city, so campaigns left in the shared
        // table by earlier tests never match the list's city.
        String city = "众筹城" + System.nanoTime();
        // commit() writes synchronously, so the city is stored before any activity created
        // afterwards reads it.
        new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("CityName", city).commit();
        return city;
    }

    private static String row(RecyclerView rv, int pos, int id) {
        // The holder at pos must already be laid out; findViewHolderForAdapterPosition returns
        // null otherwise, and this line then throws.
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int rows) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // The wait succeeds only on an exact count, so a list with more rows than expected fails
        // too.
        until(() -> count(rv) == rows);
        return rv;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** A campaign stored in the given city, as zc/add stores one. */
    private static String campaign(String city, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Locking the table list keeps the ID scan and the add together for any code that locks
        // the same list.
        synchronized (Backend.table("zc")) {
            long id = 0;
            // The new ID is the largest existing ID plus one: with rows 3 and 7 it is "8", and
            // with an empty table it is "1".
            for (Map<String, Object> r : Backend.table("zc")) id = Math.max(id, Long.parseLong(String.valueOf(r.get("ID"))));
            row.put("ID", String.valueOf(id + 1));
            row.put("Titel", title);
            row.put("Typename", "线路");
            // The seeded numbers agree with each other: 4 shares (Feng) at 300.00 each (UnitPrice)
            // make the 1200.00 total.
            row.put("Prices", "1200.00");
            row.put("Senduser", "13900000000");
            row.put("Feng", "4");
            row.put("Paycount", "1");
            row.put("UnitPrice", "300.00");
            row.put("Huibao", "纪念品一份");
            row.put("city", city);
            Backend.table("zc").add(row);
        }
        return (String) row.get("ID");
    }

    @Test
    public void aCampaignStartedFromAnOrderIsListedWithTitleTypeAndTotal() throws Exception {
        city();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZBuyTwoActivity.class);
        i.putExtra("LINE_TYPE_ID", "201");
        i.putExtra("price_type_ID", "2011");
        i.putExtra("price_type_name", "成人");
        ZBuyTwoActivity buy = Robolectric.buildActivity(ZBuyTwoActivity.class, i).setup().get();
        // The name is typed only after the price has loaded into the order form.
        until(() -> text(buy, R.id.jia_ge_tv).startsWith("￥"));
        type(buy, R.id.name_tv, "王五");
        click(buy, R.id.next_tv);
        Activity info = open(nextStarted(buy));
        // The check box is ticked before the campaign button is pressed.
        click(info, R.id.check_bx);
        click(info, R.id.zc_tv);
        Activity zc = open(nextStarted(info));
        type(zc, R.id.titel_et, "颐和园众筹");
        type(zc, R.id.feng_et, "2");
        type(zc, R.id.huibao_et, "合影一张");
        click(zc, R.id.send_tv);
        // The list is opened only after the campaign form has finished, so the new campaign is
        // stored before the list loads.
        until(zc::isFinishing);

        RecyclerView rv = list(Robolectric.setupActivity(LosListActivity.class), 1);
        assertEquals("颐和园众筹", row(rv, 0, R.id.name_tv));
        // The type and total shown come from the ticket order that started the campaign, not from
        // what was typed into the campaign form.
        assertEquals("门票", row(rv, 0, R.id.desc_tv));
        assertEquals("￥ 30.00", row(rv, 0, R.id.price_tv));
    }

    @Test
    public void campaignDetailSharesItsLinkAndOpensItsPage() throws Exception {
        String id = campaign(city(), "坝上草原众筹");
        LosListActivity los = Robolectric.setupActivity(LosListActivity.class);
        list(los, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_click).performClick();
        Activity info = open(nextStarted(los));
        assertTrue(info instanceof LosInfoActivity);
        int[] ids = {R.id.title_tv, R.id.fa_ren_tv, R.id.fen_tv, R.id.yichou_tv, R.id.price_tv, R.id.total_tv, R.id.content_tv};
        String[] shown = {"坝上草原众筹", "13900000000", "4", "1", "300.00", "1200.00", "纪念品一份"};
        // Each view id is paired with the seeded value at the same index: title, sender, shares,
        // paid count, unit price, total and reward.
        for (int k = 0; k < ids.length; k++) {
            assertEquals(shown[k], text(info, ids[k]));
        }

        click(info, R.id.share_tv);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board offers five entries; entry 0 leads to a system chooser.
        assertEquals(5, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);
        Intent chooser = nextStarted(info);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = Defaultcontent.url + "/share/zc?id=" + id;
        // The shared text is the title, one space, then the campaign link built from
        // Defaultcontent.url and the ID.
        assertEquals("坝上草原众筹 " + link, send.getStringExtra(Intent.EXTRA_TEXT));
        // Fetching the link checks that the backend serves a page titled with the campaign.
        assertTrue(fetch(link).contains("<h1>坝上草原众筹</h1>"));

        click(info, R.id.tttttt_tv);
        Intent page = nextStarted(info);
        assertEquals(ggpage.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/zc/index/id=" + id));
        assertTrue(fetch(page.getStringExtra("url")).contains("回报：纪念品一份"));
    }

    @Test
    public void customTripRequestsShowTheirRouteAndARowItsDetails() throws Exception {
        // A fixed city is used here, so the test depends on exactly two stored trip requests for
        // that city.
        new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("CityName", "北京").commit();
        DzListActivity dz = Robolectric.setupActivity(DzListActivity.class);
        RecyclerView rv = list(dz, 2);
        assertEquals("北京至西安", row(rv, 0, R.id.name_tv));
        assertEquals("出发日期：2025-08-10/交通工具：高铁/出游人数：2", row(rv, 0, R.id.desc_tv));
        assertEquals("预算：3000", row(rv, 0, R.id.price_tv));
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_click).performClick();
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("北京至三亚", shadowOf(detail).getTitle().toString());
        // The dialog message joins the request's details with newline characters.
        assertEquals("行程天数：5\n景点：亚龙湾、天涯海角\n住宿：海景酒店\n餐饮：含早餐\n联系人：刘女士\n联系电话：13900000000",
                shadowOf(detail).getMessage().toString());
    }

    /** 12 campaigns in a fresh city: a page of 10, the rest on loading more, newest first. */
    @Test
    public void campaignListPagesByTen() throws Exception {
        String city = city();
        for (int k = 1; k <= 12; k++) {
            campaign(city, "众筹" + k);
        }
        RecyclerView rv = list(Robolectric.setupActivity(LosListActivity.class), 10);
        assertEquals("众筹12", row(rv, 0, R.id.name_tv));
        long t = SystemClock.uptimeMillis();
        float x = rv.getWidth() / 2f, y = rv.getHeight() - 10;
        // One fast upward drag starts near the bottom: ten moves of 300 px at 10 ms intervals,
        // then a release 3000 px higher.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - 300 * k, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 3000, 0));
        // Idling the main looper runs the work the gesture posted before the wait for all twelve
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> count(rv) == 12);
    }
}
