/*
 * Holds typed references to the views of the fragment_messenger layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * each required child by id, wraps the two included sub-layouts in their own bindings, then calls
 * the private constructor. A layout lacking any listed id fails inside bind instead of leaving a
 * null field behind.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.messenger.MessageInputView;

/**
 * Views of the fragment_messenger layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentMessengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included layout found under id emptyState, so its inner views are reached through
   * this nested binding rather than as direct fields here.
   */
  @NonNull
  public final ToolbarBinding emptyState;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final MessageInputView messageInput;

  @NonNull
  public final View messageInputTouchArea;

  private FragmentMessengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding emptyState, @NonNull ButtonPanelBinding noNetworkView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull RecyclerView messageList,
      @NonNull MessageInputView messageInput, @NonNull View messageInputTouchArea) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.noNetworkView = noNetworkView;
    this.loadingIndicator = loadingIndicator;
    this.messageList = messageList;
    this.messageInput = messageInput;
    this.messageInputTouchArea = messageInputTouchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessengerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      // Lookups run in field order, so if both emptyState and messageList are absent the exception
      // names emptyState, the first one hit.
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ToolbarBinding binding_emptyState = ToolbarBinding.bind(emptyState);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.loadingIndicator;
      // The lookup result is typed by its assignment target, so a view with this id but another
      // class fails here with ClassCastException rather than turning up as null.
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.messageInput;
      MessageInputView messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageInputTouchArea;
      View messageInputTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (messageInputTouchArea == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a different root view
      // throws ClassCastException even when every child is present.
      return new FragmentMessengerBinding((ConstraintLayout) rootView, binding_emptyState,
      binding_noNetworkView, loadingIndicator, messageList, messageInput, messageInputTouchArea);
    }
    // Reached only via break; getResourceName turns the last id tried into a readable name, so the
    // message ends in something like id/messageInputTouchArea.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
