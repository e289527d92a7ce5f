/*
 * Same three hooks as GiftDataCallback, with identical signatures, for handing over a full load, a
 * flagged load or appended items.
 */
package com.jaldalia.leplus.httpupdate;

import com.jaldalia.leplus.model.BaseRespObject;

import java.util.List;

public interface PagerDataCallback<T> {
  void onDataLoaded(List<T> data, BaseRespObject<T> responseData);

  void onDataLoadedWithFlag(List<T> data, BaseRespObject<T> responseData, boolean flag);

  void onDataAppended(List<T> newData, BaseRespObject<T> responseData);
}
