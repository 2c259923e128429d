/*
 * Builds a queued media-info view by adding the layout, binding its child views and shared
 * services into the superclass's fields, and sending some updates to the right thread. Each
 * constructor runs init_, which sets the service fields and registers this object as a listener on
 * its own notifier. The first onFinishInflate adds the layout and fires that notifier. This calls
 * onViewChanged, which looks up the child views, attaches the close and menu click handlers, and
 * then calls onAfterViews. The build factories call onFinishInflate themselves, because a view
 * made in code does not get that callback.
 */
package nl.obleria.npo.radio1.views.mediainfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obrorex.mediaplayer.mediaplayers.cast.CastDiscoveryService_;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;
import nl.obleria.npo.radio1.services.podcast.PodcastService;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.views.PodcastStatusView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueuedMediaInfoView_
    extends QueuedMediaInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the layout from being added twice when onFinishInflate runs more than once, for
     * example once from build and again from the framework.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier. Only this view is registered on it, so firing it calls back into this
     * view's onViewChanged alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread whichever thread
     * posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public QueuedMediaInfoView_(Context context) {
        super(context);
        init_();
    }

    public QueuedMediaInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QueuedMediaInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public QueuedMediaInfoView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * A view constructed in code is never told its inflation has finished, so build calls
     * onFinishInflate at once to add the layout and bind the fields before returning.
     */
    public static QueuedMediaInfoView build(Context context) {
        QueuedMediaInfoView_ instance = new QueuedMediaInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_media_info_queued, this);
            // Reaches onViewChanged because init_ registered this view on this same notifier
            // during construction.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, including repeated calls that skip the
        // layout.
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier as the current one so the next line registers with it. The
        // previous notifier is put back at the end so other views keep their own registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Services are assigned in the constructor, before any layout exists, so they are already
        // set when onAfterViews runs.
        mApplication = Application_.getInstance();
        mPodcastService = PodcastService_.getInstance_(getContext());
        mComScoreService = ComScoreService_.getInstance_(getContext());
        mMediaPlayerService = MediaPlayerService_.getInstance_(getContext());
        mCastDiscoveryService = CastDiscoveryService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static QueuedMediaInfoView build(Context context, AttributeSet attrs) {
        QueuedMediaInfoView_ instance = new QueuedMediaInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QueuedMediaInfoView build(Context context, AttributeSet attrs, int defStyle) {
        QueuedMediaInfoView_ instance = new QueuedMediaInfoView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static QueuedMediaInfoView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        QueuedMediaInfoView_ instance = new QueuedMediaInfoView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Any lookup returns null if the layout has no view with that id. Only the two buttons are
     * null-checked before listeners are attached.
     */
    public void onViewChanged(HasViews hasViews) {
        mListenLaterTitle = ((TextView) hasViews.findViewById(R.id.listen_later_title));
        mAlarmImageView = ((ImageView) hasViews.findViewById(R.id.alarm_imageview));
        mSeekBar = ((SeekBar) hasViews.findViewById(R.id.seekbar));
        mListenLaterLayout = ((LinearLayout) hasViews.findViewById(R.id.listen_later_layout));
        mRightProgressTextView = ((TextView) hasViews.findViewById(R.id.right_progress_textview));
        mLeftProgressTextView = ((TextView) hasViews.findViewById(R.id.left_progress_textview));
        mCastButtonContainer = ((ViewGroup) hasViews.findViewById(R.id.cast_button_framelayout));
        mStatusTextView = ((TextView) hasViews.findViewById(R.id.status_textview));
        mNextButton = ((ImageButton) hasViews.findViewById(R.id.next_button));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressbar));
        mMenuButton = ((ImageButton) hasViews.findViewById(R.id.menu_button));
        mPodcastStatusView = ((PodcastStatusView) hasViews.findViewById(R.id.podcaststatusview));
        mCloseButton = ((ImageButton) hasViews.findViewById(R.id.close_button));
        mArrowIcon = ((ImageView) hasViews.findViewById(R.id.arrow_icon));
        if (mCloseButton!= null) {
            mCloseButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QueuedMediaInfoView_.this.close();
                }

            }
            );
        }
        if (mMenuButton!= null) {
            mMenuButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QueuedMediaInfoView_.this.toggleMenu();
                }

            }
            );
        }
        // Called last so the superclass sees every view field and click handler already in place.
        onAfterViews();
    }

    @Override
    public void updateAlarm(final boolean isEnabled) {
        // On the main thread the superclass method runs synchronously. From any other thread it is
        // posted and runs later, so the caller does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateAlarm(isEnabled);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    QueuedMediaInfoView_.super.updateAlarm(isEnabled);
                }

            }
            );
        }
    }

    @Override
    public void setPodcastDownloadState(final PodcastService.DownloadState state) {
        // Unlike the other UI updates, this is posted even when already on the main thread. The
        // superclass method therefore always runs after the current main-thread work finishes,
        // never inside the caller's stack.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                QueuedMediaInfoView_.super.setPodcastDownloadState(state);
            }

        }
        );
    }

    @Override
    public void updateAlarm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same thread check as updateAlarm(boolean), applied to the no-argument form.
            super.updateAlarm();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    QueuedMediaInfoView_.super.updateAlarm();
                }

            }
            );
        }
    }

    @Override
    public void update() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Runs inline when already on the UI thread, avoiding an extra hop through the handler
            // queue.
            super.update();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    QueuedMediaInfoView_.super.update();
                }

            }
            );
        }
    }

    @Override
    public void updatePodcastDownloadState() {
        // Moves the superclass work onto the annotations library's background executor with zero
        // delay. Unlike the posted updates, it therefore never runs on the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QueuedMediaInfoView_.super.updatePodcastDownloadState();
                } catch (Throwable e) {
                    // Any Throwable from the background work is passed to the thread's default
                    // uncaught-exception handler instead of being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }

        );
    }

}
