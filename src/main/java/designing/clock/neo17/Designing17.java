/*
 * Runs a live wallpaper that paints a digital clock: a row of hour, minute and second digits and,
 * when enabled, a smaller row with year, month, day and battery percentage, drawn over a picked
 * image, a bundled image or a solid color. The engine keeps its settings, bitmaps, the current
 * time and the battery level in its own fields. onSharedPreferenceChanged fills the settings and
 * decodes bitmaps, and drawFrame reads them to paint one frame. Redraws come from a Handler loop
 * that drawFrame re-posts while visible, and also from battery broadcasts, offset changes and
 * setting changes.
 */
package designing.clock.neo17;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Wallpaper service whose engines share the single Handler below for their timed redraw loop.
 */
public class Designing17 extends WallpaperService {
	
	/**
	 * A Handler made with no looper argument binds to the thread that builds the service, so the
	 * redraw runnable and drawFrame run on that thread.
	 */
	private final Handler mHandler = new Handler();

	/**
	 * Each call builds a fresh engine, which measures the display and reads the saved settings in
	 * its constructor.
	 */
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine(getResources());
	}
	
	/**
	 * One engine is both the renderer and the listener for setting changes, so a changed setting
	 * updates its fields and repaints at once.
	 */
	class LiveWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private static final String TAG = "WallpaperEngine";
		/**
		 * Snapshot of the clock read by drawFrame; only the timed runnable refreshes it, so
		 * redraws from a battery, offset or setting event reuse the last snapshot.
		 */
		private Calendar currentTime;
		private float mXOffset;
		private float mXOffsetStep;
		/**
		 * Display size in pixels; every background is scaled to exactly this size.
		 */
		private int dp_w, dp_h;
		/**
		 * Glyph sizes as fractions of the display width, truncated by integer division; for a
		 * 1080-pixel width they are 27, 40, 108, 162, 216 and 270.
		 */
		private int drow_16, drow_24,drow_64, drow_96, drow_128, drow_160;

		/**
		 * Delay in milliseconds handed to postDelayed between the end of one frame and the next
		 * timed frame.
		 */
		private int delayTime;
		/**
		 * Gates re-posting of the redraw runnable in drawFrame; onVisibilityChanged and
		 * onSurfaceDestroyed set it.
		 */
		private boolean visible;

		private boolean mChanged;
		/**
		 * The five arrays hold one glyph per digit 0 to 9, indexed by the digit itself; drawFrame
		 * uses suujia to suujid for the time row at heights drow_64, drow_96, drow_128 and
		 * drow_160, and suujie for the date row as drow_24 squares.
		 */
		private Bitmap[] suujia = new Bitmap[10]; // 画像読み込み用
		private Bitmap[] suujib = new Bitmap[10]; // 画像読み込み用
		private Bitmap[] suujic = new Bitmap[10]; // 画像読み込み用
		private Bitmap[] suujid = new Bitmap[10]; // 画像読み込み用
		private Bitmap[] suujie = new Bitmap[10]; // 画像読み込み用

		/**
		 * Separator glyph drawn between the hour, minute and second pairs, one bitmap per time-row
		 * height, always scaled to drow_16 wide.
		 */
		private Bitmap konma64, konma96, konma128, konma160;
		/**
		 * sura is drawn at the three separator cells of the date row and paa in the last cell,
		 * right after the battery digits.
		 */
		private Bitmap sura, paa;
		
		/**
		 * image is decoded from the user-chosen content URI when range is 1, and image3 is the
		 * bundled background when range is 2; image2 below is drawn if image cannot be scaled.
		 */
		private Bitmap image, image3;
		// 選択画像を描画できない時の代わりの壁紙
		private Bitmap image2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.kabe);
		/**
		 * Background mode: 1 draws image, 2 draws image3, 3 fills with the color in range3; other
		 * values draw no background.
		 */
		private int range;
		/**
		 * Picks bundled background 1, 2 or 3 when range is 2; any other value leaves image3 as it
		 * was.
		 */
		private int range2;
		/**
		 * Height of the time row, which is also the y offset of the date row; it is set from
		 * range4 and keeps its old value if range4 is outside 1 to 4.
		 */
		private int takasa;
		/**
		 * Time-row size 1 to 4, choosing both takasa and which digit array drawFrame uses.
		 */
		private int range4;
		/**
		 * Horizontal shift of both rows in percent of the display width, applied as
		 * dp_w/100*range5.
		 */
		private int range5;
		/**
		 * Vertical shift of both rows in percent of the display height, applied as
		 * dp_h/100*range6.
		 */
		private int range6;
		/**
		 * Battery charge in percent, filled by the receiver; drawFrame shows its hundreds, tens
		 * and ones digits.
		 */
		private int battery;

		/**
		 * Glyph theme 1, 2 or 3; each value loads a whole set of digit, separator, slash and
		 * percent bitmaps.
		 */
		private int range8;
		/**
		 * When false the date and battery row is skipped; the time row is drawn either way.
		 */
		private boolean range7;
		
		/**
		 * Color string handed to Color.parseColor when range is 3, defaulting to "#000000".
		 */
		private String range3;
		
		/**
		 * The order matters: the display size and glyph sizes must exist before the settings are
		 * replayed, since the range4 branch copies a drow value into takasa and each replay calls
		 * drawFrame.
		 */
		public LiveWallpaperEngine(Resources resources) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display dp = wm.getDefaultDisplay();
			// Display.getSize appeared in HONEYCOMB_MR2, so older releases read width and height
			// directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
				dp_w =dp.getWidth();
				dp_h =dp.getHeight();
			} else {
				Point size = new Point();
				dp.getSize(size);
				 dp_w = size.x;
				dp_h = size.y;
			}
			// Example with a 1080 by 1920 display: drow_24 is (1080/20)*3/4 = 54*3/4 = 40, since
			// the division by 20 truncates before the multiply.
			drow_16 = (dp_w/40);
			drow_24 = (dp_w/20)*3/4;
			drow_64 = (dp_w/10);
			drow_96 = (dp_w/20)*3;
			drow_128 = (dp_w/20)*4;
			drow_160 = (dp_w/4);

			// タイマーの値を設定する（1msec）
			delayTime = 1; 
			
			// Gives drawFrame a time to read during the draws triggered by the settings replay
			// below, before the runnable has ever run.
			currentTime = Calendar.getInstance();

			// Battery-change broadcasts are sticky, so registering delivers the current level soon
			// after, not only on the next change.
			IntentFilter mIntentFilter = new IntentFilter();
			mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			registerReceiver(mBroadcastReceiver, mIntentFilter);

			// Registering first and then replaying every key makes each field take its stored
			// value or its default; every replay also decodes bitmaps and draws.
			SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			setting.registerOnSharedPreferenceChangeListener(this);
	        onSharedPreferenceChanged(setting, "key_range");
	        onSharedPreferenceChanged(setting, "key_range2");
	        onSharedPreferenceChanged(setting, "key_range3");
	        onSharedPreferenceChanged(setting, "key_range4");
	        onSharedPreferenceChanged(setting, "key_range5");
	        onSharedPreferenceChanged(setting, "key_range6");
	        onSharedPreferenceChanged(setting, "key_range7");
	        // key_range8 comes last, so the glyph set loads only on this final pass; earlier
	        // passes still see range8 at 0 and decode no glyphs.
	        onSharedPreferenceChanged(setting, "key_range8");

		}

		/**
		 * Refreshes the time and draws; drawFrame posts this runnable again while visible, which
		 * forms the redraw loop.
		 */
		private final Runnable runLiveWallPaper = new Runnable() {
			public void run() {
				currentTime = Calendar.getInstance();
				drawFrame();
			}
		};

		/**
		 * Listens for battery changes and redraws with the new percentage.
		 */
		private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
			// 前回受信した値を保持する
			int level;
			int scale;

	        // Example: level 45 with scale 100 gives 45; level 1 with scale 2 gives 50, since the
	        // multiply by 100 comes before the division.
	        public void onReceive(Context context, Intent intent) {
	            // ACTION_BATTERY_CHANGEDの時
	            String action = intent.getAction();
	            
	            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
	                // 現在の残量
	                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
	                // バッテリーの上限
	                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
	            }
				
	            battery = level*100/scale;
	            drawFrame();
	        }
	    };

	    /**
	     * Returns the stored image URI string under the key named by the string resource, or null
	     * when nothing is saved there.
	     */
	    private String getImageUriString(){
	    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    	return sharedPreferences.getString(getApplicationContext().getString(R.string.key_image), null);
	    }
	    
	    /**
	     * Opens the URI through the content resolver and decodes it; try-with-resources closes the
	     * stream whether decoding succeeds or throws, and an IOException from opening passes to
	     * the caller.
	     */
	    private Bitmap createBitmap(Uri imageUri) throws IOException {
	    	try (InputStream is = getApplicationContext().getContentResolver().openInputStream(imageUri)) {
	    		return BitmapFactory.decodeStream(is);
	    	}
	    }

	    /**
	     * Called once per key by the constructor and again by the framework on each change; it
	     * updates the matching field, then always reloads the background and glyph bitmaps for the
	     * current settings and repaints. List values are stored as strings, so a non-numeric one
	     * throws NumberFormatException from parseInt.
	     */
	    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
	        if (key.equals("key_range")){
	            range = Integer.parseInt(sharedPreferences.getString(key, "2"));
	        }
	        	
	        if (key.equals("key_range2")){
	            range2 = Integer.parseInt(sharedPreferences.getString(key, "1"));
	        }
	        
	        if (key.equals("key_range3")){
	        	range3 = sharedPreferences.getString(key, "#000000");
	        }
	        
	        if (key.equals("key_range4")){
	            range4 = Integer.parseInt(sharedPreferences.getString(key, "3"));
	        }
	        // range5 and range6 are re-read as ints on every call, whatever key changed,
	        // defaulting to 0 and 30 percent.
	        range5= (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getInt("key_range5", 0);
	        range6= (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getInt("key_range6", 30);
	        
	        if (key.equals("key_range7")){
	            // Reads with a default of true, so the date row shows until the setting is saved
	            // as false.
	            range7 = sharedPreferences.getBoolean("key_range7", true);
	        }
	        
	         if (key.equals("key_range8")){
	            range8 = Integer.parseInt(sharedPreferences.getString(key, "1"));
	        }
	        
			// The picked image is decoded again on every call while range is 1; any failure is
			// only logged and image keeps its previous bitmap, and drawFrame then falls back to
			// image2 if image is null.
			if(range==1){
				 try {
					 	String uriString = getImageUriString();
					    Uri imageUri = Uri.parse(uriString);
					    this.image = createBitmap(imageUri);
					    Log.i("BindService","OK");
					} catch (Exception e) {
						e.printStackTrace();
		                Log.i("BindService","NG");
					}
				}else if(range==2) {
		            // Values other than 1 to 3 leave image3 unchanged.
		            switch (range2){
		            case 1:
		            	this.image3 = BitmapFactory.decodeResource(getResources(), R.drawable.kabe01);
		            	break;
		            case 2:
		            	this.image3 = BitmapFactory.decodeResource(getResources(), R.drawable.kabe02);
		            	break;
		            case 3:
		            	this.image3 = BitmapFactory.decodeResource(getResources(), R.drawable.kabe03);
		            	break;
		            default:
		            	break;
		            }
		        }
				
			// Maps the size setting to a row height, e.g. range4 3 on a 1080-wide display gives
			// takasa = drow_128 = 216, so the date row starts 216 pixels below the time row.
			if(range4==1){
				takasa=drow_64;
			} else if(range4==2){
				takasa=drow_96;
			} else if(range4==3){
				takasa=drow_128;
			} else if(range4==4){
				takasa=drow_160;
			} 
	        
			// Each theme branch refills all 50 digit slots plus the four separators, the slash and
			// the percent glyph; a range8 outside 1 to 3 keeps whatever bitmaps were loaded
			// before.
			if(range8==1){
			this.suujia[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a00);	
			this.suujia[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a01);	
			this.suujia[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a02);	
			this.suujia[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a03);	
			this.suujia[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a04);	
			this.suujia[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a05);	
			this.suujia[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a06);	
			this.suujia[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a07);	
			this.suujia[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a08);	
			this.suujia[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464a09);	
			this.suujib[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a00);	
			this.suujib[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a01);	
			this.suujib[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a02);	
			this.suujib[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a03);	
			this.suujib[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a04);	
			this.suujib[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a05);	
			this.suujib[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a06);	
			this.suujib[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a07);	
			this.suujib[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a08);	
			this.suujib[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496a09);	
			this.suujic[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a00);	
			this.suujic[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a01);	
			this.suujic[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a02);	
			this.suujic[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a03);	
			this.suujic[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a04);	
			this.suujic[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a05);	
			this.suujic[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a06);	
			this.suujic[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a07);	
			this.suujic[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a08);	
			this.suujic[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128a09);	
			this.suujid[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a00);	
			this.suujid[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a01);	
			this.suujid[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a02);	
			this.suujid[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a03);	
			this.suujid[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a04);	
			this.suujid[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a05);	
			this.suujid[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a06);	
			this.suujid[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a07);	
			this.suujid[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a08);	
			this.suujid[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160a09);	
			this.suujie[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a00);	
			this.suujie[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a01);	
			this.suujie[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a02);	
			this.suujie[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a03);	
			this.suujie[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a04);	
			this.suujie[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a05);	
			this.suujie[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a06);	
			this.suujie[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a07);	
			this.suujie[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a08);	
			this.suujie[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24a09);	
			this.konma64 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma1664a);
			this.konma96 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma1696a);
			this.konma128 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma16128a);
			this.konma160 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma16160a);
			this.sura =  BitmapFactory.decodeResource(getResources(), R.drawable.suraa);
			this.paa =  BitmapFactory.decodeResource(getResources(), R.drawable.paaa);
			} else if(range8==2){
			this.suujia[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b00);	
			this.suujia[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b01);	
			this.suujia[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b02);	
			this.suujia[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b03);	
			this.suujia[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b04);	
			this.suujia[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b05);	
			this.suujia[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b06);	
			this.suujia[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b07);	
			this.suujia[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b08);	
			this.suujia[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464b09);	
			this.suujib[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b00);	
			this.suujib[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b01);	
			this.suujib[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b02);	
			this.suujib[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b03);	
			this.suujib[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b04);	
			this.suujib[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b05);	
			this.suujib[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b06);	
			this.suujib[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b07);	
			this.suujib[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b08);	
			this.suujib[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496b09);	
			this.suujic[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b00);	
			this.suujic[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b01);	
			this.suujic[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b02);	
			this.suujic[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b03);	
			this.suujic[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b04);	
			this.suujic[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b05);	
			this.suujic[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b06);	
			this.suujic[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b07);	
			this.suujic[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b08);	
			this.suujic[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128b09);	
			this.suujid[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b00);	
			this.suujid[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b01);	
			this.suujid[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b02);	
			this.suujid[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b03);	
			this.suujid[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b04);	
			this.suujid[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b05);	
			this.suujid[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b06);	
			this.suujid[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b07);	
			this.suujid[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b08);	
			this.suujid[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160b09);	
			this.suujie[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b00);	
			this.suujie[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b01);	
			this.suujie[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b02);	
			this.suujie[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b03);	
			this.suujie[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b04);	
			this.suujie[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b05);	
			this.suujie[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b06);	
			this.suujie[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b07);	
			this.suujie[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b08);	
			this.suujie[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24b09);	
			this.konma64 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma1664b);
			this.konma96 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma1696b);
			this.konma128 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma16128b);
			this.konma160 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma16160b);
			this.sura =  BitmapFactory.decodeResource(getResources(), R.drawable.surab);
			this.paa =  BitmapFactory.decodeResource(getResources(), R.drawable.paab);
			} else if(range8==3){
				this.suujia[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c00);	
				this.suujia[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c01);	
				this.suujia[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c02);	
				this.suujia[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c03);	
				this.suujia[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c04);	
				this.suujia[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c05);	
				this.suujia[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c06);	
				this.suujia[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c07);	
				this.suujia[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c08);	
				this.suujia[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6464c09);	
				this.suujib[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c00);	
				this.suujib[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c01);	
				this.suujib[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c02);	
				this.suujib[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c03);	
				this.suujib[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c04);	
				this.suujib[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c05);	
				this.suujib[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c06);	
				this.suujib[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c07);	
				this.suujib[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c08);	
				this.suujib[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji6496c09);	
				this.suujic[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c00);	
				this.suujic[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c01);	
				this.suujic[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c02);	
				this.suujic[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c03);	
				this.suujic[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c04);	
				this.suujic[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c05);	
				this.suujic[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c06);	
				this.suujic[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c07);	
				this.suujic[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c08);	
				this.suujic[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64128c09);	
				this.suujid[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c00);	
				this.suujid[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c01);	
				this.suujid[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c02);	
				this.suujid[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c03);	
				this.suujid[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c04);	
				this.suujid[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c05);	
				this.suujid[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c06);	
				this.suujid[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c07);	
				this.suujid[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c08);	
				this.suujid[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji64160c09);	
				this.suujie[0] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c00);	
				this.suujie[1] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c01);	
				this.suujie[2] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c02);	
				this.suujie[3] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c03);	
				this.suujie[4] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c04);	
				this.suujie[5] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c05);	
				this.suujie[6] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c06);	
				this.suujie[7] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c07);	
				this.suujie[8] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c08);	
				this.suujie[9] = BitmapFactory.decodeResource(getResources(), R.drawable.suuji24c09);	
				this.konma64 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma1664c);
				this.konma96 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma1696c);
				this.konma128 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma16128c);
				this.konma160 =  BitmapFactory.decodeResource(getResources(), R.drawable.konma16160c);
				this.sura =  BitmapFactory.decodeResource(getResources(), R.drawable.surac);
				this.paa =  BitmapFactory.decodeResource(getResources(), R.drawable.paac);
			}
	        // Repaints so a changed setting shows at once instead of waiting for the next timed
	        // frame.
	        this.drawFrame();	
		}
		
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		/**
		 * Clearing visible stops drawFrame from posting the next timed frame once the surface is
		 * gone.
		 */
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
		}

		/**
		 * A destroyed engine stops hearing battery broadcasts and setting changes, so it no
		 * longer draws or stays referenced.
		 */
		public void onDestroy() {
			super.onDestroy();
			unregisterReceiver(mBroadcastReceiver);
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
		}

		/**
		 * Stores the scroll offsets and repaints; the log line records every offset value the
		 * framework reports.
		 */
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			Log.i("WallpaperEngineonOffsetsChanged","xOffset: " + xOffset + " yOffset: " + yOffset + " xOffsetStep: "+ xOffsetStep + " yOffsetStep: " + yOffsetStep +"xPixelOffset: " + xPixelOffset + " yPixelOffset: " + yPixelOffset);
			mXOffset = xOffset;
			mXOffsetStep = xOffsetStep;
			drawFrame();
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		/**
		 * Becoming visible runs one frame right away, and that frame starts the timed loop;
		 * becoming hidden drops any pending frame so the loop stops.
		 */
		public void onVisibilityChanged(boolean visible) {
			mChanged = true;
			this.visible = visible;
			if (visible) {
				runLiveWallPaper.run();
			} else {
				mHandler.removeCallbacks(runLiveWallPaper);
			}
		}

		/**
		 * Paints one frame: lock the canvas, schedule the next frame, paint the background, the
		 * optional date row, then the time row, and post the canvas. Each glyph is replaced in its
		 * array by a copy scaled to its draw size before drawing, so the arrays always end up
		 * holding glyphs at the current sizes.
		 */
		public void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();

			// Time-row x positions: six digits drow_64 wide and two separators drow_16 wide, so
			// the row spans drow_64*6+drow_16*2 pixels; with 1080 width x03 is 216, x04 243, x08
			// 594 and the row ends at 702.
			final int x01=0;	//時の10の位
			final int x02=drow_64;	//時の1の位
			final int x03=drow_64*2;	//コロン
			final int x04=drow_64*2+drow_16;	//分の10の位
			final int x05=drow_64*3+drow_16;	//分の1の位
			final int x06=drow_64*4+drow_16;	//コロン
			final int x07=drow_64*4+drow_16*2;	//秒の10の位
			final int x08=drow_64*5+drow_16*2;	//秒の1の位
			
			// Date-row cells are drow_24 wide and centered on drow_64*3+drow_16, the x of the
			// minutes ones digit: the middle slash x16 sits half a cell left of it. With 1080
			// width the center is 351, x09 is 351-300 = 51 and x23 is 351+260 = 611.
			final int x09=drow_64*3+drow_16-(drow_24*7+drow_24/2);	//年の1000の位
			final int x10=drow_64*3+drow_16-(drow_24*6+drow_24/2);	//年の100の位
			final int x11=drow_64*3+drow_16-(drow_24*5+drow_24/2);	//年の10の位
			final int x12=drow_64*3+drow_16-(drow_24*4+drow_24/2);	//年の1の位
			final int x13=drow_64*3+drow_16-(drow_24*3+drow_24/2);	//スラッシュ
			final int x14=drow_64*3+drow_16-(drow_24*2+drow_24/2);	//月の10の位
			final int x15=drow_64*3+drow_16-(drow_24*1+drow_24/2);	//月の1の位
			final int x16=drow_64*3+drow_16-(drow_24*0+drow_24/2);	//スラッシュ
			final int x17=drow_64*3+drow_16+(drow_24*0+drow_24/2);	//日の10の位
			final int x18=drow_64*3+drow_16+(drow_24*1+drow_24/2);	//日の1の位
			final int x19=drow_64*3+drow_16+(drow_24*2+drow_24/2);	//スラッシュ
			final int x20=drow_64*3+drow_16+(drow_24*3+drow_24/2);	//バッテリー残量の100の位
			final int x21=drow_64*3+drow_16+(drow_24*4+drow_24/2);	//バッテリー残量の10の位
			final int x22=drow_64*3+drow_16+(drow_24*5+drow_24/2);	//バッテリー残量の1の位
			final int x23=drow_64*3+drow_16+(drow_24*6+drow_24/2);	//バッテリー残量を表す%
			 
			// The time row starts at the top and the date row starts takasa pixels lower, before
			// both are shifted by range5 and range6.
			final int y01=0;	//時刻の行
			final int y02=takasa;	//日付の行（時刻の高さ分下）

			Canvas c = null;
			try {
				// lockCanvas returns null when no surface is ready, such as during the
				// constructor's settings replay, so each drawing step checks c before use.
				c = holder.lockCanvas();
				boolean scaled = false;
				boolean changed = mChanged;
				if (changed) {
					mChanged = true;
				}

				// Removing before posting keeps at most one pending frame, even when drawFrame is
				// also called by battery, offset or setting events.
				mHandler.removeCallbacks(runLiveWallPaper);
				if (visible) {
					mHandler.postDelayed(runLiveWallPaper, delayTime);
				}

		        // Backgrounds are scaled to the full display; the scaled copy replaces the field,
		        // so later frames rescale a bitmap that already has the display size.
		        if(range==1){
		        if (c != null) {
		        	try{
						// If image is null or scaling fails, the catch paints image2 scaled to the
						// display instead.
						this.image = Bitmap.createScaledBitmap(image, dp_w,dp_h, true);
		        		c.drawBitmap(image, 0, 0, null);
		        		} catch(Exception e){
		        		if (c != null) {
		        		this.image2 = Bitmap.createScaledBitmap(image2, dp_w,dp_h, true);
		        		c.drawBitmap(image2, 0, 0, null);
		        		}
		        		}
		        	}
			        } else if(range==2){
			        if (c != null) {
						this.image3 = Bitmap.createScaledBitmap(image3, dp_w,dp_h, true);
		        		c.drawBitmap(image3, 0, 0, null);
		        		}
		        	} else if(range==3){
		    		if (c != null) {
		        		// A range3 string that Color.parseColor cannot read throws
		        		// IllegalArgumentException out of drawFrame; the finally block still posts
		        		// the canvas.
		        		c.drawColor(Color.parseColor(range3));
		        				}
		        		}
		        	
				// Every date-row glyph is drawn at dp_w/100*range5 plus its x and dp_h/100*range6
				// plus takasa; with 1080 by 1920 and the defaults 0 and 30 that is x+0 and
				// 19*30+takasa = 570+takasa, the percent truncated to 19 pixels per step.
				if (range7) {

			        if (c != null) {
			        // The four year digits come from year%10000/1000, year%1000/100, year%100/10
			        // and year%10, each an index 0 to 9 into suujie.
			        this.suujie[(this.currentTime.get(Calendar.YEAR)%10000)/1000]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.YEAR)%10000)/1000], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.YEAR)%10000)/1000], dp_w/100*range5+x09, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[(this.currentTime.get(Calendar.YEAR)%1000)/100]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.YEAR)%1000)/100], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.YEAR)%1000)/100], dp_w/100*range5+x10, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[(this.currentTime.get(Calendar.YEAR)%100)/10]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.YEAR)%100)/10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.YEAR)%100)/10], dp_w/100*range5+x11, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[this.currentTime.get(Calendar.YEAR)%10]= Bitmap.createScaledBitmap(this.suujie[this.currentTime.get(Calendar.YEAR)%10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[this.currentTime.get(Calendar.YEAR)%10], dp_w/100*range5+x12, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        // 変換したdrow画像を表示
			        	this.sura = Bitmap.createScaledBitmap(this.sura, drow_24, drow_24, true); 
			        c.drawBitmap(this.sura, dp_w/100*range5+x13, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        // Calendar.MONTH counts from 0, so 1 is added first; a MONTH of 10 shows as
			        // 11, drawn as tens 1 and ones 1, and a MONTH of 0 as 0 and 1.
			        this.suujie[(this.currentTime.get(Calendar.MONTH)+1)%100/10]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.MONTH)+1)%100/10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.MONTH)+1)%100/10], dp_w/100*range5+x14, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[(this.currentTime.get(Calendar.MONTH)+1)%10]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.MONTH)+1)%10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.MONTH)+1)%10], dp_w/100*range5+x15, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        // 変換したdrow画像を表示
			        	this.sura = Bitmap.createScaledBitmap(this.sura, drow_24, drow_24, true); 
			        c.drawBitmap(this.sura, dp_w/100*range5+x16, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        // Calendar.DATE is the day of the month, 1 to 31; days below 10 show a leading
			        // 0 glyph.
			        this.suujie[(this.currentTime.get(Calendar.DATE))%100/10]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.DATE))%100/10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.DATE))%100/10], dp_w/100*range5+x17, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[(this.currentTime.get(Calendar.DATE))%10]= Bitmap.createScaledBitmap(this.suujie[(this.currentTime.get(Calendar.DATE))%10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[(this.currentTime.get(Calendar.DATE))%10], dp_w/100*range5+x18, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        	this.sura = Bitmap.createScaledBitmap(this.sura, drow_24, drow_24, true); 
				        // 変換したdrow画像を表示
				        c.drawBitmap(this.sura, dp_w/100*range5+x19, dp_h/100*range6+y02, null);
				        	}
			        
			        if (c != null) {
			        // Battery digits always take three cells: 100 shows as 1, 0, 0 and 7 shows as
			        // 0, 0, 7 with leading zero glyphs.
			        this.suujie[battery%1000/100]= Bitmap.createScaledBitmap(this.suujie[battery%1000/100], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[battery%1000/100], dp_w/100*range5+x20, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[battery%100/10]= Bitmap.createScaledBitmap(this.suujie[battery%100/10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[battery%100/10], dp_w/100*range5+x21, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        this.suujie[battery%10]= Bitmap.createScaledBitmap(this.suujie[battery%10], drow_24, drow_24, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujie[battery%10], dp_w/100*range5+x22, dp_h/100*range6+y02, null);
		        	}
			        if (c != null) {
			        	this.paa = Bitmap.createScaledBitmap(this.paa, drow_24, drow_24, true); 
				        // 変換したdrow画像を表示
				        c.drawBitmap(this.paa, dp_w/100*range5+x23, dp_h/100*range6+y02, null);
				        	}
				}	
				// Only the branch for the chosen size runs; a range4 outside 1 to 4 draws no time
				// row. Each branch keeps the same x positions and drow_64 digit width, changing
				// only the glyph height.
				if (range4==1) {
			        if (c != null) {
			        // HOUR_OF_DAY runs 0 to 23, so /10 gives the tens index 0 to 2 and %10 the
			        // ones index; hour 9 shows as 0 and 9.
			        this.suujia[this.currentTime.get(Calendar.HOUR_OF_DAY)/10]=Bitmap.createScaledBitmap(this.suujia[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], drow_64, drow_64, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujia[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], dp_w/100*range5+x01, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
					this.suujia[this.currentTime.get(Calendar.HOUR_OF_DAY)%10]=Bitmap.createScaledBitmap(this.suujia[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], drow_64, drow_64, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujia[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], dp_w/100*range5+x02, dp_h/100*range6+y01, null);
			        	}
			        // The separator keeps drow_16 width but takes the row height, drow_64 in this
			        // branch.
			        if (c != null) {
					this.konma64 =  Bitmap.createScaledBitmap(this.konma64, drow_16, drow_64, true);
			        // 変換した画像を表示
		        	c.drawBitmap( this.konma64, dp_w/100*range5+x03, dp_h/100*range6+y01, null ) ;
		        	}

			        // Minutes 0 to 59 split into tens 0 to 5 and ones 0 to 9 the same way as
			        // hours.
			        if (c != null) {
			        this.suujia[(this.currentTime.get(Calendar.MINUTE))/10]=Bitmap.createScaledBitmap(this.suujia[(this.currentTime.get(Calendar.MINUTE))/10], drow_64, drow_64, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujia[this.currentTime.get(Calendar.MINUTE)/10], dp_w/100*range5+x04, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
			        this.suujia[(this.currentTime.get(Calendar.MINUTE))%10]=Bitmap.createScaledBitmap(this.suujia[(this.currentTime.get(Calendar.MINUTE))%10], drow_64, drow_64, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap(this.suujia[this.currentTime.get(Calendar.MINUTE)%10], dp_w/100*range5+x05, dp_h/100*range6+y01, null);	        	
		        	}
			        if (c != null) {
					this.konma64 =  Bitmap.createScaledBitmap(this.konma64, drow_16, drow_64, true);
					 // 変換した画像を表示
		        	c.drawBitmap( this.konma64, dp_w/100*range5+x06, dp_h/100*range6+y01, null ) ;
		        	}
			        // Seconds split the same way; this digit changes each second, so the timed
			        // loop must keep running for it to advance.
			        if (c != null) {
			        this.suujia[this.currentTime.get(Calendar.SECOND)/10]=Bitmap.createScaledBitmap(this.suujia[this.currentTime.get(Calendar.SECOND)/10], drow_64, drow_64, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujia[this.currentTime.get(Calendar.SECOND)/10], dp_w/100*range5+x07, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujia[this.currentTime.get(Calendar.SECOND)%10]=Bitmap.createScaledBitmap(this.suujia[this.currentTime.get(Calendar.SECOND)%10], drow_64, drow_64, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujia[this.currentTime.get(Calendar.SECOND)%10], dp_w/100*range5+x08, dp_h/100*range6+y01, null ) ;
		        	}
				} else if (range4==2) {
			        // Taller variant: digits and separators scaled to drow_96 high from suujib and
			        // konma96.
			        if (c != null) {
			        this.suujib[this.currentTime.get(Calendar.HOUR_OF_DAY)/10]=Bitmap.createScaledBitmap(this.suujib[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], drow_64, drow_96, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujib[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], dp_w/100*range5+x01, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
					this.suujib[this.currentTime.get(Calendar.HOUR_OF_DAY)%10]=Bitmap.createScaledBitmap(this.suujib[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], drow_64, drow_96, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujib[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], dp_w/100*range5+x02, dp_h/100*range6+y01, null);
			        	}
			        if (c != null) {
					this.konma96 =  Bitmap.createScaledBitmap(this.konma96, drow_16, drow_96, true);
					// 変換した画像を表示
		        	c.drawBitmap( this.konma96, dp_w/100*range5+x03, dp_h/100*range6+y01, null ) ;
		        	}

			        if (c != null) {
			        this.suujib[(this.currentTime.get(Calendar.MINUTE))/10]=Bitmap.createScaledBitmap(this.suujib[(this.currentTime.get(Calendar.MINUTE))/10], drow_64, drow_96, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujib[this.currentTime.get(Calendar.MINUTE)/10], dp_w/100*range5+x04, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
			        this.suujib[(this.currentTime.get(Calendar.MINUTE))%10]=Bitmap.createScaledBitmap(this.suujib[(this.currentTime.get(Calendar.MINUTE))%10], drow_64, drow_96, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap(this.suujib[this.currentTime.get(Calendar.MINUTE)%10], dp_w/100*range5+x05, dp_h/100*range6+y01, null);	        	
		        	}
			        if (c != null) {
					this.konma96 =  Bitmap.createScaledBitmap(this.konma96, drow_16, drow_96, true);
					// 変換した画像を表示
		        	c.drawBitmap( this.konma96, dp_w/100*range5+x06, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujib[this.currentTime.get(Calendar.SECOND)/10]=Bitmap.createScaledBitmap(this.suujib[this.currentTime.get(Calendar.SECOND)/10], drow_64, drow_96, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujib[this.currentTime.get(Calendar.SECOND)/10], dp_w/100*range5+x07, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujib[this.currentTime.get(Calendar.SECOND)%10]=Bitmap.createScaledBitmap(this.suujib[this.currentTime.get(Calendar.SECOND)%10], drow_64, drow_96, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujib[this.currentTime.get(Calendar.SECOND)%10], dp_w/100*range5+x08, dp_h/100*range6+y01, null ) ;
		        	}
				} else if (range4==3) {
			        // Digits and separators scaled to drow_128 high from suujic and konma128.
			        if (c != null) {
			        this.suujic[this.currentTime.get(Calendar.HOUR_OF_DAY)/10]=Bitmap.createScaledBitmap(this.suujic[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], drow_64, drow_128, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujic[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], dp_w/100*range5+x01, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
					this.suujic[this.currentTime.get(Calendar.HOUR_OF_DAY)%10]=Bitmap.createScaledBitmap(this.suujic[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], drow_64, drow_128, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujic[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], dp_w/100*range5+x02, dp_h/100*range6+y01, null);
			        	}
			        if (c != null) {
					this.konma128 =  Bitmap.createScaledBitmap(this.konma128, drow_16, drow_128, true);
					// 変換した画像を表示
		        	c.drawBitmap( this.konma128, dp_w/100*range5+x03, dp_h/100*range6+y01, null ) ;
		        	}

			        if (c != null) {
			        this.suujic[(this.currentTime.get(Calendar.MINUTE))/10]=Bitmap.createScaledBitmap(this.suujic[(this.currentTime.get(Calendar.MINUTE))/10], drow_64, drow_128, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap(this.suujic[this.currentTime.get(Calendar.MINUTE)/10], dp_w/100*range5+x04, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
			        this.suujic[(this.currentTime.get(Calendar.MINUTE))%10]=Bitmap.createScaledBitmap(this.suujic[(this.currentTime.get(Calendar.MINUTE))%10], drow_64, drow_128, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap(this.suujic[this.currentTime.get(Calendar.MINUTE)%10], dp_w/100*range5+x05, dp_h/100*range6+y01, null);	        	
		        	}
			        if (c != null) {
					this.konma128 =  Bitmap.createScaledBitmap(this.konma128, drow_16, drow_128, true);
					// 変換した画像を表示
		        	c.drawBitmap( this.konma128, dp_w/100*range5+x06, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujic[this.currentTime.get(Calendar.SECOND)/10]=Bitmap.createScaledBitmap(this.suujic[this.currentTime.get(Calendar.SECOND)/10], drow_64, drow_128, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujic[this.currentTime.get(Calendar.SECOND)/10], dp_w/100*range5+x07, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujic[this.currentTime.get(Calendar.SECOND)%10]=Bitmap.createScaledBitmap(this.suujic[this.currentTime.get(Calendar.SECOND)%10], drow_64, drow_128, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujic[this.currentTime.get(Calendar.SECOND)%10], dp_w/100*range5+x08, dp_h/100*range6+y01, null ) ;
		        	}
				} else if (range4==4) {
			        // Tallest variant: digits and separators scaled to drow_160 high from suujid
			        // and konma160.
			        if (c != null) {
			        this.suujid[this.currentTime.get(Calendar.HOUR_OF_DAY)/10]=Bitmap.createScaledBitmap(this.suujid[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], drow_64, drow_160, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujid[this.currentTime.get(Calendar.HOUR_OF_DAY)/10], dp_w/100*range5+x01, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
					this.suujid[this.currentTime.get(Calendar.HOUR_OF_DAY)%10]=Bitmap.createScaledBitmap(this.suujid[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], drow_64, drow_160, true); 
			        // 変換したdrow画像を表示
			        c.drawBitmap(this.suujid[this.currentTime.get(Calendar.HOUR_OF_DAY)%10], dp_w/100*range5+x02, dp_h/100*range6+y01, null);
			        	}
			        if (c != null) {
					this.konma160 =  Bitmap.createScaledBitmap(this.konma160, drow_16, drow_160, true);
					// 変換した画像を表示
		        	c.drawBitmap( this.konma160, dp_w/100*range5+x03, dp_h/100*range6+y01, null ) ;
		        	}

			        if (c != null) {
			        this.suujid[(this.currentTime.get(Calendar.MINUTE))/10]=Bitmap.createScaledBitmap(this.suujid[(this.currentTime.get(Calendar.MINUTE))/10], drow_64, drow_160, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap(this.suujid[this.currentTime.get(Calendar.MINUTE)/10], dp_w/100*range5+x04, dp_h/100*range6+y01, null);
		        	}
			        if (c != null) {
			        this.suujid[(this.currentTime.get(Calendar.MINUTE))%10]=Bitmap.createScaledBitmap(this.suujid[(this.currentTime.get(Calendar.MINUTE))%10], drow_64, drow_160, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap(this.suujid[this.currentTime.get(Calendar.MINUTE)%10], dp_w/100*range5+x05, dp_h/100*range6+y01, null);	        	
		        	}
			        if (c != null) {
					this.konma160 =  Bitmap.createScaledBitmap(this.konma160, drow_16, drow_160, true);
					// 変換した画像を表示
		        	c.drawBitmap( this.konma160, dp_w/100*range5+x06, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujid[this.currentTime.get(Calendar.SECOND)/10]=Bitmap.createScaledBitmap(this.suujid[this.currentTime.get(Calendar.SECOND)/10], drow_64, drow_160, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujid[this.currentTime.get(Calendar.SECOND)/10], dp_w/100*range5+x07, dp_h/100*range6+y01, null ) ;
		        	}
			        if (c != null) {
			        this.suujid[this.currentTime.get(Calendar.SECOND)%10]=Bitmap.createScaledBitmap(this.suujid[this.currentTime.get(Calendar.SECOND)%10], drow_64, drow_160, true); 
			        // 変換したdrow画像を表示
		        	c.drawBitmap( this.suujid[this.currentTime.get(Calendar.SECOND)%10], dp_w/100*range5+x08, dp_h/100*range6+y01, null ) ;
		        	}
				}


				if (scaled) {
					c.restore();
				}
			} finally {
				// Posts only a canvas that was locked; being in finally, it runs even when a
				// drawing step throws, so the surface is always released after a successful lock.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
		}
 	}
}
