/*
 * Defines an empty class: no fields or methods are declared.
 */
package com.dravovio.game.knight;

public class KnightConfig
{
}
