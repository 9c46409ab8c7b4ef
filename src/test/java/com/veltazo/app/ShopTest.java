package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.application.MyApp;
import com.veltazo.app.ui.LoginActivity;
import com.veltazo.app.ui.MyShopActivity;
import com.veltazo.app.ui.MyShopFirstActivity11;
import com.veltazo.app.ui.MyShopFirstActivity33;
import com.veltazo.app.ui.MyShopFirstActivity333;
import com.veltazo.app.ui.MyTeamListActivity;
import com.veltazo.app.ui.SjrzActivity;
import com.veltazo.app.ui.ZMyBankActivity;
import com.veltazo.app.ui.ZTxsqActivity;
import com.veltazo.app.ui.ZYqfxActivity;
import com.veltazo.app.ui.ZjgfsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    static final String DISTRIBUTOR = "13900000000";

    @Before
    public void setUp() {
        Stand.start();
        // Set after the backend starts and before any screen is built, so activities that read the
        // user name during setup see it.
        MyApp.getInstance().setUserName(DISTRIBUTOR);
    }

    /** Clicks a row of the latest popup list. */
    private static void pick(int position) {
        // Uses the popup window shown last, so call this right after the click that opens the
        // list. The popup's content must hold a ListView with id list_view.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        shadowOf(list).performItemClick(position);
        // Idling the main looper runs the work the item click posted, so the chosen value is on
        // screen when pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void loaded() throws Exception {
        // Polls until the most recently shown dialog, the screen's loading dialog here, is no
        // longer showing.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<Map<String, Object>> rows(String table, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        // Locks the table list during the scan, keeping the iteration in step with writers that
        // lock the same list.
        synchronized (Backend.table(table)) {
            for (Map<String, Object> row : Backend.table(table)) {
                // Matches on String.valueOf, so numbers and nulls are compared in text form; e.g.
                // a null field matches only the value "null".
                if (value.equals(String.valueOf(row.get(field)))) found.add(row);
            }
        }
        return found;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Builds the activity from an intent some screen started, so the extras that screen put in
        // reach the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void merchantSignUpIsStored() throws Exception {
        SjrzActivity a = Robolectric.setupActivity(SjrzActivity.class);
        // The contact phone field starts out filled with the logged-in mobile.
        assertEquals(DISTRIBUTOR, ((TextView) a.findViewById(R.id.phone_et)).getText().toString());
        type(a, R.id.q_name_et, "东方国旅有限公司");
        type(a, R.id.address_et, "北京市朝阳区建国路1号");
        type(a, R.id.contact_et, "王经理");
        click(a, R.id.q_type_et);
        // Row 1 of the enterprise type popup is the value later stored as 国内旅行社.
        pick(1);
        click(a, R.id.fabu_tv);
        // The screen finishes only after the backend answers. The stored row is then found by its
        // title.
        until(a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = rows("joinus", "title", "东方国旅有限公司").get(0);
        assertEquals("国内旅行社", row.get("Enterprise_type"));
        assertEquals("王经理", row.get("Contacts"));
        assertEquals(DISTRIBUTOR, row.get("Contacts_phone"));
    }

    @Test
    public void shopListsSwitchesAndPricesProducts() throws Exception {
        MyShopActivity shop = Robolectric.setupActivity(MyShopActivity.class);
        RecyclerView right = shop.findViewById(R.id.right_rv);
        // The right list first shows the two items of the first category, while the left list
        // holds four categories.
        until(() -> right.getChildCount() == 2);
        ListView left = shop.findViewById(R.id.left_lv);
        assertEquals(4, left.getAdapter().getCount());
        right.getChildAt(0).findViewById(R.id.ll_click).performClick();
        // The two first items open different screens, MyShopFirstActivity11 and
        // MyShopFirstActivity333, so the target depends on the item.
        assertEquals(MyShopFirstActivity11.class.getName(), nextStarted(shop).getComponent().getClassName());
        right.getChildAt(1).findViewById(R.id.ll_click).performClick();
        assertEquals(MyShopFirstActivity333.class.getName(), nextStarted(shop).getComponent().getClassName());

        // Choosing the third category reloads the right list with a single item, the hotel row
        // whose id is H1.
        left.getChildAt(2).findViewById(R.id.title_tv).performClick();
        until(() -> right.getChildCount() == 1
                && "名称：王府井大酒店".equals(((TextView) right.getChildAt(0).findViewById(R.id.name_tv)).getText().toString()));
        // Each tap of the toggle writes the new state into the myshop row for H1, in the field
        // iscolesd: 开启 after the first tap, 关闭 after the second.
        right.getChildAt(0).findViewById(R.id.close_or_open_tb).performClick();
        until(() -> rows("myshop", "id", "H1").size() == 1 && "开启".equals(rows("myshop", "id", "H1").get(0).get("iscolesd")));
        right.getChildAt(0).findViewById(R.id.close_or_open_tb).performClick();
        until(() -> "关闭".equals(rows("myshop", "id", "H1").get(0).get("iscolesd")));

        // In this category the item opens MyShopFirstActivity33, the pricing form.
        right.getChildAt(0).findViewById(R.id.ll_click).performClick();
        Intent next = nextStarted(shop);
        assertEquals(MyShopFirstActivity33.class.getName(), next.getComponent().getClassName());
        MyShopFirstActivity33 form = open(MyShopFirstActivity33.class, next);
        ViewGroup levels = form.findViewById(R.id.level_ll);
        // The form adds one level row for each level the backend returns, two here, and 二级分销 comes
        // first.
        until(() -> levels.getChildCount() == 2);
        assertEquals("二级分销", ((TextView) levels.getChildAt(0).findViewById(R.id.level_tv)).getText().toString());
        click(form, R.id.price_tv);
        // Row 1 of the price popup fills the field with the room name and price joined, 大床房458.0.
        pick(1);
        assertEquals("大床房458.0", ((TextView) form.findViewById(R.id.price_tv)).getText().toString());
        ((TextView) levels.getChildAt(0).findViewById(R.id.price_et)).setText("430");
        ((TextView) levels.getChildAt(1).findViewById(R.id.price_et)).setText("440");
        click(form, R.id.fabu_tv);
        until(form::isFinishing);
        // Publishing stores one shopprices row per level for line H1. The second row carries price
        // id R2, level id 4 and the 440 typed into the second level row.
        List<Map<String, Object>> prices = rows("shopprices", "lineid", "H1");
        assertEquals(2, prices.size());
        assertEquals("R2", prices.get(1).get("PriceID"));
        assertEquals("4", prices.get(1).get("LevelID"));
        assertEquals("440", prices.get(1).get("price"));
    }

    @Test
    public void aTitledMessageGoesToTheChosenTeams() throws Exception {
        MyTeamListActivity teams = Robolectric.setupActivity(MyTeamListActivity.class);
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        // The team list loads three teams, and each row shows the team name with its member count.
        until(() -> list.getChildCount() == 3);
        assertEquals("华东一队 12人", ((TextView) list.getChildAt(0).findViewById(R.id.unit_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ll_click).performClick();
        ZjgfsActivity send = open(ZjgfsActivity.class, nextStarted(teams));
        ListView rows = send.findViewById(R.id.list_view);
        type(send, R.id.kh_et, "五月团建通知");
        type(send, R.id.fkhdz_et, "周六上午九点集合");
        // Tapping row 0 also toggles the check box in row 2, on with the first tap and off with
        // the second, so row 0 acts on other rows too.
        tap(rows.getChildAt(0));
        assertTrue(((android.widget.CheckBox) rows.getChildAt(2).findViewById(R.id.check_cb)).isChecked());
        tap(rows.getChildAt(0));
        assertFalse(((android.widget.CheckBox) rows.getChildAt(2).findViewById(R.id.check_cb)).isChecked());
        // Rows 1 and 3 are then chosen alone. The message is stored once for each chosen team, T1
        // then T3.
        tap(rows.getChildAt(1));
        tap(rows.getChildAt(3));
        click(send, R.id.fabu_tv);
        until(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> sent = rows("teammsgs", "title", "五月团建通知");
        assertEquals(2, sent.size());
        assertEquals("T1", sent.get(0).get("teamID"));
        assertEquals("T3", sent.get(1).get("teamID"));
    }

    @Test
    public void anInvitedDistributorCanLogIn() throws Exception {
        ZYqfxActivity a = Robolectric.setupActivity(ZYqfxActivity.class);
        // The form is filled only after the screen's loading dialog closes.
        loaded();
        type(a, R.id.kh_et, "13711120001");
        click(a, R.id.code_tv);
        // The send-code click makes the backend record a code for the mobile in Backend.codes. The
        // test later types that recorded code as if it had been received.
        until(() -> Backend.codes.containsKey("13711120001"));
        click(a, R.id.fkhdz_et);
        // Row 1 of the level popup is 三级分销, which ends up stored as DisLevelID 4 for the new user.
        pick(1);
        assertEquals("三级分销", ((TextView) a.findViewById(R.id.fkhdz_et)).getText().toString());
        type(a, R.id.fkh_et, Backend.codes.get("13711120001"));
        type(a, R.id.pw_et, "inv123");
        type(a, R.id.name_et, "李娜");
        click(a, R.id.fabu_tv);
        until(a::isFinishing);
        assertEquals("4", rows("users", "mobile", "13711120001").get(0).get("DisLevelID"));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, "13711120001");
        type(login, R.id.et_pwd, "inv123");
        click(login, R.id.card);
        // Waiting for the next started screen confirms that the login went through before the user
        // name is checked.
        nextStarted(login);
        assertEquals("13711120001", MyApp.getInstance().getUserName());
    }

    @Test
    public void aWithdrawalRequestIsStored() throws Exception {
        ZTxsqActivity a = Robolectric.setupActivity(ZTxsqActivity.class);
        type(a, R.id.je_et, "321.5");
        click(a, R.id.fabu_tv);
        until(a::isFinishing);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The request is found by its amount text. It is stored under the logged-in mobile in the
        // 审核中 state.
        Map<String, Object> row = rows("withdrawals", "Prices", "321.5").get(0);
        assertEquals(DISTRIBUTOR, row.get("mobile"));
        assertEquals("审核中", row.get("States"));
    }

    @Test
    public void theBankCardScreenShowsTheStoredCard() throws Exception {
        ZMyBankActivity a = Robolectric.setupActivity(ZMyBankActivity.class);
        TextView card = a.findViewById(R.id.kh_et);
        // The card number, address and bank name come from the backend, so the test waits for the
        // card number before reading the others.
        until(() -> "6222020200112233445".equals(card.getText().toString()));
        assertEquals("北京市西城区复兴门内大街55号", ((TextView) a.findViewById(R.id.fkhdz_et)).getText().toString());
        assertEquals("中国工商银行", ((TextView) a.findViewById(R.id.fkh_et)).getText().toString());
    }

    @Test
    public void formsRefuseMissingFields() throws Exception {
        SjrzActivity sjrz = Robolectric.setupActivity(SjrzActivity.class);
        // An empty form is refused by a toast that is there as soon as the click returns, so these
        // checks do not wait.
        click(sjrz, R.id.fabu_tv);
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        type(sjrz, R.id.q_name_et, "无电话公司");
        // Clearing the prefilled phone makes it the first empty required field once a name is
        // given.
        type(sjrz, R.id.phone_et, "");
        click(sjrz, R.id.fabu_tv);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());

        ZTxsqActivity tx = Robolectric.setupActivity(ZTxsqActivity.class);
        click(tx, R.id.fabu_tv);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // An amount of 0 passes the empty check. Its refusal toast appears only after a wait, and
        // the screen stays open.
        type(tx, R.id.je_et, "0");
        click(tx, R.id.fabu_tv);
        until(() -> "提现金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tx.isFinishing());
        // The sign-up refused for its missing phone must leave no joinus row.
        assertTrue(rows("joinus", "title", "无电话公司").isEmpty());
    }

    @Test
    public void teamMessagesNeedTitleContentAndTeams() throws Exception {
        MyTeamListActivity teams = Robolectric.setupActivity(MyTeamListActivity.class);
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.ll_click).performClick();
        ZjgfsActivity send = open(ZjgfsActivity.class, nextStarted(teams));
        // The checks run in order: title, then content, then at least one chosen team, each
        // refusal shown as a toast.
        click(send, R.id.fabu_tv);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(send, R.id.kh_et, "无人收到");
        click(send, R.id.fabu_tv);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(send, R.id.fkhdz_et, "内容");
        click(send, R.id.fabu_tv);
        assertEquals("请选择你要发送的团队", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertTrue(rows("teammsgs", "title", "无人收到").isEmpty());
    }

    @Test
    public void invitationsNeedADistributorAndTheRightCode() throws Exception {
        // For a mobile the backend does not take as a distributor, the refusal toast appears while
        // the screen loads.
        MyApp.getInstance().setUserName("13800000000");
        Robolectric.setupActivity(ZYqfxActivity.class);
        until(() -> "您还不是分销商".equals(ShadowToast.getTextOfLatestToast()));

        MyApp.getInstance().setUserName(DISTRIBUTOR);
        ZYqfxActivity a = Robolectric.setupActivity(ZYqfxActivity.class);
        loaded();
        click(a, R.id.fabu_tv);
        assertEquals("请输入邀请手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.kh_et, "13711120002");
        click(a, R.id.code_tv);
        until(() -> Backend.codes.containsKey("13711120002"));
        click(a, R.id.fkhdz_et);
        pick(0);
        // Types a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(a, R.id.fkh_et, "000000".equals(Backend.codes.get("13711120002")) ? "111111" : "000000");
        type(a, R.id.pw_et, "inv123");
        type(a, R.id.name_et, "张伟");
        click(a, R.id.fabu_tv);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not create the invited user.
        assertTrue(rows("users", "mobile", "13711120002").isEmpty());
    }
}
