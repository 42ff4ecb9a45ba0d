package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the photo picker's theme: the picker screen's background, the colour resource of
 * its title bar and the colour of its title. Settings for parts that this picker lacks are taken
 * and left unused.
 */
public class i {
    final Drawable background;
    final int titleBarColorRes;
    final int titleColor;

    i(a builder) {
        background = builder.background;
        titleBarColorRes = builder.titleBarColorRes;
        titleColor = builder.titleColor;
    }

    public static class a {
        private Drawable background;
        private int titleBarColorRes;
        private int titleColor;

        public a a(Drawable background) {
            this.background = background;
            return this;
        }

        public a b(Drawable drawable) {
            return this;
        }

        public a a(int titleBarColorRes) {
            this.titleBarColorRes = titleBarColorRes;
            return this;
        }

        public a b(int colorRes) {
            return this;
        }

        public a c(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public a d(int colorRes) {
            return this;
        }

        public a g(int colorRes) {
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
