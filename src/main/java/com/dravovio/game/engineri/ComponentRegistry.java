/*
 * Holds one public field per shared engine service, reached through the static
 * EngineObject.registry, plus a list of components reset as a group. Fields start null and are
 * filled by setup code, so each user depends on the service it reads having been set. reset calls
 * each registered component's reset in registration order.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.collision.CollisionHandler;
import com.dravovio.game.engineri.collision.CollisionSystem;
import com.dravovio.game.engineri.draw.BufferLibrary;
import com.dravovio.game.engineri.draw.DrawableFactory;
import com.dravovio.game.engineri.draw.RenderQueue;
import com.dravovio.game.engineri.draw.TextureLibrary;
import com.dravovio.game.engineri.input.InputManager;

import java.util.ArrayList;

/**
 * The engine's shared parts. Registered components are reset together when a level is released.
 */
public class ComponentRegistry
{
	public ResultListener resultListener;
	public RenderQueue renderQueue;
	public ScreenInfo screenInfo;
	public TextureLibrary textureLibrary;
	public TextureLibrary overlayTextureLibrary;
	public BufferLibrary bufferLibrary;
	public SoundSystem soundSystem;
	public GameClock gameClock;
	public InputManager inputManager;
	public LevelLoader levelLoader;
	public CollisionSystem collisionSystem;
	public EventDispatcher eventDispatcher;
	public ObjectCollection objectCollection;
	public ObjectFactory objectFactory;
	public InventoryState inventoryState;
	public EngineStateHolder engineStateHolder;
	public CameraSystem cameraSystem;
	public TriggerSystem triggerSystem;
	public CollisionHandler collisionHandler;
	public EventScheduler eventScheduler;
	public HudState hudState;
	public DrawableFactory drawableFactory;
	public PlayerStats playerStats;
	public GameFlags gameFlags;
	public GameEventListener gameStatistics;
	public DebugDrawer debugRenderer;

	private ArrayList<GameComponent> components = new ArrayList<GameComponent>();

	public void register(GameComponent component)
	{
		// Duplicates are refused, so each component is reset only once even if it is registered
		// twice.
		if (!components.contains(component))
		{
			components.add(component);
		}
	}

	public void reset()
	{
		// Iterates the list directly, so a component's reset must not register further components,
		// or the for-each loop throws ConcurrentModificationException.
		for (GameComponent component : components)
		{
			component.reset();
		}
	}
}
