/*
 * Drives the player knight each frame as a THINK-phase behaviour: update samples ground contact,
 * drains queued events, checks death, hit reactions and zone changes, then dispatches on the
 * entity's current action. Movement states turn pointer input into a move command with a capped
 * walk speed, a held-jump boost and air drag, then pick IDLE, MOVE, MOVE_FAST or FLY from the
 * resulting velocity. Hit reaction, death and win share stateStartTime as their timer, and death
 * and win end by dispatching an engine event. One static costume instance is shared by every
 * knight.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.Behaviour;
import com.dravovio.game.engineri.BodyComponent;
import com.dravovio.game.engineri.CameraSystem;
import com.dravovio.game.engineri.CodeHolder;
import com.dravovio.game.engineri.ComponentPhase;
import com.dravovio.game.engineri.EngineEvent;
import com.dravovio.game.engineri.EntityAction;
import com.dravovio.game.engineri.ObjectFactory;
import com.dravovio.game.engineri.ObjectCollection;
import com.dravovio.game.engineri.EventDispatcher;
import com.dravovio.game.engineri.GameClock;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.PurchaseCategory;
import com.dravovio.game.engineri.PurchaseType;
import com.dravovio.game.engineri.SoundHandle;
import com.dravovio.game.engineri.SoundSystem;
import com.dravovio.game.engineri.TriggerSystem;
import com.dravovio.game.engineri.input.InputManager;
import com.dravovio.game.engineri.input.PointerSlot;

public class KnightBehaviour extends Behaviour
{
    private static final KnightCostume costume = new KnightCostume();

    private boolean onGround;
    
    /**
     * True from startJump until the knight reaches jumpTargetY, starts moving down or is
     * jump-blocked; while true, holding jump keeps boosting.
     */
    private boolean jumpActive;
    float jumpStartTime;
    float jumpEndTime;
    float jumpTargetY;

    private PurchaseType moveCommand = new PurchaseType();
    
    private PurchaseType inputState = new PurchaseType();
    
    /**
     * Game time before which no further attack sound plays.
     */
    private float nextSoundTime;

    /**
     * Set while a hit reaction is timing out, so handleActionType runs only on the first frame of
     * each hit.
     */
    private boolean actionLocked;

    /**
     * Start of the current timed state: game time for hit reactions, real time for death and win;
     * death and win never dispatch their event while it is zero or below.
     */
    private float stateStartTime;

    private SoundHandle attackSound;

    private SoundHandle winSound;

    private SoundHandle deathSound;

    /**
     * Zone type from the last query; reset sets -1 so the first query counts as a change unless it
     * also returns -1.
     */
    private int lastZoneType;
    
    public KnightBehaviour()
    {
	reset();
	
	setPhase(ComponentPhase.THINK.ordinal());
    }
    
    /**
     * Steers only when an input manager exists and walk or jump input is active; the fast-fall
     * check at the end runs even with no input.
     */
    private void applyMovementInput(float now, float dt, GameEntity k)
    {
	InputManager im = registry.inputManager;
	
	if (im != null)
	{
    	    PointerSlot actionSlot = im.getActionState();
    	    boolean jumpState = im.getJumpState().isActive();
    	    boolean walkState = actionSlot.isActive();
    
    	    // A blocked jump ends any boost and ignores the jump input for this frame.
    	    if (k.isJumpBlocked())
    	    {
    	        jumpActive = false;
    	        jumpState = false;
    	    }
    	
    	    // Once the knight moves downward the boost cannot resume until the next startJump.
    	    if ( k.getVelocity().y < 0)
    	    {
    	        jumpActive = false;
    	    }
    	
    	    if (walkState || jumpState)
    	    {
    	        // Cleared before each use so the previous frame's command does not carry over.
    	        moveCommand.clear();
    	
    	        if (walkState)
    	        {
    	            float tx = actionSlot.getX();
    	    
    	            // !prevent walk through walls
    	            if (tx > 0 && !k.isBlockedRight() || tx < 0 && !k.isBlockedLeft()) 
    	            {
        	         moveCommand.set(tx, 0);
    	            }
    	        }

    	        if (jumpState)
    	        {
    	            if (onGround)
    	            {
    		        startJump(now, k);
    	            }
    	            else if (jumpActive)
    	            {
    		        // Holding jump while still below the target tops vertical speed up to 200: at
    		        // a vertical velocity of 150 the command is 50; reaching the target ends the
    		        // boost.
    		        if (k.getPosition().y < jumpTargetY)
    		        {
    		            moveCommand.y = 200.0f - k.getVelocity().y;
    		        }
    		        else
    		        {
    		            jumpActive = false;
    		        }
    	            }
    	        }
    	
    	        boolean airControl = false;
    	
    	        // A y command above 200 only comes from startJump's 300 this frame, so the
    	        // take-off frame already uses the air speed cap.
    	        if (!onGround || moveCommand.y > 200.0f)
    	        {
    	            airControl = true;
    	        }
    	
    	        // The cap is 100 on the ground and 90 in the air, scaled by the input x: an input
    	        // of 0.5 on the ground gives dx 50.
    	        float maxVelocity = 100 * (airControl ? 0.9f : 1.0f);
    	
    	        float dx = Math.abs(maxVelocity * moveCommand.x);
    	
    	        float cx = k.getVelocity().x;
    	
    	        moveCommand.x *= maxVelocity;
    	
    	        // With dx 50: velocity 20 gives 70 > 50, so velocity is set to 50 and the command
    	        // dropped; velocity 60 is left as is and the command dropped; velocity -40 gives
    	        // 10, so the command of 50 is applied.
    	        if (Math.abs(moveCommand.x + cx) > dx)
    	        {
    	            if (Math.abs(cx) < dx)
    	            {
    		        k.getVelocity().x = dx * PurchaseCategory.sign(moveCommand.x); 
    	            }
    	    
    	            moveCommand.x = 0;
    	        }

    	        // In the air, speed above the cap decays by 4000 per second toward it: with dt
    	        // 0.016 that is 64 per frame, so with dx 45 a speed of 150 becomes 86 and 80
    	        // becomes 16, which is raised to 45; a step that crosses zero stops at 0.
    	        if (airControl && Math.abs(k.getVelocity().x) > dx)
    	        {
    	            float s = k.getVelocity().x - 4000.0f * dt * PurchaseCategory.sign(k.getVelocity().x);
    	    
    	            if (PurchaseCategory.sign(k.getVelocity().x) != PurchaseCategory.sign(s))
    	            {
    		        s = 0;
    	            }
    	            else
    	            {
		        if (Math.abs(s) < dx)
		        {
		            s = dx * PurchaseCategory.sign(s);
		        }
    	            }

	            k.getVelocity().x = s; 
    	        }
    	    	
    	        k.getController().applyCommand(moveCommand);
    	    }
	}
	
	// a fast fall in the air turns into an attack
	if (k.getVelocity().y < -120.0f && !k.isOnGround())
	{
	    k.setAction(EntityAction.ATTACK);
	    
	    stateStartTime = -1.0f;
	}
    }

    private void startJump(float now, GameEntity k)
    {
	k.setAction(EntityAction.JUMP);
	
	moveCommand.y = 300.0f;

	jumpStartTime = now;
	jumpEndTime = jumpStartTime + 0.2f;

	k.setTimer(0);	    
	
	// The boost in applyMovementInput stops 80 units above the take-off height.
	jumpTargetY = k.getPosition().y + 80;
	
	jumpActive = true;
    }
    
    private void startMoving(GameEntity in)
    {
	in.setAction(EntityAction.MOVE);
    }
    
    private void handleActionType(GameEntity in, float now)
    {
	// Launch freezes the knight, Repulsive returns it to MOVE at once, and any other contact locks
	// it and stamps the game time so updateHitReact releases it 0.5 s later.
	switch (in.contact)
	{
	    case Launch:
		freeze(in);
		break;

	    case Repulsive:
		startMoving(in);
		
		actionLocked = false;
		
		in.hitLocked = false;
		
		break;

	    default:
		in.hitLocked = true;
		
		actionLocked = true;
		stateStartTime = now;
		
		break;
	}
    }

    public static KnightCostume getCostume()
    {
	return costume;
    }
    
    private void updateMovement(float now, float dt, GameEntity in)
    {
	applyMovementInput(now, dt, in);
    }

    private void die(float now, GameEntity k)
    {
    	SoundSystem sounds = registry.soundSystem;
	
	if (deathSound != null && sounds != null)
	{
	    sounds.play(deathSound, false, 1);
	}
	
    	ObjectFactory factory = registry.objectFactory;
    	
    	ObjectCollection objects = registry.objectCollection;
    	
    	if (factory != null && objects != null)
    	{
    	    CameraSystem camera = registry.cameraSystem;
    	    
    	    float x = camera.getX();
    	    float y = camera.getY();
    	    
    	    // The fail effect is placed at the camera position, not at the knight.
    	    objects.add(factory.create(ObjectType.FailEffect, x, y, false, false));
    	}
    	
        k.health = 0;
    	
    	k.setAction(EntityAction.DEATH);
    	
    	// Stamped with getRealTime rather than the now argument, so updateDeath's 2.5 s delay runs
    	// on that clock.
    	stateStartTime = registry.gameClock.getRealTime();
    }
    
    private void freeze(GameEntity k)
    {
	k.setAction(EntityAction.FROZEN);
    }

    private void fireAttack(float now, float dt, GameEntity in)
    {
	// Does nothing in the air, so an ATTACK started by a fast fall lasts until landing; on landing
	// it spawns the two attack objects once and returns to MOVE.
	if (onGround)
	{
	    if (now > nextSoundTime) 
	    {
    	    	SoundSystem sounds = registry.soundSystem;

		if (attackSound != null && sounds != null)
		{
		    // Plays at most once per 0.5 s, with a random factor between 0.75 and 1.25;
		    // nextSoundTime advances only when a sound actually plays.
		    float soundFactor = (float) (Math.random() * 0.5 + 0.75);
		    
		    sounds.play(attackSound, false, 2, 1.0f, soundFactor);
		
		    nextSoundTime = now + 0.5f;
		}
	    }

	    ObjectFactory factory = registry.objectFactory;
	    
	    ObjectCollection objects = registry.objectCollection;
	    
	    if (factory != null && objects != null)
	    {
		// two attack objects, below the knight and 32 units to the right
		float px = in.getPosition().x;
		float py = in.getPosition().y - 16;
		
		GameEntity first = factory.createAttack(px, py, true);
		GameEntity second = factory.createAttack(px + 32, py, false);
	    
		objects.add(first);
		objects.add(second);
	    }
	
	    startMoving(in);
	}
    }

    private void win(float now, GameEntity k)
    {
	k.setAction(EntityAction.WIN);
	
    	// updateWin waits 0.5 s on this real-time stamp before dispatching EventPlayerWin.
    	stateStartTime = registry.gameClock.getRealTime();
    	
    	BodyComponent body = (BodyComponent) k.getComponent(BodyComponent.class);
    	
    	body.setFrozen(true);
    	
    	
    	SoundSystem sounds = registry.soundSystem;
	
	if (winSound != null && sounds != null)
	{
	    sounds.play(winSound, false, 1);
	}
	
    }
    
    private void updateHitReact(float now, float dt, GameEntity k)
    {
	//!return to default mode
	if (now - stateStartTime > 0.5f)
	{
	    startMoving(k);
	    
	    actionLocked = false;
	    
	    k.hitLocked = false;
	}
    }
    
    private void processEvents(float now, GameEntity k)
    {
	    for (CodeHolder holder: k.events)
	    {
		 GameEvent event = GameEvent.fromValue(holder.getValue());

		switch (event)
		{
		    case EndpointLevel:

			// A second EndpointLevel while already winning skips to the next event, so the win
			// timer and sound are not restarted.
			if (k.getAction() == EntityAction.WIN)
			{
			    continue;
			}
			
			win(now, k);

			break;
			

		    case MedicamentCollected:

			// Health rises by 1 capped at maxHealth: at 3 of 3 it goes to 4, then back to 3; the
			// HUD is refreshed either way.
			++k.health;
			
			if (k.health > k.maxHealth)
			{
			    k.health = k.maxHealth;
			}
			    
			registry.hudState.refresh(k);
			
			break;

		    default:
		}
	    }
	    
	    // Clearing after the loop makes each queued event, including ignored ones, take effect at
	    // most once.
	    k.events.clear();
    }
    
    private void updateDeath(float now, float dt, GameEntity k)
    {
	// A dying knight that has landed is stopped in place.
	if (onGround && k.getAction() == EntityAction.DEATH)
	{
	    k.getVelocity().clear();
	    k.getAcceleration().clear();
	}
	
    	if (k.getPosition().y < -k.height)
    	{
	    k.setAction(EntityAction.DEATH);
	    
	    k.getVelocity().clear();
	    k.getAcceleration().clear();
    	}
    	
	if (k.getAction() == EntityAction.DEATH)
	{
	    // A positive stamp comes from die; once 2.5 s of real time have passed, EventPlayerFail is
	    // dispatched.
	    if (stateStartTime > 0)
	    {
		if (registry.gameClock.getRealTime() - stateStartTime > 2.5f)
		{
		    EventDispatcher dispatcher = registry.eventDispatcher;
		    
		    if (dispatcher != null)
		    {
			dispatcher.dispatch(EngineEvent.EventPlayerFail, 0, false);
		    }
		}
	    }
	}
    }
    
    private void updateWin(float now, float dt, GameEntity k)
    {
	//!do not do instant effect
	
	if (stateStartTime > 0)
	{
	    if (registry.gameClock.getRealTime() - stateStartTime > 0.5f)
	    {
		EventDispatcher dispatcher = registry.eventDispatcher;
		
		if (dispatcher != null)
		{
		    dispatcher.dispatch(EngineEvent.EventPlayerWin, 0, false);
		}
	    }
	}
    }

    private void updateFrozen(float now, float dt, GameEntity k)
    {
	if (k.getAction() == EntityAction.MOVE)
	{
	    startMoving(k);
	}
    }
    
    @Override
    public void reset()
    {
	onGround = false;
	
	jumpActive = false;
	
	// Only attackSound is cleared; winSound and deathSound keep their loaded handles across
	// resets.
	attackSound = null;
	
	stateStartTime = 0.0f;
	
	nextSoundTime = 0;
	
	inputState.clear();
	
	actionLocked = false;
	
	lastZoneType = -1;
    }
    
    @Override
    public void update(float dt, Object o)
    {
	GameClock clock = registry.gameClock;
	
    	GameEntity p = (GameEntity) o;

    	float now = clock.getTime();
    	
    	// Sampled once per frame and reused by the movement, attack and death code.
    	onGround = p.isOnGround();
    	
	if (p.getAction() == EntityAction.INVALID)
	{
	    //!initial state
	    
	    startMoving(p);
	}
    	
    	EntityAction action = p.getAction();
    	
    	// Events run before the death checks, so a level end or a medicament in the same frame as
    	// fatal damage takes effect first: health 0 plus a medicament becomes 1 and the knight
    	// survives.
    	processEvents(now, p);
    	
	action = p.getAction();
	
	if (action != EntityAction.DEATH && action != EntityAction.WIN)
	{
	    // Only the first matching branch runs each frame: zero health, a fall below minus the
	    // knight's height, an unhandled hit reaction, or else the zone check.
	    if (p.health <= 0)
	    {
		die(now, p);
		
	    }
	    else if (p.getPosition().y < -p.height)
    	    {
		die(now, p);
    	    }
	    else if (!actionLocked && p.getAction() == EntityAction.HIT_REACT)
	    {
		handleActionType(p, now);
	    }
	    else
	    {
		//!check the zone at the knight's position
		
		 TriggerSystem triggers = registry.triggerSystem;
	    	
	    	if (triggers != null)
	    	{
	    	    // The zone is sampled at the knight's horizontal centre, 10 units above its
	    	    // position, and acted on only when it differs from the last one.
	    	    int zoneType = triggers.getZoneType(p.getCenterX(), p.getPosition().y + 10);
	    	    
	    	    if (zoneType != lastZoneType)
	    	    {
	    		lastZoneType = zoneType;
	    		
	    		switch (zoneType)
	    		{
	    	    	    // zone type 9 kills the knight
	    	    	    case 9:
	    	    
	    			die(now, p);
	    			
	    			break;
	    
	    		    default:
	    		}
	    	    }
	    	}
	    }
	}
    	    

    	action = p.getAction();
	
    	switch (action)
    	{
	     case IDLE:
	     case JUMP:
	     case MOVE_FAST:
	     case FLY:
	     case MOVE:

		updateMovement(now, dt, p);
		
		// updateMovement can switch to ATTACK; returning keeps that action from being replaced by
		// a movement action below.
		if (p.getAction() == EntityAction.ATTACK)
		{
		    return;
		}
	    
		// Airborne and rising faster than 200 shows FLY; otherwise horizontal speed picks the
		// action.
		if (!onGround)
		{
		    if (p.getVelocity().y > 200)
		    {
			p.setAction(EntityAction.FLY);
			
			break;
		    }
		}
		
		float ax = p.getVelocity().x;
		
		// Horizontal speed 20 is within 30 of zero and gives IDLE; 120 on the ground gives
		// MOVE_FAST; 60 gives MOVE, but a JUMP action is kept.
		if (PurchaseCategory.isNear(ax, 0.0f, 30))
		{
		    p.setAction(EntityAction.IDLE);
		}
		else
		{
		    if (Math.abs(ax) > 100 && p.isOnGround())
		    {
			p.setAction(EntityAction.MOVE_FAST);
		    }
		    else
		    {
			if (p.getAction() != EntityAction.JUMP)
			{
	        	    p.setAction(EntityAction.MOVE);
			}
		    }
		}
	    	
		break;
	    	
    	    case ATTACK:

    		// An attacking knight still steers each frame before fireAttack checks for landing.
    		applyMovementInput(now, dt, p);
    	
    		fireAttack(now, dt, p);
    		
    		break;

    	    case HIT_REACT:

        	    updateHitReact(now, dt, p);

        	    break;

    	    case DEATH:
	    
        	    updateDeath(now, dt, p);
	    
        	    break;
        	    

    	    case FROZEN:
	    
        	    updateFrozen(now, dt, p);
	    
        	    break;
        	    
    	    case WIN:
		
		updateWin(now, dt, p);
		
		break;
		
    	    default:
    		
    		assert false: "action not handled " + action;
    		
    		break;
    	}
    	
    }

    public void setAttackSound(int rid)
    {
    	 SoundSystem sounds = registry.soundSystem;
    	 
    	// Each sound setter loads through the registry's sound system; without one the previous
    	// handle stays, and play calls skip null handles.
    	if (sounds != null)
    	{
    	    attackSound = sounds.load(rid);
	}
    }
    
    public void setWinSound(int rid)
    {
    	 SoundSystem sounds = registry.soundSystem;
    	 
    	if (sounds != null)
    	{
    	    winSound = sounds.load(rid);
	}
    }
    public void setDeathSound(int rid)
    {
    	 SoundSystem sounds = registry.soundSystem;
    	 
    	if (sounds != null)
    	{
    	    deathSound = sounds.load(rid);
	}
    }
    

}
