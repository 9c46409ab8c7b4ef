/*
 * Robolectric tests drive the booking screens through their views and check the results both on
 * screen and in Backend tables. The line, ticket and hotel forms create orders or cart rows, the
 * traveller screens add and pick travellers, and the order info screen leads to payment,
 * crowdfunding and the contract page. setUp calls Stand.start and sets a default user name; tests
 * that need an empty traveller list switch to a freshly generated mobile. Helpers open a form and
 * wait for its price. When a form starts another activity, they hand that activity's result back
 * to the form with receiveResult.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.open;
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
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.ui.GwLxrListActivity;
import com.veltazo.app.ui.LosRecaudarActivity;
import com.veltazo.app.ui.TPayActivity;
import com.veltazo.app.ui.ZAddCylxrActivity;
import com.veltazo.app.ui.ZBuyOneActivity;
import com.veltazo.app.ui.ZBuyThreeActivity;
import com.veltazo.app.ui.ZBuyTwoActivity;
import com.veltazo.app.ui.ZCartOneActivity;
import com.veltazo.app.ui.ZCartOneInfoActivity;
import com.veltazo.app.ui.ZCartThreeActivity;
import com.veltazo.app.ui.ZCartTwoActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Counter appended to generated mobiles, so two calls that read the same clock remainder still
     * differ.
     */
    private static int fresh = 0;

    @Before
    public void setUp() {
        Stand.start();
        MyApp.getInstance().setUserName("13800000000");
    }

    private static String freshMobile() {
        // Joins a fixed prefix, the nanosecond clock modulo 10,000,000 and the counter. For
        // example, a remainder of 4521 on the first call gives "137045210". Varying numbers keep a
        // test's traveller and cart rows apart from those of other tests.
        return "1370" + System.nanoTime() % 10000000L + (fresh++);
    }

    /**
     * Passes the line id, price id and price name as extras, then blocks until the price view
     * shows a ￥ amount, so later steps see a loaded price; priceId is null for hotel forms.
     */
    private static <T extends Activity> T form(Class<T> cls, String id, String priceId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("LINE_TYPE_ID", id);
        i.putExtra("price_type_ID", priceId);
        i.putExtra("price_type_name", "成人");
        T a = Robolectric.buildActivity(cls, i).setup().get();
        until(() -> text(a, R.id.jia_ge_tv).startsWith("￥"));
        return a;
    }

    private static Map<String, Object> row(String table, String field, String value) {
        // Reads while holding the table object's lock, the same lock that rowsOf and the carpool
        // helpers take.
        synchronized (Backend.table(table)) {
            return Backend.find(table, field, value);
        }
    }

    private static List<Map<String, Object>> rowsOf(String table, String mobile) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (Backend.table(table)) {
            // Keeps table order, which the cart assertions rely on when they index from an earlier
            // count.
            for (Map<String, Object> r : Backend.table(table)) if (mobile.equals(r.get("mobile"))) list.add(r);
        }
        return list;
    }

    /** Picks a date cell of the line form's grid. */
    private static void pickDate(Activity form, int cell) throws Exception {
        GridView grid = form.findViewById(R.id.gridView);
        // Waits until the grid has laid out at least cell + 1 children before tapping one.
        until(() -> grid.getChildCount() > cell);
        grid.getChildAt(cell).performClick();
    }

    /** Opens the traveller list from a form, ticks the given rows (those chosen before come ticked) and completes. */
    private static void pickTravellers(Activity form, int... rows) throws Exception {
        click(form, R.id.add_cylxr_tv);
        Intent started = nextStarted(form);
        GwLxrListActivity list = (GwLxrListActivity) open(started);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Requires at least one row and as many laid-out rows as ticks requested; an empty rows
        // array just confirms the list as it comes.
        until(() -> rv.getChildCount() > 0 && rv.getChildCount() >= rows.length);
        // Indexes are child views, so only rows currently laid out can be ticked.
        for (int r : rows) rv.getChildAt(r).performClick();
        click(list, R.id.complent_tv);
        // Hands the list's result to the form; without it the form never receives the chosen
        // travellers.
        shadowOf(form).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Adds a new traveller through the form's add button (request 101). */
    private static void addLxr(Activity form, String name, String mobile) throws Exception {
        click(form, R.id.add_lxr_tv);
        Intent started = nextStarted(form);
        ZAddCylxrActivity add = (ZAddCylxrActivity) open(started);
        type(add, R.id.cx_name_et, name);
        ((TextView) add.findViewById(R.id.cx_type_et)).setText("护照");
        // The card number is built from the mobile, so each distinct mobile gives a card the add
        // screen has not stored yet; a stored card is refused.
        type(add, R.id.cx_type_number_et, "K" + mobile);
        type(add, R.id.cx_phone_et, mobile);
        click(add, R.id.fabu_tv);
        // The add screen finishes only after a successful save, so this wait also means the
        // traveller row exists.
        until(add::isFinishing);
        shadowOf(form).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** The traveller names an order or cart row holds. */
    private static String travellers(Map<String, Object> row) {
        StringBuilder names = new StringBuilder();
        // Appends each Name with a trailing comma, so two travellers A and B give "A,B,".
        for (Object t : (List<?>) row.get("travel_information")) names.append(((Map<?, ?>) t).get("Name")).append(',');
        return names.toString();
    }

    /** Fills a form whose price did not load and taps next: a toast, no order, no crash. */
    private static void nextWithoutPrice(Class<? extends Activity> cls, String id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("LINE_TYPE_ID", id);
        Activity a = Robolectric.buildActivity(cls, i).setup().get();
        // Waits for the loading dialog to close, so the failed price request has ended before next
        // is tapped.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Only forms that have a days field get one; this lets a single helper serve ticket and
        // hotel forms.
        if (a.findViewById(R.id.days_tv) != null) type(a, R.id.days_tv, "1");
        type(a, R.id.name_tv, "王五");
        type(a, R.id.phone_tv, "13800000000");
        click(a, R.id.next_tv);
        assertEquals("数据出错~", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so no order or cart screen followed.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Books one adult ticket and returns its confirmation screen. */
    private static Activity bookTicket() throws Exception {
        // Ticket 201 with price 2011 costs 30.0 for one, as the pay and contract assertions
        // expect.
        ZBuyTwoActivity buy = form(ZBuyTwoActivity.class, "201", "2011");
        type(buy, R.id.name_tv, "王五");
        click(buy, R.id.next_tv);
        return open(nextStarted(buy));
    }

    private static String lastNumber(Activity info) {
        // Calls getNumbers by reflection on the serializable extra, so any order class with that
        // getter works; a missing getter fails the test.
        java.io.Serializable o = info.getIntent().getSerializableExtra("obj_info");
        try {
            return (String) o.getClass().getMethod("getNumbers").invoke(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bookALineNowWithTwoTravellersAndInsurance() throws Exception {
        ZBuyOneActivity buy = form(ZBuyOneActivity.class, "101", "1011");
        assertEquals("北京长城故宫三日游", text(buy, R.id.jia_title_tv));
        pickDate(buy, 0);
        // The second pick ticks nothing new; the two earlier travellers must come back once each,
        // which ManCount 2 below checks.
        pickTravellers(buy, 0, 1);
        pickTravellers(buy);
        click(buy, R.id.bx_xz_box);
        type(buy, R.id.name_tv, "王五");
        click(buy, R.id.fabu_tv);
        Activity info = open(nextStarted(buy));
        assertTrue(info instanceof ZCartOneInfoActivity);
        Map<String, Object> order = row("orders", "Numbers", lastNumber(info));
        assertEquals("2", order.get("ManCount"));
        assertEquals("未付款", order.get("Orderstate"));
        assertEquals("￥:1280/人", text(info, R.id.jia_ge_tv));
        assertEquals("名称：旅游意外险", text(info, R.id.bx_name_tv));
        assertEquals("价格：40.0", text(info, R.id.bx_price_tv));
        assertEquals("出行时间：2027-05-01", text(info, R.id.date_tv));
        // Matches 2 × 1280 for the travellers plus the single 40.0 insurance charge.
        assertEquals("2600.0", text(info, R.id.ttotal_tv));
        ListView men = info.findViewById(R.id.contact_list_view);
        assertEquals(2, men.getAdapter().getCount());
        assertEquals("张三", ((CyContact) men.getAdapter().getItem(0)).getName());
        assertEquals(View.VISIBLE, info.findViewById(R.id.blow_ll).getVisibility());
    }

    @Test
    public void lineFormRefusesMissingFieldsAndOverbooking() throws Exception {
        ZBuyOneActivity buy = form(ZBuyOneActivity.class, "101", "1011");
        click(buy, R.id.next_tv);
        assertEquals("请选择出行时间~", ShadowToast.getTextOfLatestToast());
        pickDate(buy, 1);
        click(buy, R.id.next_tv);
        assertEquals("请填写申请人姓名~", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.name_tv, "王五");
        click(buy, R.id.next_tv);
        assertEquals("请选择出行人~", ShadowToast.getTextOfLatestToast());
        pickTravellers(buy, 0, 1);
        click(buy, R.id.next_tv);
        // The stock check answers asynchronously, so the test waits for its toast; the date in
        // cell 1 cannot take two travellers.
        until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void bookTicketsNowWithAQuantityNotBelowOne() throws Exception {
        ZBuyTwoActivity buy = form(ZBuyTwoActivity.class, "201", "2011");
        assertEquals("颐和园-成人票", text(buy, R.id.jia_title_tv));
        click(buy, R.id.jia_tv);
        click(buy, R.id.jia_tv);
        // Two increments then three decrements would reach 0, but the count stops at 1; one more
        // increment gives 2.
        for (int i = 0; i < 3; i++) click(buy, R.id.jian_tv);
        assertEquals("1", text(buy, R.id.number_tv));
        click(buy, R.id.jia_tv);
        type(buy, R.id.name_tv, "王五");
        click(buy, R.id.next_tv);
        Activity info = open(nextStarted(buy));
        Map<String, Object> order = row("orders", "Numbers", lastNumber(info));
        // Two tickets at 30.0 each give a total of 60.0.
        assertEquals("2", order.get("counts"));
        assertEquals("60.0", order.get("Paytotal"));
        assertEquals("60.0", text(info, R.id.ttotal_tv));
    }

    @Test
    public void bookAHotelRoomNow() throws Exception {
        // Hotel forms take no price type, so null is passed as the price extra.
        ZBuyThreeActivity buy = form(ZBuyThreeActivity.class, "301", null);
        assertEquals("￥:420/间/晚", text(buy, R.id.jia_ge_tv));
        click(buy, R.id.rz_date);
        // Accepts the date dialog's default and reads back whatever date it wrote, so the test
        // does not depend on today's date.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        String checkIn = text(buy, R.id.rz_date);
        type(buy, R.id.name_tv, "王五");
        click(buy, R.id.next_tv);
        assertEquals("请输入天数~", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.days_tv, "3");
        click(buy, R.id.jia_tv);
        click(buy, R.id.next_tv);
        Activity info = open(nextStarted(buy));
        Map<String, Object> order = row("orders", "Numbers", lastNumber(info));
        // The quantity is raised to 2 and 3 days are entered at 420 per unit per night, giving 2 ×
        // 3 × 420 = 2520.0.
        assertEquals("2520.0", order.get("PayCount"));
        assertEquals(checkIn, order.get("dates"));
        assertEquals("2520.0", text(info, R.id.ttotal_tv));
        assertEquals("入住时间：" + checkIn + "   天数：3", text(info, R.id.date_tv));
    }

    @Test
    public void addEachKindToTheCart() throws Exception {
        String mobile = "13800000000";
        // Earlier tests may have added cart rows for this user, so new rows are indexed from this
        // count.
        int before = rowsOf("cart", mobile).size();
        ZCartOneActivity line = form(ZCartOneActivity.class, "101", "1012");
        pickDate(line, 0);
        pickTravellers(line, 0);
        pickTravellers(line);
        type(line, R.id.name_tv, "王五");
        click(line, R.id.next_tv);
        Activity info = open(nextStarted(line));
        // Cart forms lead to an info screen that shows the cart bar and hides the buy bar.
        assertEquals(View.VISIBLE, info.findViewById(R.id.cart_ll).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.blow_ll).getVisibility());

        ZCartTwoActivity ticket = form(ZCartTwoActivity.class, "201", "2012");
        type(ticket, R.id.name_tv, "王五");
        click(ticket, R.id.next_tv);
        assertEquals(View.VISIBLE, open(nextStarted(ticket)).findViewById(R.id.cart_ll).getVisibility());

        ZCartThreeActivity room = form(ZCartThreeActivity.class, "301", null);
        type(room, R.id.days_tv, "2");
        type(room, R.id.name_tv, "王五");
        click(room, R.id.next_tv);
        Activity roomInfo = open(nextStarted(room));
        // Only the hotel info screen is tapped to add. A count of three new rows shows that the
        // line and ticket forms had already added theirs on next.
        click(roomInfo, R.id.add_cart_tv);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> cart = rowsOf("cart", mobile);
        assertEquals(before + 3, cart.size());
        assertEquals("680", cart.get(before).get("Prcie"));
        assertEquals("1", cart.get(before).get("ManCount"));
        assertEquals("颐和园-学生票", cart.get(before + 1).get("Scenic_name"));
        // Two days at 420 per night give 840.0.
        assertEquals("840.0", cart.get(before + 2).get("Paytotal"));
    }

    @Test
    public void addATravellerWithItsIdTypeAndDeleteOne() throws Exception {
        // A new mobile makes the traveller list start empty, so exactly one row can be expected
        // after the add.
        String mobile = freshMobile();
        MyApp.getInstance().setUserName(mobile);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GwLxrListActivity.class);
        i.putExtra("cont_list", new ArrayList<CyContact>());
        ActivityController<GwLxrListActivity> c = Robolectric.buildActivity(GwLxrListActivity.class, i).setup();
        GwLxrListActivity list = c.get();
        click(list, R.id.add_c_tv);
        Intent started = nextStarted(list);
        ZAddCylxrActivity add = (ZAddCylxrActivity) open(started);
        type(add, R.id.cx_name_et, "赵六");
        click(add, R.id.cx_type_et);
        // The ID type choices appear in a popup window; position 1 must be the passport entry
        // checked next.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        options.performItemClick(null, 1, 1);
        assertEquals("护照", text(add, R.id.cx_type_et));
        type(add, R.id.cx_type_number_et, "G" + mobile);
        type(add, R.id.cx_phone_et, mobile);
        click(add, R.id.fabu_tv);
        until(add::isFinishing);
        assertEquals("护照", rowsOf("travellers", mobile).get(0).get("TypeName"));

        // Pausing and resuming makes the list load again, which brings in the traveller just
        // saved.
        c.pause().resume();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        until(() -> rv.getChildCount() == 1);
        assertEquals("赵六", ((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        // Deletion is asynchronous; the test waits for the adapter to drop the row before checking
        // the table.
        until(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(rowsOf("travellers", mobile).isEmpty());
    }

    @Test
    public void addTravellerNeedsEveryFieldAndAFreshCard() throws Exception {
        ZAddCylxrActivity add = Robolectric.setupActivity(ZAddCylxrActivity.class);
        click(add, R.id.fabu_tv);
        assertEquals("请输入出行人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.cx_name_et, "张三");
        click(add, R.id.fabu_tv);
        assertEquals("请输入出行人证件类型", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.cx_type_et)).setText("护照");
        type(add, R.id.cx_type_number_et, "E12345678");
        type(add, R.id.cx_phone_et, "13800000002");
        click(add, R.id.fabu_tv);
        // The card number is already stored for the default user, so saving is refused, the screen
        // stays open and the user keeps two rows.
        until(() -> "该证件号已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(2, rowsOf("travellers", "13800000000").size());
    }

    @Test
    public void addLxrOnAFormAddsANewTravellerToIt() throws Exception {
        String mobile = freshMobile();
        MyApp.getInstance().setUserName(mobile);
        ZCartTwoActivity form = form(ZCartTwoActivity.class, "201", "2011");
        addLxr(form, "钱七", mobile);
        ListView men = form.findViewById(R.id.contact_list_view);
        assertEquals("钱七", ((CyContact) men.getAdapter().getItem(0)).getName());
        assertEquals(1, rowsOf("travellers", mobile).size());
        type(form, R.id.name_tv, "王五");
        click(form, R.id.next_tv);
        // Only the cart row is checked; the started intent itself is not needed.
        nextStarted(form);
        assertEquals("钱七,", travellers(rowsOf("cart", mobile).get(0)));
    }

    @Test
    public void travellersAddedOnLineAndHotelFormsGoWithTheBooking() throws Exception {
        String mobile = freshMobile();
        MyApp.getInstance().setUserName(mobile);
        ZCartOneActivity line = form(ZCartOneActivity.class, "101", "1012");
        pickDate(line, 0);
        addLxr(line, "钱七", mobile);
        type(line, R.id.name_tv, "王五");
        click(line, R.id.next_tv);
        nextStarted(line);
        // A single traveller added on the form, with no list pick, sets ManCount to 1.
        assertEquals("1", rowsOf("cart", mobile).get(0).get("ManCount"));
        assertEquals("钱七,", travellers(rowsOf("cart", mobile).get(0)));

        ZBuyThreeActivity room = form(ZBuyThreeActivity.class, "301", null);
        // A leading 1 gives the hotel traveller a different mobile and so a different card number
        // from the line traveller, avoiding the duplicate-card refusal.
        addLxr(room, "孙八", "1" + mobile);
        type(room, R.id.days_tv, "1");
        type(room, R.id.name_tv, "王五");
        click(room, R.id.next_tv);
        assertEquals("孙八,", travellers(row("orders", "Numbers", lastNumber(open(nextStarted(room))))));
    }

    @Test
    public void formsRefuseNextWhenThePriceDidNotLoad() throws Exception {
        // Stand.down returns a runnable, which the finally block runs even when an assertion
        // fails, so later tests find the call working.
        Runnable back = Stand.down("scenic/one_two_three1");
        try {
            nextWithoutPrice(ZBuyTwoActivity.class, "201");
            nextWithoutPrice(ZCartTwoActivity.class, "201");
        } finally {
            back.run();
        }
        back = Stand.down("hotel/one_two_three");
        try {
            nextWithoutPrice(ZBuyThreeActivity.class, "301");
            nextWithoutPrice(ZCartThreeActivity.class, "301");
        } finally {
            back.run();
        }
    }

    @Test
    public void travellersChosenBeforeComeBackOnce() throws Exception {
        CyContact chosen = new CyContact();
        chosen.setName("张三");
        chosen.setTyCard("110101199001011234");
        ArrayList<CyContact> before = new ArrayList<>();
        before.add(chosen);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GwLxrListActivity.class);
        i.putExtra("cont_list", before);
        GwLxrListActivity list = Robolectric.buildActivity(GwLxrListActivity.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // One traveller arrives as already chosen and one stored traveller is new, giving two
        // rows.
        until(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        click(list, R.id.complent_tv);
        Intent back = shadowOf(list).getResultIntent();
        // Two entries after one extra tick show that the earlier choice is neither lost nor
        // doubled.
        assertEquals(2, ((List<?>) back.getSerializableExtra("change04")).size());
        assertEquals("张三,李四,", back.getStringExtra("change01"));
    }

    @Test
    public void payNeedsTheContractAndLeavesTheOrderUnpaid() throws Exception {
        Activity info = bookTicket();
        String number = lastNumber(info);
        // With the contract box unticked, pay is refused and nothing starts.
        click(info, R.id.buy_tv);
        assertEquals("请阅读并接受旅游合同", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.check_bx);
        click(info, R.id.buy_tv);
        Activity pay = open(nextStarted(info));
        assertTrue(pay instanceof TPayActivity);
        assertEquals("支付金额：￥30.0", text(pay, R.id.price_tv));
        assertEquals("订单号：" + number, text(pay, R.id.number_tv));
        click(pay, R.id.pay_tv);
        // Paying without the payment app installed leaves the order unpaid but still records a
        // prepay row under its number.
        until(() -> text(pay, R.id.state_tv).equals("未安装微信，订单未支付"));
        assertEquals("未付款", row("orders", "Numbers", number).get("Orderstate"));
        assertNotNull(row("prepays", "Numbers", number));
    }

    @Test
    public void crowdfundAnOrder() throws Exception {
        Activity info = bookTicket();
        String number = lastNumber(info);
        click(info, R.id.check_bx);
        click(info, R.id.zc_tv);
        Activity zc = open(nextStarted(info));
        assertTrue(zc instanceof LosRecaudarActivity);
        type(zc, R.id.titel_et, "一起去颐和园");
        type(zc, R.id.feng_et, "3");
        type(zc, R.id.huibao_et, "合影一张");
        click(zc, R.id.send_tv);
        until(zc::isFinishing);
        Map<String, Object> campaign = row("zc", "Numbers", number);
        assertEquals("一起去颐和园", campaign.get("Titel"));
        assertEquals("门票", campaign.get("Typename"));
        // 30.00 split into 3 shares gives a unit price of 10.00; both amounts are kept with two
        // decimals.
        assertEquals("30.00", campaign.get("Prices"));
        assertEquals("10.00", campaign.get("UnitPrice"));
        assertEquals("13800000000", campaign.get("Senduser"));
    }

    @Test
    public void crowdfundingNeedsItsFieldsAndOneCampaignPerOrder() throws Exception {
        Activity info = bookTicket();
        click(info, R.id.check_bx);
        click(info, R.id.zc_tv);
        Activity zc = open(nextStarted(info));
        click(zc, R.id.send_tv);
        assertEquals("请输入众筹标题", ShadowToast.getTextOfLatestToast());
        type(zc, R.id.titel_et, "一起去");
        type(zc, R.id.feng_et, "0");
        type(zc, R.id.huibao_et, "明信片");
        click(zc, R.id.send_tv);
        until(() -> "份数必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        type(zc, R.id.feng_et, "2");
        click(zc, R.id.send_tv);
        until(zc::isFinishing);
        // Reopens the crowdfunding screen with the same intent, and so the same order, to hit the
        // rule of one campaign per order.
        Activity again = open(zc.getIntent());
        type(again, R.id.titel_et, "再来");
        type(again, R.id.feng_et, "2");
        type(again, R.id.huibao_et, "明信片");
        click(again, R.id.send_tv);
        until(() -> "该订单已发起众筹".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void contractLinkOpensTheOrdersContractPage() throws Exception {
        Activity info = bookTicket();
        String number = lastNumber(info);
        click(info, R.id.fkxy_tv);
        Intent page = nextStarted(info);
        assertEquals(ggpage.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url.endsWith("/he/Index?id=" + number));
        String html;
        // Fetches the contract page over the network from the URL the link passes.
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as a single token.
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        assertTrue(html.contains("订单号：" + number));
        assertTrue(html.contains("颐和园-成人票"));
        assertTrue(html.contains("合计：30.0元"));
    }
}
