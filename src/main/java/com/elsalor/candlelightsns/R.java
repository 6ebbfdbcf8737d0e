package com.elsalor.candlelightsns;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class anim {
    public static final int candel_long_1 = 0x7f010018;
    public static final int candel_short_1 = 0x7f010019;
    public static final int galaxy_zoomin_rotate = 0x7f010020;
    public static final int stars_0 = 0x7f01002a;
    public static final int stars_1 = 0x7f01002b;
    public static final int stars_2 = 0x7f01002c;
    public static final int timer_animation = 0x7f01002d;
    public static final int zoom_in = 0x7f01002e;

    private anim() {}
  }

  public static final class color {
    public static final int black = 0x7f050021;
    public static final int gray_dark = 0x7f05006b;
    public static final int gray_lite = 0x7f05006c;
    public static final int red_lite = 0x7f050268;
    public static final int teal_200 = 0x7f050275;
    public static final int teal_700 = 0x7f050276;
    public static final int white = 0x7f050279;

    private color() {}
  }

  public static final class drawable {
    public static final int animation_candle_0 = 0x7f070073;
    public static final int animation_candle_1 = 0x7f070074;
    public static final int candle_600 = 0x7f07007f;
    public static final int fire = 0x7f07009a;
    public static final int ic_baseline_arrow_upward_24 = 0x7f07009e;
    public static final int ic_baseline_menu_open_24 = 0x7f07009f;
    public static final int ic_baseline_music_note_24 = 0x7f0700a0;
    public static final int ic_baseline_queue_music_24 = 0x7f0700a1;
    public static final int ic_baseline_timer_24 = 0x7f0700a2;
    public static final int ic_baseline_volume_off_24 = 0x7f0700a3;
    public static final int ic_baseline_volume_up_24 = 0x7f0700a4;
    public static final int ic_battonsettime = 0x7f0700a5;
    public static final int ic_candle_icon = 0x7f0700a6;
    public static final int ic_star_rate_24px = 0x7f0700b0;
    public static final int ic_star_rate_24px_gold = 0x7f0700b1;
    public static final int ic_textbox = 0x7f0700b2;
    public static final int ic_textboxbg = 0x7f0700b3;
    public static final int progress_o2 = 0x7f070106;

    private drawable() {}
  }

  public static final class id {
    public static final int adView = 0x7f080046;
    public static final int btn_submit = 0x7f08006c;
    public static final int clCandleContainer = 0x7f08007e;
    public static final int clMusicContainer = 0x7f08007f;
    public static final int et_comment = 0x7f0800c0;
    public static final int imageView = 0x7f0800ee;
    public static final int imageView2 = 0x7f0800ef;
    public static final int imageView3 = 0x7f0800f0;
    public static final int imageView4 = 0x7f0800f1;
    public static final int imageView5 = 0x7f0800f2;
    public static final int ivCandle = 0x7f0800fb;
    public static final int ivCandleSelection1 = 0x7f0800fc;
    public static final int ivCandleSelection2 = 0x7f0800fd;
    public static final int ivMainCandle = 0x7f0800fe;
    public static final int ivMusic = 0x7f0800ff;
    public static final int ivTimer = 0x7f080100;
    public static final int ivVolume = 0x7f080101;
    public static final int ll_coment = 0x7f080110;
    public static final int ll_frame = 0x7f080111;
    public static final int ll_title = 0x7f080112;
    public static final int ll_title_frame = 0x7f080113;
    public static final int main_layout = 0x7f080116;
    public static final int other_apps_id = 0x7f080176;
    public static final int rate_me_id = 0x7f08018d;
    public static final int remove_ads_id = 0x7f080191;
    public static final int share_id = 0x7f0801b6;
    public static final int timePickerContainer = 0x7f080203;
    public static final int timePickerID1 = 0x7f080204;
    public static final int timePickerID2 = 0x7f080205;
    public static final int toolbar = 0x7f08020a;
    public static final int toolbar_trigger = 0x7f08020b;
    public static final int tvBtnSoundCandle = 0x7f080217;
    public static final int tvBtnSoundForest = 0x7f080218;
    public static final int tvBtnSoundOcean = 0x7f080219;
    public static final int tvGoodby = 0x7f08021a;
    public static final int tvHours = 0x7f08021b;
    public static final int tvMinutes = 0x7f08021c;
    public static final int tvSetTimeBtn = 0x7f08021d;
    public static final int tv_thankyou = 0x7f08021e;
    public static final int tv_title = 0x7f08021f;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0b001c;
    public static final int rateme = 0x7f0b0084;

    private layout() {}
  }

  public static final class menu {
    public static final int menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_background = 0x7f0e0001;
    public static final int ic_launcher_foreground = 0x7f0e0002;
    public static final int ic_launcher_round = 0x7f0e0003;

    private mipmap() {}
  }

  public static final class raw {
    public static final int sound_candle_0 = 0x7f100001;
    public static final int sound_forest_0 = 0x7f100002;
    public static final int sound_ocean_0 = 0x7f100003;

    private raw() {}
  }

  public static final class string {
    public static final int admob_app_key = 0x7f11001b;
    public static final int admob_banner_key = 0x7f11001c;
    public static final int admob_interstellar_key = 0x7f11001d;
    public static final int app_name = 0x7f11001f;
    public static final int canles = 0x7f110027;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f11002c;
    public static final int comment_hint = 0x7f11002d;
    public static final int default_web_client_id = 0x7f110042;
    public static final int gcm_defaultSenderId = 0x7f11004d;
    public static final int goodby = 0x7f11004e;
    public static final int google_api_key = 0x7f11004f;
    public static final int google_app_id = 0x7f110050;
    public static final int google_crash_reporting_api_key = 0x7f110051;
    public static final int google_storage_bucket = 0x7f110052;
    public static final int hours = 0x7f110054;
    public static final int img_descr_toolbar = 0x7f110056;
    public static final int menu_rate = 0x7f110077;
    public static final int menu_share = 0x7f110078;
    public static final int minutes = 0x7f110079;
    public static final int music = 0x7f1100b2;
    public static final int number_picker_formatter = 0x7f1100b7;
    public static final int other_apps = 0x7f1100bf;
    public static final int project_id = 0x7f1100c6;
    public static final int remove_ads = 0x7f1100c7;
    public static final int review_title = 0x7f1100c8;
    public static final int set_time = 0x7f1100d1;
    public static final int sound = 0x7f1100d2;
    public static final int sound_candle_fire = 0x7f1100d3;
    public static final int sound_forest_creek = 0x7f1100d4;
    public static final int sound_ocean_waves = 0x7f1100d5;
    public static final int submit = 0x7f1100d7;
    public static final int thank_you = 0x7f1100d9;
    public static final int timer = 0x7f1100da;

    private string() {}
  }

  public static final class style {
    public static final int Theme_CandleLightSNS = 0x7f120230;
    public static final int Theme_CustomSplashScreenTheme = 0x7f120231;
    public static final int myPicker = 0x7f120455;
    public static final int submenuText = 0x7f120456;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
