/*
 * A Gson TypeToken subclass that keeps the full generic type BaseRespArray<MeSeat>, so a seat list
 * reply can be parsed.
 */
package com.jaldalia.leplus.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.MeSeat;

class MeSeatListTypeToken extends TypeToken<BaseRespArray<MeSeat>> {
    final MeSeatActivity activity;

    MeSeatListTypeToken(MeSeatActivity activity) {
        this.activity = activity;
    }
}
