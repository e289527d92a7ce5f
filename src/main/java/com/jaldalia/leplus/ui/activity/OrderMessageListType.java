/*
 * Gson TypeToken subclass that captures the generic type BaseRespArray<OrderMessage>, so a
 * response array of order messages can be parsed with its element type kept.
 */
package com.jaldalia.leplus.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.OrderMessage;

class OrderMessageListType extends TypeToken<BaseRespArray<OrderMessage>> {

    final OrderMessageActivity activity;

    OrderMessageListType(OrderMessageActivity activity) {
        super();
        this.activity = activity;
    }
}
