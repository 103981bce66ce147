package com.alvavio.share;

public final class R {
  private R() {}

  public static final class array {
    public static final int reply_entries = 0x7f030000;

    public static final int reply_values = 0x7f030001;

    private array() {}
  }

  public static final class color {
    public static final int black = 0x7f060028;

    public static final int clickblue = 0x7f060037;

    public static final int coloraa = 0x7f060038;

    public static final int ic_launcher_background = 0x7f060069;

    public static final int material_textinput_border = 0x7f060236;

    public static final int purple_200 = 0x7f0602a9;

    public static final int purple_500 = 0x7f0602aa;

    public static final int purple_700 = 0x7f0602ab;

    public static final int standardTextColor = 0x7f0602b2;

    public static final int teal_200 = 0x7f0602b9;

    public static final int teal_700 = 0x7f0602ba;

    public static final int themeblue = 0x7f0602bb;

    public static final int white = 0x7f0602be;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070051;

    public static final int activity_vertical_margin = 0x7f070052;

    public static final int appbar_padding = 0x7f070053;

    public static final int appbar_padding_top = 0x7f070054;

    public static final int fab_margin = 0x7f070094;

    private dimen() {}
  }

  public static final class drawable {
    public static final int baseline_add_24 = 0x7f08007b;

    public static final int baseline_assignment_24 = 0x7f08007c;

    public static final int baseline_assignment_turned_in_24 = 0x7f08007d;

    public static final int baseline_category_24 = 0x7f08007e;

    public static final int baseline_history_24 = 0x7f08007f;

    public static final int baseline_more_vert_24 = 0x7f080080;

    public static final int baseline_notifications_none_24 = 0x7f080081;

    public static final int baseline_textsms_24 = 0x7f080082;

    public static final int baseline_thumb_down_24 = 0x7f080083;

    public static final int baseline_thumb_up_24 = 0x7f080084;

    public static final int blackbutton = 0x7f080085;

    public static final int botton = 0x7f080086;

    public static final int btn_normal = 0x7f08008b;

    public static final int btn_pressed = 0x7f08008c;

    public static final int btn_selector = 0x7f080091;

    public static final int card = 0x7f080092;

    public static final int category = 0x7f080093;

    public static final int ic_baseline_account_circle_24 = 0x7f08009d;

    public static final int ic_baseline_apps_24 = 0x7f08009e;

    public static final int ic_baseline_arrow_upward_24 = 0x7f08009f;

    public static final int ic_baseline_chevron_right_24 = 0x7f0800a0;

    public static final int ic_baseline_edit_24 = 0x7f0800a1;

    public static final int ic_baseline_exposure_plus_1_24 = 0x7f0800a2;

    public static final int ic_baseline_group_24 = 0x7f0800a3;

    public static final int ic_baseline_search_24 = 0x7f0800a4;

    public static final int ic_dashboard_black_24dp = 0x7f0800ad;

    public static final int ic_home_black_24dp = 0x7f0800ae;

    public static final int ic_launcher_background = 0x7f0800b0;

    public static final int ic_launcher_foreground = 0x7f0800b1;

    public static final int ic_notifications_black_24dp = 0x7f0800b9;

    public static final int jkshareuiback = 0x7f0800bc;

    public static final int loading = 0x7f0800bd;

    public static final int messages = 0x7f0800d3;

    public static final int sync = 0x7f080145;

    private drawable() {}
  }

  public static final class id {
    public static final int DisRecycler = 0x7f090004;

    public static final int DisSwipe = 0x7f090005;

    public static final int Dl = 0x7f090006;

    public static final int Introduction = 0x7f090008;

    public static final int Magisk = 0x7f09000a;

    public static final int Name = 0x7f09000c;

    public static final int Pan123Password = 0x7f09000d;

    public static final int Password = 0x7f09000e;

    public static final int Time = 0x7f090016;

    public static final int Title = 0x7f090017;

    public static final int Title1 = 0x7f090018;

    public static final int Up = 0x7f090019;

    public static final int UpTy = 0x7f09001a;

    public static final int UpUpdate = 0x7f09001b;

    public static final int UpUri = 0x7f09001c;

    public static final int UpVC = 0x7f09001d;

    public static final int UpVN = 0x7f09001e;

    public static final int UpdateCard = 0x7f09001f;

    public static final int UpdateDate = 0x7f090020;

    public static final int UpdateLog = 0x7f090021;

    public static final int UpdateTitle = 0x7f090022;

    public static final int UpdateVersion = 0x7f090023;

    public static final int Uplog = 0x7f090024;

    public static final int Uppassword = 0x7f090025;

    public static final int Upwrite = 0x7f090026;

    public static final int VC = 0x7f090027;

    public static final int VersionCode = 0x7f090028;

    public static final int VersionName = 0x7f090029;

    public static final int VersionWriLo = 0x7f09002a;

    public static final int VersionWriPw = 0x7f09002b;

    public static final int VersionWriUp = 0x7f09002c;

    public static final int VersionWriUr = 0x7f09002d;

    public static final int VersionWriVC = 0x7f09002e;

    public static final int VersionWriVN = 0x7f09002f;

    public static final int VersionWriWrite = 0x7f090030;

    public static final int Version_type = 0x7f090031;

    public static final int WriUpWrite = 0x7f090032;

    public static final int Write = 0x7f090033;

    public static final int XiaoSwipe = 0x7f090034;

    public static final int a = 0x7f090036;

    public static final int about = 0x7f090037;

    public static final int addone = 0x7f090071;

    public static final int agree = 0x7f090072;

    public static final int alipay = 0x7f090075;

    public static final int ap = 0x7f09007e;

    public static final int app = 0x7f09007f;

    public static final int apply_delete = 0x7f090080;

    public static final int apply_download = 0x7f090081;

    public static final int apply_icon = 0x7f090082;

    public static final int apply_pass = 0x7f090083;

    public static final int apply_time = 0x7f090084;

    public static final int apply_title = 0x7f090085;

    public static final int apply_type = 0x7f090086;

    public static final int apply_uper = 0x7f090087;

    public static final int apply_value = 0x7f090088;

    public static final int apply_version_type = 0x7f090089;

    public static final int apply_write = 0x7f09008a;

    public static final int applycenter = 0x7f09008b;

    public static final int applycenterRecycle = 0x7f09008c;

    public static final int applycenterswipe = 0x7f09008d;

    public static final int applyemptycard = 0x7f09008e;

    public static final int appseRecyclerView = 0x7f09008f;

    public static final int appsearch = 0x7f090090;

    public static final int appshare = 0x7f090091;

    public static final int appshareAuth = 0x7f090092;

    public static final int button = 0x7f0900ae;

    public static final int button10 = 0x7f0900af;

    public static final int button11 = 0x7f0900b0;

    public static final int button12 = 0x7f0900b1;

    public static final int button2 = 0x7f0900b2;

    public static final int button3 = 0x7f0900b3;

    public static final int button4 = 0x7f0900b4;

    public static final int button7 = 0x7f0900b5;

    public static final int button8 = 0x7f0900b6;

    public static final int button9 = 0x7f0900b7;

    public static final int canrecycle = 0x7f0900bc;

    public static final int canswipe = 0x7f0900bd;

    public static final int canupdate = 0x7f0900be;

    public static final int canupdateemptycard = 0x7f0900bf;

    public static final int cardView = 0x7f0900c0;

    public static final int cardView11 = 0x7f0900c1;

    public static final int cardView12 = 0x7f0900c2;

    public static final int cardView13 = 0x7f0900c3;

    public static final int cardView14 = 0x7f0900c4;

    public static final int cardView15 = 0x7f0900c5;

    public static final int cardView16 = 0x7f0900c6;

    public static final int cardView17 = 0x7f0900c7;

    public static final int cardView18 = 0x7f0900c8;

    public static final int cardView19 = 0x7f0900c9;

    public static final int cardView2 = 0x7f0900ca;

    public static final int cardView20 = 0x7f0900cb;

    public static final int cardView21 = 0x7f0900cc;

    public static final int cardView22 = 0x7f0900cd;

    public static final int cardView4 = 0x7f0900ce;

    public static final int cardView5 = 0x7f0900cf;

    public static final int cardView55 = 0x7f0900d0;

    public static final int cardView6 = 0x7f0900d1;

    public static final int cardView7 = 0x7f0900d2;

    public static final int cardView8 = 0x7f0900d3;

    public static final int cardView9 = 0x7f0900d4;

    public static final int cheSwipe = 0x7f0900e0;

    public static final int checkupRecyclerView = 0x7f0900e4;

    public static final int choose = 0x7f0900e5;

    public static final int container = 0x7f0900f1;

    public static final int dische = 0x7f090112;

    public static final int discusscard = 0x7f090113;

    public static final int dismiss = 0x7f090115;

    public static final int dlnum = 0x7f090116;

    public static final int downloadWebview = 0x7f090117;

    public static final int feedback = 0x7f090133;

    public static final int g = 0x7f090148;

    public static final int ga = 0x7f090149;

    public static final int game = 0x7f09014a;

    public static final int group = 0x7f090151;

    public static final int hide = 0x7f090156;

    public static final int hidethis = 0x7f090158;

    public static final int hisRecycler = 0x7f090159;

    public static final int hisSwipe = 0x7f09015a;

    public static final int history = 0x7f09015b;

    public static final int history_delete = 0x7f09015c;

    public static final int homeRecyclerView = 0x7f09015f;

    public static final int homeSwipe = 0x7f090160;

    public static final int houtai = 0x7f090163;

    public static final int imageView = 0x7f09016b;

    public static final int imageView10 = 0x7f09016c;

    public static final int imageView11 = 0x7f09016d;

    public static final int imageView12 = 0x7f09016e;

    public static final int imageView13 = 0x7f09016f;

    public static final int imageView14 = 0x7f090170;

    public static final int imageView16 = 0x7f090171;

    public static final int imageView17 = 0x7f090172;

    public static final int imageView18 = 0x7f090173;

    public static final int imageView19 = 0x7f090174;

    public static final int imageView2 = 0x7f090175;

    public static final int imageView20 = 0x7f090176;

    public static final int imageView21 = 0x7f090177;

    public static final int imageView22 = 0x7f090178;

    public static final int imageView23 = 0x7f090179;

    public static final int imageView24 = 0x7f09017a;

    public static final int imageView25 = 0x7f09017b;

    public static final int imageView26 = 0x7f09017c;

    public static final int imageView3 = 0x7f09017d;

    public static final int imageView4 = 0x7f09017e;

    public static final int imageView5 = 0x7f09017f;

    public static final int imageView7 = 0x7f090180;

    public static final int imageView8 = 0x7f090181;

    public static final int imageView9 = 0x7f090182;

    public static final int imageView99 = 0x7f090183;

    public static final int installScroll = 0x7f090188;

    public static final int installText = 0x7f090189;

    public static final int installTitle = 0x7f09018a;

    public static final int juanzeng = 0x7f090198;

    public static final int lanzou_ok = 0x7f09019c;

    public static final int lanzou_web = 0x7f09019d;

    public static final int linearLayout = 0x7f0901a6;

    public static final int linearLayout2 = 0x7f0901a7;

    public static final int linearLayout3 = 0x7f0901a8;

    public static final int linearLayout4 = 0x7f0901a9;

    public static final int linearLayout5 = 0x7f0901aa;

    public static final int log = 0x7f0901b2;

    public static final int login = 0x7f0901b3;

    public static final int login123 = 0x7f0901b4;

    public static final int lp = 0x7f0901b5;

    public static final int ma = 0x7f0901b8;

    public static final int maDl = 0x7f0901b9;

    public static final int maIDM = 0x7f0901ba;

    public static final int maIconUri = 0x7f0901bb;

    public static final int maIntroduction = 0x7f0901bc;

    public static final int maLV = 0x7f0901bd;

    public static final int maNV = 0x7f0901be;

    public static final int maPasswma = 0x7f0901bf;

    public static final int maRecycle = 0x7f0901c0;

    public static final int maRecyclerView = 0x7f0901c1;

    public static final int maSwipe = 0x7f0901c2;

    public static final int maTitle = 0x7f0901c3;

    public static final int maTitle1 = 0x7f0901c4;

    public static final int maUpdate = 0x7f0901c5;

    public static final int maUpdateLog = 0x7f0901c6;

    public static final int maUrl = 0x7f0901c7;

    public static final int maVersionName = 0x7f0901c8;

    public static final int maVersonName = 0x7f0901c9;

    public static final int magiskTitle = 0x7f0901cb;

    public static final int main1 = 0x7f0901cc;

    public static final int main1card = 0x7f0901cd;

    public static final int maincard = 0x7f0901ce;

    public static final int maincheckup = 0x7f0901cf;

    public static final int mainnotice = 0x7f0901d0;

    public static final int mainsearch = 0x7f0901d1;

    public static final int malog = 0x7f0901d2;

    public static final int materialCardView = 0x7f0901d9;

    public static final int materialCardView2 = 0x7f0901da;

    public static final int materialCardView3 = 0x7f0901db;

    public static final int materialCardView4 = 0x7f0901dc;

    public static final int materialCardView5 = 0x7f0901dd;

    public static final int mobile_navigation = 0x7f0901f6;

    public static final int more = 0x7f0901fd;

    public static final int mytopcard = 0x7f090218;

    public static final int nav_host_fragment_activity_main2 = 0x7f09021a;

    public static final int nav_view = 0x7f09021c;

    public static final int navigation_dashboard = 0x7f090223;

    public static final int navigation_home = 0x7f090225;

    public static final int navigation_notifications = 0x7f090226;

    public static final int newone = 0x7f09022a;

    public static final int nonew = 0x7f09022e;

    public static final int noticeRecycle = 0x7f090231;

    public static final int noticeSwipe = 0x7f090232;

    public static final int notice_scroll = 0x7f090233;

    public static final int noticeemptycard = 0x7f090234;

    public static final int nowVersion = 0x7f090238;

    public static final int ok = 0x7f09023a;

    public static final int otherway = 0x7f09023f;

    public static final int pacname = 0x7f090244;

    public static final int pan123 = 0x7f090246;

    public static final int pan123Username = 0x7f090247;

    public static final int pan_lanzou = 0x7f090248;

    public static final int pindao = 0x7f090255;

    public static final int progressBar = 0x7f090261;

    public static final int qq = 0x7f090275;

    public static final int qqAuth = 0x7f090276;

    public static final int qqIcon = 0x7f090277;

    public static final int reRecycler = 0x7f09027a;

    public static final int reg = 0x7f09027f;

    public static final int register = 0x7f090280;

    public static final int reply = 0x7f090281;

    public static final int scrollView2 = 0x7f090298;

    public static final int scrollView3 = 0x7f090299;

    public static final int setpassword = 0x7f0902b9;

    public static final int setpasswordagain = 0x7f0902ba;

    public static final int setqq = 0x7f0902bb;

    public static final int settings = 0x7f0902bc;

    public static final int setusername = 0x7f0902bd;

    public static final int switch1 = 0x7f0902ec;

    public static final int switch2 = 0x7f0902ed;

    public static final int testFankui = 0x7f0902fd;

    public static final int testHuifu = 0x7f0902fe;

    public static final int testLog = 0x7f0902ff;

    public static final int testProblem = 0x7f090300;

    public static final int testSDK = 0x7f090301;

    public static final int testShenheshijian = 0x7f090302;

    public static final int testSystem = 0x7f090303;

    public static final int testTiaojian = 0x7f090304;

    public static final int testTitle = 0x7f090305;

    public static final int testType = 0x7f090306;

    public static final int testcenter = 0x7f090307;

    public static final int testgetlog = 0x7f090308;

    public static final int testicon = 0x7f090309;

    public static final int testintroduce = 0x7f09030a;

    public static final int testrecycle = 0x7f09030b;

    public static final int testswipe = 0x7f09030c;

    public static final int testvaluue = 0x7f09030d;

    public static final int textInputLayout2 = 0x7f090311;

    public static final int textInputLayout3 = 0x7f090312;

    public static final int textInputLayout4 = 0x7f090313;

    public static final int textInputLayout5 = 0x7f090314;

    public static final int textInputLayout6 = 0x7f090315;

    public static final int textInputLayout7 = 0x7f090316;

    public static final int textInputLayout8 = 0x7f090317;

    public static final int textInputLayout9 = 0x7f090318;

    public static final int textInputwriPn = 0x7f090319;

    public static final int textView = 0x7f09031e;

    public static final int textView10 = 0x7f09031f;

    public static final int textView11 = 0x7f090320;

    public static final int textView12 = 0x7f090321;

    public static final int textView13 = 0x7f090322;

    public static final int textView14 = 0x7f090323;

    public static final int textView15 = 0x7f090324;

    public static final int textView16 = 0x7f090325;

    public static final int textView2 = 0x7f090326;

    public static final int textView21 = 0x7f090327;

    public static final int textView22 = 0x7f090328;

    public static final int textView23 = 0x7f090329;

    public static final int textView24 = 0x7f09032a;

    public static final int textView25 = 0x7f09032b;

    public static final int textView26 = 0x7f09032c;

    public static final int textView27 = 0x7f09032d;

    public static final int textView28 = 0x7f09032e;

    public static final int textView29 = 0x7f09032f;

    public static final int textView3 = 0x7f090330;

    public static final int textView30 = 0x7f090331;

    public static final int textView32 = 0x7f090332;

    public static final int textView33 = 0x7f090333;

    public static final int textView35 = 0x7f090334;

    public static final int textView36 = 0x7f090335;

    public static final int textView37 = 0x7f090336;

    public static final int textView38 = 0x7f090337;

    public static final int textView4 = 0x7f090338;

    public static final int textView40 = 0x7f090339;

    public static final int textView41 = 0x7f09033a;

    public static final int textView42 = 0x7f09033b;

    public static final int textView43 = 0x7f09033c;

    public static final int textView44 = 0x7f09033d;

    public static final int textView45 = 0x7f09033e;

    public static final int textView46 = 0x7f09033f;

    public static final int textView47 = 0x7f090340;

    public static final int textView48 = 0x7f090341;

    public static final int textView49 = 0x7f090342;

    public static final int textView5 = 0x7f090343;

    public static final int textView50 = 0x7f090344;

    public static final int textView51 = 0x7f090345;

    public static final int textView52 = 0x7f090346;

    public static final int textView53 = 0x7f090347;

    public static final int textView54 = 0x7f090348;

    public static final int textView55 = 0x7f090349;

    public static final int textView56 = 0x7f09034a;

    public static final int textView57 = 0x7f09034b;

    public static final int textView58 = 0x7f09034c;

    public static final int textView59 = 0x7f09034d;

    public static final int textView6 = 0x7f09034e;

    public static final int textView60 = 0x7f09034f;

    public static final int textView61 = 0x7f090350;

    public static final int textView62 = 0x7f090351;

    public static final int textView63 = 0x7f090352;

    public static final int textView64 = 0x7f090353;

    public static final int textView65 = 0x7f090354;

    public static final int textView66 = 0x7f090355;

    public static final int textView67 = 0x7f090356;

    public static final int textView68 = 0x7f090357;

    public static final int textView69 = 0x7f090358;

    public static final int textView7 = 0x7f090359;

    public static final int textView72 = 0x7f09035a;

    public static final int textView73 = 0x7f09035b;

    public static final int textView74 = 0x7f09035c;

    public static final int textView75 = 0x7f09035d;

    public static final int textView76 = 0x7f09035e;

    public static final int textView77 = 0x7f09035f;

    public static final int textView78 = 0x7f090360;

    public static final int textView79 = 0x7f090361;

    public static final int textView8 = 0x7f090362;

    public static final int textView80 = 0x7f090363;

    public static final int textView81 = 0x7f090364;

    public static final int textView82 = 0x7f090365;

    public static final int textView83 = 0x7f090366;

    public static final int textView84 = 0x7f090367;

    public static final int textView85 = 0x7f090368;

    public static final int textView86 = 0x7f090369;

    public static final int textView87 = 0x7f09036a;

    public static final int textView88 = 0x7f09036b;

    public static final int textView89 = 0x7f09036c;

    public static final int textView9 = 0x7f09036d;

    public static final int textView90 = 0x7f09036e;

    public static final int textView91 = 0x7f09036f;

    public static final int textView99 = 0x7f090370;

    public static final int textinputVersionWriVC = 0x7f090375;

    public static final int textinputwriVC = 0x7f09037c;

    public static final int thank_cardView = 0x7f09037d;

    public static final int thank_imageView4 = 0x7f09037e;

    public static final int thank_recycle = 0x7f09037f;

    public static final int thank_textView51 = 0x7f090380;

    public static final int thank_textView53 = 0x7f090381;

    public static final int thanks = 0x7f090382;

    public static final int tou = 0x7f09038e;

    public static final int upchoose = 0x7f0903bd;

    public static final int upchooseedit = 0x7f0903be;

    public static final int upiconuri = 0x7f0903bf;

    public static final int uplog = 0x7f0903c0;

    public static final int upname = 0x7f0903c1;

    public static final int upversion = 0x7f0903c2;

    public static final int username = 0x7f0903c4;

    public static final int versioncode = 0x7f0903c9;

    public static final int view = 0x7f0903cc;

    public static final int view2 = 0x7f0903cd;

    public static final int wechat = 0x7f0903d9;

    public static final int weigui = 0x7f0903da;

    public static final int weigui_Swipe = 0x7f0903db;

    public static final int weigui_danwei = 0x7f0903dc;

    public static final int weigui_num = 0x7f0903dd;

    public static final int weigui_recycle = 0x7f0903de;

    public static final int weigui_time = 0x7f0903df;

    public static final int weigui_title = 0x7f0903e0;

    public static final int wriIcon = 0x7f0903e8;

    public static final int wriIconInput = 0x7f0903e9;

    public static final int wriIn = 0x7f0903ea;

    public static final int wriLo = 0x7f0903eb;

    public static final int wriPN = 0x7f0903ec;

    public static final int wriPw = 0x7f0903ed;

    public static final int wriTl = 0x7f0903ee;

    public static final int wriUp = 0x7f0903ef;

    public static final int wriUr = 0x7f0903f0;

    public static final int wriVC = 0x7f0903f1;

    public static final int wriVN = 0x7f0903f2;

    public static final int writeRecycle = 0x7f0903f3;

    public static final int www = 0x7f0903f4;

    public static final int xiaoRecycle = 0x7f0903f7;

    public static final int xiaoemptycard = 0x7f0903f8;

    public static final int xiaozhuSHouse = 0x7f0903f9;

    public static final int xpIDM = 0x7f0903fa;

    public static final int xpIconUri = 0x7f0903fb;

    public static final int xpIntroduction = 0x7f0903fc;

    public static final int xpPName = 0x7f0903fd;

    public static final int xpPassword = 0x7f0903fe;

    public static final int xpTitle = 0x7f0903ff;

    public static final int xpUpdate = 0x7f090400;

    public static final int xpUpdateLog = 0x7f090401;

    public static final int xpUrl = 0x7f090402;

    public static final int xpVersonCode = 0x7f090403;

    public static final int xpVersonName = 0x7f090404;

    public static final int xposed = 0x7f090408;

    public static final int xposedupdateType = 0x7f090409;

    public static final int zyRecycle = 0x7f09040a;

    public static final int zySwipe = 0x7f09040b;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about_us = 0x7f0c002d;

    public static final int activity_agreement = 0x7f0c002e;

    public static final int activity_app_details = 0x7f0c002f;

    public static final int activity_app_search = 0x7f0c0030;

    public static final int activity_apply_center = 0x7f0c0031;

    public static final int activity_appshare = 0x7f0c0032;

    public static final int activity_can_update = 0x7f0c0033;

    public static final int activity_check_up = 0x7f0c0034;

    public static final int activity_discuss = 0x7f0c0035;

    public static final int activity_donationware = 0x7f0c0036;

    public static final int activity_download = 0x7f0c0037;

    public static final int activity_feedback = 0x7f0c0038;

    public static final int activity_history = 0x7f0c0039;

    public static final int activity_install_magisk_module = 0x7f0c003a;

    public static final int activity_login = 0x7f0c003b;

    public static final int activity_ma_page = 0x7f0c003c;

    public static final int activity_magisk_update = 0x7f0c003d;

    public static final int activity_main = 0x7f0c003e;

    public static final int activity_main2 = 0x7f0c003f;

    public static final int activity_notice = 0x7f0c0040;

    public static final int activity_pan123 = 0x7f0c0041;

    public static final int activity_pan_lanzou_login = 0x7f0c0042;

    public static final int activity_register = 0x7f0c0043;

    public static final int activity_route = 0x7f0c0044;

    public static final int activity_settings = 0x7f0c0045;

    public static final int activity_splash = 0x7f0c0046;

    public static final int activity_test_center = 0x7f0c0047;

    public static final int activity_test_center_new = 0x7f0c0048;

    public static final int activity_thanks = 0x7f0c0049;

    public static final int activity_update = 0x7f0c004a;

    public static final int activity_version_write = 0x7f0c004b;

    public static final int activity_weigui = 0x7f0c004c;

    public static final int activity_write = 0x7f0c004d;

    public static final int activity_xiao_zhu_house = 0x7f0c004e;

    public static final int activity_xp_page = 0x7f0c004f;

    public static final int activity_xposed_update = 0x7f0c0050;

    public static final int activity_zy_center = 0x7f0c0051;

    public static final int checkupdate = 0x7f0c0052;

    public static final int discuss_card = 0x7f0c0063;

    public static final int fragment_dashboard = 0x7f0c0065;

    public static final int fragment_home = 0x7f0c0066;

    public static final int fragment_notifications = 0x7f0c0067;

    public static final int history_card = 0x7f0c0068;

    public static final int item_test_center = 0x7f0c006a;

    public static final int list_applycenter = 0x7f0c006b;

    public static final int list_card = 0x7f0c006c;

    public static final int list_loading = 0x7f0c006d;

    public static final int list_screenshort = 0x7f0c006e;

    public static final int list_thanks = 0x7f0c006f;

    public static final int list_weigui = 0x7f0c0070;

    public static final int list_zy_center = 0x7f0c0071;

    public static final int notice_card = 0x7f0c00a5;

    public static final int reply_card = 0x7f0c00d2;

    public static final int settings_activity = 0x7f0c00d6;

    public static final int up_card = 0x7f0c00dc;

    public static final int wechat = 0x7f0c00de;

    public static final int xpopup_classification = 0x7f0c00df;

    public static final int xpopup_notice = 0x7f0c00e0;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int alipay = 0x7f0f0000;

    public static final int app = 0x7f0f0001;

    public static final int appshare = 0x7f0f0002;

    public static final int cc9e = 0x7f0f0003;

    public static final int empty = 0x7f0f0004;

    public static final int empty1 = 0x7f0f0005;

    public static final int error = 0x7f0f0006;

    public static final int game = 0x7f0f0007;

    public static final int ic_launcher = 0x7f0f0008;

    public static final int ic_launcher_foreground = 0x7f0f0009;

    public static final int ic_launcher_round = 0x7f0f000a;

    public static final int lsp = 0x7f0f000b;

    public static final int lspd = 0x7f0f000c;

    public static final int magisk = 0x7f0f000d;

    public static final int moduleshare = 0x7f0f000e;

    public static final int qqicon = 0x7f0f000f;

    public static final int small_icon = 0x7f0f0010;

    public static final int us = 0x7f0f0011;

    public static final int wechat = 0x7f0f0012;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f100000;

    private navigation() {}
  }

  public static final class string {
    public static final int IconEmpty = 0x7f130000;

    public static final int action_settings = 0x7f13001c;

    public static final int action_sign_in = 0x7f13001d;

    public static final int action_sign_in_short = 0x7f13001e;

    public static final int adid = 0x7f13001f;

    public static final int app_name = 0x7f130021;

    public static final int appname = 0x7f130023;

    public static final int attachment_summary_off = 0x7f130024;

    public static final int attachment_summary_on = 0x7f130025;

    public static final int attachment_title = 0x7f130026;

    public static final int barName1 = 0x7f130027;

    public static final int default_coin_text = 0x7f13003a;

    public static final int first_fragment_label = 0x7f130041;

    public static final int hello_first_fragment = 0x7f130042;

    public static final int hello_second_fragment = 0x7f130043;

    public static final int icEmpty = 0x7f130045;

    public static final int impossible_game = 0x7f130047;

    public static final int invalid_password = 0x7f130048;

    public static final int invalid_username = 0x7f130049;

    public static final int login_failed = 0x7f13004b;

    public static final int messages_header = 0x7f13006d;

    public static final int mi_cc9e = 0x7f13006e;

    public static final int next = 0x7f1300bd;

    public static final int previous = 0x7f1300c7;

    public static final int prompt_email = 0x7f1300c8;

    public static final int prompt_password = 0x7f1300c9;

    public static final int reply_title = 0x7f130116;

    public static final int retry_button_text = 0x7f130118;

    public static final int second_fragment_label = 0x7f13011d;

    public static final int shengming = 0x7f13011e;

    public static final int signature_title = 0x7f130122;

    public static final int sync_header = 0x7f130125;

    public static final int sync_title = 0x7f130126;

    public static final int tab_text_1 = 0x7f130127;

    public static final int tab_text_2 = 0x7f130128;

    public static final int title_activity_appshare = 0x7f130129;

    public static final int title_activity_classification = 0x7f13012a;

    public static final int title_activity_login = 0x7f13012b;

    public static final int title_activity_main2 = 0x7f13012c;

    public static final int title_activity_settings = 0x7f13012d;

    public static final int title_dashboard = 0x7f13012e;

    public static final int title_home = 0x7f13012f;

    public static final int title_notifications = 0x7f130130;

    public static final int watch_video_button_text = 0x7f130139;

    public static final int welcome = 0x7f13013a;

    public static final int xieyi = 0x7f13013b;

    public static final int 渠道 = 0x7f130142;

    private string() {}
  }

  public static final class style {
    public static final int SplashActivityTheme = 0x7f1401b4;

    public static final int Theme_App_Starting = 0x7f14022d;

    public static final int Theme_资源分享 = 0x7f140298;

    public static final int Theme_资源分享_AppBarOverlay = 0x7f140299;

    public static final int Theme_资源分享_NoActionBar = 0x7f14029a;

    public static final int Theme_资源分享_PopupOverlay = 0x7f14029b;

    public static final int Theme_资源分享_nav = 0x7f14029c;

    public static final int jkshare_MaterialInputTextStyle_Outline = 0x7f140481;

    public static final int textInputLayoutHintColor = 0x7f140482;

    private style() {}
  }

  public static final class xml {
    public static final int filepaths = 0x7f160000;

    public static final int header_preferences = 0x7f160001;

    public static final int messages_preferences = 0x7f160002;

    public static final int root_preferences = 0x7f160005;

    public static final int sync_preferences = 0x7f160006;

    private xml() {}
  }
}
