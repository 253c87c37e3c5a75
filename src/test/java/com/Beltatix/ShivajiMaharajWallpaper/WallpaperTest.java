/*
 * Covers the wallpaper list, the preview screen, the live wallpaper screen and the live wallpaper
 * engine. The list tests launch MainActivity, tap rows 1 and 0, and follow the started intents or
 * the fragment placed into frame_layout. The engine test gives the engine of MyWallpaperService a
 * surface backed by a bitmap. It then reads pixels after offset, double-tap and fling events, and
 * uses colorOf to tell which drawable was drawn. Native graphics mode makes those pixel reads
 * reflect real drawing.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.LiveWallpaper.LiveWallpaper_Fragment;
import com.Beltatix.ShivajiMaharajWallpaper.LiveWallpaper.MyWallpaperService;
import com.Beltatix.ShivajiMaharajWallpaper.Preview_Wallpaper.Preview_Wall;
import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTest {

    private MainActivity startOnWallpapers() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Waits for at least two rows, because the tests use positions 0 and 1.
        waitFor(() -> list.getChildCount() > 1);
        return activity;
    }

    @Test
    public void thumbnailOpensPreviewWhoseButtonSetsThatWallpaper() {
        MainActivity activity = startOnWallpapers();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Row 1 is a still picture. Its tap opens Preview_Wall showing drawable l, and the set
        // button installs that same resource.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preview_Wall.class.getName(), preview.getComponent().getClassName());
        Preview_Wall wall = Robolectric.buildActivity(Preview_Wall.class, preview).setup().get();
        assertEquals(R.drawable.l, shadowOf(((android.widget.ImageView) wall.findViewById(R.id.image_full)).getDrawable()).getCreatedFromResId());

        wall.findViewById(R.id.set_wallpaer).performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        assertTrue(WallpaperManager.getInstance(wall).hasResourceWallpaper(R.drawable.l));
    }

    @Test
    public void liveRowOpensLiveWallpaperScreenWhichAsksForThePicker() {
        MainActivity activity = startOnWallpapers();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Row 0 is the live row. It swaps LiveWallpaper_Fragment into frame_layout and starts no
        // activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof LiveWallpaper_Fragment);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.livewallpaper).performClick();
        // The live button asks the system change screen for MyWallpaperService, named by its
        // component.
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        ComponentName service = change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MyWallpaperService.class.getName(), service.getClassName());

        // Where nothing handles the change screen, the general chooser is asked for.
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, the change intent has no handler. Only the chooser is
        // registered, so the second tap must start the chooser.
        shadowOf(app).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "LiveWallpaperChooser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        activity.findViewById(R.id.livewallpaper).performClick();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A surface whose canvas draws into a bitmap, as the system's surface would draw to the screen. */
    static class BitmapSurface extends BaseSurfaceHolder {
        /**
         * The bitmap is 200 by 640 pixels. The engine test reads its middle at (100, 320) and a
         * point near the top at (100, 50).
         */
        final Bitmap bitmap = Bitmap.createBitmap(200, 640, Bitmap.Config.ARGB_8888);

        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public void onRelayoutContainer() { }
        @Override public void onUpdateSurface() { }
        @Override public boolean isCreating() { return false; }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        /**
         * Each lock hands out a new canvas over the same bitmap, and posting does nothing, so
         * whatever the engine drew stays in the bitmap to be read.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(android.graphics.Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
    }

    private static int colorOf(int drawable) {
        // The top-left pixel of the decoded drawable. The test compares it with a surface pixel to
        // tell which image the engine drew.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void engineDrawsTheImagesStepsOnDoubleTapAndDrawsTheFling() throws Exception {
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        BitmapSurface surface = new BitmapSurface();
        // The engine keeps its holder in a private field. Setting it by reflection before onCreate
        // makes the engine draw into the bitmap surface.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, surface);
        engine.onCreate(surface);
        // The engine's window takes touches only when the engine asks for them.
        assertEquals(0, (int) ReflectionHelpers.getField(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        engine.onSurfaceCreated(surface);

        // An offset of 0.5 with a step of 0.5 and -100 pixels puts drawable x at the middle pixel.
        engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -100, 0);
        assertEquals(colorOf(R.drawable.x), surface.bitmap.getPixel(100, 320));

        long now = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0);
        ((GestureDetector.OnDoubleTapListener) engine).onDoubleTap(tap);
        // The double tap steps the engine on to drawable l.
        assertEquals(colorOf(R.drawable.l), surface.bitmap.getPixel(100, 320));

        MotionEvent end = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 50, 0);
        ((GestureDetector.OnGestureListener) engine).onFling(tap, end, 900, 0);
        assertEquals(Color.WHITE, surface.bitmap.getPixel(100, 50));
        engine.onVisibilityChanged(false);
    }
}
