/*
 * Shows a shop owner's products (hotels, scenic areas, routes and visas, all carried in one
 * TempBean type) as rows with a name, a price summary, an image and an open/closed toggle.
 * onBindViewHolder works out each row's kind from which name field is non-null and builds its text
 * from that kind's price data. It then attaches two listeners. The toggle reports the new status
 * through MyShopActivity.getCloseOrOpen, and a tap on the row opens one of four
 * MyShopFirstActivity screens chosen from the row's data, so the Context passed in must be a
 * MyShopActivity.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.veltazo.app.R;
import com.veltazo.app.entity.ShopRData;
import com.veltazo.app.ui.MyShopActivity;
import com.veltazo.app.ui.MyShopFirstActivity11;
import com.veltazo.app.ui.MyShopFirstActivity222;
import com.veltazo.app.ui.MyShopFirstActivity33;
import com.veltazo.app.ui.MyShopFirstActivity333;
import com.veltazo.app.utils.GlideUtils;

import java.io.Serializable;
import java.util.List;

public class MyShopRAdapter extends RecyclerView.Adapter<MyShopRAdapter.ViewHolder> {
    /**
     * Rows held by reference from the constructor; getItemCount and onBindViewHolder read it
     * directly, so it must be non-null, and whoever changes it must call the RecyclerView notify
     * methods.
     */
    private List<ShopRData.DataBean.TempBean> list = null;
    /**
     * Used to start the follow-up screens and cast to MyShopActivity for the toggle callback.
     */
    private Context mContext;

    public MyShopRAdapter(Context context, List<ShopRData.DataBean.TempBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public MyShopRAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_shop_r_item, viewGroup, false);
        return new MyShopRAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyShopRAdapter.ViewHolder viewHolder, int i) {
        // Final so both click listeners act on the row bound here; rebinding a recycled holder
        // replaces both listeners with ones for the new row.
        final ShopRData.DataBean.TempBean item = list.get(i);
        // Name and price start empty, so a visa row, or a row matching no kind, shows a blank
        // price.
        String name = "";
        String price = "";
        // The kind is the first non-null of hotel name, scenic name, route name and visa name,
        // checked in that order; later fields are ignored once one matches.
        if (item.getHotelName() != null) {
            //酒店
            name = item.getHotelName();
            if (item.getHotelRoomlist()!=null && item.getHotelRoomlist().size()>0){  //房型
                for (int j = 0; j < item.getHotelRoomlist().size(); j++) {
                    // Joins each room's style and new price with 、; for example, rooms (A, 199)
                    // and (B, 299) give A199、B299. The length check keeps a separator from
                    // appearing before the first entry.
                    if (price.length() > 0) {
                        price += "、" + item.getHotelRoomlist().get(j).getRoomStyle() + item.getHotelRoomlist().get(j).getNewPrice();
                    } else {
                        price = item.getHotelRoomlist().get(j).getRoomStyle() + item.getHotelRoomlist().get(j).getNewPrice();
                    }
                }
            }
        } else if (item.getScenicName() != null) { //景区
            name = item.getScenicName();
            // Needs both the price type and the price; if either is missing the price stays empty.
            if (item.getPices()!=null && item.getPricetype()!= null){
                price =  item.getPricetype() + item.getPices();
            }
        } else if (item.getName() != null) { //线路
            name = item.getName();
            if (item.getPricelist()!= null && item.getPricelist().size()>0){
                for (int j = 0; j < item.getPricelist().size(); j++) {
                    // Route prices are joined the same way, as line price type plus sell price,
                    // separated by 、.
                    if (price.length() > 0) {
                        price += "、" + item.getPricelist().get(j).getLine_price_type() + item.getPricelist().get(j).getSell_price();
                    } else {
                        price = item.getPricelist().get(j).getLine_price_type() + item.getPricelist().get(j).getSell_price();
                    }
                }
            }
        } else if (item.getVisaName() != null) { //签证
            name = item.getVisaName();
        }
        // The name is shown after the 名称： (name) label even when empty.
        viewHolder.name_tv.setText("名称：" + name);

        // The image is chosen separately from the kind: the first non-null of the hotel, scenic
        // and line image paths, prefixed with the server base address. Visa rows and rows with no
        // path pass an empty string to GlideUtils.showImage.
        String image = "";
        if (item.getHotelImg() != null) {
            image = "http://www.app-server.example/" + item.getHotelImg();
        } else if (item.getScenicImg() != null) {
            image = "http://www.app-server.example/" + item.getScenicImg();
        } else if (item.getLineImg() != null) {
            image = "http://www.app-server.example/" + item.getLineImg();
        }

        System.out.println("==prices=" + price);

        viewHolder.price_tv.setText(price);

        GlideUtils.showImage(viewHolder.scenic_img, image);
        // Both branches set the state because recycled holders would otherwise keep the previous
        // row's checked state. Any status other than 开启 (open) shows as unchecked, and a null
        // status throws NullPointerException.
        if (item.getIscolesd().equals("开启")) {
            viewHolder.close_or_open_tb.setChecked(true);
        }else{
            viewHolder.close_or_open_tb.setChecked(false);
        }

        // ToggleButton flips its checked state before calling the click listener, so isChecked
        // below already reads the new state.
        viewHolder.close_or_open_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked sends 开启 (open) and unchecked sends 关闭 (closed). The ID passed prefers
                // getID and falls back to getId when it is null, the same rule every navigation
                // branch uses.
                String status="";
                if (viewHolder.close_or_open_tb.isChecked()){
                    status = "开启";
                }else{
                    status = "关闭";
                }
                ((MyShopActivity) mContext).getCloseOrOpen(item.getID()==null?item.getId():item.getID(),status);
            }
        });
        // The screen is picked in a different order from the display. A non-empty price list wins
        // first, then a route name without prices, then a hotel name. Everything else, including
        // scenic and visa rows, goes to MyShopFirstActivity222.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getPricelist()!= null && item.getPricelist().size()>0){
                    Intent intent = new Intent(mContext, MyShopFirstActivity11.class);
                    Bundle bundle = new Bundle();
                    // The price list object itself is put in as the Serializable extra under
                    // LINE_TYPE.
                    bundle.putSerializable("LINE_TYPE", (Serializable) item.getPricelist());
                    bundle.putString("LINE_TYPE_ID", item.getID()==null?item.getId():item.getID() );
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if (item.getName() != null) {
                    Intent intent = new Intent(mContext,MyShopFirstActivity333.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("LINE_TYPE_ID", item.getID()==null?item.getId():item.getID());
                    bundle.putString("priceId", null);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (item.getHotelName() != null){
                    Intent intent = new Intent(mContext, MyShopFirstActivity33.class);
                    Bundle bundle = new Bundle();
                    // Hotel rows send their room list under the same LINE_TYPE key that routes use
                    // for prices, so the receiving screen decides how to read it. The list may be
                    // null here.
                    bundle.putSerializable("LINE_TYPE", (Serializable) item.getHotelRoomlist());
                    bundle.putString("LINE_TYPE_ID", item.getID()==null?item.getId():item.getID() );
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else{
                    // Scenic, visa and unmatched rows send only the ID, with priceId set to null.
                    Intent intent = new Intent(mContext, MyShopFirstActivity222.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("LINE_TYPE_ID", item.getID()==null?item.getId():item.getID());
                    bundle.putString("priceId", null);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView name_tv;
        public TextView price_tv;
        public ToggleButton close_or_open_tb;
        public LinearLayout ll_click;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row, so binding does not search the view tree
            // again.
            scenic_img = (ImageView) itemView.findViewById(R.id.scenic_img);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            close_or_open_tb = (ToggleButton) itemView.findViewById(R.id.close_or_open_tb);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
        }
    }
}
