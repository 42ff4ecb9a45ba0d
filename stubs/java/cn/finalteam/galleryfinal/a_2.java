package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Stand-in for the photo picker's core configuration: where it starts from, how it loads
 * thumbnails, its theme and its pause-on-scroll listener.
 */
public class a_2 {
    final Context context;
    final e imageLoader;
    final i theme;
    final PauseOnScrollListener pauseOnScrollListener;

    a_2(a builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        theme = builder.theme;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    public static class a {
        private final Context context;
        private final e imageLoader;
        private final i theme;
        private PauseOnScrollListener pauseOnScrollListener;

        public a(Context context, e imageLoader, i theme) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.theme = theme;
        }

        /**
         * The options are dropped in this stub, while the library's builder keeps them for the
         * picker.
         */
        public a a(b_2 options) {
            return this;
        }

        public a a(PauseOnScrollListener listener) {
            pauseOnScrollListener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
