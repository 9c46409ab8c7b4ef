package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.application.MyApp;
import com.veltazo.app.city.selectcity;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.ui.FindPwdActivity;
import com.veltazo.app.ui.GuideActivity;
import com.veltazo.app.ui.LoginActivity;
import com.veltazo.app.ui.MainTabActivity;
import com.veltazo.app.ui.RegActivity;
import com.veltazo.app.user.connus;
import com.youth.banner.Banner;

import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Stand.start();
        // The guide test expects GuideActivity to clear this flag when it opens.
        Constant.guide_is_show = true;
    }

    private static void savedCity(String city) {
        // Writes the saved city straight into the shared config. With a city saved, login goes to
        // the main window instead of the city picker.
        new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit().putString("CityName", city).commit();
    }

    private static LoginActivity logIn(String phone, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        // Only submits the form; callers wait for whatever result they expect.
        click(login, R.id.card);
        return login;
    }

    @Test
    public void loginOpensCityPickerFirstThenTheMainWindow() throws Exception {
        // With no saved city, a good login starts the city picker, finishes the login screen,
        // keeps the user name, and saves DisLevelID as the text false.
        LoginActivity login = logIn("13800000000", "123456");
        assertEquals(selectcity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("13800000000", MyApp.getInstance().getUserName());
        assertEquals("false", new SharedConfig(login).GetConfig().getString("DisLevelID", null));

        savedCity("北京");
        // Once a city is saved, the distributor mobile goes straight to MainTabActivity, and
        // DisLevelID 2 is saved.
        login = logIn("13900000000", "654321");
        assertEquals(MainTabActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("2", new SharedConfig(login).GetConfig().getString("DisLevelID", null));
    }

    /** Fails only the second login step (the one carrying the push registration id), as a lost network would. */
    static Runnable downWithPushId() {
        // Keeps the real handler, so the wrapper can pass other calls through and the returned
        // step can restore it.
        Function<Map<String, String>, Map<String, Object>> real = Backend.methods.get("user/applogin");
        Backend.methods.put("user/applogin", form -> {
            // Only calls whose form carries registrationId throw, so the call without it still
            // succeeds and the failure surfaces after it.
            if (form.containsKey("registrationId")) throw new IllegalStateException("down");
            return real.apply(form);
        });
        return () -> Backend.methods.put("user/applogin", real);
    }

    /** Waits for the network-error toast with no loading dialog left open. */
    static void networkErrorShown() throws Exception {
        until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // Clearing the toasts keeps this error text from satisfying a later wait for the same
        // text.
        ShadowToast.reset();
    }

    @Test
    public void aLostNetworkClosesTheLoginDialogsAndSaysSo() throws Exception {
        // First every user/applogin call fails, then only the one carrying the push id. In the
        // second case the login screen must stay open even though the earlier call succeeded.
        Runnable back = Stand.down("user/applogin");
        try {
            logIn("13800000000", "123456");
            networkErrorShown();
        } finally {
            // Restores the real handler even when an assert above fails.
            back.run();
        }
        back = downWithPushId();
        try {
            LoginActivity login = logIn("13800000000", "123456");
            networkErrorShown();
            assertFalse(login.isFinishing());
        } finally {
            back.run();
        }
    }

    @Test
    public void aLostNetworkFreesTheSendCodeButtons() throws Exception {
        // Registration sends its code through user/resetCode and password reset through
        // user/resetcode1. When either send fails, the send button must be enabled again.
        Runnable back = Stand.down("user/resetCode");
        try {
            RegActivity reg = Robolectric.setupActivity(RegActivity.class);
            type(reg, R.id.et_phone, "13700000003");
            click(reg, R.id.tv_send);
            networkErrorShown();
            assertTrue(reg.findViewById(R.id.tv_send).isEnabled());
        } finally {
            back.run();
        }
        back = Stand.down("user/resetcode1");
        try {
            FindPwdActivity find = Robolectric.setupActivity(FindPwdActivity.class);
            type(find, R.id.et_phone, "13900000000");
            click(find, R.id.tv_send);
            networkErrorShown();
            assertTrue(find.findViewById(R.id.tv_send).isEnabled());
        } finally {
            back.run();
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        // An empty phone and an empty password are refused by toasts at once. A wrong password is
        // refused only after the backend answers; the password field is then cleared and the
        // screen stays open.
        LoginActivity login = logIn("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_pwd, "");
        click(login, R.id.card);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pwd, "000000");
        click(login, R.id.card);
        until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.card_zhuce);
        // The registration intent is kept so its result can be delivered back to the login screen
        // later.
        Intent toReg = shadowOf(login).getNextStartedActivity();
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, toReg).setup().get();
        type(reg, R.id.et_phone, "13700000001");
        click(reg, R.id.tv_send);
        TextView send = reg.findViewById(R.id.tv_send);
        // After a send, the button shows a countdown text ending in s后重新获取 and stays disabled.
        until(() -> send.getText().toString().endsWith("s后重新获取"));
        assertFalse(send.isEnabled());

        type(reg, R.id.et_code, Backend.codes.get("13700000001"));
        type(reg, R.id.et_pwd, "abc123");
        click(reg, R.id.card);
        until(reg::isFinishing);
        // Registration finishes with result code 3, and its result intent carries the phone and
        // the password.
        assertEquals(3, shadowOf(reg).getResultCode());

        // Delivering result 3 fills the login form and logs in straight away, so the login screen
        // starts the next screen and finishes.
        shadowOf(login).receiveResult(toReg, 3, shadowOf(reg).getResultIntent());
        assertEquals("13700000001", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("abc123", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        nextStarted(login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenMobile() throws Exception {
        RegActivity reg = Robolectric.setupActivity(RegActivity.class);
        type(reg, R.id.et_phone, "13800000000");
        click(reg, R.id.tv_send);
        // An already registered mobile is refused at the send step, and the send button becomes
        // usable again.
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> reg.findViewById(R.id.tv_send).isEnabled());

        type(reg, R.id.et_phone, "13700000002");
        // No code was sent for this mobile, so the typed 000000 is refused and registration stays
        // open.
        type(reg, R.id.et_code, "000000");
        type(reg, R.id.et_pwd, "abc123");
        click(reg, R.id.card);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetThePasswordWithACodeThenLogIn() throws Exception {
        // The saved city makes the login after the reset go to MainTabActivity.
        savedCity("上海");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        Intent toFind = shadowOf(login).getNextStartedActivity();
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, toFind).setup().get();
        type(find, R.id.et_phone, "13900000000");
        click(find, R.id.tv_send);
        until(() -> Backend.codes.containsKey("13900000000"));
        type(find, R.id.et_code, Backend.codes.get("13900000000"));
        type(find, R.id.et_pwd, "newpass");
        click(find, R.id.card);
        until(find::isFinishing);
        // Reset finishes with result code 2. Delivering it logs in with the new password, which
        // the app then holds.
        assertEquals(2, shadowOf(find).getResultCode());

        shadowOf(login).receiveResult(toFind, 2, shadowOf(find).getResultIntent());
        assertEquals(MainTabActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("newpass", MyApp.getInstance().getPassword());
    }

    @Test
    public void pickingACitySavesItAndOpensTheMainWindow() throws Exception {
        selectcity city = Robolectric.setupActivity(selectcity.class);
        // Row 1 is 上海. Picking it saves CityName, starts the main window and finishes the picker.
        shadowOf(city.getListView()).performItemClick(1);
        assertEquals("上海", new SharedConfig(city).GetConfig().getString("CityName", ""));
        assertEquals(MainTabActivity.class.getName(), nextStarted(city).getComponent().getClassName());
        assertTrue(city.isFinishing());
    }

    @Test
    public void theMainWindowShowsTheGuideThatCountsDownAndCloses() throws Exception {
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        // Because setUp set guide_is_show, the main window starts GuideActivity.
        assertEquals(GuideActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        assertFalse(Constant.guide_is_show);
        Banner banner = guide.findViewById(R.id.banner1);
        // With no saved city the banner holds two items, and the skip button counts down and
        // finishes the guide on its own. With 北京 saved, the banner holds one item and a tap on the
        // button finishes the guide.
        until(() -> banner.getChildCount() == 2);
        Button skip = guide.findViewById(R.id.to_main_btn);
        until(() -> "2秒进入,点击跳过".equals(skip.getText().toString()));
        until(guide::isFinishing);

        savedCity("北京");
        GuideActivity beijing = Robolectric.setupActivity(GuideActivity.class);
        until(() -> ((Banner) beijing.findViewById(R.id.banner1)).getChildCount() == 1);
        click(beijing, R.id.to_main_btn);
        assertTrue(beijing.isFinishing());
    }

    @Test
    public void theAgreementLinkShowsTheServersText() throws Exception {
        RegActivity reg = Robolectric.setupActivity(RegActivity.class);
        click(reg, R.id.xieyi_tv);
        Intent next = nextStarted(reg);
        assertEquals(connus.class.getName(), next.getComponent().getClassName());
        connus page = Robolectric.buildActivity(connus.class, next).setup().get();
        TextView title = page.findViewById(R.id.title_tv);
        // The title and the text come from the backend, so the test waits for the title before it
        // checks the text.
        until(() -> "用户协议".equals(title.getText().toString()));
        assertTrue(((TextView) page.findViewById(R.id.content_tv)).getText().toString().startsWith("欢迎使用"));
    }
}
