package com.Zaldario;

public final class R {
    public static final class attr {
        public static final int backgroundColor = 0x7f010000;
        public static final int backgroundTransparent = 0x7f010002;
        public static final int textColor = 0x7f010001;
    }
    public static final class drawable {
        public static final int bg=0x7f020003;
        public static final int black=0x7f020002;
        public static final int icon=0x7f020000;
        public static final int white=0x7f020001;
    }
    public static final class id {
        public static final int Text_AppName=0x7f050000;
        public static final int Text_Welcome=0x7f050001;
        public static final int TxtBirthday=0x7f050002;
        public static final int adView=0x7f050005;
        public static final int button_LuRu=0x7f050003;
        public static final int button_ok=0x7f050004;
        public static final int widget29=0x7f050006;
        public static final int widget30=0x7f050007;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int newlayout=0x7f030001;
    }
    public static final class string {
        public static final int Repeat=0x7f040004;
        public static final int Shang=0x7f040002;
        public static final int ShuoMing=0x7f040007;
        public static final int Welcome=0x7f040006;
        public static final int Xia=0x7f040003;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int str_exit=0x7f040005;
    }
    public static final class styleable {
        public static final int[] net_youmi_android_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int net_youmi_android_AdView_backgroundColor = 0;
        public static final int net_youmi_android_AdView_backgroundTransparent = 2;
        public static final int net_youmi_android_AdView_textColor = 1;
    };
}
