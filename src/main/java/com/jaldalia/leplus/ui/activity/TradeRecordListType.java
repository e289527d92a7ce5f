/*
 * Gson TypeToken subclass that captures the generic type BaseRespArray<TradeRecord>, so a
 * trade-record reply can be parsed with its element type kept.
 */
package com.jaldalia.leplus.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.TradeRecord;

class TradeRecordListType extends TypeToken<BaseRespArray<TradeRecord>> {

    final WalletTradeRecordActivity activity;

    TradeRecordListType(WalletTradeRecordActivity activity) {
        this.activity = activity;
    }
}
