package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this class of a later
 * Android than the android-all 15 jar that the build runs on, and fails to load without it.
 */
public final class WallpaperDescription {
}
