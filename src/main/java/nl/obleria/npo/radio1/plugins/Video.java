/*
 * Lets the Cordova web layer control video playback and the on-screen video layout. execute routes
 * each EAction to a handler. Play turns a channel id, a video fragment id or a raw URL into media
 * info and passes it to the MediaPlayerService_ instance, while pause and stop act on that
 * service's player, fetched in a background task. The view-mode actions read or change the
 * LayoutManager of the hosting MainActivity; changes run on the UI thread through
 * Task.UI_THREAD_EXECUTOR, while VIDEO_OFF checks and argument parsing happen synchronously and
 * fail with PluginException.
 */
package nl.obleria.npo.radio1.plugins;

import bolts.Continuation;
import bolts.Task;

import nl.obrorex.codex.reflection.ClassUtils;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.activities.interfaces.LayoutManager;
import nl.obleria.npo.radio1.data.internal.VideoParameters;
import nl.obleria.npo.radio1.data.radiobox.models.VideoFragment;
import nl.obleria.npo.radio1.data.radiobox.services.RadioboxService_;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.npo.mediainfo.MediaInfoFactory;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.concurrent.Callable;

public class Video extends Plugin<Video.EAction> {


    public Video() {
        super(EAction.class);
    }

    @Override
    protected void execute(EAction action, JSONArray args, CallbackContext callbackContext) throws PluginException {
        // There is no default case, so an EAction constant without a case here returns without
        // answering the callback.
        switch(action) {
            case PLAY:
                handlePlayAction(args, callbackContext);
                break;
            case PAUSE:
                handlePauseAction(callbackContext);
                break;
            case STOP:
                handleStopAction(callbackContext);
                break;
            case SET_VIEW_MODE:
                handleSetViewMode(args, callbackContext);
                break;
            case GET_VIEW_MODE:
                handleGetViewMode(callbackContext);
                break;
            case CONFIGURE_PROMINENT_VIEW_MODE:
                handleConfigureProminentViewMode(args, callbackContext);
                break;
            case RESET_PROMINENT_VIEW_MODE:
                handleResetProminentViewMode(callbackContext);
                break;
        }
    }

    private void handlePlayAction(JSONArray args, CallbackContext callbackContext) throws PluginException {
        // At least two arguments are needed: a type string and a value. A third is read only for
        // the url type, e.g. ["url", u, {"name": "Clip"}] plays u titled Clip, while ["url", u]
        // uses the fixed default name.
        if (args.length() < 2) {
            throw new PluginException("play action requires 2 arguments");
        }

        try {
            String type;
            type = args.getString(0);
            // Type matching ignores case, so "Channel" and "CHANNEL" both pick this branch; the
            // channel and fragment values must parse as int.
            if(type.equalsIgnoreCase("channel")) {
                int channel_id = args.getInt(1);
                handlePlayChannel(callbackContext, channel_id);
            } else if(type.equalsIgnoreCase("videofragment")) {
                int video_fragment_id = args.getInt(1);
                handlePlayVideoFragment(callbackContext, video_fragment_id);
            } else if(type.equalsIgnoreCase("url")) {
                String video_name = "Geen titel";
                if (args.length() > 2) {
                    // The third argument must be a JSON object with a string "name"; anything else
                    // raises JSONException and ends as a PluginException.
                    video_name = args.getJSONObject(2).getString("name");
                }
                String video_url = args.getString(1);
                handlePlayVideoUrl(callbackContext, video_name, video_url);
            } else {
                throw new PluginException("unknown type: '"+ type +"'");
            }
        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage()) ;
        }
    }

    private void handlePlayVideoFragment(final CallbackContext callbackContext, int videoFragmentId) {
        // Fetches the fragment asynchronously; the continuation runs once the task finishes and
        // turns a failure into callbackContext.error with the error's message.
        RadioboxService_.getInstance_(cordova.getActivity()).getVideoFragment(videoFragmentId).continueWith(new Continuation<VideoFragment, Object>() {
            @Override
            public Object then(Task<VideoFragment> task) throws Exception {
                if (task.isFaulted()) {
                    callbackContext.error(task.getError().getMessage());
                }
                else {
                    // create media info for playback
                    MediaInfo media_info = MediaInfoFactory.create(task.getResult());

                    // tell the service to play this video
                    getMediaPlayerService().play(media_info);

                    // resolve promise
                    callbackContext.success();
                }
                // The continuation's return value is not used; null only satisfies the
                // Continuation signature.
                return null;
            }
        });
    }

    /**
     * Unlike the id-based branches, this path has no lookup that can fail: the callback succeeds
     * as soon as play has been called.
     */
    private void handlePlayVideoUrl(CallbackContext callbackContext, String videoName, String videoUrl) {
        // create media info for playback
        LocalMediaInfo mediaInfo = MediaInfoFactory.create(videoName, videoUrl);

        // tell the service to play this video
        getMediaPlayerService().play(mediaInfo);

        // resolve promise
        callbackContext.success();
    }

    private void handlePlayChannel(final CallbackContext callbackContext, int channelId) {
        // The preferred stream already arrives as MediaInfo, so no factory step is needed before
        // play.
        ChannelService_.getInstance_(cordova.getActivity()).getPreferredVideoStreamAsync(channelId).continueWith(new Continuation<MediaInfo, Object>() {
            @Override
            public Object then(Task<MediaInfo> task) throws Exception {
                // check if the request failed
                if (task.isFaulted()) {
                    // reject promise with error
                    callbackContext.error(task.getError().getMessage());
                }
                else {
                    // tell the service to play this channel
                    getMediaPlayerService().play(task.getResult());

                    // resolve promise
                    callbackContext.success();
                }
                return null;
            }
        });
    }

    private void handlePauseAction(final CallbackContext callbackContext) throws PluginException {
        // The player is fetched in a background task; if getMediaPlayer throws, the faulted task
        // is reported through error and pause is never called.
        getVideoMediaPlayer().continueWith(new Continuation<MediaPlayer, Object>() {
            @Override
            public Object then(Task<MediaPlayer> task) throws Exception {
                if(task.isFaulted()) {
                    callbackContext.error(task.getError().getMessage());
                }
                else {
                    task.getResult().pause();
                    callbackContext.success();
                }
                return null;
            }
        });
    }

    private void handleStopAction(final CallbackContext callbackContext) throws PluginException {
        // Same pattern as pause, ending with stop on the player.
        getVideoMediaPlayer().continueWith(new Continuation<MediaPlayer, Object>() {
            @Override
            public Object then(Task<MediaPlayer> task) throws Exception {
                if(task.isFaulted()) {
                    callbackContext.error(task.getError().getMessage());
                }
                else {
                    task.getResult().stop();
                    callbackContext.success();
                }
                return null;
            }
        });
    }

    private void handleSetViewMode(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1) {
            throw new PluginException("setViewMode action requires 1 argument");
        }

        // Checked synchronously before anything is scheduled, so with video off the caller gets a
        // PluginException and no UI work is queued.
        if(LayoutManager.Mode.VIDEO_OFF.equals(getLayoutManager().getMode())) {
            throw new PluginException("video not playing");
        }

        try {
            String view_mode_string;
            view_mode_string = args.getString(0);

            // valueOf is case-sensitive: "PROMINENT" works, while "prominent" throws
            // IllegalArgumentException, which is caught below as an unrecognized mode.
            final VideoMode mode = VideoMode.valueOf(view_mode_string);
            // The layout change is posted to the UI thread, and success is sent only after setMode
            // returns there, so this method returns before the callback is answered.
            Task.call(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    switch(mode) {
                        case PROMINENT:
                            getLayoutManager().setMode(LayoutManager.Mode.VIDEO_PROMINENT);
                            break;
                        case BACKGROUND:
                            getLayoutManager().setMode(LayoutManager.Mode.VIDEO_BACKGROUND);
                            break;
                        default:
                            throw new PluginException("not implemented: " + mode.toString());
                    }
                    callbackContext.success();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage()) ;
        }
        catch (IllegalArgumentException e) {
            throw new PluginException("unrecognized layout mode");
        }
    }

    private void handleGetViewMode(CallbackContext callbackContext) throws PluginException {
        LayoutManager.Mode layout_mode = getLayoutManager().getMode();

        // Reads the mode on the calling thread. Fullscreen and prominent both report PROMINENT, so
        // the web layer only ever sees the two VideoMode names.
        switch(layout_mode) {
            case VIDEO_FULLSCREEN:
            case VIDEO_PROMINENT:
                callbackContext.success(VideoMode.PROMINENT.toString());
                break;
            case VIDEO_BACKGROUND:
                callbackContext.success(VideoMode.BACKGROUND.toString());
                break;
            // With video off, no success is sent; the PluginException is the only answer.
            case VIDEO_OFF:
                throw new PluginException("video not active");
        }
    }

    private void handleConfigureProminentViewMode(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        // Expects five integers in the order alignment, width, height, margin x, margin y, e.g.
        // [0, 320, 180, 16, 16] gives alignment 0, width 320, height 180 and both margins 16.
        if (args.length() != 5) {
            throw new PluginException("configureCustomViewMode action requires 5 arguments");
        }

        LayoutManager.Mode layout_mode = getLayoutManager().getMode();

        if(LayoutManager.Mode.VIDEO_OFF.equals(layout_mode)) {
            throw new PluginException("video not active");
        }

        try {
            int alignment;
            int width;
            int height;
            int margin_x;
            int margin_y;
            alignment = args.getInt(0);
            width = args.getInt(1);
            height = args.getInt(2);
            margin_x = args.getInt(3);
            margin_y = args.getInt(4);

            // Built before scheduling and held in a final variable, so the UI-thread callable uses
            // the values parsed here.
            final VideoParameters videoParameters = new VideoParameters(alignment, width, height, margin_x, margin_y);

            Task.call(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    getLayoutManager().configureProminentMode(videoParameters);
                    callbackContext.success();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage()) ;
        }
        catch (IllegalArgumentException e) {
            throw new PluginException("unrecognized view mode");
        }
    }

    private void handleResetProminentViewMode(final CallbackContext callbackContext) throws PluginException {
        LayoutManager.Mode layout_mode = getLayoutManager().getMode();

        if(LayoutManager.Mode.VIDEO_OFF.equals(layout_mode)) {
            throw new PluginException("video not active");
        }

        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Passes null where the configure action passes VideoParameters, since the reset
                // action carries no parameters of its own.
                getLayoutManager().configureProminentMode(null);
                callbackContext.success();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public enum EMessage {
        VIDEO_SET_VIEW_MODE,
        VIDEO_CONFIGURE_PROMINENT_VIEW_MODE,
        VIDEO_RESET_PROMINENT_VIEW_MODE,
    }
    /**
     * The constants execute switches on; each has exactly one case there.
     */
    public enum EAction {
        PLAY,
        PAUSE,
        STOP,
        SET_VIEW_MODE,
        GET_VIEW_MODE,
        CONFIGURE_PROMINENT_VIEW_MODE,
        RESET_PROMINENT_VIEW_MODE
    }
    /**
     * The two modes exchanged with the web layer by name: setViewMode parses them with valueOf and
     * getViewMode returns their toString.
     */
    public enum VideoMode {
        PROMINENT,
        BACKGROUND
    }

    /**
     * The hosting activity must be a MainActivity to yield a layout manager. Every view-mode
     * handler comes through here, both on the calling thread and inside UI-thread callables.
     */
    private LayoutManager getLayoutManager() {
        MainActivity main_activity = ClassUtils.castOrNull(MainActivity.class, cordova.getActivity());
        return main_activity.getLayoutManager();
    }

    /**
     * Task.call without an executor runs the callable on the Bolts background executor, and an
     * exception from getMediaPlayer faults the task, which pause and stop then report through
     * error.
     */
    private Task<MediaPlayer> getVideoMediaPlayer() {
        return Task.call(new Callable<MediaPlayer>() {
            @Override
            public MediaPlayer call() throws Exception {
                return getMediaPlayerService().getMediaPlayer();
            }
        });
    }

    /**
     * Every play, pause and stop reaches the player through this lookup, made with the current
     * activity.
     */
    private MediaPlayerService getMediaPlayerService() {
        return MediaPlayerService_.getInstance_(cordova.getActivity());
    }
}
