/*
 * Subclasses Gson's TypeToken so that getType() yields BaseRespArray<BusinessVideo> with its
 * generic argument, which loadData passes to setResponseType for parsing.
 */
package com.jaldalia.leplus.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.BusinessVideo;

class BusinessVideoTypeToken extends TypeToken<BaseRespArray<BusinessVideo>> {
    final BusinessVideoFragment videoFragment;

    BusinessVideoTypeToken(BusinessVideoFragment videoFragment) {
        super();
        this.videoFragment = videoFragment;
    }
}
