/*
 * Keeps the bottom media info area in step with what the player is playing. After injection it
 * maps each media status to a view type (stream, podcast or program fragment) and, on the main
 * thread, shows the matching info view in the menu fragment, sets the listen later controls,
 * resets the content bottom margin and closes the menu once the intro has finished. After views
 * are bound it also recomputes that margin whenever the layout mode changes.
 */
package nl.obleria.npo.radio1.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.LayoutManager;
import nl.obleria.npo.radio1.activities.interfaces.MediaInfoViewController;
import nl.obleria.npo.radio1.fragments.MenuFragment;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@EBean
public class MainActivityMediaInfoViewController extends MainActivityBean implements MediaInfoViewController {

  @ViewById(R.id.content_super_framelayout)
  protected FrameLayout mContentSuperFrameLayout;
  @Bean
  protected MediaPlayerService mMediaPlayerService;
  @FragmentById(R.id.menu_fragment)
  protected MenuFragment mMenuFragment;

  private Subscription mMediaStatusChangedSubscription;
  private Subscription mModeSubscription;

  /**
   * Starts as STREAM so the type and height reported before the first status arrives match the
   * standard info view.
   */
  private MediaInfoViewController.ViewType mCurrentViewType = MediaInfoViewController.ViewType.STREAM;

  @AfterInject
  protected void onAfterInject() {
    // Statuses without media info are dropped, and a status repeating the previous content id is
    // skipped, so repeated updates for the same item do not redraw the views.
    mMediaStatusChangedSubscription = mMediaPlayerService.getMediaStatusObservable()
        .map(MediaStatus::getMediaInfo)
        .filter(mediaInfo -> mediaInfo != null)
        .distinctUntilChanged(MediaInfo::getContentId)
        .map(mediaInfo -> {
          if (mediaInfo.getStreamType() == MediaInfo.StreamType.LIVE ||
              mediaInfo.getStreamType() == MediaInfo.StreamType.NONE) {
            return MediaInfoViewController.ViewType.STREAM;
          } else {
            if (mediaInfo.getMetadata().containsKey("podcast_id")) {
              return MediaInfoViewController.ViewType.PODCAST;
            } else {
              return MediaInfoViewController.ViewType.FRAGMENT;
            }
          }
        })
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(viewType -> {
          mCurrentViewType = viewType;

          if (ViewType.STREAM.equals(mCurrentViewType)) {
            mMenuFragment.getStandardMediaInfoView().setVisibility(View.VISIBLE);
            mMenuFragment.getQueuedMediaInfoView().setVisibility(View.GONE);
            // hide listen later when streaming
            mMenuFragment.getQueuedMediaInfoView().hideListenLaterControls();
          } else {
            mMenuFragment.getStandardMediaInfoView().setVisibility(View.GONE);
            mMenuFragment.getQueuedMediaInfoView().setVisibility(View.VISIBLE);

            // show listen later for programs, but hide for podcasts
            boolean isListenLaterEnabled = ViewType.FRAGMENT.equals(mCurrentViewType);
            if (isListenLaterEnabled) {
              mMenuFragment.getQueuedMediaInfoView().showListenLaterControls();
            } else {
              mMenuFragment.getQueuedMediaInfoView().hideListenLaterControls();
            }
          }

          updateContentOffset();
          // open player when new media info starts
          if (getActivity().getIntroAnimator().getFinishTask().isCompleted()) {
            getActivity().getMenuController().closeMenu();
          }
        });
  }

  @AfterViews
  protected void onAfterViews() {

    // The null check keeps a repeated call of this hook from adding a second mode subscription.
    if (mModeSubscription == null) {
      mModeSubscription = getActivity().getLayoutManager().getModeObservable()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(mode -> {
            updateContentOffset();
          });
    }
  }

  private void updateContentOffset() {
    // In fullscreen video the content gets no bottom margin; otherwise the margin equals the
    // current info view height, so the info bar does not cover the content.
    if (LayoutManager.Mode.VIDEO_FULLSCREEN.equals(getActivity().getLayoutManager().getMode())) {
      ((ViewGroup.MarginLayoutParams) mContentSuperFrameLayout.getLayoutParams())
          .bottomMargin = 0;
    } else {
      ((ViewGroup.MarginLayoutParams) mContentSuperFrameLayout.getLayoutParams())
          .bottomMargin = (int) getCurrentViewHeight();
    }
  }

  @Override
  protected void onDestroy() {
    if (mMediaStatusChangedSubscription != null) {
      mMediaStatusChangedSubscription.unsubscribe();
      mMediaStatusChangedSubscription = null;
    }
    super.onDestroy();
  }

  @Override
  public MediaInfoViewController.ViewType getCurrentViewType() {
    return mCurrentViewType;
  }

  @Override
  public float getCurrentViewHeight() {
    // STREAM uses the standard dimension while PODCAST and FRAGMENT both use the queued one; the
    // pixel value is a float that updateContentOffset truncates to int.
    boolean is_stream = MediaInfoViewController.ViewType.STREAM.equals(mCurrentViewType);
    return getActivity().getResources().getDimension(is_stream ? R.dimen.standard_mediainfoview_height : R.dimen.queued_mediainfoview_height);
  }
}
