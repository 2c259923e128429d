/*
 * Binds a search bar layout: a ConstraintLayout root holding five ImageViews, a guideline, an
 * ImageButton and an EditText. Both inflate overloads end in bind, which checks the eight ids in a
 * fixed order. It returns an instance only when each id resolves to a view of the expected type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * leftIcon, rightIcon, topIcon, bottomIcon and searchIcon are all plain ImageViews, so the
   * compiler does not catch a mix-up among them in the constructor call. Each is told apart only
   * by the id it was found with.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText searchField;

  private SearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull Guideline guideline,
      @NonNull ImageView topIcon, @NonNull ImageView bottomIcon, @NonNull ImageView searchIcon,
      @NonNull ImageButton clearButton, @NonNull EditText searchField) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.guideline = guideline;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.searchIcon = searchIcon;
    this.clearButton = clearButton;
    this.searchField = searchField;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent layout params; the caller
    // adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Only the explicit addView below attaches it, and that
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: left, right, guideline, top, bottom, search icon, clear button,
    // field. The first null stops the chain, and id keeps that view's id for the message.
    missingId: {
      id = ViewIds.searchLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.searchRightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.searchGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.searchTopIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = ViewIds.searchBottomIcon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = ViewIds.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.searchClearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout is detected only after
      // all eight children have been found.
      return new SearchBarBinding((ConstraintLayout) rootView, leftIcon, rightIcon, guideline,
          topIcon, bottomIcon, searchIcon, clearButton, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
