package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.Gson;
import com.veltazo.app.activity.EvaluateActivity;
import com.veltazo.app.activity.MyLineActivity;
import com.veltazo.app.activity.YzmtkActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.OrderData;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.ui.MyOrderUpdateActivity;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartOrdersTest {
    private static final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Before
    public void setUp() {
        Stand.start();
    }

    /** A fresh user, logged in. */
    private static String user() {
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
        i.putExtra(MyLineActivity.LINE_TYPE, type);
        return Robolectric.buildActivity(MyLineActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toast(String msg) throws Exception {
        until(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent started) {
        return Robolectric.buildActivity(cls, new Intent(started).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    // 6. 订单详情：门票验证码、验证码退款
    @Test
    public void ticketOrderShowsItsCodesAndRefundsTheUnverifiedOnes() throws Exception {
        String mobile = user();
        Map<String, Object> o = order(mobile, "2", "90");
        List<Map<String, Object>> codes = new ArrayList<>();
        codes.add(code("Y1", "1"));
        codes.add(code("Y2", "0"));
        codes.add(code("Y3", "0"));
        o.put("CodeList", codes);
        MyLineActivity line = detail(o, "门票");
        assertEquals("验证码:", text(line, R.id.yzmtv));
        assertEquals("Y1(已验证)\nY2(未验证)", text(line, R.id.ddzt));

        click(line, R.id.fqyzmtk);
        YzmtkActivity yzm = open(YzmtkActivity.class, nextStarted(line));
        assertTrue(line.isFinishing());
        ListView list = yzm.findViewById(R.id.list_view);
        assertEquals("Y3(未验证)", list.getAdapter().getItem(2));
        click(yzm, R.id.tk_tv);
        toast("已申请退款2张");
        assertEquals("Y3(已退款)", list.getAdapter().getItem(2));
        assertEquals("1", codes.get(0).get("counts"));
        assertEquals("2", codes.get(1).get("counts"));
        assertEquals("2", codes.get(2).get("counts"));
        click(yzm, R.id.tk_tv);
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

        click(line, R.id.line_off);
        toast("退单申请已提交，等待处理");
        assertEquals("2", o.get("Orderstate"));
        click(line, R.id.line_off);
        toast("该订单已申请退款");

        click(line, R.id.line_hetong);
        Intent web = nextStarted(line);
        assertEquals(ggpage.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.travel-app.example/he/Index?id=" + o.get("Numbers"), web.getStringExtra("url"));

        click(line, R.id.pinjia);
        EvaluateActivity evaluate = open(EvaluateActivity.class, nextStarted(line));
        click(evaluate, R.id.submit_tv);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.content_et, "导游很专业");
        click(evaluate, R.id.submit_tv);
        toast("评价成功");
        assertTrue(evaluate.isFinishing());
        Map<String, Object> comment = Backend.find("comments", "OrderNumber", (String) o.get("Numbers"));
        assertEquals("导游很专业", comment.get("Contents"));
        assertEquals(101, comment.get("LinID"));
        assertEquals("线路", comment.get("Tripmode"));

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
        type(up, R.id.price_et, "");
        click(up, R.id.save_tv);
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        type(up, R.id.phone_et, "13911112222");
        type(up, R.id.price_et, "80");
        click(up, R.id.save_tv);
        toast("修改成功");
        assertTrue(up.isFinishing());
        assertEquals("13911112222", o.get("tel"));
        assertEquals("80.00", o.get("Paytotal"));
    }
}
