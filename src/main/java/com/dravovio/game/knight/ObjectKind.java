/*
 * Keeps one fixed table from ObjectType to an immutable ObjectKind row, filled once in the static
 * initializer through put and read only through of. Each row holds the role, the drawable, the box
 * size, the patrol speed, the touch sound, the event and the death sound. An int of 0 or a null
 * event means that the row has none. Lookups take the engine's TypeCodeHolder, so callers need no
 * cast. Anything that is not an ObjectType, and any type with no row, gives null.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.TypeCodeHolder;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Sounds;

import java.util.EnumMap;

/**
 * What the objects of one ObjectType do, and the sprite, size, speed, sounds and event they do it
 * with: types that differ only in those share a role. One row per type GameObjectFactory builds.
 */
public final class ObjectKind
{
	/** Declared in draw order: a role's ordinal is its sprites' priority. */
	public enum Role
	{
		/**
		 * Each sprite's priority is taken from the ordinal, so adding or reordering a constant
		 * changes the priority of every role after it: SOLID is 0, PICKUP 4 and EFFECT 8.
		 */
		SOLID, DECOR, INFO, ENDPOINT, PICKUP, HAZARD, ENEMY, KNIGHT, EFFECT
	}

	public final Role role;
	/** drawable, 0 for an object that is not drawn */
	public final int sprite;
	/**
	 * Box size in world units: most rows are one 32-unit tile, the boss and the effects are 64 by
	 * 64, the islands 96 by 16 and the skeleton 64 by 32.
	 */
	public final float width;
	public final float height;
	/** patrol speed in units/s, 0 for an object that stays put */
	public final float speed;
	/** played when the knight collects or touches it */
	public final int sound;
	/** a pick-up's event, or the event of an enemy's death */
	public final GameEvent event;
	/**
	 * Sound of an enemy's death; 0 on every row that is not an enemy and on DragonSandy, which has
	 * no sounds at all.
	 */
	public final int dieSound;

	/**
	 * An EnumMap gives one slot per ObjectType constant, so a second put for the same type would
	 * replace the earlier row rather than add one.
	 */
	private static final EnumMap<ObjectType, ObjectKind> kinds = new EnumMap<ObjectType, ObjectKind>(ObjectType.class);

	static
	{
		// The knight's sprite is 0, which the sprite field's rule reads as not drawn from this
		// table; it also has no sound and no event.
		put(ObjectType.Player, Role.KNIGHT, 0, 32, 32, 0, 0, null, 0);

		put(ObjectType.Coin, Role.PICKUP, Drawables.tiles_unit_coin, 32, 32, 0, Sounds.snd_coin_collected, GameEvent.CoinCollected, 0);
		put(ObjectType.Flower, Role.PICKUP, Drawables.tiles_unit_flower, 32, 32, 0, Sounds.snd_flower_collected, GameEvent.FlowerCollected, 0);
		put(ObjectType.Medicament, Role.PICKUP, Drawables.tiles_unit_medicament, 32, 32, 0, Sounds.snd_medicament_collected, GameEvent.MedicamentCollected, 0);
		// The secret is a pick-up with sprite 0: it plays its sound and reports SecretFound, but
		// no drawable comes from this row.
		put(ObjectType.Secret, Role.PICKUP, 0, 32, 32, 0, Sounds.snd_secret_found, GameEvent.SecretFound, 0);
		put(ObjectType.InfoTable, Role.INFO, Drawables.object_info_table, 32, 32, 0, 0, null, 0);
		put(ObjectType.EndLevelPoint, Role.ENDPOINT, Drawables.tiles_unit_endlevel_point, 32, 32, 0, 0, null, 0);

		// Enemy speeds are 20 for plain eggs, 30 for hatched eggs, 40 for dragons, 50 for the boss
		// and 0 for AngryFlower, which stays put. For an enemy, sound holds its attack sound, and
		// the plain eggs have none.
		put(ObjectType.EggWhite, Role.ENEMY, Drawables.tiles_unit_egg_white, 32, 32, 20, 0, GameEvent.EggWhiteDie, Sounds.snd_egg_white_dead);
		put(ObjectType.EggWhiteHatch, Role.ENEMY, Drawables.tiles_unit_egg_white_hatch, 32, 32, 30, Sounds.snd_egg_white_hatch_attack, GameEvent.EggWhiteHatchDie, Sounds.snd_egg_white_hatch_dead);
		put(ObjectType.EggGray, Role.ENEMY, Drawables.tiles_unit_egg_gray, 32, 32, 20, 0, GameEvent.EggGrayDie, Sounds.snd_egg_gray_dead);
		put(ObjectType.EggGrayHatch, Role.ENEMY, Drawables.tiles_unit_egg_gray_hatch, 32, 32, 30, Sounds.snd_egg_gray_hatch_attack, GameEvent.EggGrayHatchDie, Sounds.snd_egg_gray_hatch_dead);
		put(ObjectType.DragonGreen, Role.ENEMY, Drawables.tiles_unit_dragon_green, 32, 32, 40, Sounds.snd_dragon_green_attack, GameEvent.DragonGreenDie, Sounds.snd_dragon_green_die);
		put(ObjectType.DragonBlue, Role.ENEMY, Drawables.tiles_unit_dragon_blue, 32, 32, 40, Sounds.snd_dragon_blue_attack, GameEvent.DragonBlueDie, Sounds.snd_dragon_blue_die);
		put(ObjectType.DragonTomato, Role.ENEMY, Drawables.tiles_unit_dragon_tomato, 32, 32, 40, Sounds.snd_dragon_tomato_attack, GameEvent.DragonTomatoDie, Sounds.snd_dragon_tomato_die);
		put(ObjectType.DragonSandy, Role.ENEMY, Drawables.tiles_unit_dragon_sandy, 32, 32, 40, 0, GameEvent.DragonSandyDie, 0);
		put(ObjectType.DragonBrown, Role.ENEMY, Drawables.tiles_unit_dragon_brown, 32, 32, 40, Sounds.snd_dragon_brown_attack, GameEvent.DragonBrownDie, Sounds.snd_dragon_brown_die);
		put(ObjectType.DragonRed, Role.ENEMY, Drawables.tiles_unit_dragon_red, 32, 32, 40, Sounds.snd_dragon_red_attack, GameEvent.DragonRedDie, Sounds.snd_dragon_red_die);
		put(ObjectType.DragonViolet, Role.ENEMY, Drawables.tiles_unit_dragon_violet, 32, 32, 40, Sounds.snd_dragon_violet_attack, GameEvent.DragonVioletDie, Sounds.snd_dragon_violet_die);
		put(ObjectType.DragonBoss, Role.ENEMY, Drawables.tiles_unit_dragon_boss, 64, 64, 50, Sounds.snd_dragon_boss_attack, GameEvent.DragonBossDie, Sounds.snd_dragon_boss_die);
		put(ObjectType.AngryFlower, Role.ENEMY, Drawables.tiles_unit_angry_flower, 32, 32, 0, Sounds.snd_angry_flower_attack, GameEvent.AngryFlowerDie, Sounds.snd_angry_flower_dead);

		// Hazards have a touch sound but a null event, so no statistics event comes from their
		// rows.
		put(ObjectType.Mantrap, Role.HAZARD, Drawables.unit_mantrap_open, 32, 32, 0, Sounds.snd_mantrap_close, null, 0);
		put(ObjectType.DragonSkeleton, Role.HAZARD, Drawables.unit_dragon_skeleton, 64, 32, 0, Sounds.snd_dragon_skeleton_attack, null, 0);
		put(ObjectType.Lava1, Role.HAZARD, Drawables.unit_lava1, 32, 32, 0, Sounds.snd_lava1_stepped, null, 0);
		put(ObjectType.Lava2, Role.HAZARD, Drawables.unit_lava2, 32, 32, 0, Sounds.snd_lava2_stepped, null, 0);

		put(ObjectType.Stone, Role.SOLID, Drawables.tiles_unit_stone, 32, 32, 0, 0, null, 0);
		// Each patrol island and its Npc twin share sprite and box; only the speed, 40 against 0,
		// tells which one moves.
		put(ObjectType.IslandPatrolGreen, Role.SOLID, Drawables.object_platform_grass, 96, 16, 40, 0, null, 0);
		put(ObjectType.IslandNpcGreen, Role.SOLID, Drawables.object_platform_grass, 96, 16, 0, 0, null, 0);
		put(ObjectType.IslandPatrolCloud, Role.SOLID, Drawables.object_platform_cloud, 96, 16, 40, 0, null, 0);
		put(ObjectType.IslandNpcCloud, Role.SOLID, Drawables.object_platform_cloud, 96, 16, 0, 0, null, 0);
		put(ObjectType.IslandPatrolStone, Role.SOLID, Drawables.object_platform_stone, 96, 16, 40, 0, null, 0);
		put(ObjectType.IslandNpcStone, Role.SOLID, Drawables.object_platform_stone, 96, 16, 0, 0, null, 0);
		put(ObjectType.IslandPatrolLava, Role.SOLID, Drawables.object_platform_lava, 96, 16, 40, 0, null, 0);
		put(ObjectType.IslandNpcLava, Role.SOLID, Drawables.object_platform_lava, 96, 16, 0, 0, null, 0);
		put(ObjectType.DUST, Role.DECOR, Drawables.dust01, 32, 32, 0, 0, null, 0);

		// Of the effects, only WinEffect carries an event, WinAnimationCompleted.
		put(ObjectType.FailEffect, Role.EFFECT, Drawables.ui_heart_gray, 64, 64, 0, 0, null, 0);
		put(ObjectType.WinEffect, Role.EFFECT, Drawables.object_win_salute, 64, 64, 0, 0, GameEvent.WinAnimationCompleted, 0);
	}

	/**
	 * Private, so put in the static block is the only place rows come from.
	 */
	private ObjectKind(Role role, int sprite, float width, float height, float speed, int sound, GameEvent event, int dieSound)
	{
		this.role = role;
		this.sprite = sprite;
		this.width = width;
		this.height = height;
		this.speed = speed;
		this.sound = sound;
		this.event = event;
		this.dieSound = dieSound;
	}

	private static void put(ObjectType type, Role role, int sprite, float width, float height, float speed, int sound, GameEvent event, int dieSound)
	{
		kinds.put(type, new ObjectKind(role, sprite, width, height, speed, sound, event, dieSound));
	}

	/**
	 * The kind of an object's type; null for a type that no object is built for.
	 */
	public static ObjectKind of(TypeCodeHolder type)
	{
		// The instanceof test turns null, and any holder that is not an ObjectType, into null
		// before the cast. For example, of(ObjectType.Coin) gives the PICKUP row with
		// GameEvent.CoinCollected, while of(ObjectType.INVALID) gives null because no row is put
		// for it.
		return type instanceof ObjectType ? kinds.get((ObjectType) type) : null;
	}
}
