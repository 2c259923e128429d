/*
 * Gives typed access to the views of the fragment_news_article layout: a nested
 * ToolbarTitleBinding taken from the view at errorState, a ContentLoadingProgressBar and a
 * WebView. The inflate overloads create the tree and pass its root to bind. bind checks the three
 * ids in order and constructs the instance only when every one resolves.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the fragment_news_article layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentNewsArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout at id errorState; bind builds it from the found view
   * before the remaining lookups run.
   */
  @NonNull
  public final ToolbarTitleBinding errorState;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final WebView webview;

  private FragmentNewsArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleBinding errorState, @NonNull ContentLoadingProgressBar loader,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.loader = loader;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params from
    // one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsArticleBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.errorState;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_errorState = ToolbarTitleBinding.bind(errorState);

      id = R.id.loader;
      // If both loader and webview are missing, the exception names loader, since the block exits
      // at the first null.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentNewsArticleBinding((ConstraintLayout) rootView, binding_errorState, loader,
      webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
