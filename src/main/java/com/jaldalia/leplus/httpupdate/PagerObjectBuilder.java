/*
 * Builder for PagerObject pages; it keeps the PagerDataCallback, and request() creates a new
 * PagerObject.
 */
package com.jaldalia.leplus.httpupdate;

public class PagerObjectBuilder extends PagerBuilder<PagerObjectBuilder> {
    PagerDataCallback dataCallback;

    public PagerObjectBuilder setCallback(PagerDataCallback dataCallback) {
        this.dataCallback = dataCallback;
        return this;
    }

    @Override
    public void request() {
        new PagerObject().request();
    }
}
