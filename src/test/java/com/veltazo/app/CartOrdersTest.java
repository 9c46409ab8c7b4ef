/*
 * Exercises the cart, order list, order detail, visa and distributor screens under Robolectric,
 * against the in-process Backend tables cart, orders, team, travellers and comments. Each test
 * makes a fresh mobile with user() and seeds rows either through Backend.methods calls or by
 * adding maps to the tables. It opens screens with Robolectric and asserts on views, toasts,
 * started intents and the stored maps the app changes. List helpers lay the RecyclerView out at a
 * fixed size so view holders exist. open re-targets a started intent to build the next screen.
 * Where a backend call must fail, the test takes it down with Stand.down and runs the returned
 * Runnable in finally.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.Gson;
import com.veltazo.app.activity.EvaluateActivity;
import com.veltazo.app.activity.MyLineActivity;
import com.veltazo.app.activity.YzmtkActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.MyCartData;
import com.veltazo.app.entity.OrderData;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.ui.GwLxrListActivity;
import com.veltazo.app.ui.LABActivity;
import com.veltazo.app.ui.MyCartActivity;
import com.veltazo.app.ui.MyOrderActivity;
import com.veltazo.app.ui.MyOrderUpdateActivity;
import com.veltazo.app.ui.TPayActivity;
import com.veltazo.app.ui.VisaAddActivity;
import com.veltazo.app.ui.VisaDetailActivity;
import com.veltazo.app.ui.VisaListActivity;
import com.veltazo.app.ui.ZCartFiveInfoActivity;
import com.veltazo.app.ui.ZCartFourInfoActivity;
import com.veltazo.app.ui.ZCartOneInfoActivity;
import com.veltazo.app.ui.ZCartThreeInfoActivity;
import com.veltazo.app.ui.ZCartThreeUpActivity;
import com.veltazo.app.ui.ZCartTwoInfoActivity;
import com.veltazo.app.ui.ZCartTwoUpActivity;
import com.veltazo.app.ui.ZCartUpdateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartOrdersTest {
    /**
     * Seeded from the clock modulo 10^8, so runs differ as well as calls within a run. It is
     * shared by user() and order() for mobiles and order numbers.
     */
    private static final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Before
    public void setUp() {
        Stand.start();
    }

    /** A fresh user, logged in. */
    private static String user() {
        // "152" plus eight zero-padded digits keeps an 11-digit mobile; for example, seq 12345
        // gives "15200012345".
        String mobile = "152" + String.format("%08d", seq.incrementAndGet() % 100000000L);
        MyApp.getInstance().setUserName(mobile);
        return mobile;
    }

    /** A stored order of the user: cid 1 line, 2 ticket, 3 hotel; paid when money > 0. */
    private static Map<String, Object> order(String mobile, String cid, String money) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Numbers", "T" + seq.incrementAndGet());
        o.put("mobile", mobile);
        o.put("cid", cid);
        o.put("L_ID", cid.equals("1") ? "101" : null);
        o.put("L_Name", cid.equals("1") ? "北京长城故宫三日游" : null);
        o.put("Scenic_ID", cid.equals("2") ? "201" : null);
        o.put("Scenic_name", cid.equals("2") ? "颐和园-成人票" : null);
        o.put("dates", "2026-05-01");
        o.put("ManCount", "2");
        o.put("counts", "3");
        o.put("Prcie", "30");
        o.put("Paytotal", "90");
        o.put("name", "张三");
        o.put("tel", "13800000001");
        o.put("Orderstate", money.equals("0") ? "未付款" : "0");
        o.put("paymoney", money);
        o.put("travel_information", new ArrayList<>());
        Backend.table("orders").add(o);
        return o;
    }

    private static Map<String, Object> code(String code, String counts) {
        Map<String, Object> c = new HashMap<>();
        c.put("code", code);
        c.put("counts", counts);
        return c;
    }

    /** The order as the stand-in's order list hands it to the app. */
    private static OrderData.DataBean bean(Map<String, Object> o) {
        // Asks common/myorder for up to 100 rows of the order's cid and round-trips the answer
        // through Gson into OrderData, so the bean has the shape the app parses. It throws if the
        // order number is not among them.
        Map<String, String> p = new HashMap<>();
        p.put("mobile", (String) o.get("mobile"));
        p.put("cid", (String) o.get("cid"));
        p.put("pageIndex", "1");
        p.put("pageSize", "100");
        Gson gson = new Gson();
        OrderData data = gson.fromJson(gson.toJson(Backend.methods.get("common/myorder").apply(p)), OrderData.class);
        for (OrderData.DataBean b : data.getData()) {
            if (b.getNumbers().equals(o.get("Numbers"))) return b;
        }
        throw new AssertionError("order not listed");
    }

    private static MyLineActivity detail(Map<String, Object> o, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyLineActivity.class);
        i.putExtra(MyLineActivity.LINE_DATA, bean(o));
        // The type label ("线路", "门票") decides how MyLineActivity presents the order.
        i.putExtra(MyLineActivity.LINE_TYPE, type);
        return Robolectric.buildActivity(MyLineActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Toasts here follow asynchronous replies, so this waits instead of reading the latest toast
     * once.
     */
    private static void toast(String msg) throws Exception {
        until(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent started) {
        // Copies the started intent with its extras and sets the target class explicitly, so a
        // started intent can be replayed into a built activity without changing the original.
        return Robolectric.buildActivity(cls, new Intent(started).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** A cart entry of the user, added through the booking stand-in: "1" line, "2" ticket, "3" hotel. */
    private static void cartEntry(String mobile, String cid) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        p.put("name", "张三");
        p.put("tel", "13800000001");
        p.put("Istrue_Insurance", "0");
        p.put("travel_information", "[{\"ID\":\"1\",\"Name\":\"张三\",\"TypeName\":\"护照\",\"TyCard\":\"E1\",\"telphone\":\"13800000001\"}]");
        String method = cid.equals("1") ? "xlgwc/add" : cid.equals("2") ? "scenic/scenicgwcadd" : "hotel/addhotegwcmodeldel";
        if (cid.equals("1")) {
            p.put("L_ID", "101");
            p.put("L_Name", "北京长城故宫三日游");
            p.put("dates", "2027-05-01");
            p.put("ManCount", "1");
            p.put("Prcie", "1280");
            p.put("Paytotal", "1280");
            p.put("price_type_ID", "1011");
        } else if (cid.equals("2")) {
            p.put("Scenic_ID", "201");
            p.put("Scenic_name", "颐和园-成人票");
            p.put("counts", "1");
            p.put("Prcie", "30");
            p.put("Paytotal", "30");
        } else {
            p.put("Hotle_ID", "30");
            p.put("Hotle_TypeID", "301");
            p.put("Hotle_name", "如家酒店豪华大床房");
            p.put("dates", "2027-05-01");
            p.put("dates_count", "1");
            p.put("Prcie", "420");
            p.put("Paytotal", "420");
        }
        assertEquals("1", Backend.methods.get(method).apply(p).get("status"));
    }

    /**
     * Keeps the table's order, so index k is the k-th row this mobile added.
     */
    private static List<Map<String, Object>> rows(String table, String mobile) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : Backend.table(table)) {
            if (mobile.equals(r.get("mobile"))) list.add(r);
        }
        return list;
    }

    /** The row view at a position of a list screen's RecyclerView, laid out. */
    private static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Lays the list out at 1080 by 4000 on every call so rows added since the last pass get
        // view holders. Without a layout, findViewHolderForAdapterPosition has nothing to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(Activity a) {
        return Stand.count((RecyclerView) a.findViewById(R.id.recyclerview));
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Idles the main looper so work the click posted finishes before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // 1. 购物车：列出、删除、全选结算、合同勾选后去支付
    @Test
    public void cartListsDeletesAndChecksOut() throws Exception {
        String mobile = user();
        cartEntry(mobile, "1");
        cartEntry(mobile, "2");
        cartEntry(mobile, "3");
        MyCartActivity cart = Robolectric.setupActivity(MyCartActivity.class);
        // Three entries were added, so the cart settles at three rows.
        until(() -> count(cart) == 3);
        click(cart, R.id.js_tv);
        // Checking out with nothing selected only shows a toast and starts nothing.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // Row 0 is the last entry added, the hotel.
        assertEquals("名称：如家酒店豪华大床房", text(row(cart, 0), R.id.type_tv));
        tap(row(cart, 0), R.id.close_tv);
        until(() -> count(cart) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows("cart", mobile).size());

        // Selects every remaining entry, the line and the ticket, before checking out.
        click(cart, R.id.all_tv);
        click(cart, R.id.js_tv);
        Intent started = nextStarted(cart);
        // zf_list carries one WeixinPay per chosen entry; the pay screen later receives the same
        // order numbers.
        List<?> chosen = (List<?>) started.getSerializableExtra("zf_list");
        assertEquals(2, chosen.size());
        ZCartFiveInfoActivity five = open(ZCartFiveInfoActivity.class, started);
        // The summary screen turns both entries into orders: 1280 + 30 = 1310.00. The cart is then
        // empty and two orders are stored.
        until(() -> text(five, R.id.name_tv).equals("已生成2个订单，合计￥1310.00"));
        assertEquals(0, rows("cart", mobile).size());
        assertEquals(2, rows("orders", mobile).size());
        // The buy button stays disabled until the contract checkbox is ticked.
        assertTrue(!five.findViewById(R.id.buy_tv).isEnabled());
        click(five, R.id.check_bx);
        assertTrue(five.findViewById(R.id.buy_tv).isEnabled());
        click(five, R.id.buy_tv);
        Intent pay = nextStarted(five);
        assertEquals(TPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(((WeixinPay) chosen.get(0)).getNumbers(), ((WeixinPay) ((List<?>) pay.getSerializableExtra("zf_list")).get(0)).getNumbers());
    }

    /** Opens a cart entry's edit screen from the cart list, waits for its product and saves it. */
    private static <T extends Activity> T edit(int pos, Class<T> cls) throws Exception {
        // Builds a fresh cart screen each time so positions are the newest-first order: 0 hotel, 1
        // ticket, 2 line.
        MyCartActivity cart = Robolectric.setupActivity(MyCartActivity.class);
        until(() -> count(cart) == 3);
        tap(row(cart, pos), R.id.ll_click);
        Intent started = nextStarted(cart);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T screen = open(cls, started);
        // Waits for the price to load, because saving without it is refused (see the test where
        // the detail call is down).
        until(() -> text(screen, R.id.jia_ge_tv).length() > 0);
        return screen;
    }

    // 2. 修改购物车中的线路、门票、酒店：原条目被修改而非新增；查看详情
    @Test
    public void cartEntriesAreEditedInPlace() throws Exception {
        String mobile = user();
        cartEntry(mobile, "1");
        cartEntry(mobile, "2");
        cartEntry(mobile, "3");
        // Captured before editing; the equality check below then proves no entry was added or
        // removed. Because these are the stored maps, they also show the edited values.
        List<Map<String, Object>> entries = rows("cart", mobile);

        ZCartUpdateActivity line = edit(2, ZCartUpdateActivity.class);
        type(line, R.id.phone_tv, "13811110001");
        click(line, R.id.fabu_tv);
        // Saving opens the matching info screen and shows the success toast.
        assertEquals(ZCartOneInfoActivity.class.getName(), nextStarted(line).getComponent().getClassName());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        ZCartTwoUpActivity ticket = edit(1, ZCartTwoUpActivity.class);
        assertEquals("￥:30/人", text(ticket, R.id.jia_ge_tv));
        type(ticket, R.id.phone_tv, "13811110002");
        click(ticket, R.id.fabu_tv);
        assertEquals(ZCartTwoInfoActivity.class.getName(), nextStarted(ticket).getComponent().getClassName());

        ZCartThreeUpActivity hotel = edit(0, ZCartThreeUpActivity.class);
        type(hotel, R.id.days_tv, "2");
        click(hotel, R.id.fabu_tv);
        assertEquals(ZCartThreeInfoActivity.class.getName(), nextStarted(hotel).getComponent().getClassName());

        assertEquals(entries, rows("cart", mobile));
        assertEquals("13811110001", entries.get(0).get("tel"));
        // Only the phone was edited, yet the traveller list keeps its passport entry.
        assertEquals("护照", ((Map<?, ?>) ((List<?>) entries.get(0).get("travel_information")).get(0)).get("TypeName"));
        assertEquals("13811110002", entries.get(1).get("tel"));
        assertEquals("201", entries.get(1).get("Scenic_ID"));
        assertEquals("2", entries.get(2).get("dates_count"));
        // The hotel total is recomputed from nights × price: 2 × 420 = 840.0.
        assertEquals("840.0", entries.get(2).get("Paytotal"));

        Gson gson = new Gson();
        // Round-trips the stored row through Gson into the bean the info screen expects in
        // "obj_info".
        MyCartData.DataBean item = gson.fromJson(gson.toJson(entries.get(2)), MyCartData.DataBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZCartFourInfoActivity.class);
        i.putExtra("obj_info", item);
        ZCartFourInfoActivity view = Robolectric.buildActivity(ZCartFourInfoActivity.class, i).setup().get();
        assertEquals("入住时间：2027-05-01   天数：2", text(view, R.id.date_tv));
        assertEquals(1, ((ListView) view.findViewById(R.id.contact_list_view)).getAdapter().getCount());
    }

    // 3. 签证：列表 → 详情 → 申请 → 支付
    @Test
    public void visaListDetailApplyAndPay() throws Exception {
        String mobile = user();
        VisaListActivity list = Robolectric.setupActivity(VisaListActivity.class);
        // The visa list has two entries; row 1 is the Thai tourist visa.
        until(() -> count(list) == 2);
        assertEquals("签证名称：泰国旅游签证", text(row(list, 1), R.id.visa_name_tv));
        tap(row(list, 1), R.id.ll_click);
        VisaDetailActivity detail = open(VisaDetailActivity.class, nextStarted(list));
        until(() -> text(detail, R.id.price_tv).equals("￥ 260"));
        click(detail, R.id.apply_tv);
        VisaAddActivity add = open(VisaAddActivity.class, nextStarted(detail));
        // The phone field is prefilled with the logged-in mobile.
        assertEquals(mobile, text(add, R.id.phone_tv));
        type(add, R.id.count_tv, "2");
        click(add, R.id.pay_tv);
        // An empty visa date is the first thing refused, so the date is filled next.
        assertEquals("签证日期不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.visa_date_tv)).setText("2027-03-01");
        type(add, R.id.name_tv, "王五");
        click(add, R.id.pay_tv);
        Intent pay = nextStarted(add);
        assertEquals(TPayActivity.class.getName(), pay.getComponent().getClassName());
        String numbers = ((WeixinPay) ((List<?>) pay.getSerializableExtra("zf_list")).get(0)).getNumbers();
        Map<String, Object> order = Backend.find("orders", "Numbers", numbers);
        assertEquals("泰国旅游签证", order.get("Visa_name"));
        // Two applicants at 260 each give 520.00 in the stored order.
        assertEquals("520.00", order.get("Paytotal"));
        assertEquals(mobile, order.get("mobile"));
    }

    /**
     * Clicks a category tab and waits for that tab's own reply.
     */
    private static void tab(MyOrderActivity a, int id, int rows) throws Exception {
        click(a, id);
        // wait for this tab's answer, not only the row count, which may already match
        until(() -> count(a) == rows && !ShadowDialog.getLatestDialog().isShowing());
    }

    // 4. 我的订单：分类、分页（查看更多、加载更多）、删除；普通用户不显示团队订单
    @Test
    public void myOrdersByCategoryPagedAndDeleted() throws Exception {
        String mobile = user();
        // DisLevelID "false" makes the user an ordinary customer, which hides the team-orders tab.
        new com.veltazo.app.main.SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("DisLevelID", "false").commit();
        for (int i = 0; i < 12; i++) {
            // Twelve paid line orders fill the line tab: two in the short view, 10 after 查看更多, 12
            // after load-more.
            order(mobile, "1", "90");
        }
        Map<String, Object> hotel = order(mobile, "3", "0");
        hotel.put("Hotle_name", "如家酒店豪华大床房");
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        assertEquals(View.GONE, orders.findViewById(R.id.team_order_tv).getVisibility());
        // The screen opens on a view that lists only the one hotel order.
        until(() -> count(orders) == 1);
        assertEquals("如家酒店豪华大床房", text(row(orders, 0), R.id.name_tv));
        tap(row(orders, 0), R.id.del_tv);
        until(() -> count(orders) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.find("orders", "Numbers", (String) hotel.get("Numbers")));
        tab(orders, R.id.jq_tv, 0);
        // The line tab first shows a short view of two rows, with the 查看更多 link visible.
        tab(orders, R.id.xl_tv, 2);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ckgd).getVisibility());
        click(orders, R.id.ckgd);
        assertEquals(10, count(orders));
        // Lays out row 9, the last of the first page, so the idle scroll state triggers load-more
        // of the remaining 2.
        row(orders, 9);
        ((RecyclerView) orders.findViewById(R.id.recyclerview)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> count(orders) == 12);
    }

    // 4/5. 分销商的团队订单：可修改的去修改页，不可修改的打开说明；未支付的订单打开确认页
    @Test
    public void teamOrdersEditOrExplainAndUnpaidOrdersOpenConfirmation() throws Exception {
        String member = user();
        Map<String, Object> team = new LinkedHashMap<>();
        // The team row links the leader mobile to the member, so the leader's team view lists the
        // member's orders.
        team.put("leader", "13900000000");
        team.put("mobile", member);
        Backend.table("team").add(team);
        Map<String, Object> paid = order(member, "3", "90");
        paid.put("Hotle_name", "已付酒店");
        Map<String, Object> unpaid = order(member, "3", "0");
        unpaid.put("Hotle_name", "未付酒店");
        MyApp.getInstance().setUserName("13900000000");
        // DisLevelID "2" marks a distributor and shows the team-orders tab.
        new com.veltazo.app.main.SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("DisLevelID", "2").commit();
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.team_order_tv).getVisibility());
        until(() -> count(orders) >= 2);
        View first = row(orders, 0), second = row(orders, 1);
        // The unpaid order was added last and comes first. It offers 修改 and hides delete.
        assertEquals("未付酒店", text(first, R.id.name_tv));
        assertEquals("修改", text(first, R.id.statu_tv));
        assertEquals(View.GONE, first.findViewById(R.id.del_tv).getVisibility());
        tap(first, R.id.statu_tv);
        Intent up = nextStarted(orders);
        assertEquals(MyOrderUpdateActivity.class.getName(), up.getComponent().getClassName());
        // The edit screen receives the order number of the tapped row.
        assertEquals(unpaid.get("Numbers"), up.getStringExtra("order_number"));
        assertEquals("不可修改", text(second, R.id.statu_tv));
        tap(second, R.id.statu_tv);
        LABActivity lab = open(LABActivity.class, nextStarted(orders));
        // A paid order opens an explanation naming the member it came from.
        assertEquals("来源：团队成员" + member + "，订单已支付，不可修改", text(lab, R.id.content_tv));

        MyApp.getInstance().setUserName(member);
        click(orders, R.id.my_order_tv);
        // Waits until row 0 no longer shows 修改, so the rows come from the member's own order list,
        // not the team list still on screen.
        until(() -> count(orders) == 2 && !"修改".equals(text(row(orders, 0), R.id.statu_tv)));
        // In the member's list, row 0 (unpaid) opens the confirmation screen with buy_st "1", and
        // row 1 (paid) opens the detail labelled 酒店.
        tap(row(orders, 0), R.id.ll_click);
        Intent confirm = nextStarted(orders);
        assertEquals(ZCartThreeInfoActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("buy_st"));
        tap(row(orders, 1), R.id.ll_click);
        Intent line = nextStarted(orders);
        assertEquals(MyLineActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("酒店", line.getStringExtra(MyLineActivity.LINE_TYPE));
    }

    // 6. 订单详情：门票验证码、验证码退款
    @Test
    public void ticketOrderShowsItsCodesAndRefundsTheUnverifiedOnes() throws Exception {
        String mobile = user();
        Map<String, Object> o = order(mobile, "2", "90");
        List<Map<String, Object>> codes = new ArrayList<>();
        // Y1 (counts "1") shows as verified and Y2 and Y3 (counts "0") as unverified.
        codes.add(code("Y1", "1"));
        codes.add(code("Y2", "0"));
        codes.add(code("Y3", "0"));
        o.put("CodeList", codes);
        MyLineActivity line = detail(o, "门票");
        assertEquals("验证码:", text(line, R.id.yzmtv));
        assertEquals("Y1(已验证)\nY2(未验证)", text(line, R.id.ddzt));

        click(line, R.id.fqyzmtk);
        YzmtkActivity yzm = open(YzmtkActivity.class, nextStarted(line));
        // Opening the refund screen finishes the detail screen.
        assertTrue(line.isFinishing());
        ListView list = yzm.findViewById(R.id.list_view);
        assertEquals("Y3(未验证)", list.getAdapter().getItem(2));
        // Refunding marks every unverified code with counts "2", here Y2 and Y3, and leaves the
        // verified Y1 at "1".
        click(yzm, R.id.tk_tv);
        toast("已申请退款2张");
        assertEquals("Y3(已退款)", list.getAdapter().getItem(2));
        assertEquals("1", codes.get(0).get("counts"));
        assertEquals("2", codes.get(1).get("counts"));
        assertEquals("2", codes.get(2).get("counts"));
        click(yzm, R.id.tk_tv);
        // A second refund has nothing left and only shows a toast.
        assertEquals("没有可退款的验证码", ShadowToast.getTextOfLatestToast());
    }

    // 6. 订单详情：状态、退单、合同、评价、客服
    @Test
    public void lineOrderDetailRefundsOpensTheContractReviewsAndDials() throws Exception {
        String mobile = user();
        Map<String, Object> o = order(mobile, "1", "90");
        MyLineActivity line = detail(o, "线路");
        assertEquals("已支付", text(line, R.id.ddzt));
        assertEquals("北京长城故宫三日游", text(line, R.id.line_name));

        // A refund request on a paid order stores Orderstate "2"; a second request is refused
        // because that state is already set.
        click(line, R.id.line_off);
        toast("退单申请已提交，等待处理");
        assertEquals("2", o.get("Orderstate"));
        click(line, R.id.line_off);
        toast("该订单已申请退款");

        click(line, R.id.line_hetong);
        Intent web = nextStarted(line);
        assertEquals(ggpage.class.getName(), web.getComponent().getClassName());
        // The contract page URL ends with the order number.
        assertEquals("http://www.travel-app.example/he/Index?id=" + o.get("Numbers"), web.getStringExtra("url"));

        click(line, R.id.pinjia);
        EvaluateActivity evaluate = open(EvaluateActivity.class, nextStarted(line));
        // An empty review is refused before any request.
        click(evaluate, R.id.submit_tv);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.content_et, "导游很专业");
        click(evaluate, R.id.submit_tv);
        toast("评价成功");
        assertTrue(evaluate.isFinishing());
        Map<String, Object> comment = Backend.find("comments", "OrderNumber", (String) o.get("Numbers"));
        assertEquals("导游很专业", comment.get("Contents"));
        // LinID is stored as the number 101, taken from the order's L_ID "101".
        assertEquals(101, comment.get("LinID"));
        assertEquals("线路", comment.get("Tripmode"));

        // With CALL_PHONE granted, choosing a number starts ACTION_CALL directly; the popup lists
        // two numbers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(line, R.id.line_kefu);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        ListView phones = pop.getContentView().findViewById(R.id.list_view);
        assertEquals(2, phones.getAdapter().getCount());
        phones.performItemClick(null, 0, 0);
        Intent call = shadowOf(line).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    // 退单、评价的规则：未支付的订单不能退单、不能评价
    @Test
    public void unpaidOrderCannotBeRefundedOrReviewed() throws Exception {
        String mobile = user();
        Map<String, Object> o = order(mobile, "1", "0");
        MyLineActivity line = detail(o, "线路");
        assertEquals("未支付", text(line, R.id.ddzt));
        click(line, R.id.line_off);
        toast("订单未支付，无需退单");
        // Opens the review screen through goEvaluate, so the refusal below comes from the
        // unpaid-order rule on submit.
        EvaluateActivity.goEvaluate(line, (String) o.get("Numbers"), "线路");
        EvaluateActivity evaluate = open(EvaluateActivity.class, shadowOf(line).getNextStartedActivity());
        type(evaluate, R.id.content_et, "好");
        click(evaluate, R.id.submit_tv);
        toast("订单未支付，不能评价");
    }

    // 4. 分销商修改订单的电话和价格
    @Test
    public void distributorEditsPhoneAndPrice() throws Exception {
        String member = user();
        Map<String, Object> o = order(member, "1", "0");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderUpdateActivity.class);
        i.putExtra("order_phone", "13700000001");
        i.putExtra("order_price", "90");
        i.putExtra("order_number", (String) o.get("Numbers"));
        i.putExtra("order_type", "1");
        MyOrderUpdateActivity up = Robolectric.buildActivity(MyOrderUpdateActivity.class, i).setup().get();
        // Clearing the price makes saving show a toast instead of sending.
        type(up, R.id.price_et, "");
        click(up, R.id.save_tv);
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        type(up, R.id.phone_et, "13911112222");
        type(up, R.id.price_et, "80");
        click(up, R.id.save_tv);
        toast("修改成功");
        assertTrue(up.isFinishing());
        assertEquals("13911112222", o.get("tel"));
        // The new price is stored with two decimals: 80 becomes "80.00".
        assertEquals("80.00", o.get("Paytotal"));
    }

    // 2. 价格未加载（详情请求失败）时点下一步：提示而不崩溃；从常用联系人选的出行人显示在表单上，未选返回不崩溃
    @Test
    public void cartEditsWaitForThePriceAndShowThePickedTravellers() throws Exception {
        String mobile = user();
        // Each cid is paired with its product-detail call and its edit screen, index by index.
        String[] cids = {"1", "2", "3"}, calls = {"xlgwc/one_two_three", "scenic/one_two_three", "hotel/one_two_three"};
        Class<?>[] screens = {ZCartUpdateActivity.class, ZCartTwoUpActivity.class, ZCartThreeUpActivity.class};
        Gson gson = new Gson();
        for (int k = 0; k < 3; k++) {
            cartEntry(mobile, cids[k]);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), screens[k]);
            // Index k is the entry just added, since one entry is added per pass in table order.
            i.putExtra("obj_info", gson.fromJson(gson.toJson(rows("cart", mobile).get(k)), MyCartData.DataBean.class));
            Runnable back = Stand.down(calls[k]);
            Activity a;
            try {
                a = Robolectric.buildActivity(screens[k].asSubclass(Activity.class), i).setup().get();
                // Waits until the loading dialog closes, i.e. the failed detail call has ended,
                // before the call is brought back.
                until(() -> !ShadowDialog.getLatestDialog().isShowing());
            } finally {
                back.run();
            }
            type(a, R.id.name_tv, "王五");
            type(a, R.id.phone_tv, "13811110003");
            click(a, R.id.fabu_tv);
            // Without a loaded price, saving shows 数据出错~ and the screen stays usable.
            assertEquals("数据出错~", ShadowToast.getTextOfLatestToast());
        }

        Map<String, Object> t = new HashMap<>();
        t.put("ID", "91");
        t.put("mobile", mobile);
        t.put("Name", "赵六");
        t.put("TypeName", "护照");
        t.put("TyCard", "G91");
        t.put("telphone", "13811110004");
        // A saved traveller of this mobile for the contacts picker to list.
        Backend.table("travellers").add(t);
        // Position 2 is the line entry, the oldest of the three in the newest-first cart.
        ZCartUpdateActivity line = edit(2, ZCartUpdateActivity.class);
        click(line, R.id.add_cylxr_tv);
        // Returning from the picker with RESULT_CANCELED and no intent must leave the screen
        // working.
        shadowOf(line).receiveResult(nextStarted(line), Activity.RESULT_CANCELED, null);
        click(line, R.id.add_cylxr_tv);
        Intent started = nextStarted(line);
        GwLxrListActivity list = open(GwLxrListActivity.class, started);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        until(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        click(list, R.id.complent_tv);
        // Passes the picker's own result code and intent back, as the framework would.
        shadowOf(line).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ListView travellers = line.findViewById(R.id.contact_list_view);
        assertEquals(1, travellers.getAdapter().getCount());
        assertEquals("赵六", ((CyContact) travellers.getAdapter().getItem(0)).getName());
    }

    // 3. 签证申请：人数未填时提示而不崩溃
    @Test
    public void visaApplicationAsksForTheCount() throws Exception {
        user();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VisaAddActivity.class);
        i.putExtra("v_id", "1");
        i.putExtra("v_name", "泰国旅游签证");
        i.putExtra("v_price", "260");
        VisaAddActivity add = Robolectric.buildActivity(VisaAddActivity.class, i).setup().get();
        ((TextView) add.findViewById(R.id.visa_date_tv)).setText("2027-03-01");
        type(add, R.id.name_tv, "王五");
        click(add, R.id.pay_tv);
        // Date and name are filled, so the missing applicant count is what gets refused.
        assertEquals("人数不能为空", ShadowToast.getTextOfLatestToast());
    }

    // 4. 我的订单：断网后提示、分类可再点、加载更多可重试；查看更多保留前几页；换分类从第一页读起
    @Test
    public void myOrdersRecoverFromALostNetworkKeepEarlierPagesAndSwitchFromPageOne() throws Exception {
        String mobile = user();
        new com.veltazo.app.main.SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("DisLevelID", "false").commit();
        for (int i = 0; i < 12; i++) {
            order(mobile, "3", "90");
        }
        // The first load fails while the call is down; the toast must appear before it comes back.
        Runnable back = Stand.down("common/myorder");
        MyOrderActivity orders;
        try {
            orders = Robolectric.setupActivity(MyOrderActivity.class);
            toast("网络错误");
        } finally {
            back.run();
        }
        // The tabs stay clickable after the failed load.
        assertTrue(orders.findViewById(R.id.jq_tv).isEnabled());
        tab(orders, R.id.jd_tv, 2);
        click(orders, R.id.ckgd);
        RecyclerView rv = orders.findViewById(R.id.recyclerview);
        row(orders, 9);
        back = Stand.down("common/myorder");
        try {
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Load-more fails while the call is down; waiting for the dialog to close means that
            // attempt has ended.
            until(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            back.run();
        }
        // The retry loads the same page, giving 12.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> count(orders) == 12);
        // Clicking 查看更多 again keeps all 12 rows instead of returning to the first page.
        click(orders, R.id.ckgd);
        assertEquals(12, count(orders));
        // Switching to the line tab reads from page one, where this user has no line orders.
        tab(orders, R.id.xl_tv, 0);
    }

    // 4/5. 行复用时不留上一单的点击：我的订单的“修改”不再打开修改页，团队订单的整行不再打开上一单
    @Test
    public void recycledOrderRowsKeepNoOldClicks() throws Exception {
        String mobile = user();
        Map<String, Object> team = new LinkedHashMap<>();
        // The user leads their own team, so one unpaid hotel order shows in both the team view and
        // "my orders".
        team.put("leader", mobile);
        team.put("mobile", mobile);
        Backend.table("team").add(team);
        order(mobile, "3", "0").put("Hotle_name", "未付酒店");
        new com.veltazo.app.main.SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("DisLevelID", "2").commit();
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        // The screen opens on the team view, where the row offers 修改.
        until(() -> count(orders) == 1 && "修改".equals(text(row(orders, 0), R.id.statu_tv)));
        click(orders, R.id.my_order_tv);
        until(() -> "未支付".equals(text(row(orders, 0), R.id.statu_tv)));
        // In "my orders" the same row shows 未支付, and tapping its status must start nothing.
        tap(row(orders, 0), R.id.statu_tv);
        assertNull(shadowOf(orders).getNextStartedActivity());
        click(orders, R.id.team_order_tv);
        until(() -> "修改".equals(text(row(orders, 0), R.id.statu_tv)));
        // Back in the team view, tapping the whole row must start nothing.
        tap(row(orders, 0), R.id.ll_click);
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    // 6. 退单时断网：关掉等待框并提示
    @Test
    public void refundOnALostNetworkSaysSo() throws Exception {
        MyLineActivity line = detail(order(user(), "1", "90"), "线路");
        // The refund call is down, so the click ends in the network-error toast.
        Runnable back = Stand.down("common/td");
        try {
            click(line, R.id.line_off);
            toast("网络错误");
        } finally {
            back.run();
        }
        // The waiting dialog must be closed after the failed refund.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
