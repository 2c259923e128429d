/*
 * Concrete subclass of StandardMediaInfoView that inflates the layout, injects the four services,
 * binds views and click listeners, and carries out the threading its parent declares. Views are
 * inflated once, in onFinishInflate, and the OnViewChangedNotifier set up in the constructor then
 * calls onViewChanged. That call binds the fields and ends in onAfterViews. update() and both
 * updateAlarm methods run inline on the main thread and post to a main-looper Handler otherwise.
 * setPodcastDownloadState always posts, and updatePodcastDownloadState always runs on
 * BackgroundExecutor. The static build methods construct an instance and finish inflation in one
 * step, for use from code.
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
import android.widget.TextView;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obrorex.mediaplayer.mediaplayers.cast.CastDiscoveryService_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.podcast.PodcastService;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.views.PodcastStatusView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StandardMediaInfoView_ extends StandardMediaInfoView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice. build calls onFinishInflate itself, and a view inflated from
     * XML gets it from the framework, so either path runs the inflation exactly once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Collects the listener registered in init_ and is fired after inflation, so view binding
     * waits until the children exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * created the view.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public StandardMediaInfoView_(Context context) {
        super(context);
        init_();
    }

    public StandardMediaInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StandardMediaInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public StandardMediaInfoView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * A view built this way is complete on return, with views bound and onAfterViews done, and is
     * not yet attached to a window.
     */
    public static StandardMediaInfoView build(Context context) {
        StandardMediaInfoView_ instance = new StandardMediaInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_mediainfo_standard, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs whether or not this call inflated, so repeated calls still
        // reach RelativeLayout.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one, so the listener registration below goes
        // to it. The previous notifier is restored at the end so that any view under construction
        // around this one keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Services are assigned in the constructor, before inflation. That ensures onAfterViews,
        // which uses them, finds them set.
        mPodcastService = PodcastService_.getInstance_(getContext());
        mChannelService = ChannelService_.getInstance_(getContext());
        mMediaPlayerService = MediaPlayerService_.getInstance_(getContext());
        mCastDiscoveryService = CastDiscoveryService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static StandardMediaInfoView build(Context context, AttributeSet attrs) {
        StandardMediaInfoView_ instance = new StandardMediaInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StandardMediaInfoView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StandardMediaInfoView_ instance = new StandardMediaInfoView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static StandardMediaInfoView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        StandardMediaInfoView_ instance = new StandardMediaInfoView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * A lookup returns null if the layout lacks that id, so click listeners are attached only to
     * buttons that were found. onAfterViews is called last, after every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mMenuButton = ((ImageButton) hasViews.findViewById(R.id.menu_button));
        mCastButtonContainer = ((ViewGroup) hasViews.findViewById(R.id.cast_button_framelayout));
        mToggleView = hasViews.findViewById(R.id.toggle_framelayout);
        mStatusDetailTextView = ((TextView) hasViews.findViewById(R.id.statusdetail_textview));
        mPodcastStatusView = ((PodcastStatusView) hasViews.findViewById(R.id.podcaststatusview));
        mVideoButton = ((ImageButton) hasViews.findViewById(R.id.video_button));
        mStatusTextView = ((TextView) hasViews.findViewById(R.id.status_textview));
        mAlarmImageView = ((ImageView) hasViews.findViewById(R.id.alarm_imageview));
        if (mMenuButton != null) {
            mMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StandardMediaInfoView_.this.toggleMenu();
                }
            });
        }
        if (mVideoButton != null) {
            mVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StandardMediaInfoView_.this.toggleVideo();
                }
            });
        }
        onAfterViews();
    }

    @Override
    public void update() {
        // Compares the current thread with the main looper's thread to decide between a direct
        // call and a post. A posted update runs later, after the current message.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.update();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    StandardMediaInfoView_.super.update();
                }
            });
        }
    }

    @Override
    public void updateAlarm() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.updateAlarm();
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    StandardMediaInfoView_.super.updateAlarm();
                }
            });
        }
    }

    @Override
    public void setPodcastDownloadState(final PodcastService.DownloadState state) {
        // Posts unconditionally, so even a call from the main thread takes effect in a later
        // message.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                StandardMediaInfoView_.super.setPodcastDownloadState(state);
            }
        });
    }

    @Override
    public void updateAlarm(final boolean isEnabled) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.updateAlarm(isEnabled);
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    StandardMediaInfoView_.super.updateAlarm(isEnabled);
                }
            });
        }
    }

    @Override
    public void updatePodcastDownloadState() {
        // The superclass logic runs on BackgroundExecutor's thread. Any Throwable is passed to the
        // default uncaught exception handler, so it still reaches the app's crash handling rather
        // than being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    StandardMediaInfoView_.super.updatePodcastDownloadState();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
