package cn.finalteam.galleryfinal;

/**
 * Stand-in for the photo picker's function options. This picker only picks a single photo, so
 * the switches for its other functions are taken and left unused.
 */
public class b_2 {

    public static class a {

        /**
         * Every switch ignores its argument here; the library's builder records each one.
         */
        public a a(boolean on) {
            return this;
        }

        public a b(boolean on) {
            return this;
        }

        public a c(boolean on) {
            return this;
        }

        public a d(boolean on) {
            return this;
        }

        public a e(boolean on) {
            return this;
        }

        public a f(boolean on) {
            return this;
        }

        public a g(boolean on) {
            return this;
        }

        public a h(boolean on) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
