/*
 * Gives one static flag, isEnabled, which always returns true.
 */
package favorite.ui;

public abstract class FavoriteFeatures {
   public static boolean isEnabled() {
      return true;
   }
}
