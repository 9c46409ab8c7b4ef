/*
 * Fills the price form's choices from the LINE_TYPE hotel rooms, so a room is picked before prices
 * are saved.
 */
package com.veltazo.app.ui;

import android.os.Bundle;

import com.veltazo.app.entity.ShopRData;

import java.util.List;

/**
 * 酒店：先选房型（LINE_TYPE），再设各级别价格
 */
public class MyShopFirstActivity33 extends MyShopFirstActivity222 {

    @Override
    protected void readExtras(Bundle bundle) {
        super.readExtras(bundle);
        List<ShopRData.DataBean.TempBean.HotelRoomlistBean> list =
                (List<ShopRData.DataBean.TempBean.HotelRoomlistBean>) bundle.getSerializable("LINE_TYPE");
        // Without a room list no choices are added; the base form then hides the selector and
        // saves without the price id check.
        if (list == null) {
            return;
        }
        for (ShopRData.DataBean.TempBean.HotelRoomlistBean item : list) {
            choiceIds.add(item.getId());
            choiceNames.add(item.getRoomStyle() + item.getNewPrice());
        }
    }
}
