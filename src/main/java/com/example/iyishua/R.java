package com.example.iyishua;

public final class R {
    public static final class drawable {
        public static final int a=0x7f020000;
        /** <p>This is a drawable object.</p>  */
        public static final int add_art=0x7f020001;
        /** <p>This is a drawable object.</p>  */
        public static final int app_share=0x7f020002;
        /** <p>This is a drawable object.</p>  */
        public static final int arrow_left=0x7f020003;
        /** <p>This is a drawable object.</p>  */
        public static final int art=0x7f020004;
        /** <p>This is a drawable object.</p>  */
        public static final int artist=0x7f020005;
        /** <p>This is a drawable object.</p>  */
        public static final int artist_but=0x7f020006;
        /** <p>This is a drawable object.</p>  */
        public static final int b=0x7f020007;
        /** <p>This is a drawable object.</p>  */
        public static final int back=0x7f020008;
        /** <p>This is a drawable object.</p>  */
        public static final int background_tabs=0x7f020009;
        /** <p>This is a drawable object.</p>  */
        public static final int background_view_rounded_top=0x7f02000a;
        /** <p>This is a drawable object.</p>  */
        public static final int base_horization_line=0x7f02000b;
        /** <p>This is a drawable object.</p>  */
        public static final int beijing=0x7f02000c;
        /** <p>This is a drawable object.</p>  */
        public static final int biankuang=0x7f02000d;
        /** <p>This is a drawable object.</p>  */
        public static final int bigtree=0x7f02000e;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_fx_del_selector=0x7f02000f;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_background=0x7f020010;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_button=0x7f020011;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_button_normal=0x7f020012;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_button_pressed=0x7f020013;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_cancel=0x7f020014;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_cancel_normal=0x7f020015;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_special=0x7f020016;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_special_normal=0x7f020017;
        /** <p>This is a drawable object.</p>  */
        public static final int btn_style_alert_dialog_special_pressed=0x7f020018;
        /** <p>This is a drawable object.</p>  */
        public static final int bus=0x7f020019;
        /** <p>This is a drawable object.</p>  */
        public static final int but_cor=0x7f02001a;
        /** <p>This is a drawable object.</p>  */
        public static final int but_qing=0x7f02001b;
        /** <p>This is a drawable object.</p>  */
        public static final int but_seach=0x7f02001c;
        /** <p>This is a drawable object.</p>  */
        public static final int but_yuanjiao=0x7f02001d;
        /** <p>This is a drawable object.</p>  */
        public static final int but_yujiao_hui=0x7f02001e;
        /** <p>This is a drawable object.</p>  */
        public static final int c=0x7f02001f;
        /** <p>This is a drawable object.</p>  */
        public static final int chengse=0x7f020020;
        /** <p>This is a drawable object.</p>  */
        public static final int content=0x7f020021;
        /** <p>This is a drawable object.</p>  */
        public static final int conversation_list_msg_sending=0x7f020022;
        /** <p>This is a drawable object.</p>  */
        public static final int custom_progress_bar=0x7f020023;
        /** <p>This is a drawable object.</p>  */
        public static final int d=0x7f020024;
        /** <p>This is a drawable object.</p>  */
        public static final int download=0x7f020025;
        /** <p>This is a drawable object.</p>  */
        public static final int edit_bg=0x7f020026;
        /** <p>This is a drawable object.</p>  */
        public static final int emotionstore_progresscancelbtn=0x7f020027;
        /** <p>This is a drawable object.</p>  */
        public static final int empty_photo=0x7f020028;
        /** <p>This is a drawable object.</p>  */
        public static final int erweima=0x7f020029;
        /** <p>This is a drawable object.</p>  */
        public static final int et=0x7f02002a;
        /** <p>This is a drawable object.</p>  */
        public static final int exhibition_but=0x7f02002b;
        /** <p>This is a drawable object.</p>  */
        public static final int faxian=0x7f02002c;
        /** <p>This is a drawable object.</p>  */
        public static final int faxians=0x7f02002d;
        /** <p>This is a drawable object.</p>  */
        public static final int file_photo=0x7f02002e;
        /** <p>This is a drawable object.</p>  */
        public static final int first=0x7f02002f;
        /** <p>This is a drawable object.</p>  */
        public static final int firstfor=0x7f020030;
        /** <p>This is a drawable object.</p>  */
        public static final int follow=0x7f020031;
        /** <p>This is a drawable object.</p>  */
        public static final int foot=0x7f020032;
        /** <p>This is a drawable object.</p>  */
        public static final int fora=0x7f020033;
        /** <p>This is a drawable object.</p>  */
        public static final int foreb=0x7f020034;
        /** <p>This is a drawable object.</p>  */
        public static final int forew=0x7f020035;
        /** <p>This is a drawable object.</p>  */
        public static final int formore=0x7f020036;
        /** <p>This is a drawable object.</p>  */
        public static final int fortxt=0x7f020037;
        /** <p>This is a drawable object.</p>  */
        public static final int frame=0x7f020038;
        /** <p>This is a drawable object.</p>  */
        public static final int friend=0x7f020039;
        /** <p>This is a drawable object.</p>  */
        public static final int friends_login=0x7f02003a;
        /** <p>This is a drawable object.</p>  */
        public static final int g1=0x7f02003b;
        /** <p>This is a drawable object.</p>  */
        public static final int g2=0x7f02003c;
        /** <p>This is a drawable object.</p>  */
        public static final int g3=0x7f02003d;
        /** <p>This is a drawable object.</p>  */
        public static final int gallerg_but=0x7f02003e;
        /** <p>This is a drawable object.</p>  */
        public static final int gallerys=0x7f02003f;
        /** <p>This is a drawable object.</p>  */
        public static final int gohz=0x7f020040;
        /** <p>This is a drawable object.</p>  */
        public static final int good=0x7f020041;
        /** <p>This is a drawable object.</p>  */
        public static final int good02=0x7f020042;
        /** <p>This is a drawable object.</p>  */
        public static final int gps=0x7f020043;
        /** <p>This is a drawable object.</p>  */
        public static final int guan=0x7f020044;
        /** <p>This is a drawable object.</p>  */
        public static final int gzh=0x7f020045;
        /** <p>This is a drawable object.</p>  */
        public static final int h_line=0x7f020046;
        /** <p>This is a drawable object.</p>  */
        public static final int hl=0x7f020047;
        /** <p>This is a drawable object.</p>  */
        public static final int home=0x7f020048;
        /** <p>This is a drawable object.</p>  */
        public static final int homepage=0x7f020049;
        /** <p>This is a drawable object.</p>  */
        public static final int homepage_but=0x7f02004a;
        /** <p>This is a drawable object.</p>  */
        public static final int huanzhan=0x7f02004b;
    }
    public static final class dimen {
        public static final int px_to_dip_584=0x7f050281;
        public static final int px_to_dip_585=0x7f050282;
        public static final int px_to_dip_586=0x7f050283;
        public static final int px_to_dip_587=0x7f050284;
        public static final int px_to_dip_588=0x7f050285;
        public static final int px_to_dip_589=0x7f050286;
        public static final int px_to_dip_59=0x7f050074;
        public static final int px_to_dip_590=0x7f050287;
        public static final int px_to_dip_591=0x7f050288;
        public static final int px_to_dip_592=0x7f050289;
        public static final int px_to_dip_593=0x7f05028a;
        public static final int px_to_dip_594=0x7f05028b;
        public static final int px_to_dip_595=0x7f05028c;
        public static final int px_to_dip_596=0x7f05028d;
        public static final int px_to_dip_597=0x7f05028e;
        public static final int px_to_dip_598=0x7f05028f;
        public static final int px_to_dip_599=0x7f050290;
        public static final int px_to_dip_6=0x7f05003f;
        public static final int px_to_dip_60=0x7f050075;
        public static final int px_to_dip_600=0x7f050291;
        public static final int px_to_dip_601=0x7f050292;
        public static final int px_to_dip_602=0x7f050293;
        public static final int px_to_dip_603=0x7f050294;
        public static final int px_to_dip_604=0x7f050295;
        public static final int px_to_dip_605=0x7f050296;
        public static final int px_to_dip_606=0x7f050297;
        public static final int px_to_dip_607=0x7f050298;
        public static final int px_to_dip_608=0x7f050299;
        public static final int px_to_dip_609=0x7f05029a;
        public static final int px_to_dip_61=0x7f050076;
        public static final int px_to_dip_610=0x7f05029b;
        public static final int px_to_dip_611=0x7f05029c;
        public static final int px_to_dip_612=0x7f05029d;
        public static final int px_to_dip_613=0x7f05029e;
        public static final int px_to_dip_614=0x7f05029f;
        public static final int px_to_dip_615=0x7f0502a0;
        public static final int px_to_dip_616=0x7f0502a1;
        public static final int px_to_dip_617=0x7f0502a2;
        public static final int px_to_dip_618=0x7f0502a3;
        public static final int px_to_dip_619=0x7f0502a4;
        public static final int px_to_dip_62=0x7f050077;
        public static final int px_to_dip_620=0x7f0502a5;
        public static final int px_to_dip_621=0x7f0502a6;
        public static final int px_to_dip_622=0x7f0502a7;
        public static final int px_to_dip_623=0x7f0502a8;
        public static final int px_to_dip_624=0x7f0502a9;
        public static final int px_to_dip_625=0x7f0502aa;
        public static final int px_to_dip_626=0x7f0502ab;
        public static final int px_to_dip_627=0x7f0502ac;
        public static final int px_to_dip_628=0x7f0502ad;
        public static final int px_to_dip_629=0x7f0502ae;
        public static final int px_to_dip_63=0x7f050078;
        public static final int px_to_dip_630=0x7f0502af;
        public static final int px_to_dip_631=0x7f0502b0;
        public static final int px_to_dip_632=0x7f0502b1;
        public static final int px_to_dip_633=0x7f0502b2;
        public static final int px_to_dip_634=0x7f0502b3;
        public static final int px_to_dip_635=0x7f0502b4;
        public static final int px_to_dip_636=0x7f0502b5;
        public static final int px_to_dip_637=0x7f0502b6;
        public static final int px_to_dip_638=0x7f0502b7;
        public static final int px_to_dip_639=0x7f0502b8;
        public static final int px_to_dip_64=0x7f050079;
        public static final int px_to_dip_640=0x7f0502b9;
        public static final int px_to_dip_641=0x7f0502ba;
        public static final int px_to_dip_642=0x7f0502bb;
        public static final int px_to_dip_643=0x7f0502bc;
        public static final int px_to_dip_644=0x7f0502bd;
        public static final int px_to_dip_645=0x7f0502be;
        public static final int px_to_dip_646=0x7f0502bf;
        public static final int px_to_dip_647=0x7f0502c0;
        public static final int px_to_dip_648=0x7f0502c1;
        public static final int px_to_dip_649=0x7f0502c2;
        public static final int px_to_dip_65=0x7f05007a;
        public static final int px_to_dip_650=0x7f0502c3;
        public static final int px_to_dip_651=0x7f0502c4;
        public static final int px_to_dip_652=0x7f0502c5;
        public static final int px_to_dip_653=0x7f0502c6;
        public static final int px_to_dip_654=0x7f0502c7;
        public static final int px_to_dip_655=0x7f0502c8;
        public static final int px_to_dip_656=0x7f0502c9;
        public static final int px_to_dip_657=0x7f0502ca;
        public static final int px_to_dip_658=0x7f0502cb;
        public static final int px_to_dip_659=0x7f0502cc;
        public static final int px_to_dip_66=0x7f05007b;
        public static final int px_to_dip_660=0x7f0502cd;
        public static final int px_to_dip_661=0x7f0502ce;
        public static final int px_to_dip_662=0x7f0502cf;
        public static final int px_to_dip_663=0x7f0502d0;
        public static final int px_to_dip_664=0x7f0502d1;
        public static final int px_to_dip_665=0x7f0502d2;
        public static final int px_to_dip_666=0x7f0502d3;
        public static final int px_to_dip_667=0x7f0502d4;
        public static final int px_to_dip_668=0x7f0502d5;
        public static final int px_to_dip_669=0x7f0502d6;
        public static final int px_to_dip_67=0x7f05007c;
        public static final int px_to_dip_670=0x7f0502d7;
        public static final int px_to_dip_671=0x7f0502d8;
        public static final int px_to_dip_672=0x7f0502d9;
        public static final int px_to_dip_673=0x7f0502da;
        public static final int px_to_dip_674=0x7f0502db;
        public static final int px_to_dip_675=0x7f0502dc;
        public static final int px_to_dip_676=0x7f0502dd;
        public static final int px_to_dip_677=0x7f0502de;
        public static final int px_to_dip_678=0x7f0502df;
        public static final int px_to_dip_679=0x7f0502e0;
        public static final int px_to_dip_68=0x7f05007d;
        public static final int px_to_dip_680=0x7f0502e1;
        public static final int px_to_dip_681=0x7f0502e2;
        public static final int px_to_dip_682=0x7f0502e3;
        public static final int px_to_dip_683=0x7f0502e4;
        public static final int px_to_dip_684=0x7f0502e5;
        public static final int px_to_dip_685=0x7f0502e6;
        public static final int px_to_dip_686=0x7f0502e7;
        public static final int px_to_dip_687=0x7f0502e8;
        public static final int px_to_dip_688=0x7f0502e9;
        public static final int px_to_dip_689=0x7f0502ea;
        public static final int px_to_dip_69=0x7f05007e;
        public static final int px_to_dip_690=0x7f0502eb;
        public static final int px_to_dip_691=0x7f0502ec;
        public static final int px_to_dip_692=0x7f0502ed;
        public static final int px_to_dip_693=0x7f0502ee;
        public static final int px_to_dip_694=0x7f0502ef;
        public static final int px_to_dip_695=0x7f0502f0;
        public static final int px_to_dip_696=0x7f0502f1;
        public static final int px_to_dip_697=0x7f0502f2;
        public static final int px_to_dip_698=0x7f0502f3;
        public static final int px_to_dip_699=0x7f0502f4;
        public static final int px_to_dip_7=0x7f050040;
        public static final int px_to_dip_70=0x7f05007f;
        public static final int px_to_dip_700=0x7f0502f5;
        public static final int px_to_dip_701=0x7f0502f6;
        public static final int px_to_dip_702=0x7f0502f7;
        public static final int px_to_dip_703=0x7f0502f8;
        public static final int px_to_dip_704=0x7f0502f9;
        public static final int px_to_dip_705=0x7f0502fa;
        public static final int px_to_dip_706=0x7f0502fb;
        public static final int px_to_dip_707=0x7f0502fc;
        public static final int px_to_dip_708=0x7f0502fd;
        public static final int px_to_dip_709=0x7f0502fe;
        public static final int px_to_dip_71=0x7f050080;
        public static final int px_to_dip_710=0x7f0502ff;
        public static final int px_to_dip_711=0x7f050300;
        public static final int px_to_dip_712=0x7f050301;
        public static final int px_to_dip_713=0x7f050302;
        public static final int px_to_dip_714=0x7f050303;
        public static final int px_to_dip_715=0x7f050304;
        public static final int px_to_dip_716=0x7f050305;
        public static final int px_to_dip_717=0x7f050306;
        public static final int px_to_dip_718=0x7f050307;
        public static final int px_to_dip_719=0x7f050308;
        public static final int px_to_dip_72=0x7f050081;
        public static final int px_to_dip_720=0x7f050309;
        public static final int px_to_dip_721=0x7f05030a;
        public static final int px_to_dip_722=0x7f05030b;
        public static final int px_to_dip_723=0x7f05030c;
        public static final int px_to_dip_724=0x7f05030d;
        public static final int px_to_dip_725=0x7f05030e;
        public static final int px_to_dip_726=0x7f05030f;
        public static final int px_to_dip_727=0x7f050310;
        public static final int px_to_dip_728=0x7f050311;
        public static final int px_to_dip_729=0x7f050312;
        public static final int px_to_dip_73=0x7f050082;
        public static final int px_to_dip_730=0x7f050313;
        public static final int px_to_dip_731=0x7f050314;
        public static final int px_to_dip_732=0x7f050315;
        public static final int px_to_dip_733=0x7f050316;
        public static final int px_to_dip_734=0x7f050317;
        public static final int px_to_dip_735=0x7f050318;
        public static final int px_to_dip_736=0x7f050319;
        public static final int px_to_dip_737=0x7f05031a;
        public static final int px_to_dip_738=0x7f05031b;
        public static final int px_to_dip_739=0x7f05031c;
        public static final int px_to_dip_74=0x7f050083;
        public static final int px_to_dip_740=0x7f05031d;
        public static final int px_to_dip_741=0x7f05031e;
        public static final int px_to_dip_742=0x7f05031f;
        public static final int px_to_dip_743=0x7f050320;
        public static final int px_to_dip_744=0x7f050321;
        public static final int px_to_dip_745=0x7f050322;
        public static final int px_to_dip_746=0x7f050323;
        public static final int px_to_dip_747=0x7f050324;
        public static final int px_to_dip_748=0x7f050325;
        public static final int px_to_dip_749=0x7f050326;
        public static final int px_to_dip_75=0x7f050084;
        public static final int px_to_dip_750=0x7f050327;
        public static final int px_to_dip_751=0x7f050328;
        public static final int px_to_dip_752=0x7f050329;
        public static final int px_to_dip_753=0x7f05032a;
        public static final int px_to_dip_754=0x7f05032b;
        public static final int px_to_dip_755=0x7f05032c;
        public static final int px_to_dip_756=0x7f05032d;
        public static final int px_to_dip_757=0x7f05032e;
        public static final int px_to_dip_758=0x7f05032f;
        public static final int px_to_dip_759=0x7f050330;
        public static final int px_to_dip_76=0x7f050085;
        public static final int px_to_dip_760=0x7f050331;
        public static final int px_to_dip_761=0x7f050332;
        public static final int px_to_dip_762=0x7f050333;
        public static final int px_to_dip_763=0x7f050334;
        public static final int px_to_dip_764=0x7f050335;
        public static final int px_to_dip_765=0x7f050336;
        public static final int px_to_dip_766=0x7f050337;
        public static final int px_to_dip_767=0x7f050338;
        public static final int px_to_dip_768=0x7f050339;
        public static final int px_to_dip_769=0x7f05033a;
        public static final int px_to_dip_77=0x7f050086;
        public static final int px_to_dip_770=0x7f05033b;
        public static final int px_to_dip_771=0x7f05033c;
        public static final int px_to_dip_772=0x7f05033d;
        public static final int px_to_dip_773=0x7f05033e;
        public static final int px_to_dip_774=0x7f05033f;
        public static final int px_to_dip_775=0x7f050340;
        public static final int px_to_dip_776=0x7f050341;
        public static final int px_to_dip_777=0x7f050342;
        public static final int px_to_dip_778=0x7f050343;
        public static final int px_to_dip_779=0x7f050344;
        public static final int px_to_dip_78=0x7f050087;
        public static final int px_to_dip_780=0x7f050345;
        public static final int px_to_dip_781=0x7f050346;
        public static final int px_to_dip_782=0x7f050347;
        public static final int px_to_dip_783=0x7f050348;
        public static final int px_to_dip_784=0x7f050349;
        public static final int px_to_dip_785=0x7f05034a;
        public static final int px_to_dip_786=0x7f05034b;
        public static final int px_to_dip_787=0x7f05034c;
        public static final int px_to_dip_788=0x7f05034d;
        public static final int px_to_dip_789=0x7f05034e;
        public static final int px_to_dip_79=0x7f050088;
        public static final int px_to_dip_790=0x7f05034f;
        public static final int px_to_dip_791=0x7f050350;
        public static final int px_to_dip_792=0x7f050351;
        public static final int px_to_dip_793=0x7f050352;
        public static final int px_to_dip_794=0x7f050353;
        public static final int px_to_dip_795=0x7f050354;
        public static final int px_to_dip_796=0x7f050355;
        public static final int px_to_dip_797=0x7f050356;
        public static final int px_to_dip_798=0x7f050357;
        public static final int px_to_dip_799=0x7f050358;
        public static final int px_to_dip_8=0x7f050041;
        public static final int px_to_dip_80=0x7f050089;
        public static final int px_to_dip_800=0x7f050359;
        public static final int px_to_dip_801=0x7f05035a;
        public static final int px_to_dip_802=0x7f05035b;
        public static final int px_to_dip_803=0x7f05035c;
        public static final int px_to_dip_804=0x7f05035d;
        public static final int px_to_dip_805=0x7f05035e;
        public static final int px_to_dip_806=0x7f05035f;
        public static final int px_to_dip_807=0x7f050360;
        public static final int px_to_dip_808=0x7f050361;
        public static final int px_to_dip_809=0x7f050362;
        public static final int px_to_dip_81=0x7f05008a;
        public static final int px_to_dip_810=0x7f050363;
        public static final int px_to_dip_811=0x7f050364;
        public static final int px_to_dip_812=0x7f050365;
        public static final int px_to_dip_813=0x7f050366;
        public static final int px_to_dip_814=0x7f050367;
        public static final int px_to_dip_815=0x7f050368;
        public static final int px_to_dip_816=0x7f050369;
        public static final int px_to_dip_817=0x7f05036a;
        public static final int px_to_dip_818=0x7f05036b;
        public static final int px_to_dip_819=0x7f05036c;
        public static final int px_to_dip_82=0x7f05008b;
        public static final int px_to_dip_820=0x7f05036d;
        public static final int px_to_dip_821=0x7f05036e;
        public static final int px_to_dip_822=0x7f05036f;
        public static final int px_to_dip_823=0x7f050370;
        public static final int px_to_dip_824=0x7f050371;
        public static final int px_to_dip_825=0x7f050372;
        public static final int px_to_dip_826=0x7f050373;
        public static final int px_to_dip_827=0x7f050374;
        public static final int px_to_dip_828=0x7f050375;
        public static final int px_to_dip_829=0x7f050376;
        public static final int px_to_dip_83=0x7f05008c;
        public static final int px_to_dip_830=0x7f050377;
        public static final int px_to_dip_831=0x7f050378;
        public static final int px_to_dip_832=0x7f050379;
        public static final int px_to_dip_833=0x7f05037a;
        public static final int px_to_dip_834=0x7f05037b;
        public static final int px_to_dip_835=0x7f05037c;
        public static final int px_to_dip_836=0x7f05037d;
        public static final int px_to_dip_837=0x7f05037e;
        public static final int px_to_dip_838=0x7f05037f;
        public static final int px_to_dip_839=0x7f050380;
        public static final int px_to_dip_84=0x7f05008d;
        public static final int px_to_dip_840=0x7f050381;
        public static final int px_to_dip_841=0x7f050382;
        public static final int px_to_dip_842=0x7f050383;
        public static final int px_to_dip_843=0x7f050384;
        public static final int px_to_dip_844=0x7f050385;
        public static final int px_to_dip_845=0x7f050386;
        public static final int px_to_dip_846=0x7f050387;
        public static final int px_to_dip_847=0x7f050388;
        public static final int px_to_dip_848=0x7f050389;
        public static final int px_to_dip_849=0x7f05038a;
        public static final int px_to_dip_85=0x7f05008e;
        public static final int px_to_dip_86=0x7f05008f;
        public static final int px_to_dip_87=0x7f050090;
        public static final int px_to_dip_88=0x7f050091;
        public static final int px_to_dip_89=0x7f050092;
        public static final int px_to_dip_9=0x7f050042;
        public static final int px_to_dip_90=0x7f050093;
        public static final int px_to_dip_91=0x7f050094;
        public static final int px_to_dip_92=0x7f050095;
        public static final int px_to_dip_93=0x7f050096;
        public static final int px_to_dip_94=0x7f050097;
        public static final int px_to_dip_95=0x7f050098;
        public static final int px_to_dip_96=0x7f050099;
        public static final int px_to_dip_97=0x7f05009a;
        public static final int px_to_dip_98=0x7f05009b;
        public static final int px_to_dip_99=0x7f05009c;
        public static final int px_to_sp_18=0x7f05038b;
        public static final int px_to_sp_21=0x7f05038c;
        public static final int px_to_sp_22=0x7f05038d;
        public static final int px_to_sp_23=0x7f05038e;
        public static final int px_to_sp_24=0x7f05038f;
        public static final int px_to_sp_26=0x7f050390;
        public static final int rc_rich_text_icon_margin=0x7f050391;
        public static final int seekbar_button_height=0x7f050026;
        public static final int seekbar_gradient_seek_bar_line_width=0x7f050029;
        public static final int seekbar_layout_height=0x7f050025;
        public static final int seekbar_line_width=0x7f050024;
        public static final int seekbar_margin_left=0x7f050027;
        public static final int seekbar_margin_right=0x7f050028;
        public static final int seekbar_nail_radius=0x7f050022;
        public static final int seekbar_nail_stroke_width=0x7f050023;
        public static final int seekbar_thumb_radius=0x7f050021;
    }
}
