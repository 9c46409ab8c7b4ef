/*
 * Binds order records to RecyclerView rows and sends taps back to the hosting screen.
 * onBindViewHolder picks a display name and a count for each order. It then picks one of three
 * status modes from the modify flag: a paid or unpaid row whose tap reopens the order, a locked
 * label that opens LABActivity, or an editable label that asks the host to update the order. Each
 * click handler casts the context to MyOrderActivity. The list passed in is kept by reference and
 * read on every bind and count.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwOneJson;
import com.veltazo.app.entity.GwThreeJson;
import com.veltazo.app.entity.GwTwoJson;
import com.veltazo.app.entity.OrderData;
import com.veltazo.app.ui.LABActivity;
import com.veltazo.app.ui.MyOrderActivity;
import com.veltazo.app.ui.VisaDetailActivity;
import com.veltazo.app.ui.ZCartOneInfoActivity;
import com.veltazo.app.ui.ZCartThreeInfoActivity;
import com.veltazo.app.ui.ZCartTwoInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Read by onBindViewHolder and getItemCount; a null list fails on the first size or get call.
     */
    private List<OrderData.DataBean> mLists = null;
    /**
     * Used to start activities, and cast to MyOrderActivity in every click handler, so the adapter
     * must be built with that activity or clicks throw ClassCastException.
     */
    private Context mContext;

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView price_tv,name_tv,statu_tv,total_tv,del_tv;
        public LinearLayout ll_click;

        public ViewHolder(View view) {
            super(view);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            total_tv = (TextView) view.findViewById(R.id.total_tv);
            statu_tv = (TextView) view.findViewById(R.id.statu_tv);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
            del_tv = (TextView) view.findViewById(R.id.del_tv);
        }

    }


    public MyOrderAdapter(Context mContext,List<OrderData.DataBean> lists) {
        this.mLists = lists;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_order_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so each listener captures this order object rather than a position that
        // could shift later.
        final OrderData.DataBean item = mLists.get(position);
        final String teams = item.getTeams();

        // Later non-null names overwrite earlier ones, so the precedence is visa, then scenic,
        // then hotel, then line; an order with both L_Name and Scenic_name shows the scenic name.
        String name = "";
        if (item.getL_Name() != null) {
            name = item.getL_Name();
        }

        if(item.getHotle_name()  !=null){
            name = item.getHotle_name();
        }

        if(item.getScenic_name() !=null){
            name = item.getScenic_name();
        }
        if(item.getVisa_name() !=null){
            name = item.getVisa_name();
        }

        final String scenic_id = item.getScenic_ID();
        String l_id = item.getL_ID();

        holder.name_tv.setText(name);

        // Scenic orders show getCounts and line orders show getManCount; an order with neither ID
        // (for example a hotel or visa order) falls back to the price field.
        if(!TextUtils.isEmpty(scenic_id)) {
            holder.price_tv.setText(item.getCounts());
        }else if(!TextUtils.isEmpty(l_id)){
            holder.price_tv.setText(item.getManCount());
        }else{
            holder.price_tv.setText(item.getPrcie());
        }

        holder.total_tv.setText(item.getPaytotal());

        // Net effect: the delete button is visible only when teams is null or empty, and any
        // non-empty value, including "团队", leaves it hidden.
        if (TextUtils.isEmpty(teams)) {
            holder.del_tv.setVisibility(View.VISIBLE);
        } else {
            if ("团队".equals(teams)) {
                holder.del_tv.setVisibility(View.GONE);
            } else {
                holder.del_tv.setVisibility(View.VISIBLE);
                holder.del_tv.setVisibility(View.GONE);
            }
        }

        // A null modify flag means the normal paid or unpaid mode, and only in this mode does
        // tapping the whole row do anything.
        if(item.getModfiy() == null){
            // Exact string compare: a payment of "0.00" reads "未支付", while "0" or "0.0" would read
            // "已支付"; a null payment throws here.
            holder.statu_tv.setText(item.getPaymoney().equals("0.00")?"未支付":"已支付");
            // A recycled row drops the label's old edit or lab listener, so taps on the label reach the row.
            holder.statu_tv.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when passed null, so clickability is
            // turned off afterward.
            holder.statu_tv.setClickable(false);

            // The listener is set on each bind, so a recycled row always carries the handler for
            // its current order.
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status is read from the label at click time, which in this branch always
                    // holds the value bound just above.
                    String status = holder.statu_tv.getText().toString().trim();
                    // Visa orders are handled alone: paid ones go to the host's toLine, unpaid
                    // ones reopen the visa detail screen.
                    if(item.getVisa_name() != null){
                        if ("已支付".equals(status)) {
                            ((MyOrderActivity)mContext).toLine(item);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("LINE_TYPE_ID", item.getVisa_ID());
                            bundle.putString("LINE_TITLE", item.getVisa_name());
                            bundle.putString("ZC_TYPE", "各国签证");
                            Intent intent = new Intent(mContext,VisaDetailActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }else{
                        // Copies each traveller's fields into CyContact objects so the list can be
                        // passed to the cart screens; this runs before the paid check, even when
                        // the list goes unused.
                        List<CyContact> contactList = new ArrayList<CyContact>();
                        for(int i = 0;i<item.getTravel_information().size();i++){
                            CyContact contact = new CyContact();
                            contact.setID(item.getTravel_information().get(i).getID());
                            contact.setName(item.getTravel_information().get(i).getName());
                            contact.setTypeName(item.getTravel_information().get(i).getTypeName());
                            contact.setTyCard(item.getTravel_information().get(i).getTyCard());
                            contact.setTelphone(item.getTravel_information().get(i).getTelphone());
                            contactList.add(contact);
                        }
                        // The line, hotel and scenic checks are separate ifs, not else-ifs, so an
                        // order with several of these names set runs each matching branch.
                        if(item.getL_Name() != null) {
                            GwOneJson gwOneJson = new GwOneJson();
                            gwOneJson.setL_Name(item.getL_Name());
                            gwOneJson.setPrcie(item.getPrcie());
                            gwOneJson.setInsurance_name(item.getInsurance_name());
                            gwOneJson.setInsurance_Price(item.getInsurance_Price());
                            gwOneJson.setDates(item.getDates());//预定时间
                            gwOneJson.setNumbers(item.getNumbers());
                            gwOneJson.setPaytotal(item.getPaytotal());//价格
                            gwOneJson.setTel(item.getTel());//电话
                            gwOneJson.setName(item.getName());//姓名
                            gwOneJson.setL_ID(item.getL_ID());

                            if ("已支付".equals(status)) {
                                ((MyOrderActivity)mContext).toLine(item);
                            } else {
                                // buy_st "1" is passed with the rebuilt order and contacts so the
                                // cart screen opens with the existing order.
                                Bundle bundle = new Bundle();
                                bundle.putString("buy_st", "1");
                                bundle.putSerializable("obj_info", gwOneJson);
                                // The cast is needed because the declared List type is not
                                // Serializable, while the ArrayList built above is.
                                bundle.putSerializable("contact_list", (Serializable) contactList);
                                Intent intent = new Intent(mContext, ZCartOneInfoActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }

                        // Hotel orders also carry the stay length (dates_count) and hotel ID,
                        // which the line and scenic payloads do not.
                        if(item.getHotle_name()  !=null){
                            GwThreeJson gwThreeJson = new GwThreeJson();
                            gwThreeJson.setHotle_name(item.getHotle_name());
                            gwThreeJson.setPrcie(item.getPrcie());
                            gwThreeJson.setInsurance_name(item.getInsurance_name());
                            gwThreeJson.setInsurance_Price(item.getInsurance_Price());
                            gwThreeJson.setNumbers(item.getNumbers());
                            gwThreeJson.setPaytotal(item.getPaytotal());
                            gwThreeJson.setTel(item.getTel());//电话
                            gwThreeJson.setName(item.getName());//姓名
                            gwThreeJson.setDates(item.getDates());
                            gwThreeJson.setDates_count(item.getDates_count());
                            gwThreeJson.setHotle_ID(item.getHotle_ID());

                            // Unlike the line branch, the bundle is built before the paid check,
                            // so it is built and then discarded when toLine is called.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("obj_info", gwThreeJson);
                            bundle.putString("buy_st", "1");
                            bundle.putSerializable("contact_list", (Serializable) contactList);

                            if ("已支付".equals(status)) {
                                ((MyOrderActivity)mContext).toLine(item);
                            } else {
                                Intent intent = new Intent(mContext, ZCartThreeInfoActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }

                        // Scenic orders send the scenic ID so the cart screen can identify the
                        // attraction.
                        if(item.getScenic_name() !=null){
                            GwTwoJson gwTwoJson = new GwTwoJson();
                            gwTwoJson.setScenic_name(item.getScenic_name());
                            gwTwoJson.setPrcie(item.getPrcie());
                            gwTwoJson.setInsurance_name(item.getInsurance_name());
                            gwTwoJson.setInsurance_Price(item.getInsurance_Price());
                            gwTwoJson.setNumbers(item.getNumbers());
                            gwTwoJson.setPaytotal(item.getPaytotal());
                            gwTwoJson.setTel(item.getTel());//电话
                            gwTwoJson.setName(item.getName());//姓名
                            gwTwoJson.setScenic_ID(item.getScenic_ID());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("obj_info", gwTwoJson);
                            bundle.putString("buy_st", "1");
                            bundle.putSerializable("contact_list", (Serializable) contactList);

                            if ("已支付".equals(status)) {
                                ((MyOrderActivity)mContext).toLine(item);
                            } else {
                                Intent intent = new Intent(mContext, ZCartTwoInfoActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                        }
                    }

                }
            });

        }else if(item.getModfiy().equals("false")){
            // A modify flag of exactly "false" locks the order: the row does nothing, and the
            // label opens LABActivity instead.
            holder.statu_tv.setText("不可修改");
            // The row listener is cleared because a recycled holder may still carry a handler from
            // an order bound in the first mode.
            holder.ll_click.setOnClickListener(null);
            holder.statu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LABActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the order's getLaiyuab value under the key "lab" for LABActivity to
                    // read.
                    bundle.putString("lab",item.getLaiyuab());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else {
            // Any other non-null modify value counts as editable, and the label sends the order to
            // the host's toUpdateOrder.
            holder.statu_tv.setText("修改");
            holder.ll_click.setOnClickListener(null);
            holder.statu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MyOrderActivity)mContext).toUpdateOrder(item);
                }
            });
        }

        // Bound even while the button is hidden; deletion is keyed by the order number from
        // getNumbers, not by the list position.
        holder.del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyOrderActivity)mContext).delOrder(item.getNumbers());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so it changes whenever the host changes the
        // list.
        return mLists.size();
    }
}
