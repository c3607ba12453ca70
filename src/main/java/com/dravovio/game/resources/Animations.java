/*
 * Holds three integer identifiers for animations, sharing the high half 0x7f04 with consecutive
 * low values.
 */
package com.dravovio.game.resources;

public final class Animations {
    public static final int button_flicker                              = 0x7f040000;
    public static final int fade_in                                     = 0x7f040001;
    public static final int fade_out                                    = 0x7f040002;
}
