/*
 * Wraps podcast_categories_filter_fragment, which holds an included toolbar bound as a
 * SheetHeaderBinding and a RecyclerView named itemList. bind finds the include, binds it through
 * SheetHeaderBinding.bind, then looks up itemList. The first lookup that finds nothing stops the
 * process, and its ID is named in a NullPointerException. The built instance pairs the root with
 * the nested binding and the list, and none of these can change afterwards.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the podcast_categories_filter_fragment layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class PodcastCategoriesFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetHeaderBinding toolbar;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Private: bind is the only caller and passes only found views.
   */
  private PodcastCategoriesFilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding toolbar, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static PodcastCategoriesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastCategoriesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.podcast_categories_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastCategoriesFilterFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being sought so the exception names the failing step.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Happens before itemList is searched; a missing toolbar breaks out first with id still
      // R.id.toolbar.
      SheetHeaderBinding binding_toolbar = SheetHeaderBinding.bind(toolbar);

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new PodcastCategoriesFilterFragmentBinding((ConstraintLayout) rootView,
      binding_toolbar, itemList);
    }
    // Example: with toolbar present but itemList missing, id is R.id.itemList and its resource
    // name is in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
