/*
 * Starts the wallpaper the way the system does and exposes what it draws. run() and
 * Designing17Test.start() both send the sticky battery broadcast, create the engine through
 * Robolectric's service setup, call attach() and only then make the engine visible. attach() puts
 * a Screen into the engine's surface holder and sets mDrawingAllowed through reflection. Screen
 * gives every lockCanvas a canvas on one shared bitmap, so the bitmap always holds the latest
 * frame, and posted counts unlockCanvasAndPost calls.
 */
package designing.clock.neo17;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Surface;
import com.android.internal.view.BaseSurfaceHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the wallpaper system, the host that starts a live wallpaper on a device. It binds
 * the service, asks it for an engine, gives the engine a surface, makes it visible and keeps the
 * sticky battery broadcast; the engine's own code draws everything. Run it with
 * {@code mvn -q test -Dtest=WallpaperHost}: it writes the last frame to target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {

	/** The engine's surface: every frame the engine locks is drawn into one screen-sized bitmap. */
	static class Screen extends Surface {
		final Bitmap bitmap;
		/**
		 * Incremented once per posted frame; tests compare it before and after idling.
		 */
		int posted;

		Screen(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// Each lock gets a fresh Canvas on the same bitmap, so pixels not redrawn keep their
			// earlier frame.
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Only counts the post; the pixels are already in the bitmap.
			posted++;
		}
	}

	/**
	 * What the system does once the engine exists: it gives the engine's holder a screen-sized
	 * surface and allows drawing, which on a device follows the engine's attachment to a window.
	 */
	static Screen attach(WallpaperService.Engine engine) throws ReflectiveOperationException {
		// The qualifiers give 360 × 640 dp at xxhdpi (3×), so the screen is 1080 × 1920 px.
		DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Screen screen = new Screen(metrics.widthPixels, metrics.heightPixels);
		Field surface = BaseSurfaceHolder.class.getField("mSurface");
		surface.setAccessible(true);
		surface.set(engine.getSurfaceHolder(), screen);
		// A private field declared on Engine, so getDeclaredField is needed.
		Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawingAllowed.setAccessible(true);
		drawingAllowed.setBoolean(engine, true);
		return screen;
	}

	/** The sticky battery broadcast that the system keeps. */
	static void battery(int level, int scale) {
		Context app = RuntimeEnvironment.getApplication();
		// Sticky, so a receiver registered later still gets the latest level and scale.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
	}

	@Test
	public void run() throws Exception {
		battery(80, 100);
		WallpaperService.Engine engine = Robolectric.setupService(Designing17.class).onCreateEngine();
		Screen screen = attach(engine);
		engine.onVisibilityChanged(true);
		// 5 ms of main-looper time runs the frames the engine queues in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		File png = new File("target/wallpaper.png");
		try (OutputStream out = new FileOutputStream(png)) {
			screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(png.getAbsolutePath() + ": " + screen.posted + " frames posted");
		// Hiding the engine at the end keeps it from queueing more frames.
		engine.onVisibilityChanged(false);
	}
}
