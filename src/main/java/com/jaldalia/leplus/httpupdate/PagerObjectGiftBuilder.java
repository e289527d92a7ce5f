/*
 * Builder for PagerObjectGift pages; it keeps a GiftDataCallback, and request() creates a new
 * PagerObjectGift each time it is called.
 */
package com.jaldalia.leplus.httpupdate;

public class PagerObjectGiftBuilder extends PagerBuilder<PagerObjectGiftBuilder> {
    GiftDataCallback dataCallback;

    public PagerObjectGiftBuilder setCallback(GiftDataCallback dataCallback) {
        this.dataCallback = dataCallback;
        return this;
    }

    @Override
    public void request() {
        new PagerObjectGift().request();
    }
}
