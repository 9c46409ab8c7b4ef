/*
 * Drives the app's screens end to end under Robolectric against an in-process Backend whose tables
 * the tests seed, then checks what lists, spinners, toasts and started intents show. Tests set the
 * saved city and GPS, or the signed-in user, before building an activity, because the screens load
 * from these. Seeded rows are keyed on a fresh nanoTime-based string so that one test's rows stay
 * apart from another's. Tests let the main looper run through frame, idleFor and the until waits
 * so that pages and pictures arrive. secondPageFailsOnceThenLoads swaps one backend GET handler
 * for a single failing page and puts it back in a finally block.
 */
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
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Backend;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.FileMessageBody;
import com.veltazo.app.activity.MainActivity;
import com.veltazo.app.activity.ShowNormalFileActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.city.scenicImgAndTitle;
import com.veltazo.app.city.selectcity;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.main.Homeactivity;
import com.veltazo.app.main.scenic_info;
import com.veltazo.app.lvyou.lvImgAndTitle;
import com.veltazo.app.lvyou.lv_info_page;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.push.TestActivity;
import com.veltazo.app.scenic.Evaluations;
import com.veltazo.app.scenic.SelfCar;
import com.veltazo.app.scenic.addbbs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OlderTest {

    @Before
    public void setUp() {
        // Stand.start runs first in every test, ahead of any seeding or activity built in the test
        // body.
        Stand.start();
        // a finger on the screen: lists keep no selection that follows their footer
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        // Turns touch mode back off so it does not carry into the next test.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    private static String fresh() {
        // Gives a string such as t123456789; it is used as city names, spot ids and user codes so
        // that rows seeded by one test don't match another test's queries.
        return "t" + System.nanoTime();
    }

    private static void saved(String city, String gps) {
        // commit writes synchronously, so the values are stored before the activity the test
        // builds next starts; an empty gps is passed where a test doesn't depend on distance.
        new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().edit()
                .putString("CityName", city).putString("NOWGPS", gps).commit();
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments pair up as key then value, e.g. row("id", "1", "city", "北京") gives {id=1,
        // city=北京} in that order; an odd count throws on the last key, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Lets a frame pass so that lists lay out and report their scroll. */
    private static void frame() {
        // Advances the paused main looper by 50 ms, running the layout passes and scroll callbacks
        // posted within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void scrollToEnd(ListView lv) {
        // The last adapter position includes any footer, so this brings the bottom of the list
        // into view; the screens under test answer reaching the end by loading the next page.
        lv.setSelection(lv.getCount() - 1);
        frame();
    }

    private static String text(View row, int id) {
        // A wrong id gives null from findViewById and so a NullPointerException rather than an
        // assertion message.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list's row views as laid out (first visible ones). */
    private static View rowView(ListView lv, int position) {
        // A view is built fresh with no convertView, so any position works, including rows off
        // screen; positions are in adapter terms, so header views, if any, come first.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static int rows(ListView lv) {
        // Counts data rows only, e.g. 21 adapter entries with one loading footer and no header
        // give 20.
        return lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
    }

    private static Activity home() {
        // setup takes the activity through create, start, resume and visible, so the test can read
        // its views right away.
        return Robolectric.buildActivity(Homeactivity.class).setup().get();
    }

    @Test
    public void scenicHomeShowsBannersNoticesAndSpotsAndOpensThem() throws Exception {
        // No rows are added here: the four spots, the notice and the two banners checked below
        // come from the backend's existing data for this city.
        saved("北京", "116.40,39.91");
        Activity home = home();
        ListView lv = home.findViewById(R.id.sceniclist);
        until(() -> rows(lv) == 4);
        View first = rowView(lv, 0);
        assertEquals("故宫博物院", text(first, R.id.scenictitle));
        assertEquals("￥60", text(first, R.id.scenicprice));
        assertEquals("北京", ((TextView) home.findViewById(R.id.nowcity)).getText().toString());
        TextView marque = home.findViewById(R.id.tv_marque);
        until(() -> marque.getText().toString().contains("故宫周一闭馆     2024-05-01"));

        // banners: one dot each, rotating once the pictures arrive; a banner opens its page
        ViewPager pager = home.findViewById(R.id.viewpager);
        // custom_space holds the page dots, one per banner, so two children means both banners
        // were read.
        until(() -> ((ViewGroup) home.findViewById(R.id.custom_space)).getChildCount() == 2);
        until(() -> pager.getChildCount() == 2 && ((android.widget.ImageView) pager.getChildAt(0)).getDrawable() != null);
        // After three seconds of looper time the rotation must have moved the pager from item 0 to
        // item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        // A banner click starts ggpage with that banner's link in the url extra.
        Intent gg = nextStarted(home);
        assertEquals(ggpage.class.getName(), gg.getComponent().getClassName());
        assertEquals("http://www.service.example/gg/1.html", gg.getStringExtra("url"));

        // Typing 长城 and pressing Home_screen replaces the list with the matching spots, here one.
        type(home, R.id.filter_edit, "长城");
        click(home, R.id.Home_screen);
        until(() -> rows(lv) == 1);
        assertEquals("八达岭长城", text(rowView(lv, 0), R.id.scenictitle));
        shadowOf(lv).performItemClick(0);
        Intent info = nextStarted(home);
        assertEquals(scenic_info.class.getName(), info.getComponent().getClassName());
        assertEquals("2", info.getStringExtra("sid"));
        assertEquals("￥40//人", info.getStringExtra("sPrice"));

        // topscenic lists the top spots; the Great Wall spot is the second of its two rows.
        click(home, R.id.topscenic);
        until(() -> rows(lv) == 2);
        assertEquals("八达岭长城", ((scenicImgAndTitle) lv.getAdapter().getItem(1)).Gettitle());

        click(home, R.id.setcity);
        assertEquals(selectcity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void scenicHomePagesByTwentyAndPullReloads() throws Exception {
        // A fresh city keeps the 25 spots seeded here apart from the existing city's spots.
        String city = fresh();
        List<Map<String, Object>> spots = Backend.table("scenics");
        // Seeding holds the table's lock, the same monitor held below around find and put.
        synchronized (spots) {
            for (int i = 1; i <= 25; i++) {
                spots.add(row("id", city + i, "city", city, "ScenicName", "景点" + i, "ScenicImg", "upload/s.png",
                        "ScenicContentA", "介绍", "ScenicPrice", "10", "biaoPrice", "12", "istop", "false", "GPS", ""));
            }
        }
        saved(city, "");
        Activity home = home();
        ListView lv = home.findViewById(R.id.sceniclist);
        // Pages hold twenty rows: the first request fills 20, and reaching the end fetches the
        // other 5 for 25.
        until(() -> rows(lv) == 20);
        scrollToEnd(lv);
        until(() -> rows(lv) == 25);
        assertEquals("景点25", ((scenicImgAndTitle) lv.getAdapter().getItem(24)).Gettitle());

        synchronized (spots) {
            // Renaming spot 1 on the backend changes nothing on screen until the list is reloaded
            // by the drag below.
            Backend.find("scenics", "id", city + "1").put("ScenicName", "新景点");
        }
        // The list is put back at its first row before the drag.
        lv.setSelection(0);
        frame();
        long t = SystemClock.uptimeMillis();
        // Down at y = 10, a move to y = 400 and up at y = 400 make one 390-pixel downward drag,
        // the pull that reloads the list.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        // After the pull the list holds just the first page of 20 with the renamed spot on top, so
        // the reload replaced the rows instead of appending to them.
        until(() -> rows(lv) == 20 && "新景点".equals(((scenicImgAndTitle) lv.getAdapter().getItem(0)).Gettitle()));
    }

    /** Page 2 of the GET page answers once with a count the app can't read: the message shows, and the next scroll loads it. */
    private static void secondPageFailsOnceThenLoads(ListView lv, String page, Map<String, Object> broken, int rowsThen) throws Exception {
        // Keeps the registered handler so it can be put back; the replacement answers only queries
        // whose page parameter is "2" with the broken map and forwards all others.
        Function<Map<String, String>, Map<String, Object>> real = Backend.gets.get(page);
        Backend.gets.put(page, q -> "2".equals(q.get("page")) ? broken : real.apply(q));
        try {
            scrollToEnd(lv);
            // The app's toast quotes the unreadable count, so the wait looks for "x" in quotes.
            until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\"x\""));
        } finally {
            // Restoring in finally keeps a failed wait above from leaving the broken handler in
            // place for later tests.
            Backend.gets.put(page, real);
        }
        // The next scroll asks for page 2 again, and this time the row count reaches rowsThen.
        scrollToEnd(lv);
        until(() -> rows(lv) == rowsThen);
    }

    @Test
    public void aSearchSurvivesAFlickAndPagesOnWithItsTextAfterAFailedPage() throws Exception {
        String city = fresh();
        List<Map<String, Object>> spots = Backend.table("scenics");
        synchronized (spots) {
            // Even i gives 湖景 and odd i gives 山景, so 25 of the 50 spots match the search.
            for (int i = 1; i <= 50; i++) {
                spots.add(row("id", city + i, "city", city, "ScenicName", (i % 2 == 0 ? "湖景" : "山景") + i, "ScenicImg", "upload/s.png",
                        "ScenicContentA", "介绍", "ScenicPrice", "10", "biaoPrice", "12", "istop", "false", "GPS", ""));
            }
        }
        saved(city, "");
        Activity home = home();
        ListView lv = home.findViewById(R.id.sceniclist);
        until(() -> rows(lv) == 20);
        type(home, R.id.filter_edit, "湖景");
        home.findViewById(R.id.Home_screen).performClick();
        lv.scrollListBy(300);  // a flick while the search runs
        // Twenty matches, with 湖景40 at index 19, show the page came from the search and not from
        // the city list the flick might reload.
        until(() -> rows(lv) == 20 && "湖景40".equals(((scenicImgAndTitle) lv.getAdapter().getItem(19)).Gettitle()));
        // The failed page must not drop the search text: the retried page adds the last five
        // matches, 湖景42 to 湖景50, for 25 rows.
        secondPageFailsOnceThenLoads(lv, "ashx/scenic.ashx",
                row("data", new ArrayList<>(), "pagecount", List.of(row("pagecount", "x"))), 25);
        assertEquals("湖景50", ((scenicImgAndTitle) lv.getAdapter().getItem(24)).Gettitle());
    }

    /** Two banners, the second without its picture: one page and dot each, and the rotation ends with the screen. */
    private static void bannersKeepTheirDotsAndStopWithTheScreen(ActivityController<? extends Activity> screen) throws Exception {
        ViewGroup dots = screen.get().findViewById(R.id.custom_space);
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        // Waits until both pages exist and the first one has its picture.
        until(() -> pager.getChildCount() == 2 && ((android.widget.ImageView) pager.getChildAt(0)).getDrawable() != null);
        Thread.sleep(1000);  // the missing picture's answer comes too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Each banner keeps one dot and one page even though one picture never loads.
        assertEquals(2, dots.getChildCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Once the screen is destroyed, five more seconds of looper time must leave the pager on
        // item 1, so no rotation step runs after the screen ends.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aBannerWithoutItsPictureAddsNoPagesAndTheRotationEndsWithTheScreen() throws Exception {
        String city = fresh();
        // Three banner rows for the fresh city, two with t "0" and one with t "1"; the helper
        // expects two pages and two dots from them.
        List<Map<String, Object>> banners = Backend.table("oldbanners");
        synchronized (banners) {
            banners.add(row("city", city, "t", "0", "imgs", "upload/gg_a.png", "imgUrl", "http://www.service.example/gg/a.html"));
            banners.add(row("city", city, "t", "0", "imgs", "missing/gg.txt", "imgUrl", "http://www.service.example/gg/b.html"));
            banners.add(row("city", city, "t", "1", "imgs", "missing/gg.txt", "imgUrl", "http://www.service.example/gg/c.html"));
        }
        saved(city, "");
        // The same checks run on Homeactivity and on MainActivity, each built and set up anew.
        bannersKeepTheirDotsAndStopWithTheScreen(Robolectric.buildActivity(Homeactivity.class).setup());
        bannersKeepTheirDotsAndStopWithTheScreen(Robolectric.buildActivity(MainActivity.class).setup());
    }

    @Test
    public void nearbyPeopleArePagedByThirtyAndOpenTheirPage() throws Exception {
        String me = fresh();
        ((MyApp) RuntimeEnvironment.getApplication()).setUserName(me);
        List<Map<String, Object>> users = Backend.table("nearusers");
        synchronized (users) {
            users.add(row("id", me, "UserCode", me, "NetName", "我自己", "UserLogo", "upload/u.png", "UserTitle", "", "GPSX_Y", "100.0,10.0"));
            // Each neighbour sits 0.001 degree further from the saved point than the last, from
            // 10.001 to 10.032, so 驴友1 comes first as asserted.
            for (int i = 1; i <= 32; i++) {
                users.add(row("id", me + i, "UserCode", me + i, "NetName", "驴友" + i, "UserLogo", "upload/u.png",
                        "UserTitle", "同行" + i, "GPSX_Y", "100.0," + (10 + i * 0.001)));
            }
        }
        saved("北京", "100.0,10.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lv = main.findViewById(R.id.lvlist);
        // The first page holds thirty people.
        until(() -> rows(lv) == 30);
        assertEquals("驴友1", ((lvImgAndTitle) lv.getAdapter().getItem(0)).Getname());
        scrollToEnd(lv);
        until(() -> rows(lv) == 36);  // 32 here and the four seed users far away; not oneself
        assertEquals("驴友32", ((lvImgAndTitle) lv.getAdapter().getItem(31)).Getname());

        lv.setSelection(0);
        frame();
        // Position 1 is the second row, 驴友2, whose id is me + "2".
        shadowOf(lv).performItemClick(1);
        Intent toInfo = nextStarted(main);
        assertEquals(me + "2", toInfo.getStringExtra("id"));
        // Building lv_info_page from the captured intent shows the chosen user's name and title
        // once its request answers.
        lv_info_page info = Robolectric.buildActivity(lv_info_page.class, toInfo).setup().get();
        until(() -> "驴友2".equals(((TextView) info.findViewById(R.id.lvname)).getText().toString()));
        assertEquals("同行2", ((TextView) info.findViewById(R.id.lvtitle)).getText().toString());
    }

    private static String spotWithReviews(int count) {
        // The spot's id doubles as its city; count reviews are added numbered 1 to count, with a
        // day field cycling through nine values via i % 9 + 1, and count 0 adds none.
        String sid = fresh();
        synchronized (Backend.table("scenics")) {
            Backend.table("scenics").add(row("id", sid, "city", sid, "ScenicName", "评论景点"));
            for (int i = 1; i <= count; i++) {
                Backend.table("evaluations").add(row("sid", sid, "style", "scenic", "netname", "游客" + i,
                        "userlogo", "upload/face.png", "pingfeng", "4", "addtimes", "2024-05-0" + (i % 9 + 1), "pingcontent", "评论" + i));
            }
        }
        return sid;
    }

    private static Evaluations reviews(String sid) {
        // Each call builds a new Evaluations screen for the spot with t set to "1", so it fetches
        // from the first page.
        return Robolectric.buildActivity(Evaluations.class,
                new Intent(RuntimeEnvironment.getApplication(), Evaluations.class).putExtra("sid", sid).putExtra("t", "1")).setup().get();
    }

    @Test
    public void reviewsAreListedTenAPageUpToTheLastPartialPageAndANewOneIsListed() throws Exception {
        String sid = spotWithReviews(25);
        Evaluations ev = reviews(sid);
        ListView lv = ev.findViewById(R.id.pinlist);
        // Ten reviews a page, with the last one seeded, 评论25, on top.
        until(() -> rows(lv) == 10);
        assertEquals("评论25", text(rowView(lv, 0), R.id.bbs));
        // the avatar loads into the row's own image view
        until(() -> lv.getChildCount() > 0 && shadowOf(((android.widget.ImageView) lv.getChildAt(0).findViewById(R.id.imageView1))
                .getDrawable()).getCreatedFromResId() != R.drawable.default_face);
        // Each scroll to the end adds one page: 10, 20, then the partial 25.
        scrollToEnd(lv);
        until(() -> rows(lv) == 20);
        scrollToEnd(lv);
        until(() -> rows(lv) == 25);
        // A fourth scroll after the partial page must add nothing; 1.5 seconds and a frame give
        // any extra request time to answer.
        scrollToEnd(lv);
        SystemClock.sleep(1500);
        frame();
        assertEquals(25, rows(lv));
        // The last row is the first review seeded.
        assertEquals("评论1", text(rowView(lv, 24), R.id.bbs));

        ((MyApp) RuntimeEnvironment.getApplication()).setUserName("13800000000");
        // On this screen ggpage_close starts addbbs, whose intent is taken next.
        click(ev, R.id.ggpage_close);
        Intent toAdd = nextStarted(ev);
        addbbs add = Robolectric.buildActivity(addbbs.class, toAdd).setup().get();
        type(add, R.id.bbstxt, "秋天来最美");
        click(add, R.id.fabiao);
        until(add::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A new Evaluations screen shows the new review first, with the poster's number masked as
        // 138****0000: three leading and four trailing digits kept.
        ListView again = reviews(sid).findViewById(R.id.pinlist);
        until(() -> rows(again) == 10);
        View top = rowView(again, 0);
        assertEquals("秋天来最美", text(top, R.id.bbs));
        assertEquals("138****0000", text(top, R.id.tname));
    }

    @Test
    public void aFailedReviewPageIsToldAndLoadsOnTheNextScroll() throws Exception {
        ListView lv = reviews(spotWithReviews(25)).findViewById(R.id.pinlist);
        until(() -> rows(lv) == 10);
        // The same fail-then-retry flow as the search test, this time with the reviews' Evaluation
        // and counts fields.
        secondPageFailsOnceThenLoads(lv, "ashx/evaluation.ashx",
                row("Evaluation", new ArrayList<>(), "counts", List.of(row("counts", "x"))), 20);
        // Index 10 is the first row of page two; reviews run down from 评论25, so it is 评论15.
        assertEquals("评论15", text(rowView(lv, 10), R.id.bbs));
    }

    @Test
    public void aReviewNeedsTextAndASignedInUser() throws Exception {
        String sid = spotWithReviews(0);
        addbbs add = Robolectric.buildActivity(addbbs.class,
                new Intent(RuntimeEnvironment.getApplication(), addbbs.class).putExtra("sid", sid)).setup().get();
        ((MyApp) RuntimeEnvironment.getApplication()).setUserName("");
        type(add, R.id.bbstxt, "不错");
        click(add, R.id.fabiao);
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        ((MyApp) RuntimeEnvironment.getApplication()).setUserName("13800000000");
        // Signed in but with empty text, the post is refused and the screen stays open.
        type(add, R.id.bbstxt, "");
        click(add, R.id.fabiao);
        until(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Neither attempt stored a review: a new list for the spot has no rows.
        assertEquals(0, rows((ListView) reviews(sid).findViewById(R.id.pinlist)));
    }

    private static SelfCar selfCar(String sid, int rooms) throws Exception {
        // Passes the spot name, id, GPSName, a ticket price of 40 and the city; the wait counts
        // spinner entries, one more than the hotel's rooms, as the second cost test shows with one
        // room each and a wait for 2.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SelfCar.class).putExtra("str", "八达岭长城自驾")
                .putExtra("sid", sid).putExtra("GPSName", "116.40,39.91").putExtra("menpiao", "40").putExtra("cityName", "北京");
        SelfCar car = Robolectric.buildActivity(SelfCar.class, in).setup().get();
        until(() -> ((TextView) car.findViewById(R.id.luchengtxt)).getText().length() > 0
                && ((Spinner) car.findViewById(R.id.shotelroom)).getCount() == rooms);
        // A frame lets the spinner selection callbacks run before the test reads prices.
        frame();
        return car;
    }

    @Test
    public void selfDriveCostAddsTicketFuelTollsAndRooms() throws Exception {
        // Spot 2 is the Great Wall spot in the existing data, 119 KM from the GPSName with tolls
        // of 25.
        SelfCar car = selfCar("2", 3);
        assertEquals("119KM", ((TextView) car.findViewById(R.id.luchengtxt)).getText().toString());
        assertEquals("25", ((TextView) car.findViewById(R.id.guolufeitxt)).getText().toString());
        Spinner hotel = car.findViewById(R.id.shotel);
        Spinner room = car.findViewById(R.id.shotelroom);
        // the first hotel is selected and its rooms are offered
        assertEquals("长城脚下酒店", hotel.getSelectedItem());
        assertEquals("标准间", room.getItemAtPosition(1));

        // The second hotel's spinner holds two entries; the one at position 1 costs 150.
        hotel.setSelection(1);
        frame();
        assertEquals(2, room.getCount());
        room.setSelection(1);
        frame();
        assertEquals("房费:150.0 元", ((TextView) car.findViewById(R.id.roommoney)).getText().toString());
        type(car, R.id.youhao, "8");
        type(car, R.id.youjiatxt, "7");
        type(car, R.id.daytxt, "2");
        // The fuel part is 119 × 8 × 7 / 100 = 66.64, so 40 + 66.64 + 25 + 300 = 431.64.
        click(car, R.id.getmoneycount);
        // 40 + 119 × 8 × 7 / 100 + 25 + 150 × 2
        assertEquals("431.64 元", ((TextView) car.findViewById(R.id.allmoneytxt)).getText().toString());

        // An empty fuel price blocks the sum with the incomplete-data toast.
        type(car, R.id.youjiatxt, "");
        click(car, R.id.getmoneycount);
        assertEquals("数据添写不完整", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRoomIsPricedAtItsOwnHotelAndAHotelWithoutRoomsAddsNone() throws Exception {
        String sid = fresh();
        synchronized (Backend.table("scenics")) {
            // Tolls of 10 and three hotels: two with one room each at 200 and 260, and one with no
            // rooms list.
            Backend.table("scenics").add(row("id", sid, "ScenicName", "自驾景点", "GPS", "116.40,39.91", "guolufei", "10"));
            Backend.table("selfhotels").add(row("sid", sid, "hotelname", "甲酒店", "rooms", List.of(row("roomstyle", "标准间", "newprice", "200"))));
            Backend.table("selfhotels").add(row("sid", sid, "hotelname", "乙酒店", "rooms", List.of(row("roomstyle", "标准间", "newprice", "260"))));
            Backend.table("selfhotels").add(row("sid", sid, "hotelname", "丙酒店"));
        }
        SelfCar car = selfCar(sid, 2);
        TextView price = car.findViewById(R.id.roommoney);
        ((Spinner) car.findViewById(R.id.shotelroom)).setSelection(1);
        frame();
        assertEquals("房费:200.0 元", price.getText().toString());
        ((Spinner) car.findViewById(R.id.shotel)).setSelection(2);
        frame();
        assertEquals("房费:0.0 元", price.getText().toString());
        type(car, R.id.youhao, "8");
        type(car, R.id.youjiatxt, "7");
        type(car, R.id.daytxt, "2");
        click(car, R.id.getmoneycount);
        // The spot's GPS equals the GPSName passed in, so the fuel part is zero and the total is
        // 40 + 0 + 10 + 0 × 2 = 50.0.
        assertEquals("50.0 元", ((TextView) car.findViewById(R.id.allmoneytxt)).getText().toString());
    }

    private static TestActivity push(String ags, String from, String to) {
        // The extras are a JSON object built by concatenation, e.g. ags 1 and from u1 give
        // {"ags":"1","FromUserCode":"u1","ToUserCode":...}.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(JPushInterface.EXTRA_ALERT, "小王邀请你同游长城")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"ags\":\"" + ags + "\",\"FromUserCode\":\"" + from + "\",\"ToUserCode\":\"" + to + "\"}");
        return Robolectric.buildActivity(TestActivity.class, in).setup().get();
    }

    @Test
    public void pushReplyShowsTheAlertAndPostsTheAnswer() throws Exception {
        // A fresh receiver code picks out this test's replies in the pushreplies table.
        String to = fresh();
        TestActivity yes = push("1", "u1", to);
        assertEquals("小王邀请你同游长城", ((TextView) yes.findViewById(R.id.textView1)).getText().toString());
        assertEquals(View.VISIBLE, yes.findViewById(R.id.postbtn).getVisibility());
        // button1 answers and closes the screen; its stored reply is 同意.
        click(yes, R.id.button1);
        until(yes::isFinishing);
        TestActivity no = push("1", "u1", to);
        click(no, R.id.button2);
        until(no::isFinishing);
        // find returns the first match, the button1 answer, while reduce keeps the last match, the
        // button2 answer, 拒绝.
        assertEquals("同意", Backend.find("pushreplies", "ToUserCode", to).get("reply"));
        assertEquals(2, Backend.table("pushreplies").stream().filter(r -> to.equals(r.get("ToUserCode"))).count());
        assertEquals("拒绝", Backend.table("pushreplies").stream().filter(r -> to.equals(r.get("ToUserCode")))
                .reduce((a, b) -> b).get().get("reply"));

        // With ags "0" the reply button container is hidden.
        assertEquals(View.GONE, push("0", "u1", to).findViewById(R.id.postbtn).getVisibility());
    }

    private static ShowNormalFileActivity showFile(File local, String remote) {
        // The screen gets the local path and remote URL through the msgbody extra and downloads as
        // soon as it is set up.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ShowNormalFileActivity.class)
                .putExtra("msgbody", new FileMessageBody(local.getPath(), remote, "s1"));
        return Robolectric.buildActivity(ShowNormalFileActivity.class, in).setup().get();
    }

    @Test
    public void chatFileIsDownloadedAndOpened() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chat/" + fresh() + ".png");
        ShowNormalFileActivity show = showFile(local, "http://www.service.example/upload/chat/photo.png");
        // After the download the file goes out in a VIEW intent typed from its extension, here
        // image/png.
        Intent view = nextStarted(show);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertTrue(view.getData().toString().endsWith(local.getName()));
        assertEquals(100, ((ProgressBar) show.findViewById(R.id.progressBar)).getProgress());
        assertTrue(show.isFinishing());
        byte[] png = Files.readAllBytes(local.toPath());
        // A PNG file starts with one signature byte and then the ASCII letters PNG, so the bytes
        // written are a real image.
        assertEquals("PNG", new String(png, 1, 3, "ASCII"));
    }

    @Test
    public void aFailedChatFileDownloadDeletesThePartAndSaysSo() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), fresh() + ".doc");
        // The file is made beforehand with one byte so the test can see it removed after the
        // failed download.
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write(1);
        }
        ShowNormalFileActivity show = showFile(local, "http://www.service.example/chatfiles/missing.doc");
        until(show::isFinishing);
        // The HTTP status, 404, appears in the failure toast.
        assertEquals("下载文件失败：HTTP 404", ShadowToast.getTextOfLatestToast());
        assertFalse(local.exists());
    }
}
