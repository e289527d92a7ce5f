/*
 * Holds the settings shared by all paged requests. Every setter returns the concrete builder type,
 * so calls can be chained on a subclass without casts.
 */
package com.jaldalia.leplus.httpupdate;

import android.content.Context;

import com.cjj.MaterialRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 分页加载的公共设置，三种分页构建者共用这一套方法名
 */
public abstract class PagerBuilder<B extends PagerBuilder<B>> {
    String url;
    /**
     * Keyed by name, so adding the same key again replaces the earlier value.
     */
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Page numbers start at 1; a failed load-more in ObjectResponseCallback lowers this field.
     */
    int pageIndex = 1;
    int pageSize;
    int dataSize;
    boolean canLoadMore;
    MaterialRefreshLayout refreshLayout;
    Context context;
    /**
     * ObjectResponseCallback copies this value when it is constructed, so it has to be set before
     * request().
     */
    Type type;

    /**
     * The cast holds because each builder here declares itself as B, as in PagerObjectBuilder
     * extends PagerBuilder<PagerObjectBuilder>.
     */
    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B addParam(String key, Object value) {
        params.put(key, value);
        return self();
    }

    public B setLoadMoreEnabled(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        return self();
    }

    public B setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return self();
    }

    public B setRefreshLayout(MaterialRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return self();
    }

    /**
     * context用于提示，type为Gson解析整个返回体的类型
     */
    public B setResponseType(Context context, Type type) {
        this.context = context;
        this.type = type;
        return self();
    }

    /**
     * 所有设置完成后调用：创建分页器并请求第一页
     */
    public abstract void request();
}
