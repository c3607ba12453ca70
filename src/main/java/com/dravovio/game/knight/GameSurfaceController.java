/*
 * Sets up and drives the game engine on an Android GL surface. init fills the shared registry with
 * the clock, input, collision, objects, triggers, sounds and texture and buffer libraries, and
 * assembles the root scene group that a GameLoop runs on its own thread. Level changes go through
 * setPendingLevel: the next onSurfaceReady releases a started game, then loadLevel parses the
 * level into the root, uploads textures and buffers, and starts or resumes the thread.
 * onSurfaceLost invalidates those libraries and onSurfaceCreated reloads them. init and
 * setSurfaceView must be called before the surface callbacks and level loading.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.dravovio.game.engineri.CameraSystem;
import com.dravovio.game.engineri.DebugLog;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.EngineStateHolder;
import com.dravovio.game.engineri.EventDispatcher;
import com.dravovio.game.engineri.EventScheduler;
import com.dravovio.game.engineri.GameClock;
import com.dravovio.game.engineri.GameFlags;
import com.dravovio.game.engineri.GameLoop;
import com.dravovio.game.engineri.GameStatus;
import com.dravovio.game.engineri.HudState;
import com.dravovio.game.engineri.InventoryState;
import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.LevelLoader;
import com.dravovio.game.engineri.ObjectCollection;
import com.dravovio.game.engineri.ObjectFactory;
import com.dravovio.game.engineri.PlayerStats;
import com.dravovio.game.engineri.ResultListener;
import com.dravovio.game.engineri.SceneGroup;
import com.dravovio.game.engineri.ScreenInfo;
import com.dravovio.game.engineri.SoundSystem;
import com.dravovio.game.engineri.SurfaceListener;
import com.dravovio.game.engineri.TriggerSystem;
import com.dravovio.game.engineri.collision.CollisionHandler;
import com.dravovio.game.engineri.collision.CollisionSystem;
import com.dravovio.game.engineri.draw.BufferLibrary;
import com.dravovio.game.engineri.draw.DrawableFactory;
import com.dravovio.game.engineri.draw.GLRenderer;
import com.dravovio.game.engineri.draw.GLSurfaceView;
import com.dravovio.game.engineri.draw.RenderQueue;
import com.dravovio.game.engineri.draw.TextureLibrary;
import com.dravovio.game.engineri.input.InputManager;
import com.dravovio.game.engineri.input.TouchDispatcher;
import com.dravovio.game.resources.Sounds;

public class GameSurfaceController extends EngineObject implements SurfaceListener {

	/**
	 * Keeps the statistics object; init later stores it in the registry and registers it.
	 */
	public GameSurfaceController( GameStatistics inStatistics )
	{
		statistics = inStatistics;
	}

	///////////////////////////////////////////////////////////////////////////

	
	@Override
	public void onSurfaceCreated() {
		DebugLog.log( "Game", "Surface Created" );
		// Textures and buffers are reloaded here only for a started game with no pending level
		// whose surface was lost; a pending level is loaded by onSurfaceReady instead, which
		// uploads them itself.
		if ( !surfaceReady && gameLoop.isPaused() ) {
			if ( started && pendingLevel == null ) {
				surfaceView.loadTextures(registry.overlayTextureLibrary);
				surfaceView.loadTextures(registry.textureLibrary);
				surfaceView.loadBuffers(registry.bufferLibrary);
				surfaceReady = true;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	public void init ( Context inContext , ResultListener inResultListener , int gameSizeX , int gameSizeY , int renderSizeX , int renderSizeY )  {

		// Only the first call builds the engine; later calls return at once, keeping the existing
		// renderer, registry members and game loop.
		if(initialized)
			return;

		renderer = new GLRenderer( inContext , this , renderSizeX , renderSizeY );

		registry.resultListener = inResultListener;
		registry.renderQueue = new RenderQueue(null);
		screenInfo.gameWidth = gameSizeX;
		screenInfo.gameHeight = gameSizeY;
		screenInfo.renderWidth = renderSizeX;
		screenInfo.renderHeight = renderSizeY;
		// Scale factors convert render pixels to game units; e.g. a 480-wide game rendered 960
		// wide gives scaleX 0.5.
		screenInfo.scaleX = ((float)gameSizeX) / renderSizeX;
		screenInfo.scaleY = ((float)gameSizeY) / renderSizeY;
		screenInfo.context = inContext;
		registry.screenInfo = screenInfo;
		registry.textureLibrary = new TextureLibrary ();
		registry.overlayTextureLibrary = new TextureLibrary ();
		registry.bufferLibrary = new BufferLibrary();
		// An existing sound system survives a repeat setup, unlike the members around it, which
		// are always created anew.
		if (registry.soundSystem == null)
			registry.soundSystem = new SoundSystem();
		registry.gameClock = new GameClock();
		registry.register( registry.gameClock );
		// The root group takes the game clock; the subsystems passed to root.add below become its
		// children, and setRoot hands it to the game loop.
		SceneGroup root = new SceneGroup( registry.gameClock );
		InputManager im = new InputManager( registry.gameClock );
		root.add(im);

		registry.inputManager = im;
		touchHandler = new TouchDispatcher( im );

		registry.levelLoader = new LevelLoader();
		CollisionSystem collision = new CollisionSystem();
		registry.collisionSystem = collision;
		registry.eventDispatcher = new EventDispatcher();
		// The collection is constructed with twice the game width; e.g. width 480 passes 960.
		ObjectCollection objects = new ObjectCollection( screenInfo.gameWidth * 2 );
		registry.objectCollection = objects;
		GameObjectFactory factory = new GameObjectFactory();
		registry.objectFactory = factory;
		registry.inventoryState = new InventoryState();
		registry.engineStateHolder = new EngineStateHolder(ActivityClasses.sharedEngineState);
		registry.cameraSystem = new CameraSystem();
		registry.register( registry.cameraSystem );
		TriggerSystem triggers = new TriggerSystem();
		registry.triggerSystem = triggers;
		registry.register(triggers);
		// The collision map is read from the raw resource whose id is Sounds.collision, using the
		// Context given to init.
		collision.loadCollisionMap ( inContext.getResources().openRawResource( Sounds.collision ) );
		root.add ( objects );
		root.add ( triggers );
		CollisionHandler collisionHandler = new CollisionHandler();
		root.add ( collisionHandler );
		registry.collisionHandler = collisionHandler;

		registry.eventScheduler = new EventScheduler();
		registry.hudState = new HudState();
		registry.drawableFactory = new DrawableFactory();
		PlayerStats pstat = new PlayerStats();
		registry.playerStats = pstat;
		root.add ( pstat );
		registry.gameFlags = new GameFlags();
		registry.gameStatistics = statistics;
		registry.register(statistics);
		root.add ( collision );
		registry.debugRenderer = new DebugShapeRenderer(registry.overlayTextureLibrary);
		// Pools are set up once, after all registry members exist; releaseResources empties them
		// with clearPools.
		factory.initPools(); 
		sceneRoot = root;
		
		// The loop is only built here; its thread starts in startGame.
		gameLoop = new GameLoop ( renderer );
		gameLoop.setRoot ( root );
		currentLevel = null;
		initialized = true;
	}

	///////////////////////////////////////////////////////////////////////////

	public void setActive(Context inContext , boolean active) {
		// Activating a started game resumes the loop; any other call, including activation before
		// start, stores the new Context in the renderer and screen info, where loadLevel later
		// reads it for resources.
		if ( active && started ) {
			gameLoop.resume();
		} else {
			renderer.setContext( inContext );
			registry.screenInfo.context = inContext;
		}
	}
	public void setViewport( Rect rect ) {
		// Sets the input manager's movement area; updateViewport sets the jump area.
		registry.inputManager.setMovementRect( rect );
	}
	public void onTouchEvent( MotionEvent event ) {
		touchHandler.dispatch( event );
	}

	/**
	 * Synchronized with releaseResources, so a level never loads while resources are being
	 * released. Parses the level, uploads both texture libraries and the buffers, records the
	 * level, clears the pending one, resets the clock, reports the object count to the listener if
	 * any, then starts or resumes the thread.
	 */
	protected synchronized void loadLevel( LevelInfo inLevelInfo )
	{
		ScreenInfo screen = registry.screenInfo;
		{
			// Level objects go into sceneRoot, the scene group the game loop runs.
			registry.levelLoader.loadLevel ( inLevelInfo , screen.context.getResources().openRawResource( inLevelInfo.resourceId ) , sceneRoot );
		}
		renderer.setContext( screen.context );
		surfaceView.loadTextures( registry.overlayTextureLibrary );
		surfaceView.loadTextures( registry.textureLibrary );
		surfaceView.loadBuffers( registry.bufferLibrary );
		// Setting surfaceReady here keeps onSurfaceCreated from uploading the same libraries
		// again.
		surfaceReady = true;
		
		currentLevel = inLevelInfo;
		pendingLevel = null;
		registry.gameClock.reset();
		ResultListener listener = registry.resultListener;
		if(listener != null) {
			int objectCount = registry.objectCollection.getObjectCount();
			listener.onLevelLoaded(objectCount); //Let it know the level was reloaded
		}
		startGame();
	}

	public void setSurfaceView( GLSurfaceView inSurfaceView ) {
		surfaceView = inSurfaceView;
	}
	public void setSoundEnabled(boolean enabled) {
		registry.soundSystem.setSoundEnabled(enabled);
	}
	
	@Override
	public void onSurfaceLost() {
		DebugLog.log( "Game", "Surface Lost" );
		// Marks every texture and buffer invalid and clears surfaceReady, so the next
		// onSurfaceCreated for a started game uploads them again.
		registry.textureLibrary.invalidateAll();
		registry.overlayTextureLibrary.invalidateAll();
		registry.bufferLibrary.invalidateAll();
		this.surfaceReady = false;
	}

	///////////////////////////////////////////////////////////////////////////

	public void updateViewport( Rect rect ) {
		registry.inputManager.setJumpRect( rect );
	}

	///////////////////////////////////////////////////////////////////////////

	public void setPendingLevel ( LevelInfo inInfo ) {
		this.pendingLevel = inInfo;
	}
	public void setSafeModeEnabled(boolean enabled) {
		surfaceView.setSafeMode( enabled );
	}

	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onSurfaceReady() {
		DebugLog.log( "Game", "Surface Ready" );
		// Levels are compared by reference: a new pending level replaces the running one,
		// releasing it first if the game started; a pending level equal to the current one, or
		// none, only resumes a paused, started game.
		if ( pendingLevel != null && pendingLevel != currentLevel ) {
			if ( started ) {
				releaseResources();
			}
			loadLevel( pendingLevel );
		} else if ( gameLoop.isPaused() && started ) {
			gameLoop.resume();
		}
	}

	///////////////////////////////////////////////////////////////////////////

	protected synchronized void releaseResources() {
		// The game thread is stopped and joined first, so it no longer runs while objects, pools
		// and libraries are torn down.
		stopGame();

		{
			ObjectCollection objects = registry.objectCollection;
			// Objects are removed and committed before the factory releases them and clears its
			// pools; only textureLibrary and bufferLibrary are emptied, and overlayTextureLibrary
			// keeps its contents.
			objects.removeAll();
			objects.commitUpdates();
			ObjectFactory factory = registry.objectFactory;
			factory.releaseAll();
			factory.clearPools();
			registry.levelLoader.unloadLevel();
			registry.soundSystem.stopAll();
			registry.reset();
			surfaceView.unloadTextures( registry.textureLibrary );
			registry.textureLibrary.removeAll();
			surfaceView.unloadBuffers( registry.bufferLibrary );
			registry.bufferLibrary.removeAll();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void startGame() {
		// The first start collects garbage, runs the loop on a new thread named Game and clears
		// GameStatus.finished; a later call just resumes the loop.
		if ( !started ) {
			// gameThread is set only between startGame and stopGame, so it must be null while not
			// started.
			assert( gameThread == null );
			Runtime.getRuntime().gc();
			DebugLog.log("Game", "Start!");
			gameThread = new Thread( gameLoop );
			gameThread.setName( "Game" );
			gameThread.start();
			started = true;
			GameStatus.finished = false;
		} else {
			gameLoop.resume();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void stopGame() {
		if ( started ) {
			DebugLog.log("Game", "Stop!");
			if ( gameLoop.isPaused() ) {
				gameLoop.resume();
			}
			gameLoop.stop();
			// If waiting is interrupted, the game thread is interrupted instead and the state
			// below is cleared without further waiting.
			try {
				gameThread.join();
			} catch ( InterruptedException e ) {
				gameThread.interrupt();
			}
			gameThread = null;
			started = false;
			// Clearing currentLevel makes any pending level, even the one just stopped, count as
			// new in onSurfaceReady, so it is loaded again.
			currentLevel = null;
			GameStatus.finished = false;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////

	public GLRenderer getRenderer() {
		return renderer;
	}

	///////////////////////////////////////////////////////////////////////////

	public void pauseGame() {
		if ( started ) {
			gameLoop.pause();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public boolean isRunning() {
		// False before init, before startGame, after stopGame and while paused.
		return started && gameLoop != null && !gameLoop.isPaused();
	}

	///////////////////////////////////////////////////////////////////////////
	
	public LevelInfo getCurrentLevel() {
		return currentLevel;
	}
	
	///////////////////////////////////////////////////////////////////////////

	private TouchDispatcher touchHandler;
	private SceneGroup sceneRoot;
	
	///////////////////////////////////////////////////////////////////////////
		
	private boolean started       = false;
	private boolean initialized   = false;
	/**
	 * True once textures and buffers are uploaded to the current surface; cleared by
	 * onSurfaceLost.
	 */
	private boolean surfaceReady  = false;
	private Thread gameThread;
	
	private GLRenderer renderer;
	private GameLoop    gameLoop;
	private ScreenInfo  screenInfo = new ScreenInfo();
	private GLSurfaceView surfaceView;
	/**
	 * Level requested by setPendingLevel; onSurfaceReady loads it and loadLevel clears it.
	 */
	private LevelInfo pendingLevel;
	/**
	 * Level now loaded; null before the first load and after stopGame.
	 */
	private LevelInfo currentLevel;
	private GameStatistics statistics;
}
