/*
 * Supplies grid cells for a list of LintType.DataBean entries, each cell built from the
 * z_lly_gv_item layout with one icon and one label. getCount, getItem and getItemId all read
 * straight from the list passed to the constructor, so an item's id is simply its position.
 * getView picks the label from getNewType when it is set, otherwise from getType. It then picks
 * the icon by matching the trimmed getType against a fixed set of category strings, and each match
 * maps to one drawable.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.LintType;

import java.util.List;

public class LtrGvAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and must not be null because getCount calls size on it
     * directly.
     */
    private List<LintType.DataBean> datas;
    private LayoutInflater layoutInflater;

    public LtrGvAdapter(Context mContext, List<LintType.DataBean> datas) {
        this.datas = datas;
        // Built once from the constructor's context and reused for every cell.
        layoutInflater = LayoutInflater.from(mContext);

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
        // Ids are positions, so they change whenever entries are inserted or removed ahead of an
        // item.
        return position;
    }

    /**
     * 获取每个子项的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call, so the returned view never carries an icon or label
        // left over from another position.
        convertView = layoutInflater.inflate(R.layout.z_lly_gv_item, null);

        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_gridView_item);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_gridView_item);
        LintType.DataBean bean = datas.get(position);
        // Prints the raw type to standard output every time a cell is built.
        System.out.println("======="+bean.getType()+"====");
        // The icon set here is only provisional, because the switch below replaces it whenever
        // getType matches a case. For example, an entry with newType "X" and type "三亚" shows label
        // "X" with the sy icon, and it keeps yhtg only when its type matches no case.
        if(bean.getNewType()!=null){
            tv.setText(bean.getNewType());
            iv.setImageResource(R.drawable.yhtg);
        }else{
            tv.setText(bean.getType());
        }
        // Trimming lets values with surrounding spaces still match, but the match is otherwise
        // exact. A type that matches no case keeps whatever icon was set above, which is yhtg when
        // newType is present and the layout's own image otherwise.
        switch (bean.getType().trim()) {
            case "省内一日":
                iv.setImageResource(R.drawable.sn1);
                break;
            case "省内二日":
                iv.setImageResource(R.drawable.sn2);
                break;
            case "省外周边":
                iv.setImageResource(R.drawable.sw);
                break;
            case "国内海滨":
                iv.setImageResource(R.drawable.gnhb);
                break;
            case "华东五市":
                iv.setImageResource(R.drawable.hdws);
                break;
            case "桂林广西":
                iv.setImageResource(R.drawable.glgx);
                break;
            case "北京天津":
                iv.setImageResource(R.drawable.bjtj);
                break;
            case "厦门福建":
                iv.setImageResource(R.drawable.xmfj);
                break;
            case "云南贵州":
                iv.setImageResource(R.drawable.yngz);
                break;
            case "三亚":
                iv.setImageResource(R.drawable.sy);
                break;
            case "夕阳红":
                iv.setImageResource(R.drawable.xyh);
                break;
            case "东北":
                iv.setImageResource(R.drawable.db);
                break;
            case "西北":
                iv.setImageResource(R.drawable.xb);
                break;
            case "川藏":
                iv.setImageResource(R.drawable.cz);
                break;
            case "国内其它":
                iv.setImageResource(R.drawable.gnqt);
                break;
            case "港澳":
                iv.setImageResource(R.drawable.ga);
                break;
            case "东南亚":
                iv.setImageResource(R.drawable.dny);
                break;
            case "欧美":
                iv.setImageResource(R.drawable.om);
                break;
            case "日韩":
                iv.setImageResource(R.drawable.rh);
                break;
            case "海岛":
                iv.setImageResource(R.drawable.hd);
                break;
            case "澳中东非":
                iv.setImageResource(R.drawable.azdf);
                break;
            case "俄蒙":
                iv.setImageResource(R.drawable.em);
                break;
            case "出境其它":
                iv.setImageResource(R.drawable.cjqt);
                break;
            case "专列":
                iv.setImageResource(R.drawable.zl);
                break;
            case "邮轮":
                iv.setImageResource(R.drawable.yl);
                break;
            case "夏令营":
                iv.setImageResource(R.drawable.xly);
                break;
            case "自由行":
                iv.setImageResource(R.drawable.zyx);
                break;
            case "一元游":
                iv.setImageResource(R.drawable.yyy);
                break;
            case "各国签证":
                iv.setImageResource(R.drawable.ggqz);
                break;
            case "我要定制":
                iv.setImageResource(R.drawable.wydz);
                break;
            case "租车游":
                iv.setImageResource(R.drawable.zcy);
                break;
            case "商家入驻":
                iv.setImageResource(R.drawable.sjrz);
                break;
            // This drawable is also used for the "推荐线路" case further down, so the two categories
            // look the same.
            case "周边游":
                iv.setImageResource(R.drawable.gv_zby);
                break;
            case "自驾游":
                iv.setImageResource(R.drawable.gv_zjy);
                break;
            case "出境游":
                iv.setImageResource(R.drawable.gv_cjy);
                break;
            case "酒店":
                iv.setImageResource(R.drawable.gv_jd);
                break;
            case "游轮":
                iv.setImageResource(R.drawable.gv_yl);
                break;
            case "私人定制":
                iv.setImageResource(R.drawable.gv_srdz);
                break;
            case "台湾游":
                iv.setImageResource(R.drawable.gv_twy);
                break;
            case "热门线路":
                iv.setImageResource(R.drawable.gv_rmxl);
                break;
            case "国内游":
                iv.setImageResource(R.drawable.gv_gny);
                break;
            case "拼车游":
                iv.setImageResource(R.drawable.gv_pcy);
                break;
            case "包机":
                iv.setImageResource(R.drawable.gv_bj);
                break;
            case "签证":
                iv.setImageResource(R.drawable.gv_qz);
                break;
            case "商城":
                iv.setImageResource(R.drawable.gv_sc);
                break;
            case "二手车":
                iv.setImageResource(R.drawable.gv_esc);
                break;
            case "租车":
                iv.setImageResource(R.drawable.gv_zc);
                break;
            case "旅游众筹":
                iv.setImageResource(R.drawable.gv_lyzc);
                break;
            case "一元购":
                iv.setImageResource(R.drawable.gv_yyg);
                break;
            case "自定义":
                iv.setImageResource(R.drawable.gv_zdy);
                break;
            case "推荐线路":
                iv.setImageResource(R.drawable.gv_zby);
                break;
        }

        return convertView;

    }

}
