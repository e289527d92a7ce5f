/*
 * Subclasses Gson's TypeToken so that getType() yields BaseRespObject<Bussiness>, the reply type
 * that SceneFragment.loadData passes to setResponseType.
 */
package com.jaldalia.leplus.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespObject;
import com.jaldalia.leplus.model.Bussiness;

class BussinessTypeToken extends TypeToken<BaseRespObject<Bussiness>> {
    final SceneFragment sceneFragment;

    BussinessTypeToken(SceneFragment sceneFragment) {
        super();
        this.sceneFragment = sceneFragment;
    }
}
