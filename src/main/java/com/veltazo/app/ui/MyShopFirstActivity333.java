package com.veltazo.app.ui;

/**
 * 没有价格行的线路：与 MyShopFirstActivity222 相同，读 LINE_TYPE_ID 和 priceId
 */
public class MyShopFirstActivity333 extends MyShopFirstActivity222 {
}
