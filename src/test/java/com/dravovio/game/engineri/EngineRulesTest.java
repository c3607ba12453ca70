/*
 * Before each test, builds a new ComponentRegistry and installs it as EngineObject.registry. It
 * then loads one small level text whose tile grid goes to the collision system, with only tile 1
 * solid. Bodies are GameEntity objects with a BodyComponent that collide with tiles. run steps the
 * object collection in 1/60 s frames, so gravity, movement and collision play out as in the game
 * before positions, flags and velocities are checked. Other tests drive GameClock and GameLoop
 * directly, parse a level through LevelLoader, and read the real levels_definition resource under
 * Robolectric.
 */
package com.dravovio.game.engineri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravovio.game.engineri.collision.CollisionSystem;
import com.dravovio.game.knight.ObjectType;
import com.dravovio.game.knight.full.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the played level rests on: tile and solid-entity collision, the knight's jump, the
 * clock, the game loop, and the parsing of the world definitions and level files.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest
{
	/**
	 * Fixed frame step, so run(1) takes Math.round(1 / DT) = 60 frames.
	 */
	private static final float DT = 1 / 60f;

	/**
	 * A floor with a pit (a deadly zone) at column 4, a wall at column 7 behind a non-solid tile 2,
	 * a block at column 5 above.
	 */
	private static final String LEVEL = "# test level\n"
			+ "tiles 8 5\n"
			+ "0 0 0 0 0 0 0 0\n"
			+ "0 0 0 0 0 1 0 0\n"
			+ "0 0 0 0 0 0 0 0\n"
			+ "0 0 0 0 0 0 2 1\n"
			+ "1 1 1 1 0 1 1 1\n"
			+ "\n"
			+ "zones\n"
			+ "0 0 0 0 0 0 0 0\n"
			+ "0 0 0 0 0 0 0 0\n"
			+ "0 0 0 0 0 0 0 0\n"
			+ "0 0 0 0 0 0 0 0\n"
			+ "0 0 0 0 9 0 0 0\n"
			+ "objects\n"
			+ "0 1 3\n"
			+ "32 2 3 4\n"
			+ "99 3 3\n";

	private ComponentRegistry registry;
	private CollisionSystem collision;

	@Before
	public void newRegistry()
	{
		// Engine objects reach each other through this static field, so each test replaces it
		// first and no entity or map from an earlier test is left behind.
		registry = EngineObject.registry = new ComponentRegistry();
		collision = registry.collisionSystem = new CollisionSystem();
		// The collision map lists the solid tile codes, here only 1, which is why tile 2 in the
		// level never blocks.
		collision.loadCollisionMap(text("# solid tiles\n1\n"));
		LevelLoader.LevelFile level = LevelLoader.parse(text(LEVEL));
		// Tiles are 32 units and isSolid counts rows from the bottom: the file's last row is the
		// floor from y 0 to 32, and column 5's block in the file's second row is map row 3, from y
		// 96 to 128.
		collision.setTileMap(level.columns, level.rows, level.tiles);
		registry.objectCollection = new ObjectCollection(8);
	}

	private static InputStream text(String s)
	{
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	private GameEntity entity(float x, float y, float w, float h)
	{
		GameEntity e = new GameEntity();
		e.position.set(x, y);
		e.width = w;
		e.height = h;
		registry.objectCollection.add(e);
		// Committing here makes the add take effect at once, so the entity moves from the first
		// frame of run.
		registry.objectCollection.commitUpdates();
		return e;
	}

	private GameEntity body(float x, float y)
	{
		GameEntity e = entity(x, y, 32, 32);
		e.collidesWithTiles = true;
		e.add(new BodyComponent());
		return e;
	}

	private void run(float seconds)
	{
		for (int i = 0; i < Math.round(seconds / DT); i++)
		{
			registry.objectCollection.update(DT, null);
		}
	}

	@Test
	public void tilesHoldUpStopAndCoverBodies()
	{
		GameEntity faller = body(32, 100);
		GameEntity fast = body(0, 200);
		// At -3000 units/s the body moves 50 units in one DT frame, more than a 32-unit tile.
		fast.velocity.y = -3000;
		GameEntity walker = body(160, 32);
		walker.getController().friction = 0;
		// At 300 units/s for one second it would reach x 460; the wall tile at column 7 starts at
		// x 224, so it must stop at 224 - 32 = 192.
		walker.velocity.x = 300;
		// x 128 is exactly column 4, the gap in the floor, so a 32-wide box overlaps no floor tile
		// on either side.
		GameEntity pit = body(128, 40);
		run(1);

		// lands on the floor and stays, even from a fall of more than a tile a frame
		assertEquals(32, faller.position.y, 0.01f);
		assertTrue(faller.isOnGround());
		assertEquals(0, faller.velocity.y, 0);
		assertEquals(32, fast.position.y, 0.01f);
		// passes the non-solid tile 2 at column 6, stopped by the wall tile at column 7
		assertEquals(7 * 32 - 32, walker.position.x, 0.01f);
		assertTrue(walker.isBlockedRight());
		assertFalse(walker.isBlockedLeft());
		assertEquals(0, walker.velocity.x, 0);
		// nothing is solid below the map
		assertTrue(pit.position.y < -32);
		assertFalse(pit.isOnGround());

		// the block at row 3 of column 5 stops a rise and blocks the jump
		GameEntity riser = body(160, 32);
		// x 160 is column 5, under the block from y 96, so a rising 32-tall body must stop with y
		// 64. It is stepped with its own update, at most 60 frames, and the loop ends once the
		// jump is blocked.
		riser.velocity.y = 400;
		for (int i = 0; i < 60 && !riser.isJumpBlocked(); i++)
		{
			riser.update(DT, null);
		}
		assertTrue(riser.isJumpBlocked());
		assertEquals(96 - 32, riser.position.y, 0.01f);
		assertEquals(0, riser.velocity.y, 0);
	}

	@Test
	public void solidEntitiesHoldUpStopAndCarryBodies()
	{
		GameEntity stone = entity(64, 32, 32, 32);
		stone.solid = true;
		GameEntity island = entity(0, 160, 96, 16);
		island.solid = true;
		island.add(new BodyComponent());
		island.getController().gravity = 0;
		// Gravity 0 keeps the island at y 160; at 30 units/s it moves about 30 units in run(1),
		// the distance the rider is expected to travel with it, from x 10 to about 40.
		island.velocity.x = 30;

		GameEntity onStone = body(64, 100);
		GameEntity walker = body(0, 32);
		walker.getController().friction = 0;
		walker.velocity.x = 100;
		// Set on the island's top, 160 + 16 = 176.
		GameEntity rider = body(10, 176);
		run(1);

		assertEquals(64, onStone.position.y, 0.01f);
		assertTrue(onStone.isOnGround());
		// The stone's left side at x 64 stops the 32-wide walker at 64 - 32 = 32, and the body on
		// the stone rests on its top at 32 + 32 = 64.
		assertEquals(32, walker.position.x, 0.01f);
		assertTrue(walker.isBlockedRight());
		assertEquals(176, rider.position.y, 0.01f);
		assertTrue(rider.isOnGround());
		assertEquals(40, rider.position.x, 1);
	}

	@Test
	public void clockKeepsGameAndRealTime() throws InterruptedException
	{
		// getTime adds up only the deltas passed to update, 0.5 + 0.25 = 0.75, whereas getRealTime
		// follows the wall clock through the sleep; reset restarts both.
		GameClock clock = new GameClock();
		clock.update(0.5f, null);
		clock.update(0.25f, null);
		assertEquals(0.75f, clock.getTime(), 1e-6f);
		Thread.sleep(50);
		assertTrue(clock.getRealTime() >= 0.04f);
		clock.reset();
		assertEquals(0, clock.getTime(), 0);
		assertTrue(clock.getRealTime() < 0.04f);
	}

	private static void waitFor(AtomicInteger frames, int count) throws InterruptedException
	{
		// Polls every 10 ms, at most 200 times or about 2 s, and the failure message shows how
		// many frames were reached.
		for (int i = 0; i < 200 && frames.get() < count; i++)
		{
			Thread.sleep(10);
		}
		assertTrue("frames " + frames.get(), frames.get() >= count);
	}

	@Test
	public void loopPausesResumesAndStops() throws InterruptedException
	{
		// Installed in the registry because the loop advances this clock; the paused and resumed
		// checks read its time.
		GameClock clock = registry.gameClock = new GameClock();
		final AtomicInteger frames = new AtomicInteger();
		GameLoop loop = new GameLoop(null);
		loop.setRoot(new GameComponent()
		{
			@Override
			public void reset()
			{
			}

			@Override
			public void update(float timeDelta, Object parent)
			{
				frames.incrementAndGet();
			}
		});
		Thread thread = new Thread(loop);
		thread.start();
		waitFor(frames, 3);

		loop.pause();
		assertTrue(loop.isPaused());
		// The 50 ms wait lets a frame already under way finish before the count is taken; after
		// that, neither frames nor game time may change while paused.
		Thread.sleep(50);
		int paused = frames.get();
		float time = clock.getTime();
		Thread.sleep(200);
		assertEquals(paused, frames.get());
		assertEquals(time, clock.getTime(), 0);

		loop.resume();
		assertFalse(loop.isPaused());
		waitFor(frames, paused + 3);
		assertTrue(clock.getTime() > time);

		loop.stop();
		// Waits up to 2 s for the loop's run method to return after stop.
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void levelFileBecomesTilesZonesAndObjects()
	{
		// The factory builds a bare 32-wide entity of the asked type at the asked place, and null
		// for ObjectType.INVALID.
		TriggerSystem triggers = registry.triggerSystem = new TriggerSystem();
		registry.cameraSystem = new CameraSystem();
		registry.objectFactory = new ObjectFactory()
		{
			@Override
			public GameEntity create(TypeCodeHolder type, float x, float y, boolean flipH, boolean flipV)
			{
				if (type == ObjectType.INVALID)
				{
					return null;
				}
				GameEntity e = new GameEntity();
				e.type = type;
				e.position.set(x, y);
				e.width = 32;
				return e;
			}

			@Override
			public GameEntity createAttack(float x, float y, boolean first)
			{
				return null;
			}

			@Override
			public void initPools()
			{
			}

			@Override
			public void releaseAll()
			{
			}

			@Override
			public void clearPools()
			{
			}
		};
		// Clears the map loaded before the test, so any solid tile checked below must have come
		// from loadLevel.
		collision.clearTileMap();
		registry.objectCollection = new ObjectCollection(8);
		LevelLoader loader = new LevelLoader();
		// One call fills tiles, zones and objects; unloadLevel at the end must empty the tiles and
		// zones again.
		loader.loadLevel(new LevelInfo(), text(LEVEL), null);

		// the file's top row is the map's top row
		assertTrue(collision.isSolid(0, 0));
		assertFalse(collision.isSolid(4, 0));
		assertTrue(collision.isSolid(7, 1));
		assertFalse(collision.isSolid(6, 1));
		assertTrue(collision.isSolid(5, 3));
		assertFalse(collision.isSolid(5, 4));
		// The point x = 4 * 32 + 5 = 133, y = 5 lies in column 4 of the bottom row, the only zone
		// cell set to 9; at 3 * 32 + 5 = 101 it is column 3, which is 0.
		assertEquals(9, triggers.getZoneType(4 * 32 + 5, 5));
		assertEquals(0, triggers.getZoneType(3 * 32 + 5, 5));

		// the unknown type 99 is skipped; rows count from the top
		assertEquals(2, registry.objectCollection.getObjectCount());
		GameEntity knight = registry.objectCollection.getObjects().get(0);
		GameEntity coin = registry.objectCollection.getObjects().get(1);
		assertSame(ObjectType.Player, knight.type);
		assertEquals(32, knight.position.x, 0);
		assertEquals(32, knight.position.y, 0);
		assertEquals(0, knight.tag);
		assertEquals(64, coin.position.x, 0);
		assertEquals(4, coin.tag);

		loader.unloadLevel();
		assertFalse(collision.isSolid(0, 0));
		assertEquals(0, triggers.getZoneType(4 * 32 + 5, 5));
	}

	@Test
	public void worldsAreReadInOrderWithTheCoinsOfTheirLevels() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Reads every world and level from the XML, passing the coin's type id so that each
		// level's coin total can be counted.
		WorldLoader.load(R.xml.levels_definition, context, ObjectType.Coin.getTypeId());
		assertTrue(WorldLoader.isLoaded(R.xml.levels_definition));
		assertFalse(WorldLoader.worlds.isEmpty());

		// The pattern matches a line that starts with the coin's id and then whitespace. The
		// trailing \s keeps a line whose first number merely begins with those digits from
		// counting.
		Pattern coinLine = Pattern.compile("(?m)^\\s*" + ObjectType.Coin.getTypeId() + "\\s");
		int coins = 0;
		for (WorldData world : WorldLoader.worlds)
		{
			// Lookups by name and by world and title must return the same instances held in
			// WorldLoader.worlds.
			assertSame(world, WorldLoader.findWorld(world.name));
			assertSame(world, WorldLoader.load(world.name));
			int worldCoins = 0;
			for (LevelInfo level : world.levels)
			{
				assertSame(level, WorldLoader.load(world.name, level.title));
				String file = new String(context.getResources().openRawResource(level.resourceId).readAllBytes(), StandardCharsets.UTF_8);
				// Only the text after the last objects keyword is searched, so numbers in the tile
				// and zone grids that equal the id are not counted.
				Matcher m = coinLine.matcher(file.substring(file.lastIndexOf("objects")));
				int count = 0;
				while (m.find())
				{
					count++;
				}
				// level.title is the failure message, so a wrong count names its level.
				assertEquals(level.title, count, level.totalCount);
				worldCoins += count;
			}
			// A world's collectableTotal must be the sum of its levels' coin counts.
			assertEquals(worldCoins, world.collectableTotal);
			coins += worldCoins;
		}
		assertTrue(coins > 0);
		WorldData first = WorldLoader.worlds.get(0);
		// Unknown world or level names give null, not an exception.
		assertNull(WorldLoader.load(first.name, "no such level"));
		assertNull(WorldLoader.findWorld("no such world"));
	}
}
