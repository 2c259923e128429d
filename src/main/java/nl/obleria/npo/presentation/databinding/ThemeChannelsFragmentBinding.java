/*
 * Holds the theme_channels_fragment layout's toolbar and channel list. The toolbar is an included
 * layout: bind finds its root by id and hands it to SheetBackHeaderBinding.bind, so the field is a
 * nested binding rather than a view. Both inflate overloads end in bind, and getRoot returns the
 * bound root as a ConstraintLayout.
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
 * Views of the theme_channels_fragment layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class ThemeChannelsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetBackHeaderBinding toolbar;

  @NonNull
  public final RecyclerView channelList;

  private ThemeChannelsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetBackHeaderBinding toolbar, @NonNull RecyclerView channelList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.channelList = channelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.theme_channels_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeChannelsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw below; id is assigned before each lookup, so the
    // message names the view that was missing.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind is called before channelList is looked up, so any exception it raises
      // comes before a missing channelList is reported.
      SheetBackHeaderBinding binding_toolbar = SheetBackHeaderBinding.bind(toolbar);

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ThemeChannelsFragmentBinding((ConstraintLayout) rootView, binding_toolbar,
      channelList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
