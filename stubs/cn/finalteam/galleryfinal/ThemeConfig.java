// Stand-in for GalleryFinal 1.4: ThemeConfig and its Builder (the picker screen's colours).
package cn.finalteam.galleryfinal;

import android.graphics.Color;

public class ThemeConfig {
    int titleBarTextColor = Color.WHITE;
    int titleBarBgColor = Color.DKGRAY;
    int titleBarIconColor = Color.WHITE;
    int checkNornalColor = Color.LTGRAY;
    int checkSelectedColor = Color.BLUE;
    int cropControlColor = Color.WHITE;
    int fabNornalColor = Color.DKGRAY;
    int fabPressedColor = Color.GRAY;

    public static class Builder {
        private final ThemeConfig theme = new ThemeConfig();

        public Builder setTitleBarTextColor(int color) {
            theme.titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            theme.titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            theme.titleBarIconColor = color;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            theme.checkNornalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            theme.checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            theme.cropControlColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            theme.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            theme.fabPressedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return theme;
        }
    }
}
