/*
 * Robolectric tests for the me tab and the screens reached from its settings list: profile view
 * and edit, password change with re-login, feedback, the agreement and about pages, cache
 * clearing, and logout. me() makes sure the account exists in the Backend users table, stores the
 * login in MyApp and starts the me tab's content activity from the main window's tab spec. entry()
 * taps a settings row by its text and returns the intent it starts. Results from child screens are
 * handed back to the parent by hand with receiveResult, and network failures are simulated by
 * taking Backend routes down and restoring them in finally blocks.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.text;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.application.MyApp;
import com.veltazo.app.ui.ChoiceCityActivity;
import com.veltazo.app.ui.FindPwdActivity;
import com.veltazo.app.ui.FkxyActivity;
import com.veltazo.app.ui.LoginActivity;
import com.veltazo.app.ui.MainTabActivity;
import com.veltazo.app.ui.SettingActivity;
import com.veltazo.app.ui.UpUserInfoActivity;
import com.veltazo.app.ui.UserInfoActivity;
import com.veltazo.app.user.fankui;
import com.veltazo.app.widget.PickerView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() {
        // The stand is set up before every test, and the guide is turned off so screens open
        // straight to their content.
        Stand.start();
        Constant.guide_is_show = false;
    }

    /** Logs in as the mobile (a new account with that password when the store has none) and opens the me tab. */
    private static SettingActivity me(String mobile, String pwd) {
        // A new row is only added when the mobile is absent, so seeded accounts keep their stored
        // password and profile. A fresh account has DisLevelID "false" and no profile.
        if (Backend.find("users", "mobile", mobile) == null) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("mobile", mobile);
            user.put("password", pwd);
            user.put("DisLevelID", "false");
            Backend.table("users").add(user);
        }
        // The login goes into the app singleton before the main window is built, so the me tab
        // reads it when it opens.
        MyApp.getInstance().setUserName(mobile);
        MyApp.getInstance().setPassword(pwd);
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        // Robolectric's TabHost runs no tab activity: start the me tab's content here.
        TabHost.TabSpec tab = shadowOf(main.getTabHost()).getSpecByTag("me");
        assertEquals("我的", shadowOf(tab).getIndicatorLabel());
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(tab).getContentAsIntent()).setup().get();
    }

    /** Taps the settings entry with that text and gives the intent it starts. */
    private static Intent entry(SettingActivity me, String text) throws Exception {
        ListView list = me.findViewById(R.id.listview);
        for (int i = 0; i < list.getCount(); i++) {
            // The list's items are the label strings themselves, so each position's item is
            // compared to the wanted text.
            if (text.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the cache starts no screen, so that entry returns null instead of asking for a
        // started intent.
        return text.equals("清除缓存") ? null : nextStarted(me);
    }

    /** Picks the option at that row of the popup the field opens. */
    private static void pick(Activity a, int id, int row) {
        click(a, id);
        // The option list is taken from the most recent popup window, which is the one the tapped
        // field just opened.
        ListView list = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        shadowOf(list).performItemClick(row);
    }

    @Test
    public void theMeTabShowsTheLogoutButtonAndSixEntries() {
        SettingActivity me = me("13800000000", "123456");
        // The logout button carries the signed-in mobile in its label.
        assertEquals("退出登录（13800000000)", text(me, R.id.btnexit));
        ListView list = me.findViewById(R.id.listview);
        assertEquals(6, list.getCount());
        String[] texts = {"个人资料", "修改密码", "清除缓存", "意见反馈", "协议声明", "关于我们"};
        for (int i = 0; i < 6; i++) {
            // Each label is read from the name view of the list's laid-out child at that position.
            assertEquals(texts[i], ((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
    }

    @Test
    public void theProfileShowsTheStoredDataOrAsksForIt() throws Exception {
        Intent open = entry(me("13800000000", "123456"), "个人资料");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        // 13800000000 has a stored profile, so the fields fill once the load answers.
        until(() -> "1990-05-01".equals(text(info, R.id.bri_tv)));
        assertEquals("小张", text(info, R.id.nick_tv));
        assertEquals("是", text(info, R.id.is_cz_tv));
        assertEquals("京A12345", text(info, R.id.cp_tv));

        // The fresh account 13600000201 has no profile, so opening its profile only shows the
        // 没有数据，请编辑。 toast.
        Robolectric.buildActivity(UserInfoActivity.class, entry(me("13600000201", "abc123"), "个人资料")).setup();
        until(() -> "没有数据，请编辑。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editingTheProfileSavesThePickedValues() throws Exception {
        Intent open = entry(me("13900000000", "654321"), "个人资料");
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, open).setup();
        until(() -> "上海".equals(text(info.get(), R.id.city_tv)));
        click(info.get(), R.id.fabu_tv);
        UpUserInfoActivity up = Robolectric.buildActivity(UpUserInfoActivity.class, nextStarted(info.get())).setup().get();
        until(() -> "1985-10-20".equals(text(up, R.id.bri_tv)));

        click(up, R.id.bri_tv);
        Dialog date = ShadowDialog.getLatestDialog();
        PickerView year = date.findViewById(R.id.yearPicker);
        // One picker row is 36 dp in pixels, for example 72 px at density 2. Dragging up by one
        // row moves the year from 1985 to 1986, as the check after saving shows.
        float row = 36 * year.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - row, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - row, 0));
        date.findViewById(R.id.btnSure).performClick();

        click(up, R.id.city_tv);
        // The city screen is started for a result, built separately, and its result is then handed
        // back to the edit screen by hand.
        Intent toCity = shadowOf(up).getNextStartedActivityForResult().intent;
        ChoiceCityActivity city = Robolectric.buildActivity(ChoiceCityActivity.class, toCity).setup().get();
        // Row 2 of the city list is 广州, the city shown after saving.
        shadowOf(city.getListView()).performItemClick(2);
        shadowOf(up).receiveResult(toCity, Activity.RESULT_OK, shadowOf(city).getResultIntent());

        // These rows give AB, 博士, 是, SUV and 红 in the saved profile, in the same field order as
        // the check below.
        pick(up, R.id.xx_tv, 2);
        pick(up, R.id.jy_bj_tv, 3);
        pick(up, R.id.is_cz_tv, 0);
        pick(up, R.id.cx_tv, 3);
        pick(up, R.id.cl_ys_tv, 3);
        type(up, R.id.nick_et, "小李");
        click(up, R.id.fabu_tv);
        until(up::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the profile screen reload, and the wait on 1986-10-20 shows
        // it read the saved data.
        info.pause().resume();
        until(() -> "1986-10-20".equals(text(info.get(), R.id.bri_tv)));
        String[] shown = {text(info.get(), R.id.city_tv), text(info.get(), R.id.xx_tv), text(info.get(), R.id.jy_bj_tv),
                text(info.get(), R.id.is_cz_tv), text(info.get(), R.id.cx_tv), text(info.get(), R.id.cl_ys_tv),
                text(info.get(), R.id.nick_tv), text(info.get(), R.id.zy_tv)};
        // 设计师 was never edited, so the occupation keeps its stored value through the save.
        assertEquals("广州 AB 博士 是 SUV 红 小李 设计师", String.join(" ", shown));
        // The 是 choice is stored in the profile table as is_driver "1".
        assertEquals("1", Backend.find("profiles", "mobile", "13900000000").get("is_driver"));
    }

    @Test
    public void aChangedPasswordLogsInAgainOrIsRefused() throws Exception {
        SettingActivity me = me("13600000401", "old111");
        Intent toFind = entry(me, "修改密码");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, toFind).setup().get();
        type(find, R.id.et_phone, "13600000401");
        click(find, R.id.tv_send);
        // The verification code is read from Backend.codes once the send request has stored it,
        // and then typed back in.
        until(() -> Backend.codes.containsKey("13600000401"));
        type(find, R.id.et_code, Backend.codes.get("13600000401"));
        type(find, R.id.et_pwd, "new222");
        click(find, R.id.card);
        until(find::isFinishing);
        // Result code 2 tells the me screen to log in again with the phone and password in the
        // result intent.
        assertEquals(2, shadowOf(find).getResultCode());

        shadowOf(me).receiveResult(toFind, 2, shadowOf(find).getResultIntent());
        Map<String, Object> user = Backend.find("users", "mobile", "13600000401");
        // registrationId is only set once the re-login has gone through, so the password checks
        // wait for it.
        until(() -> user.get("registrationId") != null);
        assertEquals("new222", user.get("password"));
        assertEquals("new222", MyApp.getInstance().getPassword());

        // A result carrying the old password must be refused with a wrong credentials toast.
        Intent wrong = new Intent().putExtra("phone", "13600000401").putExtra("password", "old111");
        shadowOf(me("13600000401", "new222")).receiveResult(toFind, 2, wrong);
        until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLostNetworkClosesTheReLoginDialogsAfterAPasswordChange() throws Exception {
        SettingActivity me = me("13800000000", "123456");
        Intent toFind = entry(me, "修改密码");
        Intent changed = new Intent().putExtra("phone", "13800000000").putExtra("password", "123456");
        // Stand.down returns a Runnable that brings the route back, and the finally block runs it
        // whether or not the checks pass.
        Runnable back = Stand.down("user/applogin");
        try {
            shadowOf(me).receiveResult(toFind, 2, changed);
            StartTest.networkErrorShown();
        } finally {
            back.run();
        }
        // The second round fails at a different step of the re-login through StartTest's helper,
        // and the me screen must stay open.
        back = StartTest.downWithPushId();
        try {
            shadowOf(me).receiveResult(toFind, 2, changed);
            StartTest.networkErrorShown();
            assertFalse(me.isFinishing());
        } finally {
            back.run();
        }
    }

    @Test
    public void feedbackReachesTheServerAndIsThanked() throws Exception {
        SettingActivity me = me("13600000501", "abc123");
        Intent toForm = entry(me, "意见反馈");
        fankui form = Robolectric.buildActivity(fankui.class, toForm).setup().get();
        click(form, R.id.submit_btn);
        // An empty submission only shows a toast and keeps the form open.
        until(() -> "请填写您的建议".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        type(form, R.id.content_et, "希望增加更多线路");
        click(form, R.id.submit_btn);
        until(form::isFinishing);
        // Result code 3 makes the me screen show the thanks toast once the result is handed back.
        assertEquals(3, shadowOf(form).getResultCode());
        shadowOf(me).receiveResult(toForm, 3, shadowOf(form).getResultIntent());
        assertEquals("感谢您的建议", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = Backend.find("feedback", "mobile", "13600000501");
        assertEquals("希望增加更多线路", row.get("content"));
    }

    @Test
    public void theAgreementAndAboutPagesShowTheServersText() throws Exception {
        SettingActivity me = me("13800000000", "123456");
        // One activity class shows both pages, with the intent from each entry choosing the title
        // and the text loaded from the server.
        FkxyActivity agreement = Robolectric.buildActivity(FkxyActivity.class, entry(me, "协议声明")).setup().get();
        until(() -> "用户协议".equals(text(agreement, R.id.title_tv)));
        assertTrue(text(agreement, R.id.content_tv).startsWith("欢迎使用"));
        FkxyActivity about = Robolectric.buildActivity(FkxyActivity.class, entry(me, "关于我们")).setup().get();
        until(() -> "关于我们".equals(text(about, R.id.title_tv)));
        assertTrue(text(about, R.id.content_tv).startsWith("我们是"));
    }

    @Test
    public void clearingTheCacheDeletesItsFiles() throws Exception {
        // External storage is marked mounted so getExternalCacheDir() gives a directory to put a
        // file in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity me = me("13800000000", "123456");
        File dir = new File(me.getCacheDir(), "img");
        dir.mkdirs();
        assertTrue(new File(dir, "a.png").createNewFile());
        assertTrue(new File(me.getExternalCacheDir(), "b.tmp").createNewFile());
        entry(me, "清除缓存");
        // An empty internal cache directory means the img subdirectory was removed along with its
        // file.
        assertEquals(0, me.getCacheDir().list().length);
        assertEquals(0, me.getExternalCacheDir().list().length);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAfterConfirmingForgetsTheLogin() throws Exception {
        SettingActivity me = me("13800000000", "123456");
        click(me, R.id.btnexit);
        // Cancelling the dialog must leave the login in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("13800000000", MyApp.getInstance().getUserName());

        click(me, R.id.btnexit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        // Confirming clears both the user name and the password to empty strings and starts the
        // login screen.
        assertEquals("", MyApp.getInstance().getUserName());
        assertEquals("", MyApp.getInstance().getPassword());
    }
}
