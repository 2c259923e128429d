/*
 * Maps the fragment_other_channels layout onto typed fields: a nested ToolbarBinding taken from
 * the view at id footer, a TextView and a RecyclerView. Both inflate overloads end in bind. bind
 * looks the three ids up in order and builds the instance only when each one is found.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the fragment_other_channels layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentOtherChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view; bind creates it by calling ToolbarBinding.bind
   * on the view at id footer.
   */
  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView list;

  private FragmentOtherChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding footer, @NonNull TextView titleText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.footer = footer;
    this.titleText = titleText;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves it to the caller to place
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherChannelsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ToolbarBinding binding_footer = ToolbarBinding.bind(footer);

      id = R.id.titleText;
      // A view with id titleText that is not a TextView fails with ClassCastException at this
      // assignment rather than producing null.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentOtherChannelsBinding((ConstraintLayout) rootView, binding_footer,
      titleText, list);
    }
    // The message carries the resource name of whichever id was tried last, for example one ending
    // in id/list when only the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
