/*
 * Controls the requested screen orientation of MainActivity and reports orientation changes. On
 * view setup it reads whether the device is portrait-only and requests portrait or sensor
 * orientation to match. It turns configuration changes into Orientation events after the following
 * layout pass. When portrait-only, it reacts to layout mode changes by locking the orientation for
 * a timed period before returning to the mode's default. getOrientation compares the display's
 * width and height rather than reading the configuration.
 */
package nl.obleria.npo.radio1.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import bolts.Task;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.LayoutManager;
import nl.obleria.npo.radio1.activities.interfaces.OrientationController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

@EBean
public class MainActivityOrientationController extends MainActivityBean implements OrientationController
{
    private static final Logger sLogger = LoggerFactory.getLogger(MainActivityOrientationController.class);

    private PublishSubject<OrientationController.Orientation> mOrientationObservable =
            PublishSubject.create();

    /**
     * Replaced in initialize by the portrait_only resource; when true, the video mode drives the
     * orientation.
     */
    private boolean mPortraitEnforcement = true;

    @AfterViews
    protected void initialize()
    {
        mPortraitEnforcement = getActivity().getResources().getBoolean(R.bool.portrait_only);

        if (mPortraitEnforcement)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        getActivity().getConfigurationObservable().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(configuration -> {
                    // Emit the new orientation once the next layout pass has completed.
                    final View view = getActivity().getWindow().getDecorView().getRootView();
                    final ViewTreeObserver observer = view.getViewTreeObserver();
                    // Waits for the next global layout so subscribers see the orientation after
                    // views are laid out. The listener removes itself first, so it fires once per
                    // configuration change.
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            Orientation orientation;
                            // Any value other than landscape, including undefined, is reported as
                            // portrait.
                            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            {
                                orientation = OrientationController.Orientation.LANDSCAPE;
                            }
                            else
                            {
                                orientation = OrientationController.Orientation.PORTRAIT;
                            }

                            mOrientationObservable.onNext(orientation);
                        }
                    });
                });

        // Lock the orientation according to the video mode.
        getActivity().getLayoutManager().getModeObservable().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    // Without portrait enforcement, mode changes leave the orientation alone.
                    // Otherwise, leaving fullscreen in landscape locks portrait for a time,
                    // entering fullscreen in portrait locks landscape, any other mode except
                    // VIDEO_OFF allows the sensor, and VIDEO_OFF forces portrait. For example,
                    // VIDEO_FULLSCREEN on a portrait display locks landscape for the landscape
                    // lock time, then setDesiredOrientation switches to sensor.
                    if (mPortraitEnforcement) {
                        boolean is_landscape = Orientation.LANDSCAPE.equals(getOrientation());
                        if (!LayoutManager.Mode.VIDEO_FULLSCREEN.equals(mode) && is_landscape) {
                            int lock_time = getActivity().getResources().getInteger(R.integer.fullscreen_video_portrait_lock_time);
                            forcePortrait(lock_time);
                        }
                        else if (LayoutManager.Mode.VIDEO_FULLSCREEN.equals(mode) && !is_landscape) {
                            int lock_time = getActivity().getResources().getInteger(R.integer.fullscreen_video_landscape_lock_time);
                            forceLandscape(lock_time);
                        }
                        else if (!LayoutManager.Mode.VIDEO_OFF.equals(mode)) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                });

    }

    @Override
    public Observable<OrientationController.Orientation> getOrientationObservable()
    {
        return mOrientationObservable;
    }

    private void setDesiredOrientation() {
        // With portrait enforcement the orientation follows the video mode.
        if (mPortraitEnforcement) {
            // The mode is read when the lock expires, so a mode change made during the lock
            // decides the result here.
            LayoutManager.Mode mode = getActivity().getLayoutManager().getMode();

            if (!LayoutManager.Mode.VIDEO_OFF.equals(mode)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public Orientation getOrientation()
    {
        Display display_orientatoin = getActivity().getWindowManager().getDefaultDisplay();

        // A square display has equal sides and is reported as landscape.
        return display_orientatoin.getWidth() < display_orientatoin.getHeight()
                ? Orientation.PORTRAIT
                : Orientation.LANDSCAPE;
    }

    @Override
    public void forceLandscape(int seconds)
    {
        sLogger.debug("forceLandscape {}", seconds);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The argument is in seconds, so 3 becomes a 3000 ms delay. continueWith runs whether or
        // not the delay task faulted, so the lock is always replaced by the desired orientation.
        Task.delay(seconds * 1000)
                .continueWith(task -> {
                    setDesiredOrientation();
                    return null;
                });
    }

    @Override
    public void forcePortrait(int seconds)
    {
        sLogger.debug("forcePortrait {}", seconds);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Same timed lock as forceLandscape, with portrait as the forced orientation.
        Task.delay(seconds * 1000)
                .continueWith(task -> {
                    setDesiredOrientation();
                    return null;
                });
    }

    private void setRequestedOrientation(int orientation)
    {
        getActivity().setRequestedOrientation(orientation);
    }
}
