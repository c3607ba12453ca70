/*
 * Gives each string resource a named int for calls such as Context.getString. Each value must
 * equal the id that public.xml pins for the same name; otherwise getString returns another entry's
 * text or throws Resources.NotFoundException.
 */
package com.dravovio.game.resources;

/**
 * String identifiers sharing the 0x7f07 high half, numbered in alphabetical name order from
 * app_name 0x7f070000. res/values/public.xml pins them; the texts that only the layouts and
 * res/xml/levels_definition.xml name follow them unpinned.
 */
public final class Strings {
    /**
     * The first id; the last, suit_white, is 0x7f07001b, so 28 strings are named here.
     */
    public static final int app_name                                    = 0x7f070000;
    /**
     * The order is by name, not by amount: coins10000 comes before coins5000 because the character
     * 1 sorts before 5.
     */
    public static final int coins1000                                   = 0x7f070001;
    public static final int coins10000                                  = 0x7f070002;
    public static final int coins5000                                   = 0x7f070003;
    /**
     * Each descript_suit_ name has a suit_ name with the same ending, and their ids are always
     * 0x11 apart: descript_suit_bronze 0x7f070004 and suit_bronze 0x7f070015, and likewise
     * 0x7f07000a and 0x7f07001b for white.
     */
    public static final int descript_suit_bronze                        = 0x7f070004;
    public static final int descript_suit_dark                          = 0x7f070005;
    public static final int descript_suit_dark_red                      = 0x7f070006;
    public static final int descript_suit_gold                          = 0x7f070007;
    public static final int descript_suit_silver                        = 0x7f070008;
    public static final int descript_suit_standart                      = 0x7f070009;
    public static final int descript_suit_white                         = 0x7f07000a;
    public static final int do_not_trust                                = 0x7f07000b;
    /**
     * Read by the main menu's network button, which parses the text as a URI for a view intent.
     */
    public static final int dravovio_url                                = 0x7f07000c;
    public static final int error_connecting_payment                    = 0x7f07000d;
    public static final int format_purchase                             = 0x7f07000e;
    public static final int intro_dragon_quest_message                  = 0x7f07000f;
    public static final int purchase_failed                             = 0x7f070010;
    public static final int quit_game_confirmation                      = 0x7f070011;
    public static final int read_tips                                   = 0x7f070012;
    public static final int stop_playing_confirmation                   = 0x7f070013;
    /**
     * string_level follows stop_playing_confirmation because str sorts after sto.
     */
    public static final int string_level                                = 0x7f070014;
    public static final int suit_bronze                                 = 0x7f070015;
    public static final int suit_dark                                   = 0x7f070016;
    public static final int suit_dark_red                               = 0x7f070017;
    public static final int suit_gold                                   = 0x7f070018;
    public static final int suit_silver                                 = 0x7f070019;
    public static final int suit_standart                               = 0x7f07001a;
    public static final int suit_white                                  = 0x7f07001b;

    /**
     * Holds no state; every member is a static constant.
     */
    public Strings () {
        super ();
    }
}
