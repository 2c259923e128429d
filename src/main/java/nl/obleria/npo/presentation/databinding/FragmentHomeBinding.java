/*
 * Binds the home screen's views, the largest set here, with fifteen children below the root.
 * inflate hands the detached root to bind, which resolves them in field order. Five of them
 * (toolbarLayout, offlineBanner, noNetworkView, nowPlaying and content) are included layouts
 * wrapped in their own binding classes. The other ten stay typed views, among them a ComposeView
 * and a TopCropImageView. All fifteen must be found before the private constructor runs; the first
 * absent one ends bind with NullPointerException naming its id.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonPanelBinding;
import com.google.android.material.button.MaterialButton;
import nl.obleria.npo.R;
import nl.obleria.npo.presentation.util.TopCropImageView;

/**
 * Views of the fragment_home layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarLogoBinding toolbarLayout;

  /**
   * TopCropImageView is a view class from this project; bind fetches it by id and casts it through
   * the generic lookup.
   */
  @NonNull
  public final TopCropImageView headerImage;

  /**
   * A ComposeView hosts Jetpack Compose content inside the view tree; the lookup treats it as any
   * other View.
   */
  @NonNull
  public final ComposeView maintenanceMessageView;

  @NonNull
  public final OfflineBannerBinding offlineBanner;

  @NonNull
  public final ButtonPanelBinding noNetworkView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView rcvEventBanners;

  /**
   * Binding of the included layout under id nowPlaying, reached through HomeNowPlayingBinding.
   */
  @NonNull
  public final HomeNowPlayingBinding nowPlaying;

  @NonNull
  public final LinearLayout quickActions;

  @NonNull
  public final MaterialButton resumeButton;

  @NonNull
  public final MaterialButton quickPlayButton;

  @NonNull
  public final MaterialButton liveStationsButton;

  @NonNull
  public final HomeContentBinding content;

  /**
   * Sixteen arguments, the root plus the fifteen children in lookup order; bind is the only
   * caller.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarLogoBinding toolbarLayout, @NonNull TopCropImageView headerImage,
      @NonNull ComposeView maintenanceMessageView, @NonNull OfflineBannerBinding offlineBanner,
      @NonNull ButtonPanelBinding noNetworkView, @NonNull ContentLoadingProgressBar loader,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout contentContainer,
      @NonNull RecyclerView rcvEventBanners, @NonNull HomeNowPlayingBinding nowPlaying,
      @NonNull LinearLayout quickActions, @NonNull MaterialButton resumeButton,
      @NonNull MaterialButton quickPlayButton, @NonNull MaterialButton liveStationsButton,
      @NonNull HomeContentBinding content) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.headerImage = headerImage;
    this.maintenanceMessageView = maintenanceMessageView;
    this.offlineBanner = offlineBanner;
    this.noNetworkView = noNetworkView;
    this.loader = loader;
    this.swipeRefresh = swipeRefresh;
    this.contentContainer = contentContainer;
    this.rcvEventBanners = rcvEventBanners;
    this.nowPlaying = nowPlaying;
    this.quickActions = quickActions;
    this.resumeButton = resumeButton;
    this.quickPlayButton = quickPlayButton;
    this.liveStationsButton = liveStationsButton;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind; the field is final.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false, giving an unattached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; with fifteen lookups, it is what tells which one failed.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbarLayout;
      // Each lookup searches the views below rootView; toolbarLayout goes first, so it is reported
      // first when several children are missing.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLogoBinding binding_toolbarLayout = ToolbarLogoBinding.bind(toolbarLayout);

      id = R.id.headerImage;
      TopCropImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.maintenanceMessageView;
      // Assigned straight to ComposeView through the generic return; a view of another type with
      // this id throws ClassCastException, not the missing-view error.
      ComposeView maintenanceMessageView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceMessageView == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      View offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }
      OfflineBannerBinding binding_offlineBanner = OfflineBannerBinding.bind(offlineBanner);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      ButtonPanelBinding binding_noNetworkView = ButtonPanelBinding.bind(noNetworkView);

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rcvEventBanners;
      RecyclerView rcvEventBanners = ViewBindings.findChildViewById(rootView, id);
      if (rcvEventBanners == null) {
        break missingId;
      }

      id = R.id.nowPlaying;
      // Found as a plain View because it is the root of an included layout;
      // HomeNowPlayingBinding.bind on the next line handles what lies inside.
      View nowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (nowPlaying == null) {
        break missingId;
      }
      HomeNowPlayingBinding binding_nowPlaying = HomeNowPlayingBinding.bind(nowPlaying);

      id = R.id.quickActions;
      LinearLayout quickActions = ViewBindings.findChildViewById(rootView, id);
      if (quickActions == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      // The three buttons are looked up from the root like the other children, not through
      // quickActions.
      MaterialButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.quickPlayButton;
      MaterialButton quickPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (quickPlayButton == null) {
        break missingId;
      }

      id = R.id.liveStationsButton;
      MaterialButton liveStationsButton = ViewBindings.findChildViewById(rootView, id);
      if (liveStationsButton == null) {
        break missingId;
      }

      id = R.id.content;
      // Last lookup; if it succeeds, every one of the fifteen fields has a value.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      HomeContentBinding binding_content = HomeContentBinding.bind(content);

      // The root is cast to ConstraintLayout here, so a layout with another top view type fails
      // with ClassCastException after all lookups pass.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_toolbarLayout,
      headerImage, maintenanceMessageView, binding_offlineBanner, binding_noNetworkView, loader,
      swipeRefresh, contentContainer, rcvEventBanners, binding_nowPlaying, quickActions,
      resumeButton, quickPlayButton, liveStationsButton, binding_content);
    }
    // Only reached by break; for example, with resumeButton absent, id holds R.id.resumeButton,
    // and getResourceName turns it into its package:id/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
