// Stand-in for MaterialRefreshLayout (com.cjj): MaterialRefreshListener, told when a pull refreshes or the end of the list loads more.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
