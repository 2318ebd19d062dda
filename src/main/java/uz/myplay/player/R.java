package uz.myplay.player;

public final class R {

    private R() {}

    public static final class drawable {
        public static int myplay_icon = 0x7f040052;
        private drawable() {}
    }

    public static final class style {
        public static int Theme_Myplay = 0x7f09000f;
        private style() {}
    }
}
