/*
 * Robolectric tests for three shared screens: the web page launcher, the city choice list, and the
 * date and time dialogs. The drag helper drives one PickerView of a shown dialog with touch events
 * and returns the picker's selected text. The dialog test chains several drags, so later pickers
 * must react to values chosen by earlier ones. Each test first builds a plain host Activity, which
 * supplies the context for the launches and dialogs.
 */
package com.veltazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veltazo.app.gg.ggpage;
import com.veltazo.app.ui.ChoiceCityActivity;
import com.veltazo.app.widget.ChooseDateDialog;
import com.veltazo.app.widget.ChooseTimeDialog;
import com.veltazo.app.widget.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedTest {

    /** Drags a picker by whole rows: a positive count moves to later items. */
    private static String drag(View dialogView, int id, int rows) {
        PickerView picker = dialogView.findViewById(id);
        // The drag distance for one row is 36 dp scaled by the display density; e.g. at density
        // 1.5 a row is 54 pixels, so a drag of 2 rows moves the finger 108 pixels.
        float row = 36 * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down at y=500, then move and up at 500 minus the distance: a positive count moves the
        // finger upward. All three events share one timestamp.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - rows * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
        return picker.getSelectedStr();
    }

    @Test
    public void webPagesLoadTheGivenUrl() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // goWebView must start the ggpage activity. The test takes that intent and builds the page
        // from it, so the URL extra reaches the page.
        WebActivity.goWebView(host, "http://www.service.example/he/Index?id=A1");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ggpage.class.getName(), next.getComponent().getClassName());
        ggpage page = Robolectric.buildActivity(ggpage.class, next).setup().get();
        // The WebView is taken to be the first child of the content frame, so the page must put it
        // there directly.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.service.example/he/Index?id=A1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void choiceCityReturnsThePickedCity() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Launching for a result through a caller lets the test take the exact intent started,
        // with request code 101, and then read the result the choice screen sets.
        caller.startActivityForResult(new Intent(caller, ChoiceCityActivity.class), 101);
        ChoiceCityActivity choice = Robolectric.buildActivity(ChoiceCityActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // Clicking the row at position 2 must finish the screen with 广州 in the cityName extra.
        shadowOf(choice.getListView()).performItemClick(2);
        assertTrue(choice.isFinishing());
        assertEquals("广州", shadowOf(choice).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void theDateDialogsGiveThePickedValueAndFollowTheMonthsLength() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The dialog starts at 2024-01-31. The date dialog keeps the hour picker hidden.
        ChooseDateDialog date = new ChooseDateDialog(host, "2024-01-31");
        date.show();
        View view = date.getWindow().getDecorView();
        assertEquals(View.GONE, view.findViewById(R.id.hourPicker).getVisibility());
        // One row on from January gives 02. A 40-row day drag overshoots the list and settles on
        // the last day, 29, because February 2024 is a leap month.
        assertEquals("02", drag(view, R.id.monthPicker, 1));
        assertEquals("29", drag(view, R.id.dayPicker, 40));
        // Moving the year back to 2023 must shrink February, so the next day drag stops at 28 and
        // the combined date reads 2023-02-28.
        assertEquals("2023", drag(view, R.id.yearPicker, -1));
        assertEquals("28", drag(view, R.id.dayPicker, 40));
        assertEquals("2023-02-28", date.getSelectDate());

        ChooseTimeDialog time = new ChooseTimeDialog(host, "2024-04-10 08:30:00");
        time.show();
        view = time.getWindow().getDecorView();
        // April has 30 days, so the day drag ends at 30. Two rows on from hour 08 give 10. The
        // result keeps minutes but drops the seconds given in the start value.
        assertEquals("30", drag(view, R.id.dayPicker, 40));
        assertEquals("10", drag(view, R.id.hourPicker, 2));
        assertEquals("2024-04-30 10:30", time.getSelectDate());
    }
}
