/*
 * Drives the wallpaper engine through WallpaperHost and checks each frame by sampling single
 * pixels of the screen bitmap. colour() takes a drawable's centre pixel as its colour, and glyph()
 * maps a screen pixel back to a digit, ':', '/', '%' or '.'. start() writes settings, sends a
 * battery broadcast, creates the engine, attaches the Screen and makes it visible; set() then
 * changes settings while the engine runs. timeRow and dateRow step through fixed slot widths to
 * build strings, and assertClock matches them against every second the run could have shown.
 */
package designing.clock.neo17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the wallpaper as {@link WallpaperHost} starts it, on a 1080 x 1920 screen, and reads each
 * frame back from the placeholder colours: a pixel inside a glyph slot tells which glyph is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Designing17Test {
	// Glyph widths on this screen (dp_w/10, dp_w/40, (dp_w/20)*3/4) and the date row's left edge,
	// measured from the clock's left, when it is centred under the time row.
	private static final int W64 = 108, W16 = 27, W24 = 40, DATE_X = 51;
	// The default clock: top 30 percent down (1920/100*30), digits drow_128 high.
	private static final int TOP = 570, HEIGHT = 216;

	/**
	 * Source of the default SharedPreferences, the content resolver and the drawables decoded by
	 * name.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private WallpaperService.Engine engine;
	private WallpaperHost.Screen screen;
	/**
	 * Captured by start(), it is the earliest time assertClock accepts.
	 */
	private Calendar before;

	@Test
	public void hostFindsTheLiveWallpaperAndGetsItsEngine() throws Exception {
		List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		// Exactly one service in the manifest must answer the wallpaper intent.
		assertEquals(1, found.size());
		// The picker's own check: the service needs BIND_WALLPAPER and a <wallpaper> meta-data.
		assertEquals(Designing17.class.getName(), new WallpaperInfo(app, found.get(0)).getServiceName());
		// colour() decodes drawables by name, so each one must decode to a bitmap or later colour
		// checks would fail on null.
		for (Field drawable : R.drawable.class.getFields()) {
			assertTrue(drawable.getName(), BitmapFactory.decodeResource(app.getResources(), drawable.getInt(null)) != null);
		}
		start();
		assertTrue(engine instanceof Designing17.LiveWallpaperEngine);
	}

	@Test
	public void timeRowRedrawsFromItsLoopUntilHiddenOrTheSurfaceGoes() throws Exception {
		start();
		// The 45 is the battery percent that start() sends as 45 of 100.
		assertClock('a', 0, TOP, HEIGHT, 45);
		int posted = screen.posted;
		// Running 3 ms of main-looper time must post at least one more frame, so redraws are
		// queued on the main looper and not drawn only once.
		idle();
		assertTrue(screen.posted > posted);
		engine.onVisibilityChanged(false);
		assertLoopStopped();
		// Visibility comes back first, so the next stop can only come from the surface being
		// destroyed.
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertLoopStopped();
	}

	@Test
	public void dateRowShowsTheBatteryBroadcastAndCanBeLeftOut() throws Exception {
		start();
		// The assertion expects 66 for 2 of 3 (66.6), so the percent is truncated.
		WallpaperHost.battery(2, 3);
		// Receivers run on the main looper, so it must be idled before the pixels are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertClock('a', 0, TOP, HEIGHT, 66);
		set("key_range7", false);
		assertEquals("...............", dateRow('a', DATE_X, TOP + HEIGHT));
		// The time row is still drawn: no slot just above the date row (y − 8) is empty.
		assertEquals(-1, timeRow('a', 0, TOP + HEIGHT - 8).indexOf('.'));
		// A destroyed engine no longer draws on battery broadcasts.
		engine.onVisibilityChanged(false);
		engine.onDestroy();
		int posted = screen.posted;
		WallpaperHost.battery(1, 3);
		shadowOf(Looper.getMainLooper()).idle();
		// A new level is broadcast, yet the posted count stays the same.
		assertEquals(posted, screen.posted);
	}

	@Test
	public void backgroundIsThePickedImageABundledPictureOrAColour() throws Exception {
		// With key_range "1" and no image URI stored yet, the corners take drawable kabe's colour.
		start("key_range", "1");
		assertBackground(colour("kabe"));
		// A 2 × 2 PNG of one known colour, served at a content URI, lets the check see whether the
		// engine decoded the picked image.
		Bitmap picked = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		picked.eraseColor(0xFF123456);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picked.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://pictures/1");
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
		set(app.getString(R.string.key_image), uri.toString());
		assertBackground(0xFF123456);
		for (int picture = 1; picture <= 3; picture++) {
			set("key_range", "2", "key_range2", "" + picture);
			assertBackground(colour("kabe0" + picture));
		}
		set("key_range2", "4");
		assertBackground(colour("kabe03"));
		set("key_range", "3", "key_range3", "#0000FF");
		assertBackground(0xFF0000FF);
	}

	@Test
	public void sizeStyleAndPlaceFollowTheirSettings() throws Exception {
		// 10 percent across is 1080/100*10 = 100, 50 percent down 1920/100*50 = 950.
		start("key_range5", 10, "key_range6", 50);
		// Indexed by key_range4; index 0 is unused and size 3 gives 216, the default HEIGHT.
		int[] heights = {0, 108, 162, 216, 270};
		// Each size once, each style at least once.
		for (int size = 1; size <= 4; size++) {
			// Sizes 1 to 4 get styles a, c, a, b; key_range8 is the style's position, so 'c' is
			// written as "3".
			char style = "acab".charAt(size - 1);
			set("key_range4", "" + size, "key_range8", "" + (style - 'a' + 1));
			assertClock(style, 100, 950, heights[size], 45);
		}
		// Values out of range keep the style and date row height last set, and size 5 has no time row.
		set("key_range8", "4", "key_range4", "5");
		assertEquals("........", timeRow('b', 100, 950 + 270 - 8));
		assertEquals(-1, dateRow('b', 100 + DATE_X, 950 + 270).indexOf('.'));
	}

	@Test
	public void aSettingChangedWhileRunningRedrawsAtOnce() throws Exception {
		start();
		// While hidden the loop posts nothing, so any new frame comes from the setting change
		// alone.
		engine.onVisibilityChanged(false);
		int posted = screen.posted;
		set("key_range8", "3");
		assertEquals(posted + 1, screen.posted);
		assertClock('c', 0, TOP, HEIGHT, 45);
		// A destroyed engine no longer redraws on setting changes.
		engine.onDestroy();
		set("key_range8", "2");
		assertEquals(posted + 1, screen.posted);
	}

	/** Writes the settings, then starts the wallpaper as the host does, with 45 % battery. */
	private void start(Object... settings) throws Exception {
		// Taken before the engine starts, so no frame can show an earlier second.
		before = Calendar.getInstance();
		set(settings);
		// Sent before the engine exists; being sticky, it is what the engine's receiver gets when
		// it registers.
		WallpaperHost.battery(45, 100);
		engine = Robolectric.setupService(Designing17.class).onCreateEngine();
		screen = WallpaperHost.attach(engine);
		engine.onVisibilityChanged(true);
	}

	/** Commits settings to the app's default SharedPreferences: pairs of key and value. */
	private void set(Object... settings) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
		// Arguments come in key/value pairs; an odd count throws, and any value other than Integer
		// or Boolean must be a String.
		for (int i = 0; i < settings.length; i += 2) {
			String key = (String) settings[i];
			Object value = settings[i + 1];
			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else {
				editor.putString(key, (String) value);
			}
		}
		// commit() writes at once, so the following checks see the new value.
		editor.commit();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3));
	}

	private void assertLoopStopped() {
		// The first idle drains frames already queued; the second must then post none.
		idle();
		int posted = screen.posted;
		idle();
		assertEquals(posted, screen.posted);
	}

	/**
	 * The last frame shows HH:MM:SS with its top-left at (x, y), digits height high, and the date
	 * and battery row right under it, at a time the engine took since the start.
	 */
	private void assertClock(char style, int x, int y, int height, int battery) {
		long now = System.currentTimeMillis();
		// The time row is sampled 8 px above the digits' bottom and the date row from their
		// bottom, giving "HH:MM:SS YYYY/MM/DD/BBB%".
		String shown = timeRow(style, x, y + height - 8) + " " + dateRow(style, x + DATE_X, y + height);
		// Tries every second from the start up to one second after now; %03d pads 45 to 045, so
		// the date row has fifteen characters.
		for (Calendar time = (Calendar) before.clone(); time.getTimeInMillis() < now + 1000; time.add(Calendar.SECOND, 1)) {
			if (shown.equals(String.format("%tT %<tY/%<tm/%<td/%03d%%", time, battery))) {
				return;
			}
		}
		fail(shown);
	}

	/** The glyphs at height y in the eight time slots from x: digits and colons. */
	private String timeRow(char style, int x, int y) {
		StringBuilder row = new StringBuilder();
		for (char slot : "00:00:00".toCharArray()) {
			// Colons are 27 px wide and digits 108, so eight slots span 6 × 108 + 2 × 27 = 702 px,
			// and the first sample falls at x + 54.
			int width = slot == ':' ? W16 : W64;
			row.append(glyph(style, x + width / 2, y));
			x += width;
		}
		return row.toString();
	}

	/** The fifteen glyphs of the date and battery row whose top-left is (x, y). */
	private String dateRow(char style, int x, int y) {
		StringBuilder row = new StringBuilder();
		for (int slot = 0; slot < 15; slot++) {
			// Samples each 40 px slot at its centre: x + 40 × slot + 20, y + 20.
			row.append(glyph(style, x + slot * W24 + W24 / 2, y + W24 / 2));
		}
		return row.toString();
	}

	/** Which glyph of the style has the pixel's colour; '.' for none. */
	private char glyph(char style, int x, int y) {
		int pixel = screen.bitmap.getPixel(x, y);
		for (int digit = 0; digit < 10; digit++) {
			if (pixel == colour("suuji24" + style + "0" + digit)) {
				return (char) ('0' + digit);
			}
		}
		// Any colour not matching a glyph of the style, such as the background, reads as '.'.
		return pixel == colour("konma1664" + style) ? ':' : pixel == colour("sura" + style) ? '/'
				: pixel == colour("paa" + style) ? '%' : '.';
	}

	private void assertBackground(int colour) {
		assertEquals(colour, screen.bitmap.getPixel(0, 0));
		// Opposite corners of the 1080 × 1920 screen.
		assertEquals(colour, screen.bitmap.getPixel(1079, 1919));
	}

	/** The placeholder colour of a bundled drawable. */
	private int colour(String drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(),
				app.getResources().getIdentifier(drawable, "drawable", app.getPackageName()));
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
