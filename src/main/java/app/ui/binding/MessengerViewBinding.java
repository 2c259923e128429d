/*
 * Binds a messaging screen layout: a progress bar, a message input view, a divider, a message list
 * and two included sub-layouts for a header row and an empty state. bind receives an already
 * inflated root, casts it once for contentLayout, then resolves each child by ID in order and
 * wraps the two included views with ButtonPanelBinding and HeaderBinding. The first absent ID
 * stops binding with a NullPointerException that names that ID's resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import nl.obleria.npo.presentation.messenger.MessageInputView;

public final class MessengerViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind assigns the cast view here instead
   * of looking up a child.
   */
  public final ConstraintLayout contentLayout;

  public final ContentLoadingProgressBar progressBar;

  public final MessageInputView messageInput;

  public final View divider;

  public final RecyclerView messageList;

  public final ButtonPanelBinding headerRow;

  public final HeaderBinding emptyState;

  private MessengerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull MessageInputView messageInput, @NonNull View divider,
      @NonNull RecyclerView messageList, @NonNull ButtonPanelBinding headerRow,
      @NonNull HeaderBinding emptyState) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.messageInput = messageInput;
    this.divider = divider;
    this.messageList = messageList;
    this.headerRow = headerRow;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check runs.
      ConstraintLayout contentLayout = (ConstraintLayout) view;
      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.messageInput;
      MessageInputView messageInput = ViewBindings.findChildViewById(view, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ViewIds.messageDivider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(view, id);
      if (messageList == null) {
        break missingId;
      }

      id = ViewIds.headerRow;
      // Kept as a plain View because ButtonPanelBinding.bind, not this method, resolves the header
      // row's children.
      View headerRow = ViewBindings.findChildViewById(view, id);
      if (headerRow == null) {
        break missingId;
      }
      ButtonPanelBinding binding_headerRow = ButtonPanelBinding.bind(headerRow);

      id = ViewIds.emptyState;
      View emptyState = ViewBindings.findChildViewById(view, id);
      if (emptyState == null) {
        break missingId;
      }
      HeaderBinding binding_emptyState = HeaderBinding.bind(emptyState);

      return new MessengerViewBinding((ConstraintLayout) view, contentLayout, progressBar,
          messageInput, divider, messageList, binding_headerRow, binding_emptyState);
    }
    // Reached only through a break, so id holds the ID of the view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
