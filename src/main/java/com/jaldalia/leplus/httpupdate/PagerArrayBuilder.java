/*
 * Builder for the PagerArray pager; setCallback stores a PagerCallback in listener, and request()
 * creates a new PagerArray.
 */
package com.jaldalia.leplus.httpupdate;

public class PagerArrayBuilder extends PagerBuilder<PagerArrayBuilder> {
    PagerCallback listener;

    public PagerArrayBuilder setCallback(PagerCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void request() {
        new PagerArray().request();
    }
}
