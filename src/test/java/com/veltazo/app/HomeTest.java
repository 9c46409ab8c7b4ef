/*
 * Robolectric tests for the home tab, the search screen, the home grid's category cells and the
 * collections screen. They run against the in-process Backend, whose tables the tests fill with
 * their own rows before opening a screen. home() signs in for a city and starts the home tab's
 * content activity from the main window's tab spec. cell() taps a grid label and returns the
 * intent it starts, and drag() and pages() drive the load-more and pull-to-refresh gestures on a
 * list. setUp runs before every test and turns the guide off, so each screen opens straight to its
 * content.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.as;
import static com.veltazo.app.Stand.click;
import static com.veltazo.app.Stand.count;
import static com.veltazo.app.Stand.nextStarted;
import static com.veltazo.app.Stand.type;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.Backend;

import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.adapter.HotelAdapter;
import com.veltazo.app.hotel.hotel_info_a;
import com.veltazo.app.main.scenic_info;
import com.veltazo.app.ui.DzListActivity;
import com.veltazo.app.ui.EscListActivity;
import com.veltazo.app.ui.LosListActivity;
import com.veltazo.app.ui.LTrActivity;
import com.veltazo.app.ui.MainTabActivity;
import com.veltazo.app.ui.PcppActivity;
import com.veltazo.app.ui.MyCollectionActivity;
import com.veltazo.app.ui.MyShopActivity;
import com.veltazo.app.ui.SearchActivity;
import com.veltazo.app.ui.SjrzActivity;
import com.veltazo.app.ui.VisaListActivity;
import com.veltazo.app.ui.XDetailActivity;
import com.veltazo.app.ui.XListActivity;
import com.veltazo.app.ui.YYYListActivity;
import com.veltazo.app.ui.ZcListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Stand.start() comes first so the shared test stand is set up before the guide flag is
        // cleared and before any test seeds Backend tables.
        Stand.start();
        Constant.guide_is_show = false;
    }

    /** The main window's first tab, started as Robolectric's TabHost does not. */
    private static LTrActivity home(String city) throws Exception {
        // The account and city are set before MainTabActivity is built, so the home screen opens
        // already tied to that login and city.
        as("13800000000", city);
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        // The main window must open on the "home" tab labelled 首页; a different default tab fails
        // here, before any home content is checked.
        assertEquals("home", main.getTabHost().getCurrentTabTag());
        TabHost.TabSpec tab = shadowOf(main.getTabHost()).getSpecByTag("home");
        assertEquals("首页", shadowOf(tab).getIndicatorLabel());
        LTrActivity home = Robolectric.buildActivity(LTrActivity.class, shadowOf(tab).getContentAsIntent()).setup().get();
        // The grid lives in the list's header row at adapter position 0, so the wait needs the
        // header bound and the grid filled; callers can then read cells right away.
        until(() -> grid(home) != null && grid(home).getChildCount() > 0);
        return home;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    private static GridView grid(LTrActivity home) {
        RecyclerView.ViewHolder header = list(home).findViewHolderForAdapterPosition(0);
        // Gives null while position 0 has no view holder yet, which lets the wait in home() keep
        // polling instead of throwing.
        return header == null ? null : (GridView) header.itemView.findViewById(R.id.gridView);
    }

    private static View row(RecyclerView rv, int pos) {
        // Only positions that are laid out have a view holder; for any other position this call
        // throws, so callers wait on count() before reading a row.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the grid cell showing that label and gives the screen it opens. */
    private static Intent cell(LTrActivity home, String label) throws Exception {
        GridView g = grid(home);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (label.equals(text(g.getChildAt(i), R.id.tv_gridView_item))) {
                // The position is passed as both the item position and the id; the screen's click
                // handler receives both.
                g.performItemClick(g.getChildAt(i), i, i);
                return nextStarted(home);
            }
        }
        // A missing label fails the test with the label named, rather than returning a null
        // intent.
        throw new AssertionError("no cell " + label);
    }

    /** A finger drag over the list: negative dy scrolls to the end, positive pulls down. */
    private static void drag(RecyclerView rv, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px from the edge it moves away from and at mid width. For example,
        // with a height of 800 and dy of -3000, y starts at 790 and ends at -2210, which is far
        // past the top, so the list is flung to its end.
        float x = rv.getWidth() / 2f, y = dy < 0 ? rv.getHeight() - 10 : 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 10 ms apart spread dy evenly, 300 px each for dy of 3000, and the UP
        // follows at 500 ms.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling the main looper runs the scroll and load callbacks the gesture posted before the
        // caller checks the counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pages through a list of 12: 10, load more 12, pull to refresh 10 (with `header` rows ahead). */
    private static void pages(RecyclerView rv, int header) throws Exception {
        // With one header row the counts go 11, then 13 after loading more, then back to 11. The
        // two downward drags start from the list's end after the load, and only the count dropping
        // back to header + 10 shows the refresh replaced the extra page.
        until(() -> count(rv) == header + 10);
        drag(rv, -3000);
        until(() -> count(rv) == header + 12);
        drag(rv, 3000);
        drag(rv, 3000);
        until(() -> count(rv) == header + 10);
    }

    /**
     * Seeds one row in the lines table with a fixed price of 99, using "1" or "0" as the hot flag,
     * and returns the same map that was added.
     */
    private static Map<String, Object> line(String id, String name, String city, String hot) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("ID", id);
        l.put("Name", name);
        l.put("city", city);
        l.put("IsHot", hot);
        l.put("Price", "99");
        Backend.table("lines").add(l);
        return l;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent next) {
        // Checks the intent's target before building it, so a cell that opens the wrong screen
        // fails with both class names rather than later inside the activity.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void theHomeTabShowsTheCitysCategoriesAndHotLines() throws Exception {
        LTrActivity home = home("北京");
        GridView g = grid(home);
        // The Beijing grid has 13 cells; only the first two labels are pinned to their order.
        assertEquals(13, g.getChildCount());
        assertEquals("省内一日", text(g.getChildAt(0), R.id.tv_gridView_item));
        assertEquals("周末游", text(g.getChildAt(1), R.id.tv_gridView_item));
        RecyclerView rv = list(home);
        // A count of 3 is the header plus two hot lines, so the first line sits at position 1.
        until(() -> count(rv) == 3);
        View r = row(rv, 1);
        assertEquals("北京长城故宫三日游", text(r, R.id.desc_tv));
        assertEquals("发团日期：2027-05-01、2027-05-08", text(r, R.id.chufa_tv));
        assertEquals("￥ 1280", text(r, R.id.price_tv));
        assertEquals("128人浏览", text(r, R.id.click_tv));
        // The row's body opens the detail screen, and a separate tap on its title view opens the
        // comments.
        r.findViewById(R.id.ll_click).performClick();
        Intent detail = nextStarted(home);
        assertEquals(XDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(Constant.LINE_TYPE_ID));
        assertEquals("线路", detail.getStringExtra(Constant.ZC_TYPE));
        r.findViewById(R.id.title_tv).performClick();
        Intent comments = nextStarted(home);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("线路", comments.getStringExtra(CommentActivity.KEY));
    }

    @Test
    public void theTabsReloadTheirKindAndTheListPagesThrough() throws Exception {
        LTrActivity home = home("北京");
        RecyclerView rv = list(home);
        until(() -> count(rv) == 3);
        click(home, R.id.xianlu_tuijian_tv);
        // The recommended tab holds a single Beijing line, which makes the count header + 1 = 2.
        until(() -> "北京古北水镇一日游".equals(text(row(rv, 1), R.id.desc_tv)));
        assertEquals(2, count(rv));
        click(home, R.id.hot_xianlu_tv);
        until(() -> count(rv) == 3 && "北京长城故宫三日游".equals(text(row(rv, 1), R.id.desc_tv)));

        // Twelve hot Lanzhou lines, IDs 7101 to 7112, plus one cold line. pages() expects exactly
        // 12, so the cold line must stay off the hot list.
        for (int i = 1; i <= 12; i++) line("7" + (100 + i), "兰州热门线路" + i, "兰州", "1");
        line("7200", "兰州冷门线路", "兰州", "0");
        as("13800000000", "兰州");
        // This activity is built without the tab's intent and picks up the city set by the as()
        // call just above.
        LTrActivity lz = Robolectric.buildActivity(LTrActivity.class).setup().get();
        RecyclerView lzList = list(lz);
        pages(lzList, 1);
        // The first seeded line is expected first after the refresh.
        assertEquals("兰州热门线路1", text(row(lzList, 1), R.id.desc_tv));
    }

    @Test
    public void theSearchBoxFiltersTheHomeListAndOpensTheSearch() throws Exception {
        LTrActivity home = home("北京");
        RecyclerView rv = list(home);
        until(() -> count(rv) == 3);
        // The spaces around the key check that the search extra is trimmed. The same key also
        // narrows the home list to the header plus one line.
        type(home, R.id.filter_edit, " 长城 ");
        click(home, R.id.search_btn);
        Intent search = nextStarted(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("长城", search.getStringExtra(SearchActivity.SEARCH_CONTENT));
        until(() -> count(rv) == 2);
        assertEquals("北京长城故宫三日游", text(row(rv, 1), R.id.desc_tv));
    }

    @Test
    public void searchFindsLinesTicketsAndHotelsThatOpenTheirDetails() throws Exception {
        as("13800000000", "北京");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.SEARCH_CONTENT, "北京");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        RecyclerView rv = list(s);
        // The search screen has no header row, so its first result is at position 0.
        until(() -> count(rv) == 3);
        assertEquals("北京长城故宫三日游", text(row(rv, 0), R.id.name));
        assertEquals("出发地:北京", text(row(rv, 0), R.id.jj));
        row(rv, 0).findViewById(R.id.ll_click).performClick();
        Intent line = nextStarted(s);
        assertEquals(XDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("线路", line.getStringExtra(Constant.ZC_TYPE));
        row(rv, 0).findViewById(R.id.ckpl).performClick();
        assertEquals("线路", nextStarted(s).getStringExtra(CommentActivity.KEY));

        type(s, R.id.search_et, "故宫");
        // The ticket tab runs its own search with the key now in the box and swaps the list to one
        // scenic spot.
        click(s, R.id.mp_tv);
        until(() -> count(rv) == 1 && "故宫博物院".equals(text(row(rv, 0), R.id.name)));
        assertEquals("￥ 60(成人票)", text(row(rv, 0), R.id.xj));
        row(rv, 0).findViewById(R.id.ll_click).performClick();
        Intent ticket = nextStarted(s);
        assertEquals(scenic_info.class.getName(), ticket.getComponent().getClassName());
        // The ticket opens the scenic spot screen keyed by the spot's id in the "sid" extra.
        assertEquals("1", ticket.getStringExtra("sid"));

        type(s, R.id.search_et, "如家");
        click(s, R.id.jd_tv);
        // the ticket list stays until the hotel answer comes
        until(() -> rv.getAdapter() instanceof HotelAdapter && count(rv) == 1
                && "如家酒店(北京西站店)".equals(text(row(rv, 0), R.id.name_tv)));
        row(rv, 0).findViewById(R.id.ll_click).performClick();
        Intent hotel = nextStarted(s);
        assertEquals(hotel_info_a.class.getName(), hotel.getComponent().getClassName());
        assertEquals("30", hotel.getStringExtra("sid"));
        row(rv, 0).findViewById(R.id.lock_tv).performClick();
        Intent comments = nextStarted(s);
        assertEquals("酒店", comments.getStringExtra(CommentActivity.KEY));
        // The hotel's comments get the hotel's id as the line type id, together with the 酒店 kind.
        assertEquals("30", comments.getStringExtra(CommentActivity.LINETYPEID));
    }

    @Test
    public void searchPagesThroughAndKeepsToTheCityAndKey() throws Exception {
        for (int i = 1; i <= 12; i++) line("7" + (300 + i), "西宁青海湖" + i, "西宁", "0");
        line("7400", "西宁塔尔寺", "西宁", "0");
        // This line holds the key but belongs to another city, so with 12 city matches plus the
        // 塔尔寺 line the result set is still exactly 12.
        line("7401", "青海湖外地团", "兰州", "0");
        as("13800000000", "西宁");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchActivity.class).putExtra(SearchActivity.SEARCH_CONTENT, "青海湖")).setup().get();
        // 12 of the city's lines hold the key: the other city's and the one without the key stay out
        pages(list(s), 0);
        // The first seeded match comes first.
        assertEquals("西宁青海湖1", text(row(list(s), 0), R.id.name));
    }

    @Test
    public void searchLoadMoreKeepsItsPlaceAndAsksForALostPageAgain() throws Exception {
        for (int i = 1; i <= 12; i++) line("7" + (500 + i), "林芝雅鲁藏布" + i, "林芝", "0");
        as("13800000000", "林芝");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchActivity.class).putExtra(SearchActivity.SEARCH_CONTENT, "雅鲁藏布")).setup().get();
        RecyclerView rv = list(s);
        until(() -> count(rv) == 10);
        // The search handler under key "1" is swapped for one that throws, and put() hands back
        // the previous handler so it can be restored.
        Function<Map<String, String>, Map<String, Object>> real = Backend.searches.put("1", p -> {
            throw new IllegalStateException("down");
        });
        try {
            drag(rv, -3000);
            until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring in finally keeps the working handler for the second drag and for any later
            // test, even when the wait above fails.
            Backend.searches.put("1", real);
        }
        // A failed load leaves the page number at 1, so the next load more asks for the same page
        // again.
        assertEquals(1, s.pageNo);
        drag(rv, -3000);
        until(() -> count(rv) == 12);
        // After the retry the list is still scrolled past its top, which shows the appended page
        // did not reset the scroll position.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void aLineCategoryListsItsLinesAndARowOpensItsDetail() throws Exception {
        LTrActivity home = home("北京");
        XListActivity x = open(XListActivity.class, cell(home, "省内一日"));
        // The category list takes its title from the tapped cell's label.
        assertEquals("省内一日", text(x.getWindow().getDecorView(), R.id.title_tv));
        RecyclerView rv = list(x);
        // Only one Beijing line falls in the 省内一日 category, so the list shows a single row at
        // position 0.
        until(() -> count(rv) == 1);
        assertEquals("北京古北水镇一日游", text(row(rv, 0), R.id.desc_tv));
        assertEquals("北京青年旅行社", text(row(rv, 0), R.id.title_tv));
        assertEquals("发团日期：2027-06-01", text(row(rv, 0), R.id.chufa_tv));
        row(rv, 0).findViewById(R.id.ll_click).performClick();
        Intent detail = nextStarted(x);
        assertEquals(XDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra(Constant.LINE_TYPE_ID));
    }

    @Test
    public void oneYuanToursAndVisasOpenTheirLists() throws Exception {
        LTrActivity home = home("北京");
        YYYListActivity y = open(YYYListActivity.class, cell(home, "一元游"));
        RecyclerView rv = list(y);
        until(() -> count(rv) == 1);
        assertEquals("北京颐和园一元半日游", text(row(rv, 0), R.id.desc_tv));
        assertEquals("京华假期", text(row(rv, 0), R.id.title_tv));
        assertEquals("￥ 1", text(row(rv, 0), R.id.price_tv));
        row(rv, 0).findViewById(R.id.ll_click).performClick();
        Intent detail = nextStarted(y);
        assertEquals(XDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra(Constant.LINE_TYPE_ID));
        assertEquals("线路", detail.getStringExtra(Constant.ZC_TYPE));
        // The visa cell is checked by its target only; its list is not loaded.
        assertEquals(VisaListActivity.class.getName(), cell(home, "各国签证").getComponent().getClassName());
    }

    @Test
    public void theRentalAndUsedCarCellsOpenTheseLists() throws Exception {
        LTrActivity home = home("北京");
        assertEquals(ZcListActivity.class.getName(), cell(home, "租车游").getComponent().getClassName());
        assertEquals(EscListActivity.class.getName(), cell(home, "二手车").getComponent().getClassName());
    }

    @Test
    public void theMerchantAndShopCellsOpenTheirScreens() throws Exception {
        LTrActivity home = home("北京");
        assertEquals(SjrzActivity.class.getName(), cell(home, "商家入驻").getComponent().getClassName());
        assertEquals(MyShopActivity.class.getName(), cell(home, "商城").getComponent().getClassName());
    }

    @Test
    public void theCrowdfundingAndCustomTripCellsOpenTheseLists() throws Exception {
        LTrActivity home = home("北京");
        assertEquals(LosListActivity.class.getName(), cell(home, "旅游众筹").getComponent().getClassName());
        assertEquals(DzListActivity.class.getName(), cell(home, "我要定制").getComponent().getClassName());
    }

    @Test
    public void theCarpoolCellOpensTheCarpoolHome() throws Exception {
        assertEquals(PcppActivity.class.getName(), cell(home("北京"), "拼车游").getComponent().getClassName());
    }

    /**
     * Seeds one row in the collections table, tied to an account by mobile and holding the kind,
     * the shown name and the pid of the collected item.
     */
    private static void collect(String id, String mobile, String type, String name, String pid) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ID", id);
        c.put("mobile", mobile);
        c.put("Type", type);
        c.put("Names", name);
        c.put("pid", pid);
        Backend.table("collections").add(c);
    }

    @Test
    public void myCollectionsAreListedDeletedAndOpened() throws Exception {
        collect("801", "13600000811", "线路", "北京长城故宫三日游", "101");
        collect("802", "13600000811", "门票", "故宫博物院", "1");
        collect("803", "13600000811", "酒店", "如家酒店(北京西站店)", "30");
        as("13600000811", "北京");
        MyCollectionActivity c = Robolectric.setupActivity(MyCollectionActivity.class);
        RecyclerView rv = list(c);
        until(() -> count(rv) == 3);
        // Rows come in reverse of seeding order: 803, the hotel, is first and 802, the ticket,
        // second.
        assertEquals("类型：酒店", text(row(rv, 0), R.id.type_tv));
        assertEquals("名称：故宫博物院", text(row(rv, 1), R.id.name_tv));
        // Deleting the first row must remove 803 from the server table as well as from the list,
        // with a 删除成功 toast.
        row(rv, 0).findViewById(R.id.close_tv).performClick();
        until(() -> count(rv) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.find("collections", "ID", "803"));
        // After the delete, row 0 is the ticket, which opens the detail screen with kind 门票 and id
        // 1 rather than the scenic screen directly.
        row(rv, 0).findViewById(R.id.ll_click).performClick();
        Intent ticket = nextStarted(c);
        assertEquals(XDetailActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("门票", ticket.getStringExtra(Constant.ZC_TYPE));
        assertEquals("1", ticket.getStringExtra(Constant.LINE_TYPE_ID));
        // The ticket detail screen in turn starts the scenic spot screen with the same id as
        // "sid".
        Intent spot = nextStarted(open(XDetailActivity.class, ticket));
        assertEquals(scenic_info.class.getName(), spot.getComponent().getClassName());
        assertEquals("1", spot.getStringExtra("sid"));
    }

    @Test
    public void deletingACollectionGoneFromTheServerIsRefused() throws Exception {
        collect("811", "13600000812", "线路", "北京长城故宫三日游", "101");
        as("13600000812", "北京");
        MyCollectionActivity c = Robolectric.setupActivity(MyCollectionActivity.class);
        RecyclerView rv = list(c);
        until(() -> count(rv) == 1);
        // The row is removed behind the screen's back while holding the table object's lock, so
        // the delete request that follows finds nothing.
        synchronized (Backend.table("collections")) {
            Backend.table("collections").remove(Backend.find("collections", "ID", "811"));
        }
        row(rv, 0).findViewById(R.id.close_tv).performClick();
        until(() -> "未找到该收藏".equals(ShadowToast.getTextOfLatestToast()));
        // A refused delete leaves the row in the list.
        assertEquals(1, count(rv));
    }
}
