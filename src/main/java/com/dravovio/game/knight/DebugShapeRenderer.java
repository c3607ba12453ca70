/*
 * Draws debug boxes and circles as stretched sprites taken from six atlas images, one for each
 * shape and colour. draw first turns the world position into a camera-relative one, which is used
 * only to drop shapes that lie wholly off screen. It then takes a sprite from the shared factory,
 * sizes it to the requested width and height and queues it at the original world position. One
 * scratch position object is reused on every call.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.DebugColor;
import com.dravovio.game.engineri.DebugDrawer;
import com.dravovio.game.engineri.DebugShape;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.PurchaseType;
import com.dravovio.game.engineri.ScreenInfo;
import com.dravovio.game.engineri.draw.RenderQueue;
import com.dravovio.game.engineri.CameraSystem;
import com.dravovio.game.engineri.draw.TextureLibrary;
import com.dravovio.game.engineri.draw.ImageRegion;
import com.dravovio.game.engineri.draw.Sprite;
import com.dravovio.game.engineri.draw.DrawableFactory;
import com.dravovio.game.resources.Drawables;

/**
 * renders in-game debug graphics.
 */
public final class DebugShapeRenderer extends EngineObject implements DebugDrawer
{
	
	private ImageRegion boxRed;
	private ImageRegion boxBlue;
	private ImageRegion boxOutline;
	private ImageRegion circleRed;
	private ImageRegion circleBlue;
	private ImageRegion circleOutline;
	
	private PurchaseType position;

	public DebugShapeRenderer(TextureLibrary atlas)
	{
	    if (atlas != null)
	    {
		    boxRed = atlas.getImage(Drawables.debug_box_red);
		    boxBlue = atlas.getImage(Drawables.debug_box_blue);
		    boxOutline = atlas.getImage(Drawables.debug_box_outline);
		    circleRed = atlas.getImage(Drawables.debug_circle_red);
		    circleBlue = atlas.getImage(Drawables.debug_circle_blue);
		    circleOutline = atlas.getImage(Drawables.debug_circle_outline);
	    }
	    position = new PurchaseType();
	}

	/**
	 * Picks the atlas image for a shape and colour pair; any pair the switches do not match yields
	 * null.
	 */
	private final ImageRegion getShapeImage(DebugShape shape, DebugColor color)
	{
		ImageRegion shapeImage = null;
		if (shape == DebugShape.Box)
		{
			switch (color)
			{
			case Red :
				shapeImage = boxRed;
				break;
			case COLOR_BLUE :
				shapeImage = boxBlue;
				break;
			case COLOR_OUTLINE :
				shapeImage = boxOutline;
				break;
			}
		}
		else if (shape == DebugShape.Circle)
		{
			switch (color)
			{
			case Red :
				shapeImage = circleRed;
				break;
			case COLOR_BLUE :
				shapeImage = circleBlue;
				break;
			case COLOR_OUTLINE :
				shapeImage = circleOutline;
				break;
			}
		}
		return shapeImage;
	}

	@Override
	public void draw(float xPos, float yPos, float width, float height, DebugShape shape, DebugColor color)
	{
		RenderQueue renderer = registry.renderQueue;
		DrawableFactory spritePool = registry.drawableFactory;
		CameraSystem camera = registry.cameraSystem;
		ScreenInfo screen = registry.screenInfo;
		
		/* correct world map coordinate to allow proper positioning 
		 * even when world map smaller than screen
		 */
		position.set(xPos, yPos);
		// Subtracting the camera position and adding half the game size puts the camera centre at
		// mid-screen. With the camera at (500,300), a 480x320 screen and a point at (300,100), the
		// result is (40,-40).
		position.x = position.x - camera.getX() + (screen.gameWidth/2);
		position.y = position.y - camera.getY() + (screen.gameHeight/2);
		
		/* quickly discard if out of screen */
		if (!((position.x + width >= 0) && (position.x < screen.gameWidth) &&
			(position.y + height >= 0) && (position.y < screen.gameHeight)))
		{
			// A shape is kept if any part of it may overlap the screen. In the example above, y of
			// -40 with a height of 50 reaches 10, so the shape is drawn.
			return;
		}
		
		Sprite sprite = spritePool.obtain();
		// The factory may return no sprite, in which case the shape is skipped for this call.
		if (sprite != null)
		{
			ImageRegion shapeImage = getShapeImage(shape, color);
			
			/* stretch the drawable into desired shape and size */
			sprite.setSourceSize(shapeImage.width, shapeImage.height);
			sprite.setWidth((int)width);
			sprite.setHeight((int)height);
			sprite.setImage(shapeImage);
			
			// The camera-relative values served only for culling, so the render queue receives the
			// original world coordinates, together with 100 and true as given.
			position.set(xPos, yPos);
			renderer.render(sprite, position, 100, true);
		}
	}
}
