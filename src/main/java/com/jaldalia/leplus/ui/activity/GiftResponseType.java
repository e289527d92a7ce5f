/*
 * Gson TypeToken for BaseRespObject<Gift>; the subclass keeps the Gift type argument available at
 * runtime for parsing.
 */
package com.jaldalia.leplus.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespObject;
import com.jaldalia.leplus.model.Gift;

class GiftResponseType extends TypeToken<BaseRespObject<Gift>> {
    final MeGiftActivity activity;

    GiftResponseType(MeGiftActivity activity) {
        this.activity = activity;
    }
}
