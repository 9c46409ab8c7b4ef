/*
 * Fills the price form's choices from the LINE_TYPE price rows, so a row must be picked before
 * saving.
 */
package com.veltazo.app.ui;

import android.os.Bundle;

import com.veltazo.app.entity.ShopRData;

import java.util.List;

/**
 * 有价格行的产品：先选价格行（LINE_TYPE），再设各级别价格
 */
public class MyShopFirstActivity11 extends MyShopFirstActivity222 {

    @Override
    protected void readExtras(Bundle bundle) {
        super.readExtras(bundle);
        List<ShopRData.DataBean.TempBean.PricelistBean> list =
                (List<ShopRData.DataBean.TempBean.PricelistBean>) bundle.getSerializable("LINE_TYPE");
        for (ShopRData.DataBean.TempBean.PricelistBean item : list) {
            // The label joins the line price type, or the scenic one when it is null, directly to
            // the sell price, e.g. "A" and "99" give "A99".
            String type = item.getLine_price_type() != null ? item.getLine_price_type() : item.getScenic_Price_type();
            choiceIds.add(item.getID());
            choiceNames.add(type + item.getSell_price());
        }
    }
}
