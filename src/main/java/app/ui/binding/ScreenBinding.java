/*
 * Binds a large screen layout with content, loading and error areas, exposing its views and four
 * included sections through typed fields. bind mixes required and optional lookups: eight IDs must
 * exist, and a missing one ends binding with a NullPointerException naming it, while ten other
 * views and the card detail section are stored as null when absent. Each nested binding is created
 * as soon as its container is found. The root plays two roles: it is both the value of getRoot and
 * the errorLayout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.ViewIds;
import nl.obleria.npo.presentation.util.TopCropImageView;

public final class ScreenBinding implements ViewBinding {

    /**
     * Null when the layout has no middleContainer.
     */
    public final ConstraintLayout middleLayout;

    /**
     * Not a child view: bind passes the root ConstraintLayout here, so errorLayout and getRoot
     * refer to the same object.
     */
    public final ConstraintLayout errorLayout;

    public final ConstraintLayout loadingLayout;

    private final ConstraintLayout rootView;

    public final ButtonPanelBinding sectionBinding;

    /**
     * Nested binding over the required mainLayout child.
     */
    public final MainLayoutBinding progressBinding;

    /**
     * Null when the cardDetail child is absent; otherwise built from that child, not from the
     * buttonPanel child.
     */
    public final CardDetailBinding actionBarBinding;

    public final CardViewBinding statusBinding;

    public final ComposeView composeView;

    /**
     * Built from the required header child.
     */
    public final HeaderBinding footerBinding;

    public final LinearLayout bottomLayout;

    public final LinearLayout topLayout;

    public final RecyclerView listView;

    public final ImageView placeholderImage;

    public final MaterialButton playButton;

    public final MaterialButton retryButton;

    public final MaterialButton shareButton;

    public final CircularProgressIndicator progressIndicator;

    public final ScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Null when the backgroundImage ID is not in the layout.
     */
    public final TopCropImageView backgroundImage;

    private ScreenBinding(ConstraintLayout rootView, LinearLayout topLayout,
                          ConstraintLayout middleLayout, LinearLayout bottomLayout,
                          MainLayoutBinding progressBinding, MaterialButton retryButton,
                          CircularProgressIndicator progressIndicator, ImageView placeholderImage,
                          ConstraintLayout errorLayout, ConstraintLayout loadingLayout,
                          ComposeView composeView, CardViewBinding statusBinding,
                          ButtonPanelBinding sectionBinding, CardDetailBinding actionBarBinding,
                          MaterialButton playButton, SwipeRefreshLayout refreshLayout,
                          RecyclerView listView, ScrollView scrollView,
                          TopCropImageView backgroundImage, HeaderBinding footerBinding,
                          MaterialButton shareButton) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.progressBinding = progressBinding;
        this.retryButton = retryButton;
        this.progressIndicator = progressIndicator;
        this.placeholderImage = placeholderImage;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.composeView = composeView;
        this.statusBinding = statusBinding;
        this.sectionBinding = sectionBinding;
        this.actionBarBinding = actionBarBinding;
        this.playButton = playButton;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.scrollView = scrollView;
        this.backgroundImage = backgroundImage;
        this.footerBinding = footerBinding;
        this.shareButton = shareButton;
    }

    public static ScreenBinding bind(View rootView) {
        // Views looked up without a null check are optional and may be absent from the layout
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, ViewIds.topContainer);

        ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, ViewIds.middleContainer);

        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, ViewIds.bottomContainer);

        // Only required lookups assign i, so the error message names a required ID; a missing
        // optional view, such as the retry button looked up next, never triggers the exception.
        int i = ViewIds.mainLayout;

        View progress = ViewBindings.findChildViewById(rootView, i);
        if (progress != null) {
            MainLayoutBinding progressBinding = MainLayoutBinding.bind(progress);

            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, ViewIds.screenRetryButton);

            i = ViewIds.progressIndicator;

            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, i);
            if (progressIndicator != null) {
                ImageView placeholderImage = ViewBindings.findChildViewById(rootView, ViewIds.placeholderImage);

                // The root is cast only once the progress indicator exists; a root that is not a
                // ConstraintLayout throws ClassCastException here, and the same reference later
                // fills both rootView and errorLayout.
                ConstraintLayout root = (ConstraintLayout) rootView;
                i = ViewIds.loadingContainer;

                ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, i);
                if (loadingLayout != null) {
                    ComposeView composeView = ViewBindings.findChildViewById(rootView, ViewIds.composeView);

                    i = ViewIds.statusCard;

                    View statusBar = ViewBindings.findChildViewById(rootView, i);
                    if (statusBar != null) {
                        // statusCard is wrapped in CardViewBinding immediately, so any exception
                        // from that nested bind propagates before buttonPanel is checked.
                        CardViewBinding statusBinding = CardViewBinding.bind(statusBar);

                        i = ViewIds.buttonPanel;

                        View actionBar = ViewBindings.findChildViewById(rootView, i);
                        if (actionBar != null) {
                            ButtonPanelBinding sectionBinding = ButtonPanelBinding.bind(actionBar);

                            // cardDetail is optional, unlike the other three nested sections, so
                            // its binding is created only when the child exists and stays null
                            // otherwise.
                            View section = ViewBindings.findChildViewById(rootView, ViewIds.cardDetail);

                            CardDetailBinding actionBarBinding = null;
                            if (section != null) {
                                actionBarBinding = CardDetailBinding.bind(section);

                            }

                            MaterialButton playButton = ViewBindings.findChildViewById(rootView, ViewIds.playButton);

                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, ViewIds.swipeRefresh);

                            // From here the list, the scroll view and the header are required; for
                            // example, a layout with the list but no scrollView fails with a
                            // message naming scrollView.
                            i = ViewIds.screenList;

                            RecyclerView listView = ViewBindings.findChildViewById(rootView, i);
                            if (listView != null) {
                                i = ViewIds.scrollView;

                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, i);
                                if (scrollView != null) {
                                    TopCropImageView backgroundImage = ViewBindings.findChildViewById(rootView, ViewIds.backgroundImage);

                                    i = ViewIds.header;

                                    View footer = ViewBindings.findChildViewById(rootView, i);
                                    if (footer != null) {
                                        HeaderBinding footerBinding = HeaderBinding.bind(footer);

                                        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, ViewIds.shareButton);

                                        // root is passed twice, once as the root and once as
                                        // errorLayout; actionBarBinding and the ten optional views
                                        // may be null in the finished binding.
                                        return new ScreenBinding(root, topLayout, middleLayout, bottomLayout, progressBinding, retryButton, progressIndicator, placeholderImage, root, loadingLayout, composeView, statusBinding, sectionBinding, actionBarBinding, playButton, refreshLayout, listView, scrollView, backgroundImage, footerBinding, shareButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
