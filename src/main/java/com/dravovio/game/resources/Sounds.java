/*
 * Assigns each sound effect and background track a fixed integer identifier under the high half
 * 0x7f06, and no two fields share a value. Being literal-initialized static final ints, they are
 * compile-time constants copied into the classes that read them, so a changed value reaches those
 * classes only when they are recompiled.
 */
package com.dravovio.game.resources;

public final class Sounds {
    // Dragon
    public static final int snd_dragon_blue_attack                      = 0x7f06003b;
    public static final int snd_dragon_blue_die                         = 0x7f06003c;
    public static final int snd_dragon_blue_shock                       = 0x7f06003d;
    public static final int snd_dragon_boss_attack                      = 0x7f06003e;
    public static final int snd_dragon_boss_die                         = 0x7f06003f;
    public static final int snd_dragon_boss_fly                         = 0x7f060040;
    public static final int snd_dragon_boss_move                        = 0x7f060041;
    public static final int snd_dragon_brown_attack                     = 0x7f060042;
    public static final int snd_dragon_brown_die                        = 0x7f060043;
    public static final int snd_dragon_green_attack                     = 0x7f060044;
    public static final int snd_dragon_green_die                        = 0x7f060045;
    public static final int snd_dragon_red_attack                       = 0x7f060046;
    public static final int snd_dragon_red_die                          = 0x7f060047;
    public static final int snd_dragon_red_shock                        = 0x7f060048;
    public static final int snd_dragon_skeleton_attack                  = 0x7f060049;
    public static final int snd_dragon_tomato_attack                    = 0x7f06004a;
    public static final int snd_dragon_tomato_die                       = 0x7f06004b;
    public static final int snd_dragon_tomato_fire_hit                  = 0x7f06004c;
    public static final int snd_dragon_tomato_shock                     = 0x7f06004d;
    public static final int snd_dragon_violet_attack                    = 0x7f06004e;
    public static final int snd_dragon_violet_die                       = 0x7f06004f;
    public static final int snd_dragon_violet_shock                     = 0x7f060050;
    public static final int snd_dragon_violet_spits                     = 0x7f060051;
    // Egg
    public static final int snd_egg_gray_dead                           = 0x7f060052;
    public static final int snd_egg_gray_hatch_attack                   = 0x7f060053;
    public static final int snd_egg_gray_hatch_dead                     = 0x7f060054;
    public static final int snd_egg_gray_move                           = 0x7f060055;
    public static final int snd_egg_white_dead                          = 0x7f060056;
    public static final int snd_egg_white_hatch_attack                  = 0x7f060057;
    public static final int snd_egg_white_hatch_dead                    = 0x7f060058;
    // Flower
    public static final int snd_angry_flower_attack                     = 0x7f060034;
    public static final int snd_angry_flower_dead                       = 0x7f060035;

    // Background music
	public static final int snd_backgrond_boss                          = 0x7f060037;
	public static final int snd_backgrond_forest_sky                    = 0x7f060038;
	public static final int snd_backgrond_undeground_lava               = 0x7f060039;
	// Player
	public static final int snd_player_move_fast                        = 0x7f060060;
	
    /**
     * Values in this block are scattered, for example snd_medicament_collected at 0x7f06005d
     * precedes snd_flower_collected at 0x7f060059, so line order is not value order.
     */
    public static final int snd_medicament_collected                    = 0x7f06005d;
    public static final int snd_flower_collected                        = 0x7f060059;
    public static final int snd_coin_collected                          = 0x7f06003a;
    public static final int snd_secret_found                            = 0x7f060063;
    public static final int snd_mantrap_close                           = 0x7f06005c;
    public static final int snd_lava2_stepped                           = 0x7f06005b;
    public static final int snd_lava1_stepped                           = 0x7f06005a;
    public static final int snd_player_take_hit                         = 0x7f060061;
    public static final int snd_player_jump                             = 0x7f06005f;
    public static final int snd_player_fail                             = 0x7f06005e;
    public static final int snd_player_win                              = 0x7f060062;
	
    public static final int thump                            			= 0x7f060064;
    /**
     * collision holds the lowest value here, 0x7f060000, far below snd_angry_flower_attack at
     * 0x7f060034, while thump above holds the highest, 0x7f060064.
     */
    public static final int collision                                   = 0x7f060000;
    
    public static final int snd_backgrond                               = 0x7f060036;

    /**
     * Only runs Object's constructor; the class has no instance state.
     */
    public Sounds () {
        super ();
    }
}
