package com.panoramagl.example;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165258;
        public static final int activity_vertical_margin = 2131165259;
    }

    public static final class drawable {
        public static final int ic_launcher = 2131230872;
    }

    public static final class layout {
        public static final int activity_main = 2131427354;
    }

    public static final class raw {
        public static final int spherical_pano = 2131624065;
    }

    public static final class string {
        public static final int app_name = 2131689508;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755014;
        public static final int AppTheme = 2131755015;
    }
}
