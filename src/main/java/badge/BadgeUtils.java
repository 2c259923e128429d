package badge;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.internal.ParcelableSparseArray;

/** Utility class for connecting badges with associated anchor views. */


public abstract class BadgeUtils {

  /**
   * When true, attachBadge rejects a badge that has no custom parent instead of adding it to the
   * anchor's overlay.
   */
  public static final boolean DEBUG = false;

  /** Attach the given {@code badgeDrawable} to the {@code anchorView}. */
  public static void attachBadge(BadgeDrawable badgeDrawable, View anchorView, FrameLayout containerView) {
      // Bounds are set before the badge is handed to a parent or overlay, so it is sized when
      // first drawn.
      updateBadgeBounds(badgeDrawable, anchorView, containerView);
      if (badgeDrawable.getCustomBadgeParent() != null) {
          // Draw the badge as the foreground of its custom parent.
          badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
      } else {
          if (DEBUG) {
              throw new IllegalArgumentException("Trying to reference null customBadgeParent");
          }
          // Without a custom parent, draw the badge as an overlay on the anchor view.
          anchorView.getOverlay().add(badgeDrawable);
      }
  }

  /**
   * Keys are kept, so each restored badge returns under the same key it was saved with.
   */
  public static SparseArray<BadgeDrawable> restoreBadges(Context context, ParcelableSparseArray savedBadges) {
    SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(savedBadges.size());
    for (int i = 0; i < savedBadges.size(); i++) {
      int key = savedBadges.keyAt(i);
      // Every value must be a BadgeState.SavedState; any other type fails this cast, and a null
      // value is rejected below.
      BadgeState.SavedState savedState = (BadgeState.SavedState) savedBadges.valueAt(i);
      if (savedState == null) {
        throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
      }
      BadgeDrawable badgeDrawable = BadgeDrawable.createFromSavedState(context, savedState);
      badgeDrawables.put(key, badgeDrawable);
    }
    return badgeDrawables;
  }

  /**
   * Inverse of restoreBadges: stores each badge's saved state under the same key; a null badge is
   * rejected.
   */
  public static ParcelableSparseArray saveBadges(SparseArray<BadgeDrawable> badgeDrawables) {
    ParcelableSparseArray savedBadges = new ParcelableSparseArray();
    for (int i = 0; i < badgeDrawables.size(); i++) {
      int key = badgeDrawables.keyAt(i);
      BadgeDrawable badgeDrawable = badgeDrawables.valueAt(i);
      if (badgeDrawable == null) {
        throw new IllegalArgumentException("badgeDrawable cannot be null");
      }
      BadgeState.SavedState savedState = badgeDrawable.getSavedState();
      savedBadges.put(key, savedState);
    }
    return savedBadges;
  }

  /** Detach the given {@code badgeDrawable} from the {@code anchorView}. */
  public static void detachBadge(BadgeDrawable badgeDrawable, View anchorView) {
    if (badgeDrawable == null) {
      return;
    }
    // Takes the same branch attachBadge took, so the badge leaves the host that holds it.
    if (DEBUG || badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(null);
    } else {
      anchorView.getOverlay().remove(badgeDrawable);
    }
  }

  /**
   * Updates the badge bounds around an anchor view.
   */
  public static void updateBadgeBounds(
          BadgeDrawable badgeDrawable, View anchor, FrameLayout customBadgeParent) {
      // Get the bounds of the badged view.
      Rect anchorRect = new Rect();
      // The drawing rect is in the anchor's own coordinates and includes its scroll offset.
      anchor.getDrawingRect(anchorRect);
      badgeDrawable.setBounds(anchorRect);

      // Update the badge coordinates relative to the anchor and the custom parent.
      badgeDrawable.updateBadgeCoordinates(anchor, customBadgeParent);
  }

  public static void setRectAround(
          Rect outRect, float centerX, float centerY, float horizontalRadius, float verticalRadius) {
      // Casting truncates toward zero, so center 10.7 with radius 3 gives left 7 and right 13.
      outRect.set(
              (int) (centerX - horizontalRadius),
              (int) (centerY - verticalRadius),
              (int) (centerX + horizontalRadius),
              (int) (centerY + verticalRadius));
  }

}
