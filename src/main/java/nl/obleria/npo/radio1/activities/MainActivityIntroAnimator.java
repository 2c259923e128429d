/*
 * Runs the main screen's startup intro. It hides the web view, resolves a channel and loads its
 * URL, and fades the first intro photo after a configured wait. It then waits for the channel, the
 * menu closing and the URL load, checks connectivity, and reveals the web view. The chain is built
 * once in onAfterViews, which needs the view and service fields filled first. The end of the run
 * is published through the finish task that cleanUpViews resolves, and dismissIntro offers a
 * shorter path that goes straight to the reveal and cleanup.
 */
package nl.obleria.npo.radio1.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import bolts.Task;

import java.util.Arrays;

import nl.obrorex.codex.animation.animations.ViewAnimation;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.IntroAnimator;
import nl.obleria.npo.radio1.activities.interfaces.MenuController;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.fragments.PodcastListFragment_;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.services.web.NetworkConnectivityService;
import nl.obleria.npo.radio1.utils.Dialogs;
import nl.obleria.npo.radio1.utils.ViewTasks;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class MainActivityIntroAnimator extends MainActivityBean implements IntroAnimator {

    private static final Logger sLogger = LoggerFactory.getLogger(MainActivityIntroAnimator.class);

    @ViewById(R.id.webview_framelayout)
    protected FrameLayout mWebViewFrameLayout;
    @ViewById(R.id.phase_one_imageview)
    protected ImageView mPhotoOneImageView;
    @ViewById(R.id.phase_two_imageview)
    protected ImageView mPhotoTwoImageView;
    @ViewById(R.id.progressbar)
    protected ProgressBar mProgressBar;

    @Bean
    protected ChannelService mChannelService;

    @Bean
    protected NetworkConnectivityService mConnectivityService;

    /**
     * Resolved by cleanUpViews, either at the end of the intro chain or from dismissIntro, so
     * callers of getFinishTask can wait on it to learn the intro is over.
     */
    private final Task<Void>.TaskCompletionSource mFinishTcs = Task.create();

    @AfterViews
    protected void onAfterViews() {

        // Starts the web view off with the instant hide animation so that it only appears through
        // showWebView at the end of the chain.
        new ViewAnimation(mWebViewFrameLayout, R.anim.webview_hide_instant).start();

        // Determine current channel.
        sLogger.debug("onAfterViews: channel task");
        final Task<Channel> channelTask;
        // A channel that is already playing is wrapped in a completed task; only when none is
        // playing is the service asked for a default, which comes back as a task.
        final Channel channel = mChannelService.getPlayingChannel();
        if (channel != null) {
            channelTask = Task.forResult(channel);
        } else {
            channelTask = mChannelService.assureDefaultChannel(getActivity());
        }

        // Start loading their stream.
        channelTask.onSuccess(task -> loadUrlTask(task.getResult()));

        // Start fading out loading photos after a short minimum animation time.
        sLogger.debug("onAfterViews: animation delay");
        // The wait length comes from an integer resource, and the fade that follows runs on the UI
        // thread executor because it animates a view; meanwhile the channel lookup and URL load
        // proceed on their own.
        Task.delay(mActivity.getResources().getInteger(R.integer.npo_animation_duration_intro_wait))

                .continueWithTask(task -> {
                    sLogger.debug("onAfterViews: fading out photo");
                    return new ViewAnimation(mPhotoOneImageView, R.anim.fade_out).start();
                }, Task.UI_THREAD_EXECUTOR)

                // Require both the fade animation and the channel task to be done before continuing.
                .continueWithTask(task -> {
                    sLogger.debug("onAfterViews: waiting for data task");
                    // ViewTasks gets the progress bar, the channel task and a 200 ms delay;
                    // returning channelTask makes the next step wait for the channel and inherit
                    // any fault or cancellation.
                    ViewTasks.setVisibilityWhenTaskNotFinished(mProgressBar, View.VISIBLE,
                            channelTask, 200L);
                    return channelTask;
                })

                // Close menu and show stream afterwards.
                .onSuccessTask(task -> {
                    // Close menu.
                    final MenuController menuController = mActivity.getMenuController();
                    // Runs on the UI thread; the menu is hidden and closed before the stream is
                    // shown, and the close step yields a task the reveal waits on.
                    menuController.hideMenu();
                    final Task<Void> menuClosedTask = menuController.closeMenu();

                    sLogger.debug("onAfterViews: menu animation");
                    // The progress bar is offered for this load task only after the menu has
                    // finished closing, again with a 200 ms delay.
                    final Task<?> loadingTask = mActivity.getUrlLoadTask();
                    menuClosedTask.continueWith(voidTask -> {
                        ViewTasks.setVisibilityWhenTaskNotFinished(mProgressBar,
                                View.VISIBLE, loadingTask, 200L);
                        return null;
                    });

                    // The chain resumes only once both the menu close and the load task are done;
                    // if either faults, the combined task faults too.
                    return Task.whenAll(Arrays.asList(menuClosedTask, loadingTask));
                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask(task -> checkConnection()
                        .continueWithTask(task1 -> {
                            // Reached whether or not earlier steps failed, because
                            // continueWithTask does not skip faults. A faulted connectivity check
                            // clears the cache, and if at least one podcast subscription exists,
                            // the podcast dialog is shown.
                            if(task1.isFaulted()) {
                                // when finished loading channel and no connectivity, unload web (and cache)
                                clearCache();

                                // check if there is fetched podcast so we know if we show the podcasts
                                if(isSubscriptionAvailable()) {
                                    showPodcastDialog();
                                }
                            }
                            // Returning null lets the chain go on to showWebView and cleanUpViews
                            // whatever the connectivity result was.
                            return null;
                        })
                        .continueWithTask(task1 -> showWebView()
                                .continueWith(voidTask -> cleanUpViews(), Task.UI_THREAD_EXECUTOR)));
    }

    /**
     * Always returns null, so the onSuccess task it feeds completes with a null result; the URL is
     * handed to the activity only while getActivity is non-null.
     */
    private Task loadUrlTask(Channel channel) {
        sLogger.debug("onAfterViews: loading url");
        // Load the channel's url.
        String url = mChannelService.getUrl(channel);
        if(getActivity() != null) {
            getActivity().loadUrl(url);
        }
        return null;
    }

    private void clearCache() {
        sLogger.debug("onAfterViews: clearing cache");

        if(getActivity() != null) {
            getActivity().clearCache();
        }
    }

    private Task showWebView() {
        // Animation: hide loading, show web view.
        sLogger.debug("onAfterViews: WebView animation");
        // The progress bar is hidden and the frame made visible before the show animation starts,
        // so the animation acts on a visible view.
        mProgressBar.setVisibility(View.GONE);

        mWebViewFrameLayout.setVisibility(View.VISIBLE);
        return new ViewAnimation(mWebViewFrameLayout, R.anim.webview_show).start();
    }

    /**
     * Afterwards both photos are GONE, which turns later ensureIntroDismissed calls into no-ops;
     * clearing the bitmaps drops the views' references to the intro images.
     */
    private Task cleanUpViews() {
        sLogger.debug("onAfterViews: cleanup");
        // Cleanup.
        mPhotoOneImageView.setVisibility(View.GONE);
        mPhotoOneImageView.setImageBitmap(null);
        mPhotoTwoImageView.setVisibility(View.GONE);
        mPhotoTwoImageView.setImageBitmap(null);

        mFinishTcs.setResult(null);

        return null;
    }

    private Task checkConnection() {
        return mConnectivityService.verifyConnectivityAsync();
    }

    private boolean isSubscriptionAvailable() {
        // A count of zero means no podcast dialog is offered when the connection is missing.
        return PodcastService_.getInstance_(getActivity()).getSubscriptionCount() > 0;
    }

    private void showPodcastDialog() {
        // loadPodcastFragment is passed as the dialog's callback.
        Dialogs.showDialog(getActivity(),
            getActivity().getString(R.string.error_title_no_connection),
            getActivity().getString(R.string.error_no_connection_podcast_available),
            this::loadPodcastFragment);
    }

    private void loadPodcastFragment() {
        try {
            // The navigation stack is emptied before pushing the podcast list, so the list ends up
            // as the only fragment; an exception is only printed.
            getActivity().getNavigationController().popAll();
            getActivity().getNavigationController().pushFragment(PodcastListFragment_.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Task<Void> getFinishTask() {
        return mFinishTcs.getTask();
    }

    @Override
    public Task<Void> ensureIntroDismissed() {
        // Dismisses only while both photos are not GONE; if either is already GONE, a completed
        // task is returned and nothing changes.
        if (mPhotoOneImageView.getVisibility() != View.GONE && mPhotoTwoImageView.getVisibility() != View.GONE) {
            return dismissIntro();
        }
        return Task.forResult(null);
    }

    /**
     * Start animating the intro, to a point where only the WebView is visible.
     */
    public Task<Void> dismissIntro() {
        // Unlike onAfterViews, the reveal and cleanup run only when the connectivity check
        // succeeds; a failed check leaves the intro on screen and faults the returned task.
        return checkConnection()
                .onSuccessTask(task -> showWebView()
                        .continueWith(voidTask -> cleanUpViews()), Task.UI_THREAD_EXECUTOR);
    }

}
