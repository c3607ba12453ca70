/*
 * Turns object types into entities for a level, reading size, role, speed, sprite and event from
 * ObjectKind. Entities come from an entity pool, and SpriteBehaviour, PatrolBehaviour and
 * LifetimeBehaviour come from per-class pools. Those pools are held in an array sorted by class
 * hash code and searched by binary search. Every entity handed out is recorded, and releaseAll
 * returns each one with its pooled components. clearPools must run before create, since it builds
 * the pools. Other components, such as the knight's behaviour and bodies, are made with new and
 * not pooled.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.Behaviour;
import com.dravovio.game.engineri.BodyComponent;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.LevelEntry;
import com.dravovio.game.engineri.ObjectFactory;
import com.dravovio.game.engineri.TypeCodeHolder;
import com.dravovio.game.engineri.pool.ObjectPool;
import com.dravovio.game.engineri.pool.PooledItem;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Sounds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the level's entities from ObjectKind's table, with their components taken from pools that
 * are filed by component class and sorted by the class's hash code. Everything it lends comes back
 * in releaseAll.
 */
public class GameObjectFactory extends ObjectFactory
{
	/** the team of the knight and its attacks; enemies and hazards are on the other */
	public static final int TEAM_KNIGHT = 1;
	private static final int TEAM_ENEMY = 2;

	private static final float ATTACK_LIFE = 0.25f;
	private static final float WIN_EFFECT_LIFE = 1.5f;
	/** how far a patrolling island floats from where it was placed */
	private static final float ISLAND_RANGE = 64;

	/** the pooled component classes with their pools' capacities */
	private final ArrayList<ClassEntry> componentClasses = new ArrayList<ClassEntry>();
	private final HashCodeComparator poolOrder = new HashCodeComparator();
	/**
	 * A reusable search key, so a component lookup does not allocate; only its key is set.
	 */
	private final LevelEntry probe = new LevelEntry(null, null);
	/**
	 * Null until clearPools runs; sorted by poolOrder, which binarySearch in component relies on.
	 */
	private LevelEntry[] componentPools;
	private ObjectPool entityPool;
	/**
	 * Every entity handed out since the last releaseAll.
	 */
	private final ArrayList<GameEntity> lent = new ArrayList<GameEntity>();

	public GameObjectFactory()
	{
		// Only these three classes can be obtained through component.
		componentClasses.add(new ClassEntry(this, SpriteBehaviour.class, 256));
		componentClasses.add(new ClassEntry(this, PatrolBehaviour.class, 64));
		componentClasses.add(new ClassEntry(this, LifetimeBehaviour.class, 16));
	}

	@Override
	public void initPools()
	{
		clearPools();
		// Pools are rebuilt here before the HUD gets a heart pool of 8.
		registry.hudState.heartPool = new ItemPoolAdapter(this, 8);
	}

	@Override
	public void clearPools()
	{
		// Fresh pools replace the old ones, and items held free by the old pools are dropped.
		componentPools = new LevelEntry[componentClasses.size()];
		for (int i = 0; i < componentPools.length; i++)
		{
			ClassEntry entry = componentClasses.get(i);
			componentPools[i] = new LevelEntry(entry.type, new ComponentPool(entry.type, entry.capacity));
		}
		Arrays.sort(componentPools, poolOrder);
		entityPool = new EntityPool(256);
	}

	@Override
	public void releaseAll()
	{
		for (GameEntity e : lent)
		{
			for (LevelEntry entry : componentPools)
			{
				// Each pooled class is checked on every entity; an entity with no component of a
				// class gives null and is skipped.
				Behaviour component = e.getComponent((Class) entry.key);
				if (component != null)
				{
					entry.pool.release((PooledItem) component);
				}
			}
			// Components are detached before the entity is reset and put back in its pool.
			e.removeAll();
			entityPool.release(e);
		}
		lent.clear();
	}

	@Override
	public GameEntity create(TypeCodeHolder type, float x, float y, boolean flipHorizontal, boolean flipVertical)
	{
		// Types with no ObjectKind make no entity.
		ObjectKind kind = ObjectKind.of(type);
		if (kind == null)
		{
			return null;
		}
		// The entity is recorded as lent here, before its role is built.
		GameEntity e = obtainEntity(type, kind, x, y);

		switch (kind.role)
		{
			case KNIGHT:
				buildKnight(e);
				break;
			case ENEMY:
				// Enemies walk without a range limit; flipHorizontal sets their starting
				// direction.
				e.team = TEAM_ENEMY;
				patrol(e, kind.speed, 0, flipHorizontal);
				break;
			case HAZARD:
				e.team = TEAM_ENEMY;
				break;
			case SOLID:
				e.solid = true;
				// Solid kinds with no speed stay where they are placed.
				if (kind.speed > 0)
				{
					patrol(e, kind.speed, ISLAND_RANGE, flipHorizontal);
				}
				break;
			case EFFECT:
				// the win effect ends and reports; the fail effect stays until the level is left
				((LifetimeBehaviour) component(e, LifetimeBehaviour.class)).start(kind.event != null ? WIN_EFFECT_LIFE : 0, kind.event);
				break;
			case PICKUP:
				// Every coin placed in the level adds to the coin total as it is built.
				if (type == ObjectType.Coin)
				{
					registry.gameStatistics.onGameEvent(GameEvent.CounterCoinsTotal);
				}
				break;
			default:
				break;
		}
		// Sprite 0 means no image; the knight gets its sprite from the costume.
		if (kind.sprite != 0)
		{
			sprite(e, kind.sprite);
		}
		return e;
	}

	/**
	 * A dust puff of the knight's ground attack; it kills the enemies it touches while it lasts.
	 */
	@Override
	public GameEntity createAttack(float x, float y, boolean first)
	{
		// The dust entity's size comes from DUST's kind, but its team and life are set here.
		GameEntity e = obtainEntity(ObjectType.DUST, ObjectKind.of(ObjectType.DUST), x, y);
		e.team = TEAM_KNIGHT;
		((LifetimeBehaviour) component(e, LifetimeBehaviour.class)).start(ATTACK_LIFE, null);
		// first picks dust01, and otherwise dust02.
		sprite(e, first ? Drawables.dust01 : Drawables.dust02);
		return e;
	}

	/**
	 * The knight wears the equipped costume (its tile and hearts) and follows the player's input.
	 */
	private void buildKnight(GameEntity e)
	{
		KnightCostume costume = KnightBehaviour.getCostume();
		costume.load(registry.screenInfo.context);
		// Health starts full at the costume's maximum.
		e.maxHealth = costume.getMaxHealth();
		e.health = e.maxHealth;
		e.team = TEAM_KNIGHT;
		e.collidesWithTiles = true;

		KnightBehaviour knight = new KnightBehaviour();
		knight.setAttackSound(Sounds.thump);
		knight.setWinSound(Sounds.snd_player_win);
		knight.setDeathSound(Sounds.snd_player_fail);
		e.add(knight);
		e.add(new BodyComponent());
		sprite(e, costume.getTileId());

		// The camera follows, and the HUD shows, the knight that was built last.
		registry.cameraSystem.setTarget(e);
		registry.hudState.refresh(e);
	}

	private GameEntity obtainEntity(TypeCodeHolder type, ObjectKind kind, float x, float y)
	{
		GameEntity e = (GameEntity) entityPool.obtain();
		e.type = type;
		e.position.set(x, y);
		e.width = kind.width;
		e.height = kind.height;
		// Every entity starts alive at 1 health, so the contact checks, which skip health 0,
		// include it.
		e.health = 1;
		e.maxHealth = 1;
		lent.add(e);
		return e;
	}

	/**
	 * Walks on the ground, or floats at a range (islands, which are solid); the patrol sets the
	 * speed, so the body adds no friction.
	 */
	private void patrol(GameEntity e, float speed, float range, boolean left)
	{
		BodyComponent body = new BodyComponent();
		body.friction = 0;
		// Solid patrollers are islands, so they float and do not fall.
		if (e.solid)
		{
			body.gravity = 0;
		}
		e.add(body);
		e.collidesWithTiles = true;
		((PatrolBehaviour) component(e, PatrolBehaviour.class)).start(e, speed, range, left);
	}

	private void sprite(GameEntity e, int resId)
	{
		ObjectKind kind = ObjectKind.of(e.type);
		((SpriteBehaviour) component(e, SpriteBehaviour.class)).setImage(resId, e, kind.role.ordinal());
	}

	/**
	 * A component of the class from its pool, added to the entity.
	 */
	private Behaviour component(GameEntity e, Class type)
	{
		probe.key = type;
		// The class must be one of those registered in the constructor; otherwise binarySearch
		// gives a negative index and the array access throws.
		LevelEntry entry = componentPools[Arrays.binarySearch(componentPools, probe, poolOrder)];
		Behaviour component = (Behaviour) entry.pool.obtain();
		e.add(component);
		return component;
	}

	/** Makes components of one class by its no-argument constructor; resets them on release. */
	private static final class ComponentPool extends ObjectPool
	{
		private final Class type;

		ComponentPool(Class type, int capacity)
		{
			super(capacity);
			this.type = type;
		}

		@Override
		public PooledItem allocate()
		{
			try
			{
				// Each pooled class needs a constructor with no arguments.
				return (PooledItem) type.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void releaseItem(PooledItem item)
		{
			((Behaviour) item).reset();
		}
	}

	private static final class EntityPool extends ObjectPool
	{
		EntityPool(int capacity)
		{
			super(capacity);
		}

		@Override
		public PooledItem allocate()
		{
			return new GameEntity();
		}

		@Override
		public void releaseItem(PooledItem item)
		{
			((GameEntity) item).reset();
		}
	}
}
