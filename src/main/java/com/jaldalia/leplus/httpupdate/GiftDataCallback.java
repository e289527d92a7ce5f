/*
 * Declares three hooks for handing over loaded items together with their parsed BaseRespObject: a
 * full load, a load with an extra flag, and appended items.
 */
package com.jaldalia.leplus.httpupdate;

import com.jaldalia.leplus.model.BaseRespObject;

import java.util.List;

public interface GiftDataCallback<T> {
    void onDataLoaded(List<T> data, BaseRespObject<T> responseData);

    void onDataLoadedWithFlag(List<T> data, BaseRespObject<T> responseData, boolean flag);

    void onDataAppended(List<T> newData, BaseRespObject<T> responseData);
}
