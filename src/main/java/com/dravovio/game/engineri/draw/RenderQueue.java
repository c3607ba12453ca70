/*
 * Double-buffers draw commands between the game thread and the renderer. The game thread adds
 * elements with render, and swap sorts them by priority and hands that list to the renderer. Swap
 * then recycles the list it handed over before, returning lent sprites to their factory. Finished
 * elements are kept in a free list so frames allocate few objects. Both public methods are
 * synchronized on the queue.
 */
package com.dravovio.game.engineri.draw;

import com.dravovio.game.engineri.PurchaseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Collects what the game thread draws in one frame and hands the frame, lowest priority first, to
 * the renderer. Two lists alternate: the one handed over is left alone until the next swap.
 */
public class RenderQueue
{
	/** One sprite of a frame and where it is drawn. */
	public static class RenderElement
	{
		public Sprite sprite;
		public float x;
		public float y;
		public int priority;
		/** the position is in the world and moves with the camera; otherwise it is on the screen */
		public boolean cameraRelative;
	}

	private static final Comparator<RenderElement> DRAW_ORDER = new Comparator<RenderElement>()
	{
		@Override
		public int compare(RenderElement a, RenderElement b)
		{
			// Lower priority sorts first, so it is drawn first, beneath later ones.
			// Collections.sort is stable, so equal priorities keep the order they were added in.
			return a.priority - b.priority;
		}
	};

	private GLRenderer renderer;
	private ArrayList<RenderElement> collecting = new ArrayList<RenderElement>();
	private ArrayList<RenderElement> handed = new ArrayList<RenderElement>();
	/**
	 * Recycled elements; they are taken from the end of the list.
	 */
	private final ArrayList<RenderElement> free = new ArrayList<RenderElement>();

	/**
	 * @param renderer the renderer frames go to until a swap names another; may be null
	 */
	public RenderQueue(GLRenderer renderer)
	{
		this.renderer = renderer;
	}

	public synchronized void render(Sprite sprite, PurchaseType position, int priority, boolean cameraRelative)
	{
		// The position is copied, so the caller may reuse its PurchaseType after this call.
		RenderElement element = free.isEmpty() ? new RenderElement() : free.remove(free.size() - 1);
		element.sprite = sprite;
		element.x = position.x;
		element.y = position.y;
		element.priority = priority;
		element.cameraRelative = cameraRelative;
		collecting.add(element);
	}

	/**
	 * Ends the frame: the renderer gets it, then the frame handed over before is recycled, with the
	 * sprites that were lent for it.
	 */
	public synchronized void swap(GLRenderer target)
	{
		// A null target keeps the current renderer.
		if (target != null)
		{
			renderer = target;
		}
		Collections.sort(collecting, DRAW_ORDER);
		if (renderer != null)
		{
			// With no renderer, the frame is sorted and kept but goes nowhere.
			renderer.setDrawQueue(collecting);
		}

		// The earlier frame is recycled only now, one swap after it was handed over, so the
		// renderer can still be drawing it.
		for (RenderElement element : handed)
		{
			if (element.sprite.factory != null)
			{
				element.sprite.factory.release(element.sprite);
			}
			element.sprite = null;
			free.add(element);
		}
		handed.clear();
		// The handed-over list becomes the recycled one, and the emptied list collects the next
		// frame.
		ArrayList<RenderElement> frame = collecting;
		collecting = handed;
		handed = frame;
	}
}
