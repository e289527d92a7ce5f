/*
 * Subclasses Gson's TypeToken so that getType() yields BaseRespArray<BussinessPhoto> with its
 * generic argument, which loadData passes to setResponseType for parsing.
 */
package com.jaldalia.leplus.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.BussinessPhoto;

class BusinessPhotoTypeToken extends TypeToken<BaseRespArray<BussinessPhoto>> {
    final BusinessPhotoFragment photoFragment;

    BusinessPhotoTypeToken(BusinessPhotoFragment photoFragment) {
        super();
        this.photoFragment = photoFragment;
    }
}
