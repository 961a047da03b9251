// The host's gap, test scope only: Robolectric's wallpaper shadow names this API 36 class, which SDK 35 lacks.
package android.app.wallpaper;

/**
 * Has no members: only the class name has to resolve.
 */
public class WallpaperDescription {
}
