/*
 * Maps image names to fixed integer identifiers so other code can name a drawable by a constant
 * instead of a bare number. Each field is a public static final int set from a literal, which
 * makes it a compile-time constant: the compiler copies the value into every class that reads it,
 * so a changed value reaches those classes only after they are recompiled. Every value shares the
 * high half 0x7f02 and no two fields hold the same value, so they can be used together as switch
 * case labels or map keys. Fields are grouped by the kind named in the comments, not sorted by
 * value.
 */
package com.dravovio.game.resources;

/**
 * Final and holding only static fields, so it is never extended and its constants are read through
 * the class name, as in Drawables.title.
 */
public final class Drawables {
    // Backgrounds
    public static final int background_ble                              = 0x7f020001;
    /**
     * Line order here is not value order: background_intro_dragon_quest is 0x7f020009, while its
     * neighbors run 0x7f020001 to 0x7f020007, and background_forest below takes 0x7f020008.
     */
    public static final int background_intro_dragon_quest               = 0x7f020009;
    public static final int background_clouds_dark                      = 0x7f020002;
    public static final int background_clouds_light                     = 0x7f020003;
    public static final int background_colorful_trees                   = 0x7f020004;
    public static final int background_dark_lavatrees_1                 = 0x7f020005;
    public static final int background_dark_lavatrees_2                 = 0x7f020006;
    public static final int background_dark_trees                       = 0x7f020007;
    public static final int background_lava                             = 0x7f02000a;
    public static final int background_sky                              = 0x7f02000b;
    public static final int background_forest                           = 0x7f020008;
    /**
     * The three world tile sheets hold 0x7f020081 to 0x7f020083, directly after the last unit
     * sprite at 0x7f020080, although they are declared above the sprites.
     */
    public static final int tiles_world_bubbles                         = 0x7f020081;
    public static final int tiles_world_dragon_quest                    = 0x7f020082;
    public static final int tiles_world_dragon_quest_2                  = 0x7f020083;
    /**
     * arrow_left holds the lowest value in the class, 0x7f020000, yet is declared among the
     * backgrounds rather than first.
     */
    public static final int arrow_left                                  = 0x7f020000;
    /**
     * object_info_table at 0x7f02004f is one below the first platform constant, 0x7f020050.
     */
    public static final int object_info_table                           = 0x7f02004f;
    // Object sprites
    public static final int tiles_object_dragon_boss_fire               = 0x7f020065;
    public static final int tiles_object_dragon_tomato_fire             = 0x7f020066;
    public static final int tiles_unit_angry_flower                     = 0x7f020067;
    public static final int tiles_unit_coin                             = 0x7f020068;
    public static final int tiles_unit_dragon_blue                      = 0x7f020069;
    public static final int tiles_unit_dragon_boss                      = 0x7f02006a;
    public static final int tiles_unit_dragon_brown                     = 0x7f02006b;
    public static final int tiles_unit_dragon_green                     = 0x7f02006c;
    public static final int tiles_unit_dragon_red                       = 0x7f02006d;
    public static final int tiles_unit_dragon_sandy                     = 0x7f02006e;
    public static final int tiles_unit_dragon_tomato                    = 0x7f02006f;
    public static final int tiles_unit_dragon_violet                    = 0x7f020070;
    /**
     * Each egg color has a plain and a _hatch sprite with adjacent values: gray at 0x7f020071 and
     * 0x7f020072, white at 0x7f020073 and 0x7f020074.
     */
    public static final int tiles_unit_egg_gray                         = 0x7f020071;
    public static final int tiles_unit_egg_gray_hatch                   = 0x7f020072;
    public static final int tiles_unit_egg_white                        = 0x7f020073;
    public static final int tiles_unit_egg_white_hatch                  = 0x7f020074;
    public static final int tiles_unit_endlevel_point                   = 0x7f020075;
    public static final int tiles_unit_flower                           = 0x7f020076;
    public static final int tiles_unit_knight_blue                      = 0x7f020077;
    public static final int tiles_unit_knight_bronze                    = 0x7f020078;
    public static final int tiles_unit_knight_dark                      = 0x7f020079;
    public static final int tiles_unit_knight_dark_red                  = 0x7f02007a;
    public static final int tiles_unit_knight_gold                      = 0x7f02007b;
    public static final int tiles_unit_knight_red                       = 0x7f02007c;
    public static final int tiles_unit_knight_silver                    = 0x7f02007d;
    public static final int tiles_unit_knight_white                     = 0x7f02007e;
    public static final int tiles_unit_medicament                       = 0x7f02007f;
    public static final int tiles_unit_stone                            = 0x7f020080;
    /**
     * The unit_ sprites are not in value order: unit_dragon_skeleton is 0x7f02008b, the mantrap
     * pair 0x7f02008e and 0x7f02008f, then unit_lava1 and unit_lava2 fall back to 0x7f02008c and
     * 0x7f02008d.
     */
    public static final int unit_dragon_skeleton                        = 0x7f02008b;
    public static final int unit_mantrap_close                          = 0x7f02008e;
    public static final int unit_mantrap_open                           = 0x7f02008f;
    public static final int unit_lava1                                  = 0x7f02008c;
    public static final int unit_lava2                                  = 0x7f02008d;
    // Platforms
    public static final int object_platform_cloud                       = 0x7f020050;
    public static final int object_platform_grass                       = 0x7f020051;
    public static final int object_platform_lava                        = 0x7f020052;
    public static final int object_platform_stone                       = 0x7f020053;
    public static final int object_win_salute                           = 0x7f020054;
    // Buttons
    public static final int shape_button_bronze                         = 0x7f02005b;
    public static final int button_buy_gold                             = 0x7f02000c;
    public static final int button_game_settings                        = 0x7f02000f;
    public static final int button_game_settings2                       = 0x7f020010;
    public static final int button_game_start                           = 0x7f020011;
    public static final int button_hero_left                            = 0x7f020012;
    public static final int button_hero_right                           = 0x7f020013;
    public static final int button_hero_up                              = 0x7f020014;
    public static final int button_level                                = 0x7f020016;
    public static final int button_level_disabled                       = 0x7f020017;
    public static final int button_level_money                          = 0x7f020018;
    /**
     * In both on/off pairs the off value is one below on: music 0x7f020019 and 0x7f02001a, sound
     * 0x7f020023 and 0x7f020024; the sound pair is declared before the social network buttons yet
     * holds larger values than their 0x7f02001f to 0x7f020022.
     */
    public static final int button_music_off                            = 0x7f020019;
    public static final int button_music_on                             = 0x7f02001a;
    public static final int button_network_dravovio                     = 0x7f02001b;
    public static final int button_shop                                 = 0x7f02001c;
    public static final int button_shop_cellurian                       = 0x7f02001d;
    public static final int button_shop_yellow                          = 0x7f02001e;
    public static final int button_sound_off                            = 0x7f020023;
    public static final int button_sound_on                             = 0x7f020024;
    public static final int button_social_network                       = 0x7f02001f;
    public static final int button_social_network2                      = 0x7f020020;
    public static final int button_social_network_fb                    = 0x7f020021;
    public static final int button_social_network_vk                    = 0x7f020022;
    /**
     * button_intro_play fills 0x7f020015, between button_hero_up at 0x7f020014 and button_level at
     * 0x7f020016, though it is declared well below them.
     */
    public static final int button_intro_play                           = 0x7f020015;
    public static final int button_fail_restart_level                   = 0x7f02000d;
    public static final int button_fail_select_level                    = 0x7f02000e;
    public static final int button_win_next_level                       = 0x7f020025;
    public static final int button_win_restart_level                    = 0x7f020026;
    public static final int button_win_select_levels                    = 0x7f020027;
    /**
     * title and title_background take 0x7f020084 and 0x7f020085, right after the world tile
     * sheets.
     */
    public static final int title                                       = 0x7f020084;
    public static final int title_background                            = 0x7f020085;

    public static final int shop_item_coin                              = 0x7f020063;

    /**
     * ic_launcher at 0x7f02004a is declared apart but its value sits between final_h6 at
     * 0x7f020049 and knight_angry at 0x7f02004c.
     */
    public static final int ic_launcher                                 = 0x7f02004a;

	/**
	 * The six debug_ constants form one consecutive run, 0x7f020037 to 0x7f02003c, boxes before
	 * circles, each in blue, outline, red order.
	 */
	public static final int debug_box_blue                              = 0x7f020037;
	public static final int debug_box_outline                           = 0x7f020038;
	public static final int debug_box_red                               = 0x7f020039;
	public static final int debug_circle_blue                           = 0x7f02003a;
	public static final int debug_circle_outline                        = 0x7f02003b;
	public static final int debug_circle_red                            = 0x7f02003c;

	// Purchase screen
	public static final int purchase_wait                               = 0x7f02005a;
	/**
	 * The clothes_ values differ from line order: clothes_bronze is lowest at 0x7f020028,
	 * clothes_standart is 0x7f02002f and clothes_white highest at 0x7f020030, so sorting these by
	 * value gives a different sequence from the list.
	 */
	public static final int clothes_check_off                           = 0x7f020029;
	public static final int clothes_check_on                            = 0x7f02002a;
	public static final int clothes_standart                            = 0x7f02002f;
	public static final int clothes_bronze                              = 0x7f020028;
	public static final int clothes_silver                              = 0x7f02002e;
	public static final int clothes_gold                                = 0x7f02002d;
	public static final int clothes_dark                                = 0x7f02002b;
	public static final int clothes_white                               = 0x7f020030;
	public static final int clothes_dark_red                            = 0x7f02002c;
	/**
	 * purchase_dollar at 0x7f020059 is one below purchase_wait at 0x7f02005a, though the two are
	 * declared apart.
	 */
	public static final int purchase_dollar                             = 0x7f020059;
	/**
	 * dust01 to dust05 are consecutive, so each number in the name tracks its offset from dust01:
	 * dust03 is 0x7f02003d + 2 = 0x7f02003f.
	 */
	public static final int dust01                                      = 0x7f02003d;
	public static final int dust02                                      = 0x7f02003e;
	public static final int dust03                                      = 0x7f02003f;
	public static final int dust04                                      = 0x7f020040;
	public static final int dust05                                      = 0x7f020041;
	/**
	 * The poster, dialog border and shop shape constants take values between 0x7f020055 and
	 * 0x7f020061 out of line order; shape_shop_list at 0x7f020061 is declared before
	 * shape_shop_item_background at 0x7f02005f.
	 */
	public static final int poster_world_name_up                        = 0x7f020058;
	public static final int shape_dialog_border_burgundy                = 0x7f02005c;
	public static final int shape_dialog_border_cerulean                = 0x7f02005d;
	public static final int shape_shop_list                             = 0x7f020061;
	public static final int shape_shop_item_background                  = 0x7f02005f;
	public static final int shape_shop_line                             = 0x7f020060;
	public static final int poster_shop                                 = 0x7f020055;
	// Final screen
	public static final int final_background                            = 0x7f020042;
	public static final int final_couple                                = 0x7f020043;
	public static final int final_h1                                    = 0x7f020044;
	public static final int final_h2                                    = 0x7f020045;
	public static final int final_h3                                    = 0x7f020046;
	public static final int final_h4                                    = 0x7f020047;
	public static final int final_h5                                    = 0x7f020048;
	public static final int final_h6                                    = 0x7f020049;
	public static final int knight_angry                                = 0x7f02004c;
	public static final int knight_die                                  = 0x7f02004d;
	public static final int knight_headband                             = 0x7f02004e;
	// Gameplay info table
	public static final int ui_flower                                   = 0x7f020086;
	public static final int ui_heart_gray                               = 0x7f020087;
	public static final int ui_heart_red                                = 0x7f020088;
	public static final int ui_money                                    = 0x7f020089;
	public static final int ui_small_dragon                             = 0x7f02008a;

	/**
	 * Only runs Object's constructor; an instance carries no fields of its own, so the constants
	 * are read through the class.
	 */
	public Drawables () {
		super ();
	}
}
