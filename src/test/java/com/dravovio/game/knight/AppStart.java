/*
 * Runs the app's launch path headlessly under Robolectric with native graphics, so the first real
 * screen can be seen without a device. The activity named by the launcher intent is built through
 * its lifecycle by open. The main looper is then idled in 100 ms steps, at most 100 times, until
 * that activity asks to start another one. The next activity, if there is one, is built the same
 * way and becomes the screen reported; otherwise the launcher activity is reported.
 */
package com.dravovio.game.knight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not a test: launches the manifest's launcher activity as Android
 * would, runs the main looper until the splash has handed over, then prints the screen in front
 * and its texts and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity front = open(launch);
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			// The real sleep gives other threads time to work, and idleFor moves the looper's
			// clock forward so delayed posts become due.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(front).getNextStartedActivity();
		}
		if (next != null) {
			front = open(next);
		}
		System.out.println("Screen in front: " + front.getClass().getSimpleName());
		View root = front.getWindow().getDecorView();
		printTexts(root);
		// Math.max(1, ...) keeps createBitmap from throwing IllegalArgumentException when the view
		// was never laid out and has a width or height of 0.
		Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// Relative to the working directory; the target folder must already exist, or
		// FileOutputStream throws FileNotFoundException.
		File file = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name its component explicitly, and the class must extend Activity, or
		// asSubclass throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(View view) {
		// isShown leaves out texts under a hidden ancestor, but the walk still descends into every
		// group.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
