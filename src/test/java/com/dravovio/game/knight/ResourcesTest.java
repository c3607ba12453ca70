/*
 * Checks by reflection that the id constants the code keeps match the R class the build makes, and
 * that every layout in that R class inflates under Robolectric. The first test matches each pair's
 * static fields by name and compares their int values, then resolves every string constant and
 * formats one sentence; the second inflates each R.layout id against a FrameLayout parent it
 * throws away.
 */
package com.dravovio.game.knight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravovio.game.knight.full.R;
import com.dravovio.game.resources.Animations;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Sounds;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one R that aapt makes agrees with the ids the code names, and every layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/** For each constant class, the R class that must hold the same value under the same name. */
	private static final Class<?>[][] PAIRS = {
		{ Animations.class, R.anim.class },
		{ Drawables.class, R.drawable.class },
		{ Layouts.class, R.layout.class },
		{ Sounds.class, R.raw.class },
		{ Strings.class, R.string.class },
		{ ViewIds.class, R.id.class },
	};

	@Test
	public void pinnedIdsEqualTheCodesConstants() throws Exception {
		for (Class<?>[] pair : PAIRS) {
			int matched = 0;
			// getFields yields only public fields, inherited ones included. Instance fields are
			// skipped because getInt(null) would throw NullPointerException on them.
			for (Field constant : pair[0].getFields()) {
				if (!Modifier.isStatic(constant.getModifiers())) continue;
				Field generated;
				try {
					generated = pair[1].getField(constant.getName());
				} catch (NoSuchFieldException e) {
					continue; // a constant with no resource behind it
				}
				// The message names the constant, so a mismatch shows which one drifted. getInt
				// also fails the test on any static field that is not an int or narrower.
				assertEquals(pair[0].getSimpleName() + "." + constant.getName(),
						constant.getInt(null), generated.getInt(null));
				matched++;
			}
			// At least one name must match per pair, so a pair that shares no names with its R
			// class fails instead of passing with nothing checked.
			assertTrue("no resource for " + pair[0].getSimpleName(), matched > 0);
		}
		// Every string the code names exists, with its pinned id.
		Context context = RuntimeEnvironment.getApplication();
		for (Field constant : Strings.class.getFields()) {
			if (Modifier.isStatic(constant.getModifiers())) {
				// getString throws Resources.NotFoundException for an unknown id, and that fails
				// the test before assertNotNull is reached.
				assertNotNull(constant.getName(), context.getString(constant.getInt(null)));
			}
		}
		// format_purchase takes the suit_gold text and a number. With Gold and 750 it must read
		// exactly as shown, which checks both placeholders.
		assertEquals("Buy Gold armour for 750 coins?",
				context.getString(Strings.format_purchase, context.getString(Strings.suit_gold), 750));
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		LayoutInflater inflater = LayoutInflater.from(context);
		// This walks R.layout rather than Layouts, so layouts that no constant names are inflated
		// too.
		for (Field layout : R.layout.class.getFields()) {
			// attachToRoot is false, so the FrameLayout only supplies layout parameters and
			// inflate returns the layout's own root view.
			View view = inflater.inflate(layout.getInt(null), new FrameLayout(context), false);
			assertNotNull(layout.getName(), view);
		}
	}
}
