/*
 * Runs once a frame and handles every contact between the knight, its attacks and the other
 * entities, found by box overlap. It first commits pending spawns, then lets every attack on the
 * knight's team kill the enemies it overlaps. After that it checks each living entity that has an
 * ObjectKind against the knight and applies that kind's role. Two lists record what the knight
 * touched last frame and this frame. They swap every update so that an info table or a hazard
 * sound reacts only to a new touch. Sounds are loaded once each and then reused.
 */
package com.dravovio.game.engineri.collision;

import com.dravovio.game.engineri.EngineEvent;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.EntityAction;
import com.dravovio.game.engineri.GameComponent;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.HitType;
import com.dravovio.game.engineri.ObjectCollection;
import com.dravovio.game.engineri.SoundHandle;
import com.dravovio.game.engineri.SoundSystem;
import com.dravovio.game.knight.GameEvent;
import com.dravovio.game.knight.GameObjectFactory;
import com.dravovio.game.knight.ObjectKind;
import com.dravovio.game.knight.ObjectType;
import com.dravovio.game.resources.Sounds;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contacts between the level's entities, by overlap of their boxes, once a frame after they have
 * moved: the knight's attacks kill enemies, and the knight collects pick-ups, is hurt by enemies
 * and hazards, reads info tables and ends the level at the end point. An entity that is used up
 * (collected, killed, reached) has its health set to 0 and takes no further part.
 */
public class CollisionHandler extends EngineObject implements GameComponent
{
	/** what the knight touched in the previous frame; an info table answers a new touch only */
	private ArrayList<GameEntity> touched = new ArrayList<GameEntity>();
	/**
	 * Filled during this update; after the swap it becomes the touched list of the next frame.
	 */
	private ArrayList<GameEntity> touching = new ArrayList<GameEntity>();
	/**
	 * Loaded sounds by resource id; an id is loaded on its first play only.
	 */
	private final HashMap<Integer, SoundHandle> sounds = new HashMap<Integer, SoundHandle>();

	@Override
	public void reset()
	{
		// Clearing both lists makes every contact after a reset count as a new touch.
		touched.clear();
		touching.clear();
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		ObjectCollection collection = registry.objectCollection;
		// entities spawned this frame (the knight's attacks) take part at once
		collection.commitUpdates();
		ArrayList<GameEntity> objects = collection.getObjects();

		GameEntity knight = null;
		// If more than one Player is present, the last one in the list is used as the knight.
		for (int i = 0; i < objects.size(); i++)
		{
			GameEntity e = objects.get(i);
			if (e.type == ObjectType.Player)
			{
				knight = e;
			}
			else if (e.team == GameObjectFactory.TEAM_KNIGHT)
			{
				attack(e, objects);
			}
		}

		// The swap comes before the knight check, so a frame with no knight still empties the
		// history and the next contact counts as new.
		ArrayList<GameEntity> previous = touched;
		touched = touching;
		touching = previous;
		touching.clear();
		if (knight == null)
		{
			return;
		}
		for (int i = 0; i < objects.size(); i++)
		{
			GameEntity e = objects.get(i);
			ObjectKind kind = ObjectKind.of(e.type);
			// Team members, entities with no kind, and used-up entities (health 0) are skipped.
			if (e != knight && e.team != GameObjectFactory.TEAM_KNIGHT && kind != null && e.health > 0 && overlaps(knight, e))
			{
				touching.add(e);
				contact(knight, e, kind, !touched.contains(e));
			}
		}
	}

	/**
	 * An attack kills every living enemy it overlaps.
	 */
	private void attack(GameEntity attack, ArrayList<GameEntity> objects)
	{
		for (int i = 0; i < objects.size(); i++)
		{
			GameEntity e = objects.get(i);
			ObjectKind kind = ObjectKind.of(e.type);
			if (kind != null && kind.role == ObjectKind.Role.ENEMY && e.health > 0 && overlaps(attack, e))
			{
				e.health = 0;
				// Health is set to 0 before removal, so a second attack in the same frame passes
				// this entity by.
				registry.objectCollection.remove(e);
				play(kind.dieSound);
				registry.gameStatistics.onGameEvent(kind.event);
			}
		}
	}

	private void contact(GameEntity knight, GameEntity e, ObjectKind kind, boolean newTouch)
	{
		// Roles not named here (such as KNIGHT, SOLID or EFFECT) do nothing on contact.
		switch (kind.role)
		{
			case PICKUP:
				e.health = 0;
				registry.objectCollection.remove(e);
				play(kind.sound);
				// a medicament heals the knight; the rest are counted
				if (kind.event == GameEvent.MedicamentCollected)
				{
					knight.events.add(kind.event);
				}
				else
				{
					registry.gameStatistics.onGameEvent(kind.event);
				}
				break;

			case INFO:
				if (newTouch)
				{
					registry.eventDispatcher.dispatch(EngineEvent.EventShowDialog1, e.tag, false);
				}
				break;

			case ENDPOINT:
				// A knight that has already died cannot finish the level; health 0 on the end
				// point stops a second win on a later frame.
				if (knight.health > 0)
				{
					e.health = 0;
					knight.events.add(GameEvent.EndpointLevel);
					// The win effect appears where the end point was.
					registry.objectCollection.add(registry.objectFactory.create(ObjectType.WinEffect, e.position.x, e.position.y, false, false));
				}
				break;

			case ENEMY:
			case HAZARD:
				if (newTouch)
				{
					play(kind.sound);
				}
				// This runs on every frame of overlap, not only on a new touch; hitLocked is what
				// keeps it to one heart a hit.
				hurt(knight);
				break;

			default:
				break;
		}
	}

	/**
	 * Takes a heart, unless the knight is still reacting to the last hit, is attacking (falling
	 * fast onto what it touches), or has died or won.
	 */
	private void hurt(GameEntity knight)
	{
		EntityAction action = knight.getAction();
		// A knight in ATTACK is not hurt, so landing on an enemy with an attack costs nothing.
		if (knight.hitLocked || knight.health <= 0 || action == EntityAction.ATTACK || action == EntityAction.WIN || action == EntityAction.DEATH)
		{
			return;
		}
		knight.health--;
		knight.hitLocked = true;
		knight.contact = HitType.Hit;
		knight.setAction(EntityAction.HIT_REACT);
		play(Sounds.snd_player_take_hit);
		// The HUD is told of the lost heart at once.
		registry.hudState.refresh(knight);
	}

	private static boolean overlaps(GameEntity a, GameEntity b)
	{
		// The comparisons are strict, so boxes whose edges only meet do not count: a knight at x 0
		// with width 32 and an entity at x 32 do not touch.
		return a.position.x < b.position.x + b.width && b.position.x < a.position.x + a.width
				&& a.position.y < b.position.y + b.height && b.position.y < a.position.y + a.height;
	}

	/**
	 * Loads each sound once, on first use.
	 */
	private void play(int resId)
	{
		SoundSystem system = registry.soundSystem;
		// Id 0 means the kind has no sound.
		if (resId == 0)
		{
			return;
		}
		SoundHandle sound = sounds.get(resId);
		if (sound == null)
		{
			sound = system.load(resId);
			sounds.put(resId, sound);
		}
		system.play(sound, false, 1);
	}
}
