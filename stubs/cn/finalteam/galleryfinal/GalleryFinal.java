// Stand-in for GalleryFinal 1.4 (cn.finalteam.galleryfinal): init and the multi-choice picker, answering through OnHanlderResultCallback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    static CoreConfig mCoreConfig;
    static FunctionConfig mCurrentFunctionConfig;
    static int mRequestCode;
    static OnHanlderResultCallback mCallback;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (mCoreConfig == null || mCoreConfig.imageLoader == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            }
            return;
        }
        if (config == null || config.mutiSelectMaxSize <= 0) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "已达到最多可选图片数");
            }
            return;
        }
        mCurrentFunctionConfig = config;
        mRequestCode = requestCode;
        mCallback = callback;
        Intent intent = new Intent(mCoreConfig.context, PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCoreConfig.context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
