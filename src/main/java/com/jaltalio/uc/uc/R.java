package com.jaltalio.uc.uc;

/** Automatic generated resource declarations. */
public final class R {

    public static final class attr {}
    public static final class drawable {

        public final static int dotline = 0x7F020000;

        public final static int start = 0x7F020001;

        public final static int uc = 0x7F020002;
    }
    public static final class id {

        public final static int gameLoginBtn = 0x7F050001;

        public final static int imageView1 = 0x7F050002;

        public final static int textView1 = 0x7F050000;
    }
    public static final class layout {

        public final static int login = 0x7F030000;

        public final static int splashscreen = 0x7F030001;
    }
    public static final class string {

        public final static int app_name = 0x7F040000;
    }
}
