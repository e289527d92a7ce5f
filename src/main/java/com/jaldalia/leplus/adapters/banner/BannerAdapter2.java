package com.jaldalia.leplus.adapters.banner;

import android.content.Context;

import java.util.List;

public class BannerAdapter2 extends BannerAdapter {

    public BannerAdapter2(Context context, List<String> imageUrls) {
        super(context, imageUrls);
    }

    public BannerAdapter2 setLooping(boolean looping) {
        setInfiniteLoop(looping);
        return this;
    }
}
