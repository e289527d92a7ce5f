/*
 * A Gson TypeToken subclass that keeps the full generic type BaseRespArray<Order>, so an order
 * list reply can be parsed.
 */
package com.jaldalia.leplus.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.Order;

class OrderListTypeToken extends TypeToken<BaseRespArray<Order>> {
    final MeOrderActivity activity;

    OrderListTypeToken(MeOrderActivity activity) {
        this.activity = activity;
    }
}
