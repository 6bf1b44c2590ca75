package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the SDK 35
 * framework it runs lacks; without it any WallpaperManager call fails to link.
 */
public final class WallpaperDescription {
}
