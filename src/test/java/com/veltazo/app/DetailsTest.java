/*
 * Robolectric tests of the product detail screens for lines, scenic tickets and hotels, plus
 * comment lists and a category list near a simulated location. The helpers open activities with
 * the extras the app's own screens pass, then wait until prices or the first comment row have
 * loaded. book() presses a row's button, checks which form was started, and opens that form.
 * Comment tests drag the list to load or refresh pages, and one test takes the comment endpoint
 * down to check that a failed page is requested again.
 */
package com.veltazo.app;

import static com.veltazo.app.Stand.open;
import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.activity.LeibLbActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.domain.LeibBean;
import com.veltazo.app.hotel.hotel_info_a;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.main.scenic_info;
import com.veltazo.app.ui.XDetailActivity;
import com.veltazo.app.ui.ZBuyOneActivity;
import com.veltazo.app.ui.ZBuyThreeActivity;
import com.veltazo.app.ui.ZBuyTwoActivity;
import com.veltazo.app.ui.ZCartOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() {
        Stand.start();
        MyApp.getInstance().setUserName("13800000000");
    }

    /** Opens the product detail as the search and home lists do. */
    private static Activity detail(String id, String title, String type) {
        // For ticket and hotel types the detail screen goes on to start another activity, which
        // the tests then fetch with Stand.nextStarted.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), XDetailActivity.class)
                .putExtra("LINE_TYPE_ID", id).putExtra("LINE_TITLE", title).putExtra("ZC_TYPE", type);
        return Robolectric.buildActivity(XDetailActivity.class, in).setup().get();
    }

    /** The price rows of a detail screen, once loaded. */
    private static LinearLayout prices(Activity a, int count) throws Exception {
        LinearLayout prices = a.findViewById(R.id.price_layout);
        // The wait requires an exact child count, so it also fails if more price rows appear than
        // expected.
        until(() -> prices.getChildCount() == count);
        return prices;
    }

    /** Clicks a row's button; the started form must load the product's name and a price. */
    private static Intent book(Activity from, View row, int button, Class<?> form, String name, String price) throws Exception {
        // The button has to start an activity, or nextStarted has no intent to return.
        row.findViewById(button).performClick();
        Intent next = Stand.nextStarted(from);
        assertEquals(form.getName(), next.getComponent().getClassName());
        Activity a = open(next);
        // contains() accepts the price anywhere in the text, with currency signs or units around
        // it.
        until(() -> ((TextView) a.findViewById(R.id.jia_ge_tv)).getText().toString().contains(price));
        assertEquals(name, ((TextView) a.findViewById(R.id.jia_title_tv)).getText().toString());
        // The intent is returned so callers can check the extras that were passed to the form.
        return next;
    }

    /** A finger drag over the view from one height to another, slow enough not to fling. */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Every event uses x = 50, so the gesture stays vertical.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            // The twenty moves are 100 ms apart and cover equal steps: a drag from y = 990 to y =
            // -19000 moves about 999.5 px per step.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, toY, 0));
        // Idling the main looper runs anything the gesture posted, such as a page load or a
        // refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The lookup starts from the activity's content view, so it searches every view in the
        // layout.
        return text(a.findViewById(android.R.id.content), id);
    }

    private static CommentActivity comments(String id, String key) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(CommentActivity.LINETYPEID, id).putExtra(CommentActivity.KEY, key);
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, in).setup().get();
        RecyclerView list = c.findViewById(R.id.rv_list);
        // Waiting for both the adapter and a bound row 0 means row() can be called at once without
        // a null holder.
        until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return c;
    }

    private static View row(CommentActivity c, int position) {
        // position must be bound already; a row that has not been laid out gives a null holder
        // here.
        return ((RecyclerView) c.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commentsOfALineATicketAndAHotelPageWithImages() throws Exception {
        CommentActivity line = comments("101", "线路");
        RecyclerView list = line.findViewById(R.id.rv_list);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(line, 0);
        assertEquals("13700000000", text(first, R.id.comment_tv_name));
        assertEquals("值得推荐给朋友。", text(first, R.id.comment_tv_content));
        assertEquals("家庭出游", text(first, R.id.comment_tv_type));
        assertEquals("2025-04-12 10:00", text(first, R.id.comment_tv_time));
        // Row 0 has images and shows its banner; row 1 has none, so its banner is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.comment_banner).getVisibility());
        assertEquals(View.GONE, row(line, 1).findViewById(R.id.comment_banner).getVisibility());

        // Dragging far past the end loads the second page, which brings the total from 10 to 12
        // comments.
        drag(list, list.getHeight() - 10, -20 * list.getHeight());
        until(() -> list.getAdapter().getItemCount() == 12);
        // Dragging down from the top refreshes the list back to the first page, and pageNo returns
        // to 1.
        drag(list, 10, 20 * list.getHeight());
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(1, line.pageNo);

        CommentActivity ticket = comments("201", "门票");
        assertEquals(1, ((RecyclerView) ticket.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("园子很大，十七孔桥值得一看。", text(row(ticket, 0), R.id.comment_tv_content));
        assertEquals(View.VISIBLE, row(ticket, 0).findViewById(R.id.comment_banner).getVisibility());
        CommentActivity hotel = comments("30", "酒店");
        assertEquals("商务出行", text(row(hotel, 0), R.id.comment_tv_type));
        assertEquals(View.GONE, row(hotel, 0).findViewById(R.id.comment_banner).getVisibility());
    }

    @Test
    public void aReusedCommentRowShowsTheBannerAgain() throws Exception {
        CommentActivity line = comments("101", "线路");
        RecyclerView.Adapter adapter = ((RecyclerView) line.findViewById(R.id.rv_list)).getAdapter();
        // One holder is created with view type 0 and bound twice, the way a recycled row is
        // reused.
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) line.findViewById(R.id.rv_list), 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.comment_banner).getVisibility());
        // Binding the image row after the row without images must make the banner visible again,
        // so binding sets the banner's visibility in both directions.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.comment_banner).getVisibility());
    }

    @Test
    public void aCommentPageLostToTheNetworkIsAskedForAgain() throws Exception {
        CommentActivity line = comments("101", "线路");
        RecyclerView list = line.findViewById(R.id.rv_list);
        // The Runnable returned by Stand.down is run in finally, so the endpoint comes back even
        // if the wait fails and later steps are not affected.
        Runnable back = Stand.down("line/lineinfop");
        try {
            drag(list, list.getHeight() - 10, -20 * list.getHeight());
            until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            back.run();
        }
        // A failed load leaves pageNo at 1, so the next drag asks for page 2 again and reaches 12
        // comments.
        assertEquals(1, line.pageNo);
        drag(list, list.getHeight() - 10, -20 * list.getHeight());
        until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void lineDetailShowsPricesAndItineraryAndOpensTheBookingAndCartForms() throws Exception {
        Activity d = detail("101", "北京长城故宫三日游", "线路");
        // Child 1 is the second price type, the child price, and is used for both booking buttons
        // below.
        View child = prices(d, 2).getChildAt(1);
        assertEquals("北京长城故宫三日游", text(d, R.id.name_tv));
        assertEquals("儿童", text(child, R.id.type_tv));
        assertEquals("￥680", text(child, R.id.price_tv));
        ListView xc = d.findViewById(R.id.xc_list);
        assertEquals(3, xc.getAdapter().getCount());
        // Passing null as convertView makes the adapter build a new view for day 2.
        View day2 = xc.getAdapter().getView(1, null, xc);
        assertEquals("第2天 八达岭长城", text(day2, R.id.tv1));
        assertEquals("住宿：北京如家酒店", text(day2, R.id.tv6));
        // Day 2 has one image, so one view is added to its image layout.
        assertEquals(1, ((ViewGroup) day2.findViewById(R.id.hui_image_layout)).getChildCount());

        Intent buy = book(d, child, R.id.buy_tv, ZBuyOneActivity.class, "北京长城故宫三日游", "680");
        assertEquals("101", buy.getStringExtra("LINE_TYPE_ID"));
        assertEquals("1012", buy.getStringExtra("price_type_ID"));
        assertEquals("儿童", buy.getStringExtra("price_type_name"));
        // The cart form receives the same price type id as the buy form.
        Intent cart = book(d, child, R.id.cart_tv, ZCartOneActivity.class, "北京长城故宫三日游", "680");
        assertEquals("1012", cart.getStringExtra("price_type_ID"));
    }

    @Test
    public void scenicDetailShowsTicketPricesAndBooksATicketType() throws Exception {
        Activity d = detail("201", "颐和园", "门票");
        // Opening a ticket product does not show the line layout; it starts scenic_info instead.
        Intent toScenic = Stand.nextStarted(d);
        assertEquals(scenic_info.class.getName(), toScenic.getComponent().getClassName());
        Activity scenic = open(toScenic);
        View student = prices(scenic, 2).getChildAt(1);
        assertEquals("颐和园", text(scenic, R.id.name_tv));
        assertEquals("中国现存规模最大、保存最完整的皇家园林。", text(scenic, R.id.content_tv));
        assertEquals("学生票", text(student, R.id.type_tv));
        // The ticket form's title joins the scenic spot and the ticket type with a hyphen.
        Intent buy = book(scenic, student, R.id.buy_tv, ZBuyTwoActivity.class, "颐和园-学生票", "15");
        assertEquals("201", buy.getStringExtra("LINE_TYPE_ID"));
        assertEquals("2012", buy.getStringExtra("price_type_ID"));
        assertEquals("学生票", buy.getStringExtra("price_type_name"));
    }

    @Test
    public void hotelDetailShowsRoomTypesAndBooksOne() throws Exception {
        Activity d = detail("30", "如家酒店(北京西站店)", "酒店");
        Intent toHotel = Stand.nextStarted(d);
        assertEquals(hotel_info_a.class.getName(), toHotel.getComponent().getClassName());
        Activity hotel = open(toHotel);
        View twin = prices(hotel, 2).getChildAt(1);
        assertEquals("如家酒店(北京西站店)", text(hotel, R.id.name_tv));
        assertEquals("如家酒店标准双床房", text(twin, R.id.type_tv));
        assertEquals("￥360/间/晚", text(twin, R.id.price_tv));
        Intent buy = book(hotel, twin, R.id.buy_tv, ZBuyThreeActivity.class, "如家酒店标准双床房", "360");
        // The intent carries 302, not the hotel id 30 the detail was opened with.
        assertEquals("302", buy.getStringExtra("LINE_TYPE_ID"));
    }

    @Test
    public void ticketsOfACategoryNearTheDeviceOpenTheirDetailAndComments() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.88);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The simulated fix is delivered on the main looper, so the looper is idled before the
        // stored value is read.
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        // The position is stored as "longitude,latitude", and 116.40 is written as 116.4.
        assertEquals("116.4,39.88", new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig().getString("NOWGPS", ""));

        LeibBean.DataBean bean = new LeibBean.DataBean();
        bean.setID("5");
        bean.setName("公园景区");
        bean.setData_type("2");
        // The category bean and the city are passed as extras, the same way the list receives them
        // from the app's own screens.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LeibLbActivity.class).putExtra("bean", bean).putExtra("city", "北京");
        LeibLbActivity list = Robolectric.buildActivity(LeibLbActivity.class, in).setup().get();
        assertEquals("公园景区", text(list, R.id.title));
        RecyclerView rl = list.findViewById(R.id.rl);
        until(() -> rl.getAdapter() != null && rl.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, rl.getAdapter().getItemCount());
        View near = rl.findViewHolderForAdapterPosition(0).itemView;
        // Rows show the distance from the simulated position, with the nearer spot first: 1.0 km
        // before 17.0 km.
        assertEquals("天坛公园(相距1.0km)", text(near, R.id.name));
        assertEquals("现价¥28", text(near, R.id.xj));
        assertEquals("门市价¥34", text(near, R.id.msj));
        assertEquals("已售:860", text(near, R.id.xl));
        assertEquals("颐和园(相距17.0km)", text(rl.findViewHolderForAdapterPosition(1).itemView, R.id.name));

        near.findViewById(R.id.ll_click).performClick();
        Intent toScenic = Stand.nextStarted(list);
        assertEquals(scenic_info.class.getName(), toScenic.getComponent().getClassName());
        // The row passes its own id and current price, and scenic_info shows that price in
        // info_tv.
        assertEquals("202", toScenic.getStringExtra("sid"));
        assertEquals("28", toScenic.getStringExtra("sPrice"));
        Activity scenic = open(toScenic);
        prices(scenic, 1);
        assertEquals("天坛公园", text(scenic, R.id.name_tv));
        assertEquals("28", text(scenic, R.id.info_tv));

        // The comment button on row 1 opens the comments for that spot's product, keyed by the
        // ticket type.
        rl.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ckpl).performClick();
        Intent toComments = Stand.nextStarted(list);
        assertEquals("201", toComments.getStringExtra(CommentActivity.LINETYPEID));
        assertEquals("门票", toComments.getStringExtra(CommentActivity.KEY));
    }

    @Test
    public void anUnknownProductIsRefused() throws Exception {
        Activity d = detail("999", "无", "线路");
        until(() -> "线路不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no price rows are added.
        assertEquals(0, ((LinearLayout) d.findViewById(R.id.price_layout)).getChildCount());
        // scenic_info opened with no extras is refused as well.
        open(new Intent(RuntimeEnvironment.getApplication(), scenic_info.class));
        until(() -> "景点不存在".equals(ShadowToast.getTextOfLatestToast()));
        open(new Intent(RuntimeEnvironment.getApplication(), hotel_info_a.class).putExtra("sid", "999"));
        until(() -> "酒店不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
