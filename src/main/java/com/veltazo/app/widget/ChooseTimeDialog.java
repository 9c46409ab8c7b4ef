/*
 * A dialog of five scroll pickers for year, month, day, hour and minute, which starts from a given
 * date-time string or, lacking one, from the current time. onCreate inflates the layout, binds the
 * pickers and fills them. The day list is rebuilt from the chosen year and month whenever either
 * changes. The last day picked is kept in selectDay so a rebuild can restore it while it is still
 * valid. getSelectDate reads the pickers back as year-month-day hour:minute, so it gives values
 * only after onCreate has run.
 */
package com.veltazo.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltazo.app.R;
import com.veltazo.app.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChooseTimeDialog extends Dialog {

    private PickerView yearPicker, monthPicker, dayPicker, hourPicker, minPicker;
    /**
     * Expected to begin with a yyyy-MM-dd date and end with an HH:mm:ss time; may be null or
     * empty.
     */
    private String date;
    /**
     * Day to select after the day list is rebuilt; null means today's day.
     */
    private String selectDay;

    public ChooseTimeDialog(Context context, String date) {
        super(context, R.style.MyDialogStyle);
        this.date = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_date_time);

        initView();
        initData();
    }

    private void initView() {
        yearPicker = (PickerView) findViewById(R.id.yearPicker);
        monthPicker = (PickerView) findViewById(R.id.monthPicker);
        dayPicker = (PickerView) findViewById(R.id.dayPicker);
        hourPicker = (PickerView) findViewById(R.id.hourPicker);
        minPicker = (PickerView) findViewById(R.id.minPicker);
    }

    private void initData() {
        List<String> YearStr = new ArrayList<>();
        List<String> MonthStr = new ArrayList<>();
        List<String> hourStr = new ArrayList<>();
        List<String> minStr = new ArrayList<>();
        List<String> sssStr = new ArrayList<>();
        // Years run from 1900 through ten years past the current year, as four-digit strings.
        for (int i = 1900; i <= Integer.parseInt(getCurrentYear()) + 10; i++) {
            YearStr.add(String.valueOf(i));
        }
        // Values are zero-padded to two digits so they match the SimpleDateFormat strings used for
        // selection, e.g. 7 becomes "07".
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                MonthStr.add("0" + i);
            } else {
                MonthStr.add("" + i);
            }
        }
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourStr.add("0" + i);
            } else {
                hourStr.add("" + i);
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minStr.add("0" + i);
            } else {
                minStr.add("" + i);
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                sssStr.add("0" + i);
            } else {
                sssStr.add("" + i);
            }
        }
        // The day picker is filled later by initDayData, since its length depends on the selected
        // year and month.
        yearPicker.setData(YearStr);
        monthPicker.setData(MonthStr);
        hourPicker.setData(hourStr);
        minPicker.setData(minStr);

        if (!TextUtils.isEmpty(date)) {
            // The first ten characters are taken as the date and the last eight as the time; a
            // string shorter than ten characters makes substring throw.
            String[] selDate = date.substring(0, 10).split("-");
            String[] selTime = date.substring(date.length() - 8, date.length()).split(":");
            if (selDate != null && selDate.length == 3) {
                //设置年月日
                yearPicker.setSelected(selDate[0]);
                monthPicker.setSelected(selDate[1]);
                selectDay = selDate[2];
            } else {
                yearPicker.setSelected(getCurrentYear());
                monthPicker.setSelected(getCurrentMonth());
                selectDay = null;
            }
            // Only hour and minute are applied; the seconds part just makes the three-part check
            // pass.
            if (selTime != null && selTime.length == 3) {
                //设置时分
                hourPicker.setSelected(selTime[0]);
                minPicker.setSelected(selTime[1]);
            } else {
                hourPicker.setSelected(getCurrentHH());
                minPicker.setSelected(getCurrentmm());
            }
        } else {
            yearPicker.setSelected(getCurrentYear());
            monthPicker.setSelected(getCurrentMonth());
            hourPicker.setSelected(getCurrentHH());
            minPicker.setSelected(getCurrentmm());
            selectDay = null;
        }

        // The day list needs year and month already selected, so it is built after them, and the
        // listeners are attached last.
        initDayData();
        setListener();
    }

    /**
     * 填充天数数据
     */
    private void initDayData() {
        List<String> DayStr = new ArrayList<>();
        // The loop bound comes from DateUtil.getDayCount for the selected year and month, parsed
        // as ints from the zero-padded strings.
        for (int i = 1; i <= DateUtil.getDayCount(Integer.parseInt(yearPicker.getSelectedStr()), Integer.parseInt(monthPicker.getSelectedStr())); i++) {
            if (i < 10) {
                DayStr.add("0" + i);
            } else {
                DayStr.add("" + i);
            }
        }
        dayPicker.setData(DayStr);
        if (TextUtils.isEmpty(selectDay)) {
            selectDay = getCurrentDay();
        }
        // If the kept day does not exist in the new month, e.g. "31" after switching to a 30-day
        // month, the selection falls back to "01".
        if (!DayStr.contains(selectDay)) {
            selectDay = "01";
        }
        dayPicker.setSelected(selectDay);
    }

    /**
     * 选择年份或月份时 改变天数
     */
    private void setListener() {
        // Changing year or month rebuilds the day list, keeping the current day when it still
        // fits.
        yearPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initDayData();
            }
        });
        monthPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initDayData();
            }
        });
        dayPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Stores the picked day so a later rebuild can restore it.
                selectDay = text;
            }
        });
    }

    /**
     * 获取选择的时间
     *
     * @return
     */
    public String getSelectDate() {
        // Seconds are left out; zero-padding comes from the picker lists themselves.
        return yearPicker.getSelectedStr() + "-" + monthPicker.getSelectedStr() + "-" + dayPicker.getSelectedStr() + " " + hourPicker.getSelectedStr() + ":" + minPicker.getSelectedStr();
    }

    // 获得当前年
    private String getCurrentYear() {
        // Each of these helpers formats the current time with the device's default locale and time
        // zone.
        return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
    }

    // 获得当前月
    private String getCurrentMonth() {
        return new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis()));
    }

    // 获得当前日
    private String getCurrentDay() {
        return new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentHH() {
        return new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentmm() {
        return new SimpleDateFormat("mm").format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentss() {
        return new SimpleDateFormat("ss").format(new Date(System.currentTimeMillis()));
    }

}
