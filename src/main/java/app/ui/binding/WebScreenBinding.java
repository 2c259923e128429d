/*
 * Binds a screen holding a loading indicator, an error-state section and a WebView under a
 * ConstraintLayout root. The error-state view is found by ID and wrapped in a nested HeaderBinding
 * rather than stored as a view. Each lookup is required and checked in order, so a
 * WebScreenBinding exists only when all three are present.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;

public final class WebScreenBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final CircularProgressIndicator loadingIndicator;

    public final HeaderBinding errorState;

    public final WebView webView;

    private WebScreenBinding(ConstraintLayout rootLayout, CircularProgressIndicator
            loadingIndicator, HeaderBinding errorState, WebView webView) {
        this.rootLayout = rootLayout;
        this.loadingIndicator = loadingIndicator;
        this.errorState = errorState;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WebScreenBinding bind(View view) {
        var id = ViewIds.loading;
        CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(view, id);
        if (loadingIndicator == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = ViewIds.error_state;
        var errorStateView = ViewBindings.findChildViewById(view, id);
        // The null check comes before HeaderBinding.bind so that call never receives null;
        // exceptions from it surface before the WebView is looked up.
        if (errorStateView == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        HeaderBinding errorState = HeaderBinding.bind(errorStateView);
        id = ViewIds.web_view;
        WebView webView = ViewBindings.findChildViewById(view, id);
        if (webView == null) {
            var missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout; the cast runs only after all three lookups succeed.
        return new WebScreenBinding((ConstraintLayout) view, loadingIndicator, errorState, webView);
    }
}
