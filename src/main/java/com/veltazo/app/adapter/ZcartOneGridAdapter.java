/*
 * Shows a grid of dates with stock counts and highlights the chosen one. getView builds a new cell
 * on each call, writes the date with a labelled count, and uses the highlight background only
 * where the cell's date equals choiceDate. Tapping a cell copies its date into choiceDate and into
 * the public field of the ZCartOneActivity the context must be. The grid is then redrawn so only
 * the tapped date stays highlighted.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.ui.ZCartOneActivity;

import java.util.List;

public class ZcartOneGridAdapter extends BaseAdapter {

    private List<CartOneTwoThreeData.DataBean.ModelBean.DatesBean> datas;
    /**
     * Selected date string, first taken from the constructor; null or empty leaves every cell
     * plain.
     */
    private String choiceDate;
    private LayoutInflater layoutInflater;
    private Context mcontext;


    public ZcartOneGridAdapter(Context context, List<CartOneTwoThreeData.DataBean.ModelBean.DatesBean> datas, String choiceDate) {
        this.datas = datas;
        this.choiceDate = choiceDate;
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and leaves convertView unused for reuse, so nothing is
        // cached between calls.
        View v = layoutInflater.inflate(R.layout.z_cart_one_gv_item, null);
        TextView tv = (TextView) v.findViewById(R.id.date_tv);
        final CartOneTwoThreeData.DataBean.ModelBean.DatesBean item=datas.get(position);
        tv.setText(item.getDop()+" 库存："+item.getConts());
        // The null check comes before equals so a null selection never reaches a method call.
        // Equal date strings, compared exactly, get the highlighted drawable.
        if (choiceDate==null||choiceDate.equals("")){
            tv.setBackgroundResource(R.drawable.z_date_rad_bg);
        }else {
            if (item.getDop().equals(choiceDate)){
                tv.setBackgroundResource(R.drawable.z_date_rad_true_bg);
            }else {
                tv.setBackgroundResource(R.drawable.z_date_rad_bg);
            }
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's field is set so it reads the same date the grid shows, and the
                // full redraw reruns getView for every cell.
                choiceDate=item.getDop();
                ( (ZCartOneActivity) mcontext).choiceDate=choiceDate;
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
