// Stand-in for GalleryFinal 1.4: FunctionConfig and its Builder (what one opening of the picker offers).
package cn.finalteam.galleryfinal;

import java.util.ArrayList;

public class FunctionConfig {
    int mutiSelectMaxSize;
    ArrayList<String> selected = new ArrayList<>();
    boolean enableCamera;
    boolean enableEdit;
    boolean enableCrop;
    boolean enableRotate;
    boolean cropSquare;
    boolean enablePreview;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setSelected(ArrayList<String> selectedList) {
            config.selected = selectedList == null ? new ArrayList<String>() : new ArrayList<>(selectedList);
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            config.cropSquare = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
