package com.veltazo.app;

import static com.veltazo.app.Stand.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltazo.app.activity.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() {
        Stand.start();
    }

    /** A finger drag over the view from one height to another, slow enough not to fling. */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static CommentActivity comments(String id, String key) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(CommentActivity.LINETYPEID, id).putExtra(CommentActivity.KEY, key);
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, in).setup().get();
        RecyclerView list = c.findViewById(R.id.rv_list);
        until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return c;
    }

    private static View row(CommentActivity c, int position) {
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
        assertEquals(View.VISIBLE, first.findViewById(R.id.comment_banner).getVisibility());
        assertEquals(View.GONE, row(line, 1).findViewById(R.id.comment_banner).getVisibility());

        drag(list, list.getHeight() - 10, -20 * list.getHeight());
        until(() -> list.getAdapter().getItemCount() == 12);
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
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) line.findViewById(R.id.rv_list), 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.comment_banner).getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.comment_banner).getVisibility());
    }
}
