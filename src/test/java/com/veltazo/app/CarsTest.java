/*
 * Drives the car-rental and used-car screens end to end under Robolectric, against the in-process
 * Backend tables "rentcars" and "secondcars". Each test logs a user in with Stand.as, then fills
 * or reads screens through the Stand helpers and the private helpers here. It checks both the
 * stored row and what the list, "my posts" and detail screens show. The helpers seed rows straight
 * into Backend and answer popups, city pickers and date dialogs. They also play finger drags that
 * trigger load-more and pull-to-refresh. Screens load asynchronously, so tests wait with until
 * instead of asserting right after a click.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.as;
import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.count;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.text;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.activity.ErShouCheActivity;
import com.veltazo.app.activity.ZuCheActivity;
import com.veltazo.app.ui.ChoiceCityActivity;
import com.veltazo.app.ui.EscInfoActivity;
import com.veltazo.app.ui.EscListActivity;
import com.veltazo.app.ui.FbescActivity;
import com.veltazo.app.ui.FbzcActivity;
import com.veltazo.app.ui.ZcInfoActivity;
import com.veltazo.app.ui.ZcListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from whatever state Stand.start sets up. The
        // tests still pick their own mobiles and cities so rows from other tests don't match their
        // list counts.
        Stand.start();
    }

    /** Picks an option of the popup list the last click opened. */
    private static void pick(int index) {
        // Takes the popup the application showed last, so this must run directly after the click
        // that opened it. The option list is looked up by R.id.list_view inside that popup's
        // content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) popup.getContentView().findViewById(R.id.list_view)).performItemClick(index);
    }

    /** Answers the city picker the click opened with the city at the index. */
    private static void city(Activity a, int id, int index) {
        // The click starts ChoiceCityActivity for a result. The helper builds that activity from
        // the same intent, clicks the row at the index and hands its result intent back through
        // receiveResult, so the caller's result handler fills the field. As the assertions further
        // down show, index 1 yields 上海, index 2 广州 and index 5 成都.
        click(a, id);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        ChoiceCityActivity choice = Robolectric.buildActivity(ChoiceCityActivity.class, asked.intent).setup().get();
        shadowOf(choice.getListView()).performItemClick(index);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
    }

    /** Opens the date dialog and takes its date (today). */
    private static String date(Activity a, int id) {
        click(a, id);
        // btnSure accepts whatever date the dialog opened with. The value is read back from the
        // field, so callers compare against the text the screen itself wrote rather than computing
        // a date.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        return text(a, id);
    }

    private static String row(RecyclerView rv, int pos, int id) {
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out, so
        // callers first wait for the count and use positions near the top.
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list: negative dy scrolls to the end, positive pulls down. */
    private static void drag(RecyclerView rv, float dy) {
        // Builds one gesture: a down near the bottom edge (height - 10) when dy is negative or
        // near the top (10) otherwise, ten moves of dy/10 each, and an up at y + dy after 500 ms.
        // For example, dy = -3000 on a list 800 px tall starts at y 790 and ends at -2210.
        long t = SystemClock.uptimeMillis();
        float x = rv.getWidth() / 2f, y = dy < 0 ? rv.getHeight() - 10 : 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling the main looper lets scroll listeners and posted callbacks run before the caller
        // starts waiting for the load they trigger.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a row with ID, mobile, City and Brand as given, and sets every other field to its own
     * name plus the id, so id "9012" gives TakeShop "TakeShop9012". The detail test relies on that
     * pattern to check each field landed in its own view.
     */
    private static Map<String, Object> post(String table, String id, String mobile, String city, String brand) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", id);
        row.put("mobile", mobile);
        row.put("City", city);
        row.put("Brand", brand);
        for (String f : new String[] {"TakeCity", "TakeShop", "ReturnCity", "ReturnShop", "Type", "Price", "TakeDate",
                "Days", "Memo", "Telephone", "ContactPerson", "Typesell", "Color", "Year", "Km"}) {
            row.put(f, f + id);
        }
        Backend.table(table).add(row);
        return row;
    }

    private static Map<String, Object> stored(String table, String field, String value) {
        // Holds the table's monitor while searching, since the app's requests may change the same
        // table from another thread. The delete tests expect null here once a row is gone.
        synchronized (Backend.table(table)) {
            return Backend.find(table, field, value);
        }
    }

    @Test
    public void publishARentalThatShowsInMyRentalsAndTheCityList() throws Exception {
        // The publish screen prefills the take-city field with the login city, which the next line
        // checks.
        as("13600000801", "成都");
        FbzcActivity fb = Robolectric.setupActivity(FbzcActivity.class);
        assertEquals("成都", text(fb, R.id.qc_cs_et));
        // As the stored row below shows, option 0 of this popup gives TakeShop "出租" and option 3
        // of the type popup gives Type "SUV".
        click(fb, R.id.cz_fs_et);
        pick(0);
        click(fb, R.id.cx_et);
        pick(3);
        city(fb, R.id.qc_cs_et, 1);
        city(fb, R.id.hc_cs_et, 2);
        String day = date(fb, R.id.qc_time_tv);
        assertTrue(day.matches("\\d{4}-\\d\\d-\\d\\d"));
        type(fb, R.id.pp_et, "雪佛兰迈锐宝");
        type(fb, R.id.price_et, "300");
        type(fb, R.id.zy_day_tv, "4");
        type(fb, R.id.ct_person_tv, "赵先生");
        click(fb, R.id.fabu_tv);
        // Publishing replies asynchronously; the screen finishes itself once it has, so waiting on
        // isFinishing makes the toast and stored row ready to check.
        until(fb::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> rent = stored("rentcars", "Brand", "雪佛兰迈锐宝");
        // City stays the login city 成都 even though the take city was changed to 上海 by the picker,
        // and Telephone is the login mobile because no phone was typed.
        assertEquals("出租|上海|广州|SUV|" + day + "|13600000801|成都", rent.get("TakeShop") + "|" + rent.get("TakeCity")
                + "|" + rent.get("ReturnCity") + "|" + rent.get("Type") + "|" + rent.get("TakeDate") + "|"
                + rent.get("Telephone") + "|" + rent.get("City"));

        RecyclerView mine = Robolectric.setupActivity(ZuCheActivity.class).findViewById(R.id.rv_list);
        // This mobile posted exactly one rental, so the "my rentals" list must settle at one row.
        until(() -> count(mine) == 1);
        assertEquals("雪佛兰迈锐宝", row(mine, 0, R.id.zuzhi_tv_title));
        assertEquals("￥：300", row(mine, 0, R.id.zuzhi_tv_many));

        RecyclerView list = Robolectric.setupActivity(ZcListActivity.class).findViewById(R.id.recyclerview);
        until(() -> count(list) > 0);
        assertEquals("雪佛兰迈锐宝", row(list, 0, R.id.name_tv));
        // Row 0 of the city list is the newest post; the description joins brand, type and city.
        assertEquals("品牌：雪佛兰迈锐宝/车型：SUV/城市：成都", row(list, 0, R.id.desc_tv));
    }

    @Test
    public void publishAUsedCarThatShowsInMyUsedCarsAndTheCityList() throws Exception {
        as("13600000802", "杭州");
        FbescActivity fb = Robolectric.setupActivity(FbescActivity.class);
        // As the stored row shows, option 1 here gives Typesell "卖车", option 2 of the colour popup
        // gives "黄" and option 0 of the type popup gives "轿车".
        click(fb, R.id.mc_tv);
        pick(1);
        click(fb, R.id.cl_ys_et);
        pick(2);
        String year = date(fb, R.id.cl_nf_et);
        type(fb, R.id.pp_et, "比亚迪汉");
        click(fb, R.id.cx_et);
        pick(0);
        type(fb, R.id.price_et, "150000");
        type(fb, R.id.xs_gls_tv, "8000");
        type(fb, R.id.cz_desc_tv, "无事故");
        city(fb, R.id.city_tv, 5);
        click(fb, R.id.fabu_tv);
        until(fb::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> car = stored("secondcars", "Brand", "比亚迪汉");
        assertEquals("卖车|黄|成都|13600000802", car.get("Typesell") + "|" + car.get("Color") + "|" + car.get("City")
                + "|" + car.get("mobile"));

        RecyclerView mine = Robolectric.setupActivity(ErShouCheActivity.class).findViewById(R.id.rv_list);
        until(() -> count(mine) == 1);
        // The year text from the date dialog reappears in the row together with brand, km and
        // type.
        assertEquals("年份：" + year + "/比亚迪汉\n公里数：8000/车型：轿车", row(mine, 0, R.id.zuzhi_tv_content));

        // The car was published with city index 5 (成都), not the 杭州 login city, so the login city
        // is switched to see it in EscListActivity.
        as("13600000802", "成都");
        RecyclerView list = Robolectric.setupActivity(EscListActivity.class).findViewById(R.id.recyclerview);
        until(() -> count(list) > 0);
        assertEquals("比亚迪汉", row(list, 0, R.id.name_tv));
        assertEquals("￥ 150000", row(list, 0, R.id.price_tv));
    }

    /** 12 posts in a fresh city: a page of 10, load more, pull to refresh, then the newest row's detail. */
    private static Intent pageThenOpenNewest(Class<? extends Activity> screen, String table) throws Exception {
        for (int i = 1; i <= 12; i++) {
            post(table, String.valueOf(9000 + i), "13600000803", "西安", "车" + i);
        }
        as("13600000803", "西安");
        Activity a = Robolectric.setupActivity(screen);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        until(() -> count(list) == 10);
        assertEquals("车12", row(list, 0, R.id.name_tv));
        // A negative dy drags toward the end and triggers load-more, bringing the count from 10 to
        // 12.
        drag(list, -3000);
        until(() -> count(list) == 12);
        drag(list, 3000);
        drag(list, 3000);
        // After the pull-down the list holds the first page again, so the count drops back to 10.
        until(() -> count(list) == 10);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_click).performClick();
        return nextStarted(a);
    }

    @Test
    public void listsPageAndARowOpensItsDetailWithEveryField() throws Exception {
        // The helper's returned intent is fed straight into building the detail screen, so the
        // screen receives the same extras the list put in.
        ZcInfoActivity rent = Robolectric.buildActivity(ZcInfoActivity.class,
                pageThenOpenNewest(ZcListActivity.class, "rentcars")).setup().get();
        assertEquals("车12", text(rent, R.id.title_tv));
        int[] ids = {R.id.cz_fs_et, R.id.qc_cs_et, R.id.hc_cs_et, R.id.hc_md_et, R.id.cx_et, R.id.price_et,
                R.id.qc_time_tv, R.id.zy_day_tv, R.id.remark_tv, R.id.c_phone_tv, R.id.ct_person_tv};
        String[] fields = {"TakeShop", "TakeCity", "ReturnCity", "ReturnShop", "Type", "Price", "TakeDate", "Days",
                "Memo", "Telephone", "ContactPerson"};
        for (int i = 0; i < ids.length; i++) {
            // Every field shows its seeded value fieldName + "9012", proving each field maps to
            // its own view.
            assertEquals(fields[i] + "9012", text(rent, ids[i]));
        }
        assertEquals("车12", text(rent, R.id.pp_et));

        EscInfoActivity car = Robolectric.buildActivity(EscInfoActivity.class,
                pageThenOpenNewest(EscListActivity.class, "secondcars")).setup().get();
        ids = new int[] {R.id.mc_tv, R.id.cl_ys_et, R.id.cl_nf_et, R.id.cx_et, R.id.price_et, R.id.xs_gls_tv,
                R.id.cz_desc_tv, R.id.c_phone_tv, R.id.ct_person_tv};
        fields = new String[] {"Typesell", "Color", "Year", "Type", "Price", "Km", "Memo", "Telephone", "ContactPerson"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(fields[i] + "9012", text(car, ids[i]));
        }
        // For the used car, the title and brand both show Brand, and the city view shows the City
        // passed to post.
        assertEquals("车12|车12|西安", text(car, R.id.title_tv) + "|" + text(car, R.id.pp_et) + "|" + text(car, R.id.city_tv));
    }

    /** Deletes the newest post from its detail, then the other from my posts. */
    private static void deleteBoth(Class<? extends Activity> listScreen, Class<? extends Activity> infoScreen,
                                   Class<? extends Activity> mineScreen, String table, String other, String mobile)
            throws Exception {
        as(mobile, "深圳");
        // The last four digits of an 11-digit mobile, e.g. "13600000804" gives "0804", so the ids
        // become "08041" and "08042".
        String id = mobile.substring(7);
        post(table, id + "1", mobile, "深圳", "旧车");
        post(table, id + "2", mobile, "深圳", "新车");
        // A row with the same id in the other table must survive, proving the delete only touches
        // its own table.
        post(other, id + "2", mobile, "别处", "别的");
        Activity a = Robolectric.setupActivity(listScreen);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Both posts are in 深圳; row 0 is the newer 新车, which is deleted from its detail.
        until(() -> count(list) == 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_click).performClick();
        Activity info = Robolectric.buildActivity(infoScreen, nextStarted(a)).setup().get();
        // The button reads 删除 because the logged-in mobile owns this post.
        assertEquals("删除", text(info, R.id.fabu_tv));
        click(info, R.id.fabu_tv);
        until(info::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(stored(table, "Brand", "新车"));
        assertNotNull(stored(other, "Brand", "别的"));

        RecyclerView mine = Robolectric.setupActivity(mineScreen).findViewById(R.id.rv_list);
        // the screen loads its first page twice at start: wait for both before deleting
        until(() -> count(mine) == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("旧车", row(mine, 0, R.id.zuzhi_tv_title));
        // Only 旧车 is left, so the delete button on "my posts" row 0 removes it and empties the
        // list.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zuche_btn_del).performClick();
        until(() -> count(mine) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(stored(table, "Brand", "旧车"));
    }

    @Test
    public void deleteFromTheDetailAndFromMyPosts() throws Exception {
        deleteBoth(ZcListActivity.class, ZcInfoActivity.class, ZuCheActivity.class,
                "rentcars", "secondcars", "13600000804");
        deleteBoth(EscListActivity.class, EscInfoActivity.class, ErShouCheActivity.class,
                "secondcars", "rentcars", "13600000807");
    }

    /**
     * Clicks publish and expects the validation toast while the screen stays open.
     */
    private static void refused(Activity a, String toast) {
        click(a, R.id.fabu_tv);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void publishingRefusesMissingFields() {
        as("13600000805", "南京");
        FbzcActivity rent = Robolectric.setupActivity(FbzcActivity.class);
        // The rental form checks the take date first; once a date is set, clearing the prefilled
        // phone makes the phone check the one that fires.
        refused(rent, "请输入取车时间");
        date(rent, R.id.qc_time_tv);
        type(rent, R.id.phone_tv, "");
        refused(rent, "请输入联系电话");

        FbescActivity car = Robolectric.setupActivity(FbescActivity.class);
        type(car, R.id.phone_tv, "");
        // The used-car form reports missing fields in this order: year, brand, km, price, phone.
        // Each step fills one field so the next message shows.
        refused(car, "请输入车辆年份");
        date(car, R.id.cl_nf_et);
        refused(car, "请输入品牌");
        type(car, R.id.pp_et, "大众");
        refused(car, "请输入行驶公里数");
        type(car, R.id.xs_gls_tv, "100");
        refused(car, "请输入价格");
        type(car, R.id.price_et, "5000");
        refused(car, "请输入联系电话");
    }

    @Test
    public void onlyTheOwnerMayDeleteAPost() throws Exception {
        as("13600000806", "北京");
        Activity list = Robolectric.setupActivity(ZcListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // This mobile posts nothing in this test, so the first 北京 row belongs to someone else; the
        // backend refuses the delete and the row stays stored.
        until(() -> count(rv) >= 2);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_click).performClick();
        ZcInfoActivity info = Robolectric.buildActivity(ZcInfoActivity.class, nextStarted(list)).setup().get();
        String brand = text(info, R.id.title_tv);
        click(info, R.id.fabu_tv);
        until(() -> "未找到该信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        assertNotNull(stored("rentcars", "Brand", brand));
    }

    /** A load-more that fails ends its loading and keeps its page, which loads when the network is back. */
    private static void retried(Class<? extends Activity> screen, int listId, String call) throws Exception {
        // Waits for the first page of 10 and for every loading dialog to close, so the first load
        // has fully ended before load-more starts.
        RecyclerView mine = Robolectric.setupActivity(screen).findViewById(listId);
        until(() -> count(mine) == 10 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Clears earlier toasts so an older 网络错误 cannot satisfy the wait below.
        ShadowToast.reset();
        Runnable back = Stand.down(call);
        try {
            drag(mine, -3000);
            until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs in finally so the call comes back even when the wait fails, keeping later tests
            // unaffected.
            back.run();
        }
        // A second drag must load the same page that failed, so the count reaches 12 only if the
        // failure ended loading and kept the page number.
        drag(mine, -3000);
        until(() -> count(mine) == 12);
    }

    @Test
    public void aFailedLoadMoreOfMyPostsOrTheCityListLoadsThatPageWhenTheNetworkIsBack() throws Exception {
        as("13600000808", "喀什");
        // 喀什 is used only here, and 12 posts per table (ids 8801..8812) give a full page of 10
        // plus 2 for load-more.
        for (int i = 1; i <= 12; i++) {
            post("rentcars", String.valueOf(8800 + i), "13600000808", "喀什", "车" + i);
            post("secondcars", String.valueOf(8800 + i), "13600000808", "喀什", "车" + i);
        }
        retried(ZuCheActivity.class, R.id.rv_list, "zcy/list");
        retried(ErShouCheActivity.class, R.id.rv_list, "esc/list");
        retried(ZcListActivity.class, R.id.recyclerview, "rentcar/list");
    }
}
