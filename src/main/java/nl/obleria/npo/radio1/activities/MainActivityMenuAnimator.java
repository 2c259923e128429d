/*
 * Moves the menu fragment's view vertically over the root layout and rotates the menu buttons to
 * match. Positions are a visibility factor: 0 shows only the media info bar, 1 the whole menu, and
 * the center factor the main items plus half of one more. The public moves record a State, send a
 * menu-open analytics event when leaving BOTTOM, and go through animate, which publishes the
 * target factor and duration and then starts the view and button animations; a duration of 0
 * applies positions at once.
 */
package nl.obleria.npo.radio1.activities;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import bolts.Task;

import nl.obrorex.codex.animation.Animation;
import nl.obrorex.codex.animation.animations.ViewPropertyAnimation;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.MenuAnimator;
import nl.obleria.npo.radio1.fragments.MenuFragment;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

@EBean
public class MainActivityMenuAnimator extends MainActivityBean implements MenuAnimator {

  private static final Logger sLogger = LoggerFactory.getLogger(MainActivityMenuAnimator.class);

  @ViewById(R.id.root_framelayout) protected ViewGroup mParentView;
  @FragmentById(R.id.menu_fragment) protected MenuFragment mMenuFragment;
  @Bean protected ComScoreService mComScoreService;

  // ====================
  // Animator state
  // ====================

  public static PublishSubject<Pair<Float, Long>> mAnimationEvent = PublishSubject.create();

  private State mState = State.INITIAL;

  @Override
  public Observable<Pair<Float, Long>> getAnimationObservable() {
    return mAnimationEvent;
  }

  @Override
  public void hide() {
    View view = mMenuFragment.getView();
    if (view != null) {
      sLogger.debug("hide");

      mState = State.HIDDEN;
      view.setVisibility(View.INVISIBLE);
      // Translating by the full parent height puts the menu's top edge at the parent's bottom,
      // below the info bar; no animation event is published here.
      view.setTranslationY(mParentView.getHeight());
    }
  }

  @Override
  public Task<Animation> animateToBottom() {
    sLogger.debug("animateToBottom");

    View view = mMenuFragment.getView();

    if (view == null) {
      return Task.forError(new IllegalStateException());
    }

    mState = State.BOTTOM;

    view.setVisibility(View.VISIBLE);
    long duration = mMenuFragment.getResources().getInteger(R.integer.npo_animation_duration_menu_show);
    // Factor 0 places the menu so only the media info bar stays visible above the parent's bottom.
    return animate(0, duration);
  }

  @Override
  public Task<Animation> animateToTop() {
    sLogger.debug("animateToTop");

    View view = mMenuFragment.getView();

    if (view == null) {
      return Task.forError(new IllegalStateException());
    }

    if (State.BOTTOM.equals(mState)) {
      mComScoreService.hiddenEvent("%s.mobiel.app.menu.open").send();
    }

    mState = State.TOP;

    view.setVisibility(View.VISIBLE);
    long duration = mMenuFragment.getResources().getInteger(R.integer.npo_animation_duration_menu_show);
    // A factor of 1 places the menu exactly at its fully raised position.
    float menu_visibility = 1.0f;

    return animate(menu_visibility, duration);
  }

  @Override
  public boolean isVisible() {
    // With a center factor of 0.7 the menu counts as visible above 0.35.
    return getVisibilityFactor() > getCenterVisibilityFactor() / 2;
  }

  @Override
  public State getState() {
    return mState;
  }

  @Override
  public Task<Animation> toggleVisbility() {
    sLogger.debug("toggleVisbility");

    // TOP is not checked, so toggling from TOP animates to the center rather than the bottom.
    if (State.CENTER.equals(mState)) {
      return animateToBottom();
    } else {
      return animateToCenter();
    }
  }

  @Override
  public Task<Animation> animateSnap() {
    float current_factor = getVisibilityFactor();
    float center_factor = getCenterVisibilityFactor();

    State oldState = mState;

    // Exact equality: a factor just short of 1 but at or above the center factor is treated as
    // CENTER.
    if (current_factor == 1.0f) {
      mState = State.TOP;
    } else if (current_factor >= center_factor) {
      mState = State.CENTER;
    }

    if (State.BOTTOM.equals(oldState) && !State.BOTTOM.equals(mState)) {
      mComScoreService.hiddenEvent("%s.mobiel.app.menu.open").send();
    }

    Task  task = null;
    if(current_factor < center_factor) {
      // BOTTOM is set before animateToCenter unless the menu was already open, so that call sends
      // the menu-open event only when needed and then sets CENTER itself.
      if (!State.CENTER.equals(oldState) && !State.TOP.equals(oldState)) {
        mState = State.BOTTOM;
      }
      // Below the center factor the snap goes to whichever side of the midpoint it is on: with
      // center 0.7, a factor of 0.5 snaps to center and 0.2 to bottom.
      if (current_factor > center_factor / 2) {
        task = animateToCenter();
      } else {
        task = animateToBottom();
      }
    }
    else {
      // At or above the center factor no animation runs; the view stays where it is and only the
      // state changes.
      task = Task.forResult(null);
    }
    return task;
  }

  @Override
  public Task<Animation> animateToCenter() {
    View menu_view = mMenuFragment.getView();

    if (menu_view == null) {
      return Task.forError(new IllegalStateException());
    }

    if (State.BOTTOM.equals(mState)) {
      mComScoreService.hiddenEvent("%s.mobiel.app.menu.open").send();
    }

    mState = State.CENTER;
    float visibility_factor = getCenterVisibilityFactor();
    long duration = getActivity().getResources().getInteger(R.integer.npo_animation_duration_menu_show);
    return animate(visibility_factor, duration);
  }

  @Override
  public float getVisibilityFactor() {
    // Example: parent 1000 px, menu view 600, info bar 100 give upper 400 and lower 900, so a
    // translation of 650 yields (650 - 900) / (400 - 900) = 0.5, 900 yields 0 and 400 yields 1.
    float upper_boundary = mParentView.getHeight() - mMenuFragment.getView().getHeight();
    float lower_boundary = mParentView.getHeight() - getActivity().getMediaInfoViewController().getCurrentViewHeight();
    float position = mMenuFragment.getView().getTranslationY();
    float range = upper_boundary - lower_boundary;
    float relative_position = position - lower_boundary;

    return relative_position / range;
  }

  @Override
  public void setVisibility(float menuVisibility) {
    // Publishes a zero duration and sets positions directly, returning no task.
    mAnimationEvent.onNext(new Pair<>(menuVisibility, 0l));

    animateMenuView(menuVisibility, 0);
    animateMenuButton(menuVisibility, 0);
  }

  private Task<Animation> animate(float menuVisibility, long timeMillis) {
    mAnimationEvent.onNext(new Pair<>(menuVisibility, timeMillis));

    animateMenuView(menuVisibility, timeMillis);
    // The returned task follows the button rotation; the menu translation runs for the same
    // duration but its task is not kept.
    return animateMenuButton(menuVisibility, timeMillis);
  }

  private Task<Animation> animateMenuButton(float menuVisibility, long timeMillis) {
    animateMenuButton(menuVisibility, timeMillis, mMenuFragment.getStandardMediaInfoView().getMenuButton());
    // Both buttons are rotated so either info view shows the right state; only the queued view's
    // task is returned.
    return animateMenuButton(menuVisibility, timeMillis, mMenuFragment.getQueuedMediaInfoView().getMenuButton());
  }

  private Task<Animation> animateMenuButton(float menuVisibility, long timeMillis, View button) {
    // Calculate the new rotation of the n_menu_toggle_button.
    float rotation;
    // Any factor above 0 flips the button to 180 degrees, so even a barely opened menu shows the
    // open rotation.
    if (menuVisibility > 0.0) {
      rotation = 180;
    } else {
      rotation = 0;
    }

    Task task;

    if (timeMillis > 0L) {
      ViewPropertyAnimator animator = button.animate()
          .rotation(rotation).setDuration(timeMillis);
      task = new ViewPropertyAnimation(animator).start();
    } else {
      button.setRotation(rotation);
      task = Task.forResult(null);
    }

    return task;
  }

  private Task<Animation> animateMenuView(float menuVisibilityFactor, long timeMillis) {
    View view = mMenuFragment.getView();
    Task task;
    if (view == null) {
      // No view to animate
      task = Task.forResult(null);
    } else {
      float media_info_view_height = getActivity().getMediaInfoViewController().getCurrentViewHeight();
      float max_translation = getMaxMenuTranslation();

      // Calculate the new translation of the menufragment view.
      float position = mParentView.getHeight() - (menuVisibilityFactor * max_translation + media_info_view_height);

      if (timeMillis > 0L) {
        ViewPropertyAnimator animator = mMenuFragment.getView().animate()
            .translationY(position).setDuration(timeMillis);
        task = new ViewPropertyAnimation(animator).start();
      } else {
        mMenuFragment.getView().setTranslationY(position);
        task = Task.forResult(null);
      }
    }

    return task;
  }

  private float getMaxMenuTranslation() {
    float upper_boundary = mParentView.getHeight() - mMenuFragment.getView().getHeight();
    float lower_boundary = mParentView.getHeight() - getActivity().getMediaInfoViewController().getCurrentViewHeight();
    return lower_boundary - upper_boundary;
  }

  @Override
  public float getCenterVisibilityFactor() {

    // main items fully in view plus half of one more item
    float items_height = mMenuFragment.getMainMenuItemsViewGroup().getHeight();
    // Example: items 300 px high with 3 visible give 100 px per item, so (300 + 50) / 500 = 0.7
    // for a 500 px max translation.
    float item_height = items_height / mMenuFragment.getMainItemVisibleCount();
    return (items_height + 0.5f * item_height) / getMaxMenuTranslation();
  }
}
