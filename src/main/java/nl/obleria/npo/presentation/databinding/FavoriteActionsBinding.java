/*
 * Gives typed access to the single MaterialButton of favorite_actions. inflate builds the tree and
 * passes its root to bind, which finds the button by ID and wraps it with the root. A missing
 * button ends in a NullPointerException that names its ID.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;

/**
 * Views of the favorite_actions layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FavoriteActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton favoriteButton;

  /**
   * Private, so bind is the only way in and always supplies a button that was found.
   */
  private FavoriteActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton favoriteButton) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant return type hands back a ConstraintLayout directly.
    return rootView;
  }

  @NonNull
  public static FavoriteActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteActionsBinding bind(@NonNull View rootView) {
    // Only one lookup follows, so on failure id is always R.id.favoriteButton.
    int id;
    missingId: {
      id = R.id.favoriteButton;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new FavoriteActionsBinding((ConstraintLayout) rootView, favoriteButton);
    }
    // Entered only when the button lookup returned null; the message carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
