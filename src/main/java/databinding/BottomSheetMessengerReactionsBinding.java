/*
 * Holds the reaction sheet's root layout together with its header, bound through
 * SheetHeaderBinding, and the reaction list. Both inflate overloads end in bind, which looks up
 * the two children by id under the root and throws when either is absent. A caller therefore gets
 * either every view or an exception.
 */
package databinding;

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
import nl.obleria.npo.presentation.databinding.SheetHeaderBinding;

/**
 * Views of the bottom_sheet_messenger_reactions layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class BottomSheetMessengerReactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetHeaderBinding header;

  @NonNull
  public final RecyclerView reactionList;

  private BottomSheetMessengerReactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding header, @NonNull RecyclerView reactionList) {
    this.rootView = rootView;
    this.header = header;
    this.reactionList = reactionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessengerReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessengerReactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_messenger_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessengerReactionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the single throw below. Because id is set
    // before each lookup, the message names the view that was missing: with the header present but
    // no list, it names reactionList.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SheetHeaderBinding binding_header = SheetHeaderBinding.bind(header);

      id = R.id.reactionList;
      RecyclerView reactionList = ViewBindings.findChildViewById(rootView, id);
      if (reactionList == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BottomSheetMessengerReactionsBinding((ConstraintLayout) rootView, binding_header,
      reactionList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
