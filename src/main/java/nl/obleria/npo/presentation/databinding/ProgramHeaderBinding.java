/*
 * Gives typed access to the program_header layout: a main image, an info block with title,
 * subtitle and a ReadMoreTextView, a nested favourite section and a tab strip. inflate creates the
 * tree, and bind finds the seven children in order, delegating the favoriteSection view to
 * FavoriteSectionBinding.bind. A binding is returned only when every lookup and the nested bind
 * succeed; otherwise bind throws before any binding is constructed.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.ReadMoreTextView;

/**
 * Views of the program_header layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class ProgramHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * A project view class; bind casts the found view to ReadMoreTextView, so a plain TextView under
   * this id throws ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView readMoreTextview;

  /**
   * The binding for the included section, built by FavoriteSectionBinding.bind from the view with
   * id favoriteSection.
   */
  @NonNull
  public final FavoriteSectionBinding favoriteSection;

  @NonNull
  public final TabLayout tabLayout;

  private ProgramHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainImage,
      @NonNull LinearLayout infoView, @NonNull TextView titleView,
      @NonNull TextView subtitleTextView, @NonNull ReadMoreTextView readMoreTextview,
      @NonNull FavoriteSectionBinding favoriteSection, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.infoView = infoView;
    this.titleView = titleView;
    this.subtitleTextView = subtitleTextView;
    this.readMoreTextview = readMoreTextview;
    this.favoriteSection = favoriteSection;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ProgramHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.program_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so that the throw below can name it.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.infoView;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.readMoreTextview;
      ReadMoreTextView readMoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextview == null) {
        break missingId;
      }

      id = R.id.favoriteSection;
      // Kept as a plain View; FavoriteSectionBinding.bind checks the views inside it.
      View favoriteSection = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSection == null) {
        break missingId;
      }
      // This runs before tabLayout is looked up, so a fault inside the include is reported ahead
      // of a missing tab strip.
      FavoriteSectionBinding binding_favoriteSection = FavoriteSectionBinding.bind(favoriteSection);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups and the nested bind have
      // passed.
      return new ProgramHeaderBinding((ConstraintLayout) rootView, mainImage, infoView, titleView,
      subtitleTextView, readMoreTextview, binding_favoriteSection, tabLayout);
    }
    // For example, a missing tab strip gives a message ending in ':id/tabLayout', from
    // getResourceName's package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
