/*
 * Shows the details of one cart entry passed in the obj_info extra: its name, a date or count
 * line, price, insurance, contact name and phone, and its travellers in a list. initData fills
 * contactList from the entry, attaches it through the adapter and then calls showView to write the
 * text fields. The back button is the only action.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.veltazo.app.R;
import com.veltazo.app.adapter.GwCartInfoAdapter;
import com.veltazo.app.entity.MyCartData;
import com.veltazo.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ZCartFourInfoActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.jia_ge_tv)
    TextView jiaGeTv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.bx_name_tv)
    TextView bxNameTv;
    @Bind(R.id.bx_content_tv)
    TextView bxContentTv;
    @Bind(R.id.bx_price_tv)
    TextView bxPriceTv;
    @Bind(R.id.add_lxr_tv)
    TextView addLxrTv;
    @Bind(R.id.contact_list_view)
    MyListView contactListView;

    /**
     * Backing list for gwLxrAdapter; it is filled before the adapter is created and is not changed
     * afterwards.
     */
    private List<MyCartData.DataBean.TravelInformationBean> contactList = new ArrayList<>();
    private GwCartInfoAdapter gwLxrAdapter;

    private boolean buy = false;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_info_view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The extra must hold a MyCartData.DataBean; if the bundle or the entry is missing, a
        // later call on it throws.
        MyCartData.DataBean cartItem = (MyCartData.DataBean) bundle.getSerializable("obj_info");
        // A null traveller list leaves contactList empty, so the list view shows no rows.
        if (cartItem.getTravel_information() != null) {
            contactList.addAll(cartItem.getTravel_information());
        }
        titleTv.setText("信息");
        // fabuTv is hidden on this screen.
        fabuTv.setVisibility(View.GONE);
        gwLxrAdapter = new GwCartInfoAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        showView(cartItem);
    }

    private void showView(MyCartData.DataBean item) {
        String tName = "";
        String dateText = "";
        // The three checks run in order, and each non-null name overwrites the pair set before it,
        // so when a hotel name and a scenic name are both set, the scenic one wins. When all three
        // are null, the name and date lines keep only their empty defaults.
        if (item.getL_Name() != null) {
            tName = item.getL_Name();
            dateText = "选择日期：" + item.getDates();
        }
        if (item.getHotle_name() != null) {
            tName = item.getHotle_name();
            dateText = "入住时间：" + item.getDates() + "   天数：" + item.getDates_count();
        }
        if (item.getScenic_name() != null) {
            tName = item.getScenic_name();
            dateText = "数量：" + item.getCounts();
        }
        // Values are joined as they are, so a null price shows as the text null between the
        // currency sign and the per-person suffix.
        jiaGeTv.setText("￥:" + item.getPrcie() + "/人");
        bxNameTv.setText("名称：" + tName);
        bxContentTv.setText("内容：" + item.getInsurance_name());
        bxPriceTv.setText("价格：" + item.getInsurance_Price());
        phoneTv.setText(item.getTel());
        nameTv.setText(item.getName());
        dateTv.setText(dateText);
    }

    @Override
    @OnClick({R.id.back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }


}
