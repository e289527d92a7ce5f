/*
 * Pairs a pending group request item with its handled status, which is copied from the item at
 * construction. setType changes only this copy, not the status held inside the item, and the
 * constructor needs a non-null item.
 */
package com.jaldalia.leplus.model;

import com.tencent.TIMGroupPendencyHandledStatus;
import com.tencent.TIMGroupPendencyItem;

public class GroupFuture {
    private TIMGroupPendencyItem futureItem;
    private TIMGroupPendencyHandledStatus type;

    public GroupFuture(TIMGroupPendencyItem item){
        futureItem = item;
        type = item.getHandledStatus();
    }

    public TIMGroupPendencyItem getFutureItem() {
        return futureItem;
    }

    public TIMGroupPendencyHandledStatus getType() {
        return type;
    }

    public void setFutureItem(TIMGroupPendencyItem futureItem) {
        this.futureItem = futureItem;
    }

    public void setType(TIMGroupPendencyHandledStatus type) {
        this.type = type;
    }
}
