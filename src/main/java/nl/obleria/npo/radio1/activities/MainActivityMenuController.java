/*
 * Drives a slide-up menu panel from touch input. The media info views, the menu items and any
 * registered buttons each feed their touches through a gesture detector. Drags move the menu
 * through the activity's menu animator, flings jump it to the bottom or the center, and taps run
 * an action. onAfterViews runs after views are bound; it hides the menu view, wires every listener
 * and subscribes to navigation, orientation and layout-mode streams that close or hide the menu.
 * Toggles, drags and taps also refresh the playlist option shown in the menu fragment.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;

import java.util.concurrent.TimeUnit;

import nl.obrorex.codex.listeners.LongTouchListener;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.LayoutManager;
import nl.obleria.npo.radio1.activities.interfaces.MenuAnimator;
import nl.obleria.npo.radio1.activities.interfaces.MenuController;
import nl.obleria.npo.radio1.activities.interfaces.OrientationController;
import nl.obleria.npo.radio1.data.sqlite.models.Playlist;
import nl.obleria.npo.radio1.fragments.MenuFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;

@EBean
public class MainActivityMenuController extends MainActivityBean implements MenuController {

    private static final Logger sLogger = LoggerFactory.getLogger(MainActivityMenuAnimator.class);

    /**
     * Minimum vertical fling speed, in pixels per second as reported by onFling; slower flings
     * fall through to the snap on ACTION_UP.
     */
    private static final float sFlingVelocity = 250.0f;

    @ViewById(R.id.root_framelayout)
    protected ViewGroup mParentView;

    @FragmentById(R.id.menu_fragment)
    protected MenuFragment mMenuFragment;

    @App
    protected Application application;

    /**
     * Used by both media info views; its listener also reacts to taps, while the menu detector
     * below only drags and flings.
     */
    private GestureDetectorCompat mMediaInfoGestureDetector;
    private GestureDetectorCompat mMenuGestureDetector;

    /**
     * Sets up the menu gestures and the events upon which the menu is closed or hidden.
     */
    @AfterViews
    protected void onAfterViews() {

        View menu_view = mMenuFragment.getView();
        // The fragment's view must already be created, since every listener below hangs off views
        // inside it.
        if (menu_view == null) {
            throw new RuntimeException("MenuFragment has no views (yet?)");
        }

        menu_view.setVisibility(View.INVISIBLE);

        mMediaInfoGestureDetector = new GestureDetectorCompat(mMenuFragment.getActivity(), new ClickScrollGestureListener(new Runnable() {
            @Override
            public void run() {
                // A tap on the media info opens the menu while its visibility factor is below the
                // center factor, and otherwise sends it back to the bottom.
                if (getMenuAnimator().getVisibilityFactor() < getMenuAnimator().getCenterVisibilityFactor()) {
                    getMenuAnimator().toggleVisbility();
                } else {
                    getMenuAnimator().animateToBottom();
                }
            }
        }));
        mMenuGestureDetector = new GestureDetectorCompat(mMenuFragment.getActivity(), new ScrollGestureListener());

        // When scrolling, the menu moves up/down.
        // The menu has the same behaviour wherever you touch.

        mMenuFragment.getStandardMediaInfoView().setOnTouchListener((v, event) -> {
            boolean handled = true;
            // If the detector does not consume the event, a finger lift snaps the menu to a
            // resting position. Other unconsumed events return false, which includes ACTION_DOWN
            // because onDown returns false.
            if (!mMediaInfoGestureDetector.onTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMenuAnimator().animateSnap();
                } else {
                    handled = false;
                }
            }
            return handled;
        });

        mMenuFragment.getQueuedMediaInfoView().setOnTouchListener((v, event) -> {
            boolean handled = true;
            if (!mMediaInfoGestureDetector.onTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMenuAnimator().animateSnap();
                } else {
                    handled = false;
                }
            }
            return handled;
        });

        // The items area uses the scroll-only detector, so a tap there is not consumed and ends in
        // a snap.
        mMenuFragment.getItemsViewGroup().setOnTouchListener((v, event) -> {
            boolean handled = true;
            if (!mMenuGestureDetector.onTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMenuAnimator().animateSnap();
                } else {
                    handled = false;
                }
            }

            return handled;
        });

        // Clickable views consume ACTION_DOWN in their own onTouchEvent when the listeners above
        // return false. Without this they would stop receiving the move and up events that drive
        // dragging and snapping.
        mMenuFragment.getStandardMediaInfoView().setClickable(true);
        mMenuFragment.getQueuedMediaInfoView().setClickable(true);
        mMenuFragment.getItemsViewGroup().setClickable(true);

        // Close the menu when pushing or popping a controller.
        getActivity().getNavigationController().getPopObservable().forEach(controller -> closeMenu());
        getActivity().getNavigationController().getPushObservable().forEach(controller -> closeMenu());

        // Hide or close upon orientation change, after a 500ms delay.
        getActivity().getOrientationController().getOrientationObservable().delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(orientation -> {
                    LayoutManager.Mode layoutManagerMode = getActivity().getLayoutManager().getMode();
                    // Full-screen video in landscape hides the menu entirely; any other
                    // combination closes it to the bottom.
                    if (LayoutManager.Mode.VIDEO_FULLSCREEN.equals(layoutManagerMode) && OrientationController.Orientation.LANDSCAPE.equals(orientation)) {
                        hideMenu();
                    } else {
                        closeMenu();
                    }
                });

        getActivity().getLayoutManager().getModeObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe(mode -> {
            // Entering full-screen video hides a menu that is not already hidden, and leaving it
            // brings a hidden menu back to the closed position. Repeated modes in the same
            // direction do nothing.
            boolean mIsMenuHidden = MenuAnimator.State.HIDDEN.equals(getMenuAnimator().getState());
            if (mode.equals(LayoutManager.Mode.VIDEO_FULLSCREEN) && !mIsMenuHidden) {
                hideMenu();
            } else if (!mode.equals(LayoutManager.Mode.VIDEO_FULLSCREEN) && mIsMenuHidden) {
                closeMenu();
            }
        });
    }

    /**
     * All the menu buttons use the same gesture.
     * Once the menu is visible, you can control it anywhere.
     */
    @Override
    public void registerMenuButtonClick(int viewId, Runnable action) {
        View view = getActivity().findViewById(viewId);
        // No long-click action and a zero duration, so only the tap action applies.
        registerMenuButtonClick(view, action, null, 0);
    }

    @Override
    public void registerMenuButtonClick(int viewId, Runnable action, @Nullable Runnable longClickAction, long longClickDurationMs) {
        View view = getActivity().findViewById(viewId);
        registerMenuButtonClick(view, action, longClickAction, longClickDurationMs);
    }

    private void registerMenuButtonClick(View view, Runnable action, @Nullable Runnable longClickAction, long longClickDurationMs) {

        // Each button gets its own detector, so its tap runs that button's action while drags and
        // flings still move the whole menu.
        ClickScrollGestureListener gestureListener = new ClickScrollGestureListener(action);
        GestureDetectorCompat mediaGestureDetector = new GestureDetectorCompat(mMenuFragment.getActivity(), gestureListener);

        // The long-touch callback runs the long-click action after the given duration when one was
        // supplied; with null it does nothing.
        view.setOnTouchListener(new LongTouchListener((view1) -> {
            if (longClickAction != null) {
                longClickAction.run();
            }
        }, longClickDurationMs) {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The parent sees every event first so its long-touch timing works, but its return
                // value is ignored and handling follows the detector.
                super.onTouch(v, event);

                boolean handled = true;

                if (!mediaGestureDetector.onTouchEvent(event)) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        getMenuAnimator().animateSnap();
                    } else {
                        handled = false;
                    }
                }

                return handled;
            }
        });
        view.setClickable(true);
    }

    @Override
    public void hideMenu() {
        getMenuAnimator().hide();
    }

    @Override
    public Task<Void> openMenu() {
        // continueWith maps the animation task to Task<Void>. It completes whether or not the
        // animation task faulted, and any error is discarded.
        return getMenuAnimator().animateToCenter().continueWith(task -> null);
    }

    @Override
    public Task<Void> closeMenu() {
        return getMenuAnimator().animateToBottom().continueWith(task -> null);
    }

    @Override
    public Task<Void> toggleMenu() {
        // The playlist option is refreshed before the visibility toggle starts.
        showPlaylistOption();
        Task<Void> ret = getMenuAnimator().toggleVisbility().continueWith(task -> null);
        return ret;
    }

    @Override
    public boolean isMenuVisible() {
        return getMenuAnimator().isVisible();
    }

    @Click(R.id.greyout_framelayout)
    protected void onClickGreyoutFramelayout() {
        closeMenu();
    }


    public void showPlaylistOption() {
        // onSuccessTask runs the body only when the playlist service resolves without error. The
        // fragment is fetched through the static MenuFragment.getMenuFragment rather than the
        // injected field.
        application.getPlaylistServiceAsync().onSuccessTask(task -> {

            Playlist playlist = task.getResult().getCurrentPlaylist();
            MenuFragment menuFragment = MenuFragment.getMenuFragment();
            menuFragment.showPlaylistOption(playlist);
            return null;

        });
    }


    private void broadcast(String event) {
        Context context = getActivity();
        Intent intent = new Intent(event);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    private class ScrollGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false here makes the detector report ACTION_DOWN as unconsumed.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            showPlaylistOption();

            // Amount of pixels that you moved your finger.
            float fingerChange = e2.getY() - e1.getY();

            // upperBoundary is the position with the whole menu showing and lowerBoundary the one
            // with only the media info strip showing. With a parent of 1000, a menu of 800 and a
            // strip of 100, upper is 200 and lower is 900.
            float upperBoundary = ((float) mParentView.getHeight()) - ((float) mMenuFragment.getView().getHeight());
            float lowerBoundary = ((float) mParentView.getHeight()) - ((float) getActivity().getMediaInfoViewController().getCurrentViewHeight());

            // The target is clamped between the two boundaries, so with the numbers above it stays
            // within 200..900.
            float targetY = Math.min(Math.max(mMenuFragment.getView().getTranslationY() + fingerChange, upperBoundary), lowerBoundary);

            // Maps the position to a 0..1 factor: 900 gives 0, 200 gives 1, and 550 gives
            // (550-900)/(200-900) = 0.5.
            float targetVisibility = (targetY - lowerBoundary) / (upperBoundary - lowerBoundary);

            getMenuAnimator().setVisibility(targetVisibility);

            // Scrolls are never reported as consumed, so the touch listener falls through and the
            // final ACTION_UP snaps the menu.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            sLogger.debug("onFling {}", velocityY);

            boolean ret = false;

            MenuAnimator.State state = getMenuAnimator().getState();

            // Negative velocity is upward. An upward fling from the bottom state opens the menu to
            // the center only while it is still below the center factor. A downward fling from
            // center or top closes it.
            if (MenuAnimator.State.BOTTOM.equals(state) && velocityY < -sFlingVelocity && getMenuAnimator().getVisibilityFactor() < getMenuAnimator().getCenterVisibilityFactor()) {
                getMenuAnimator().animateToCenter();
                ret = true;
            } else if ((MenuAnimator.State.CENTER.equals(state) || MenuAnimator.State.TOP.equals(state)) && velocityY > sFlingVelocity) {
                getMenuAnimator().animateToBottom();
                ret = true;
            }

            // An unhandled fling returns false, leaving the finger lift to trigger a snap instead.
            return ret;
        }
    }

    private class ClickScrollGestureListener extends ScrollGestureListener {

        private final Runnable mRunnable;

        public ClickScrollGestureListener(Runnable r) {
            mRunnable = r;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap is consumed by returning true, so the touch listener does not also snap the
            // menu on this ACTION_UP.
            mRunnable.run();
            showPlaylistOption();
            return true;
        }
    }

    private MenuAnimator getMenuAnimator() {
        // The animator is looked up on the activity at every call rather than cached, so all menu
        // state lives there.
        return getActivity().getMenuAnimator();
    }


}
