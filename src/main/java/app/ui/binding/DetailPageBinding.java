/*
 * Holds typed references to a detail page's toolbar, header image, title, inner header layout and
 * WebView under a ConstraintLayout root. Both inflate overloads load LayoutIds.detailPage and pass
 * the result to bind. bind resolves every child ID in a fixed order and builds the binding, or
 * throws for the first ID it cannot find. The same root object is stored both as the value getRoot
 * returns and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.presentation.util.TopCropImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ConstraintLayout content;

  public final MaterialTextView title;

  public final MaterialToolbar toolbar;

  public final TopCropImageView image;

  public final WebView webView;

  private DetailPageBinding(ConstraintLayout rootView,
      ConstraintLayout container, ConstraintLayout content,
      MaterialTextView title, MaterialToolbar toolbar,
      TopCropImageView image, WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.title = title;
    this.toolbar = toolbar;
    this.image = image;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DetailPageBinding bind(View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Any missing view breaks out of this block so that its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.headerImage;
      TopCropImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The layout found under ViewIds.header is stored in the content field, so the field name
      // and the ID name differ.
      id = ViewIds.header;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DetailPageBinding(container, container, content, title, toolbar,
          image, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, the root's own layout_* attributes get no parent to build layout params
   * from, and nothing is attached. The caller must place getRoot() into a hierarchy itself.
   */
  public static DetailPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the call returns the new root and not parent. When
    // attachToParent is true the root is added afterwards, and that step requires parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.detailPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
