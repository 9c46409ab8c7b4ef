/*
 * Shows a grid of selectable dates and keeps one highlighted. getView builds a new cell on each
 * call showing only the date string, with no stock count. It gives the highlight background only
 * when that date equals choiceDate. A tap stores the tapped date both here and in the public
 * choiceDate field of the ZCartUpdateActivity the context must be. It then redraws the grid so the
 * highlight follows the tap.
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
import com.veltazo.app.ui.ZCartUpdateActivity;

import java.util.List;

public class ZcartUpdateGridAdapter extends BaseAdapter {

    private List<CartOneTwoThreeData.DataBean.ModelBean.DatesBean> datas;
    /**
     * Date string of the highlighted cell, seeded by the constructor; null or empty means none is
     * highlighted.
     */
    private String choiceDate;
    private LayoutInflater layoutInflater;
    private Context mcontext;


    public ZcartUpdateGridAdapter(Context context, List<CartOneTwoThreeData.DataBean.ModelBean.DatesBean> datas, String choiceDate) {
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
        // A new cell per call, with convertView not reused, so no holder is needed.
        View v = layoutInflater.inflate(R.layout.z_cart_one_gv_item, null);
        TextView tv = (TextView) v.findViewById(R.id.date_tv);
        final CartOneTwoThreeData.DataBean.ModelBean.DatesBean item=datas.get(position);
        tv.setText(item.getDop());
        // Null is tested before equals so an unset selection never reaches a method call. Only an
        // exact string match with a cell's date gives the highlighted drawable.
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
                // After both copies are updated, notifyDataSetChanged reruns getView for every
                // cell so the old highlight clears and the new one shows.
                choiceDate=item.getDop();
                ( (ZCartUpdateActivity) mcontext).choiceDate=choiceDate;
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
