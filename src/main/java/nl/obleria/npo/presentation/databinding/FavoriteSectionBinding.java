package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import nl.obleria.npo.R;

/**
 * Views of the favorite_section layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FavoriteSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip favoriteChip;

  private FavoriteSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Chip favoriteChip) {
    this.rootView = rootView;
    this.favoriteChip = favoriteChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteSectionBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.favoriteChip;
      Chip favoriteChip = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChip == null) {
        break missingId;
      }

      return new FavoriteSectionBinding((ConstraintLayout) rootView, favoriteChip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
