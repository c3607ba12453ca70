package com.dravovio.game.resources;

/**
 * Layout identifiers sharing the 0x7f03 high half. Values follow alphabetical name order rather
 * than the grouping below.
 */
public final class Layouts {
    // Dialog - Purchase
    public static final int menu_purchase                               = 0x7f03000c;

    // Dialogs
    // Dialog - Level win
    public static final int dialog_level_win                            = 0x7f030008;
    // Dialog - Level fail
    public static final int dialog_level_fail                           = 0x7f030007;
    // Dialog - Confirmation
    public static final int dialog_confirm                              = 0x7f030005;
    // Dialog - Information
    public static final int dialog_info                                 = 0x7f030006;

    // Menus
    // Screen - Select level view
    public static final int menu_select_level                           = 0x7f03000d;
    // Screen - Main menu
    public static final int mainmenu                                    = 0x7f03000b;
    // Screen - Game over
    public static final int game_over                                   = 0x7f030009;
    // Settings buttons
    public static final int button_settings                             = 0x7f030001;
    public static final int button_settings2                            = 0x7f030002;
    public static final int button_settings_socnet                      = 0x7f030003;
    public static final int button_settings_socnet2                     = 0x7f030004;
    /**
     * Sorts first by name, so it holds 0x7f030000 although it is declared after the settings
     * layouts.
     */
    public static final int button_level_select                         = 0x7f030000;

    // Views
    // View - World introduction
    public static final int view_world_introdaction                     = 0x7f030017;
    // View - Game information & score
    public static final int view_gameplay_infotable                     = 0x7f030012;

    // Menu - Shop
    public static final int menu_shop                                   = 0x7f030010;
    // View - Shop menu 'line'
    public static final int view_shop_menu_line                         = 0x7f030014;
    // View - Purchase golden points 'line'
    public static final int view_purchase_gold_menu_line               = 0x7f030013;
    // Screen - Select level horizontal
    public static final int menu_select_levels_h                        = 0x7f03000e;
    // Screen - Gameplay
    public static final int gameplay                                    = 0x7f03000a;

    /**
     * Holds no state; every member is a static constant.
     */
    public Layouts () {
        super ();
    }
}
