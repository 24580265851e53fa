/*
 * Holds integer resource IDs grouped into nine nested holder classes, one per resource kind:
 * color, drawable, font, integer, mipmap, raw, string, style and xml. Only the numbers are stored
 * here, not the resources they name, so no code in this file does any work. The outer class and
 * every holder are final with a private constructor, so all access is static. Within a holder
 * every value shares the same upper 16 bits, and each holder uses different ones, so an ID from
 * one holder never equals an ID from another.
 */
package com.lanmevia.courierapp;

/**
 * Serves only as a namespace: being final with a private constructor means it is never created or
 * extended, and all IDs live in the nested holders.
 */
public final class R_2 {
  private R_2() {}

  /**
   * Eleven color IDs, all starting 0x7f06; they rise in declaration order, as do the values in
   * every other holder here.
   */
  public static final class color {
    private color() {}

    /**
     * Public static but not final, so this is not a compile-time constant: javac won't inline it,
     * it can't be a switch case label, and any code could reassign it at runtime; the same holds
     * for every field in this file.
     */
    public static int bootsplash_background_dark = 0x7f06002f;

    public static int bootsplash_background_light = 0x7f060030;

    public static int ixsafen_color_accent = 0x7f060362;

    public static int ixsafen_color_action_main = 0x7f060363;

    public static int ixsafen_color_action_main_pressed = 0x7f060364;

    public static int ixsafen_color_action_secondary_border = 0x7f060365;

    public static int ixsafen_color_action_secondary_pressed = 0x7f060366;

    public static int ixsafen_color_content_on_action = 0x7f060367;

    public static int ixsafen_color_content_on_action_secondary = 0x7f060368;

    /**
     * The value jumps from 0x7f060368 to 0x7f06036a, skipping 0x7f060369, so IDs are not
     * contiguous and one can't be derived from a neighbour by adding an offset: 0x7f06036a minus
     * 0x7f060368 is 2, not 1.
     */
    public static int ixsafen_color_progress_indicator = 0x7f06036a;

    public static int ixsafen_color_progress_track = 0x7f06036b;
  }

  /**
   * 107 drawable IDs, all starting 0x7f08; variants such as _rtl, _dark/_light, _yellow and
   * _active/_inactive are separate IDs, so choosing a variant means naming its field.
   */
  public static final class drawable {
    private drawable() {}

    /**
     * The assets_images_res run is contiguous from 0x7f080079 to 0x7f080095, with one ID per
     * entry.
     */
    public static int assets_images_res_burgerpaperbag = 0x7f080079;

    public static int assets_images_res_coins = 0x7f08007a;

    public static int assets_images_res_coinsshoppingbag = 0x7f08007b;

    public static int assets_images_res_courierwaving = 0x7f08007c;

    public static int assets_images_res_groceries = 0x7f08007d;

    public static int assets_images_res_handingwoltbag = 0x7f08007e;

    public static int assets_images_res_hotspothighintensity = 0x7f08007f;

    public static int assets_images_res_hotspothighintensityyellow = 0x7f080080;

    public static int assets_images_res_hotspotlowintensity = 0x7f080081;

    public static int assets_images_res_hotspotlowintensityyellow = 0x7f080082;

    public static int assets_images_res_hotspotmediumintensity = 0x7f080083;

    public static int assets_images_res_hotspotmediumintensityyellow = 0x7f080084;

    public static int assets_images_res_minicoinsshoppingbag = 0x7f080085;

    public static int assets_images_res_minilyingyuho = 0x7f080086;

    public static int assets_images_res_minipersonholdinggrocerybag = 0x7f080087;

    public static int assets_images_res_minipersonholdinggrocerybagrtl = 0x7f080088;

    public static int assets_images_res_minirainumbrella = 0x7f080089;

    public static int assets_images_res_paperbag = 0x7f08008a;

    public static int assets_images_res_personholdinggrocerybag = 0x7f08008b;

    public static int assets_images_res_personholdinggrocerybagrtl = 0x7f08008c;

    public static int assets_images_res_rainumbrella = 0x7f08008d;

    public static int assets_images_res_rocket = 0x7f08008e;

    public static int assets_images_res_success = 0x7f08008f;

    public static int assets_images_res_yuho = 0x7f080090;

    public static int assets_images_res_yuhobox = 0x7f080091;

    public static int assets_images_res_yuhodelivery = 0x7f080092;

    public static int assets_images_res_yuhohearts = 0x7f080093;

    public static int assets_images_res_yuholying = 0x7f080094;

    public static int assets_images_res_yuhosad = 0x7f080095;

    /**
     * The value jumps from 0x7f080095 to 0x7f080099 here, so the next ID after a known one can't
     * be assumed to be one higher.
     */
    public static int bootsplash_logo = 0x7f080099;

    public static int ic_converse_avatar_fallback = 0x7f08012c;

    public static int ic_stat_ic_notification = 0x7f08015a;

    public static int ic_stat_name = 0x7f08015b;

    public static int node_modules_reactnative_libraries_logbox_ui_logboximages_alerttriangle = 0x7f0801a1;

    public static int node_modules_reactnative_libraries_logbox_ui_logboximages_chevronleft = 0x7f0801a2;

    public static int node_modules_reactnative_libraries_logbox_ui_logboximages_chevronright = 0x7f0801a3;

    public static int node_modules_reactnative_libraries_logbox_ui_logboximages_close = 0x7f0801a4;

    public static int node_modules_reactnative_libraries_logbox_ui_logboximages_loader = 0x7f0801a5;

    public static int node_modules_reactnavigation_drawer_src_views_assets_toggledrawericon = 0x7f0801a6;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0801a7;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0801a8;

    /**
     * A gap follows: the next value is 0x7f080239, ten past this one.
     */
    public static int rn_edit_text_material = 0x7f08022f;

    public static int src_icons_checkboxfill = 0x7f080239;

    public static int src_icons_ic_m_delete_pepper = 0x7f08023a;

    public static int src_icons_ic_m_pdf_tomato = 0x7f08023b;

    public static int src_icons_ic_m_zoom_pepper = 0x7f08023c;

    public static int src_icons_icmcaretright = 0x7f08023d;

    public static int src_modules_action_components_map_img_dropoffpointer = 0x7f08023e;

    public static int src_modules_action_components_map_img_dropoffpointericon = 0x7f08023f;

    /**
     * Active and inactive forms of one vehicle are not adjacent: bicycle_active is 0x7f080240 but
     * bicycle_inactive is 0x7f080243, with the two cargo variants between them, so adding or
     * subtracting 1 would pick the wrong image.
     */
    public static int src_modules_action_components_map_img_map_courier_bicycle_active = 0x7f080240;

    public static int src_modules_action_components_map_img_map_courier_bicycle_cargo_active = 0x7f080241;

    public static int src_modules_action_components_map_img_map_courier_bicycle_cargo_inactive = 0x7f080242;

    public static int src_modules_action_components_map_img_map_courier_bicycle_inactive = 0x7f080243;

    public static int src_modules_action_components_map_img_map_courier_car_active = 0x7f080244;

    public static int src_modules_action_components_map_img_map_courier_car_inactive = 0x7f080245;

    public static int src_modules_action_components_map_img_map_courier_ebicycle_active = 0x7f080246;

    public static int src_modules_action_components_map_img_map_courier_ebicycle_cargo_active = 0x7f080247;

    public static int src_modules_action_components_map_img_map_courier_ebicycle_cargo_inactive = 0x7f080248;

    public static int src_modules_action_components_map_img_map_courier_ebicycle_inactive = 0x7f080249;

    public static int src_modules_action_components_map_img_map_courier_ecar_active = 0x7f08024a;

    public static int src_modules_action_components_map_img_map_courier_ecar_inactive = 0x7f08024b;

    public static int src_modules_action_components_map_img_map_courier_emotorcycle_active = 0x7f08024c;

    public static int src_modules_action_components_map_img_map_courier_emotorcycle_inactive = 0x7f08024d;

    public static int src_modules_action_components_map_img_map_courier_escooter_active = 0x7f08024e;

    public static int src_modules_action_components_map_img_map_courier_escooter_inactive = 0x7f08024f;

    public static int src_modules_action_components_map_img_map_courier_monowheel_active = 0x7f080250;

    public static int src_modules_action_components_map_img_map_courier_monowheel_inactive = 0x7f080251;

    public static int src_modules_action_components_map_img_map_courier_motorcycle_active = 0x7f080252;

    public static int src_modules_action_components_map_img_map_courier_motorcycle_inactive = 0x7f080253;

    public static int src_modules_action_components_map_img_map_courier_van_active = 0x7f080254;

    public static int src_modules_action_components_map_img_map_courier_van_inactive = 0x7f080255;

    public static int src_modules_action_components_map_img_map_courier_walker_active = 0x7f080256;

    public static int src_modules_action_components_map_img_map_courier_walker_inactive = 0x7f080257;

    public static int src_modules_action_components_map_img_pickuppointer = 0x7f080258;

    public static int src_modules_action_components_map_img_pickuppointericon = 0x7f080259;

    public static int src_modules_action_components_map_img_popoutshadow = 0x7f08025a;

    public static int src_modules_bikecheck_courierbike = 0x7f08025b;

    public static int src_modules_finances_components_img_card_payment = 0x7f08025c;

    public static int src_modules_finances_components_img_ic_calendar_week = 0x7f08025d;

    public static int src_modules_finances_components_img_icgreycaretforwardsmall = 0x7f08025e;

    public static int src_modules_importantupdates_mapillustration = 0x7f08025f;

    public static int src_modules_insights_img_bag = 0x7f080260;

    public static int src_modules_insights_img_bagcelebration = 0x7f080261;

    public static int src_modules_insurance_img_insurance_dark = 0x7f080262;

    public static int src_modules_insurance_img_insurance_light = 0x7f080263;

    public static int src_modules_loyaltyprogram_img_boxblue = 0x7f080264;

    public static int src_modules_loyaltyprogram_img_boxfleetsblue = 0x7f080265;

    public static int src_modules_loyaltyprogram_img_boxfleetsgold = 0x7f080266;

    public static int src_modules_loyaltyprogram_img_boxfleetssilver = 0x7f080267;

    public static int src_modules_loyaltyprogram_img_boxgold = 0x7f080268;

    public static int src_modules_loyaltyprogram_img_boxsilver = 0x7f080269;

    public static int src_modules_loyaltyprogram_img_exclusivebenefitscta = 0x7f08026a;

    public static int src_modules_loyaltyprogram_img_pattern = 0x7f08026b;

    public static int src_modules_referralcode_components_img_coinbagillustration = 0x7f08026c;

    public static int src_modules_referralcode_components_img_coinbagillustrationrtl = 0x7f08026d;

    public static int src_modules_referralcode_components_img_coinbagsmall = 0x7f08026e;

    public static int src_modules_referralcode_components_img_coinbagsmallrtl = 0x7f08026f;

    public static int src_modules_referralcode_components_img_yuho_poses_yuho_thinking = 0x7f080270;

    public static int src_modules_referralcode_components_img_yuhocoinstack = 0x7f080271;

    public static int src_modules_referralcode_components_img_yuhocoinstackcompleted = 0x7f080272;

    public static int src_modules_referralcode_components_img_yuhocoinstackfailed = 0x7f080273;

    /**
     * These six settings image IDs form one unbroken run from 0x7f080274 to 0x7f080279, ending the
     * drawable holder.
     */
    public static int src_modules_settings_img_app_2gis_maps = 0x7f080274;

    public static int src_modules_settings_img_app_apple_maps = 0x7f080275;

    public static int src_modules_settings_img_app_google_maps = 0x7f080276;

    public static int src_modules_settings_img_app_here_wego = 0x7f080277;

    public static int src_modules_settings_img_app_waze = 0x7f080278;

    public static int src_modules_settings_img_app_yandex_maps = 0x7f080279;
  }

  /**
   * Six font IDs starting 0x7f09, rising from 0x7f09000b to 0x7f090011.
   */
  public static final class font {
    private font() {}

    public static int roboto = 0x7f09000b;

    public static int roboto_bold = 0x7f09000c;

    public static int roboto_medium = 0x7f09000d;

    public static int roboto_medium_italic = 0x7f09000e;

    /**
     * No ID in this holder is 0x7f09000f, so regular sits two above medium_italic rather than one.
     */
    public static int roboto_regular = 0x7f090010;

    public static int roboto_semibold = 0x7f090011;
  }

  /**
   * A single ID starting 0x7f0b; the field holds the resource's ID, not the port number, which has
   * to be looked up through that ID.
   */
  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0047;
  }

  /**
   * Four mipmap IDs starting 0x7f10 with no gaps, from 0x7f100000 to 0x7f100003.
   */
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_background = 0x7f100001;

    public static int ic_launcher_foreground = 0x7f100002;

    public static int ic_launcher_round = 0x7f100003;
  }

  /**
   * Three raw IDs starting 0x7f12, contiguous from 0x7f120006 to 0x7f120008.
   */
  public static final class raw {
    private raw() {}

    public static int assets_sounds_chime_bell_ding = 0x7f120006;

    public static int assets_sounds_chime_bell_ding_triple = 0x7f120007;

    public static int assets_sounds_sleigh_bells = 0x7f120008;
  }

  /**
   * Thirty-five string IDs starting 0x7f13; like every field here they are ID numbers, so the URL
   * and key text they point to is not stored in this class.
   */
  public static final class string {
    private string() {}

    /**
     * The 25 upper-case names form an unbroken run from 0x7f130000 to 0x7f130018, one apart in
     * declaration order.
     */
    public static int ANDROID_GOOGLE_MAPS_API_KEY = 0x7f130000;

    public static int APPSFLYER_DEV_KEY = 0x7f130001;

    public static int APPSFLYER_IOS_APP_ID = 0x7f130002;

    public static int AUTH_API = 0x7f130003;

    public static int BACKGROUND_GEOLOCATION_LICENSE = 0x7f130004;

    public static int COURIER_API_URL = 0x7f130005;

    public static int COURIER_GATEWAY_API_URL = 0x7f130006;

    public static int COURIER_PAYMENT_SERVICE_API_URL = 0x7f130007;

    public static int DATADOG_APPLICATION_ID = 0x7f130008;

    public static int DATADOG_CLIENT_TOKEN = 0x7f130009;

    public static int ENGAGEMENT_API = 0x7f13000a;

    public static int ENVIRONMENT = 0x7f13000b;

    public static int GATEKEEPER_API_KEY = 0x7f13000c;

    public static int GATEKEEPER_ENDPOINT = 0x7f13000d;

    public static int H_CAPTCHA_KEY = 0x7f13000e;

    public static int ITERABLE_API_KEY = 0x7f13000f;

    public static int ONBOARDING_HCAPTCHA_SITE_KEY = 0x7f130010;

    public static int PHRASE_OTA_DISTRIBUTION_ID = 0x7f130011;

    public static int PHRASE_OTA_SECRET = 0x7f130012;

    public static int PROOF_OF_DELIVERY_API = 0x7f130013;

    public static int UPGRADE_NOTICE_URL = 0x7f130014;

    public static int URL_SCHEME = 0x7f130015;

    public static int VERIFICATION_API = 0x7f130016;

    public static int WOLF_API_URL = 0x7f130017;

    public static int WOLT_CASH_OFFLOADING_URL = 0x7f130018;

    /**
     * After the upper-case run the values jump from 0x7f130018 to 0x7f13004b, and the lower-case
     * names that follow are spaced irregularly.
     */
    public static int app_name = 0x7f13004b;

    public static int build_config_package = 0x7f130056;

    public static int default_web_client_id = 0x7f130099;

    /**
     * This and gcm_defaultSenderId below are adjacent, 0x7f1300e5 and 0x7f1300e6, yet the next
     * value is 0x7f1300ea.
     */
    public static int firebase_database_url = 0x7f1300e5;

    public static int gcm_defaultSenderId = 0x7f1300e6;

    public static int google_api_key = 0x7f1300ea;

    public static int google_app_id = 0x7f1300eb;

    public static int google_crash_reporting_api_key = 0x7f1300ec;

    public static int google_storage_bucket = 0x7f1300ed;

    /**
     * At 0x7f13039a this is the largest string ID, far above the rest of the holder.
     */
    public static int project_id = 0x7f13039a;
  }

  /**
   * Four style IDs starting 0x7f14, with wide gaps between them (0x7f14000b, 0x7f14012c,
   * 0x7f140170, 0x7f140187).
   */
  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f14000b;

    public static int BootTheme = 0x7f14012c;

    public static int IxsafenActivityTheme = 0x7f140170;

    public static int IxsafenDarkTheme = 0x7f140187;
  }

  /**
   * A single ID starting 0x7f16, the only xml resource named here.
   */
  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f160008;
  }
}
