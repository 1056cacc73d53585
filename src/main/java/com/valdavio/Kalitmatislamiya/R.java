package com.valdavio.Kalitmatislamiya;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int adl=0x7f020000;
        public static final int alghaz=0x7f020001;
        public static final int answer_button=0x7f020002;
        public static final int appicon=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int cancel=0x7f020005;
        public static final int check=0x7f020006;
        public static final int delete=0x7f020007;
        public static final int helpicon=0x7f020008;
        public static final int home=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int kone=0x7f02000b;
        public static final int ktwo=0x7f02000c;
        public static final int main_button=0x7f02000d;
        public static final int question_bg=0x7f02000e;
        public static final int top_bg=0x7f02000f;
    }
    public static final class id {
        public static final int a1=0x7f070008;
        public static final int a10=0x7f070011;
        public static final int a11=0x7f070012;
        public static final int a12=0x7f070013;
        public static final int a2=0x7f070009;
        public static final int a3=0x7f07000a;
        public static final int a4=0x7f07000b;
        public static final int a5=0x7f07000c;
        public static final int a6=0x7f07000d;
        public static final int a7=0x7f07000e;
        public static final int a8=0x7f07000f;
        public static final int a9=0x7f070010;
        public static final int alghaz=0x7f070024;
        public static final int answerlayout=0x7f070006;
        public static final int answertext=0x7f070015;
        public static final int buttonlayout=0x7f070007;
        public static final int cancel=0x7f070021;
        public static final int check=0x7f070014;
        public static final int delete=0x7f070016;
        public static final int helpicon=0x7f070003;
        public static final int helplayout=0x7f070017;
        public static final int helptext=0x7f070004;
        public static final int hideL=0x7f070018;
        public static final int home=0x7f070002;
        public static final int kalimat1=0x7f070022;
        public static final int kalimat2=0x7f070023;
        public static final int llll=0x7f07001c;
        public static final int lvltext=0x7f070001;
        public static final int promolayout=0x7f070020;
        public static final int questiontext=0x7f070005;
        public static final int quit=0x7f07001f;
        public static final int rate=0x7f07001e;
        public static final int share=0x7f07001a;
        public static final int showL=0x7f070019;
        public static final int startAppBanner=0x7f07001b;
        public static final int start=0x7f07001d;
        public static final int toplayout=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int menu=0x7f030001;
    }
    public static final class raw {
        public static final int click=0x7f040000;
        public static final int correct=0x7f040001;
        public static final int finish=0x7f040002;
        public static final int wrong=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
