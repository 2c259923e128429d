/*
 * Receives media commands from the Cordova web layer and carries them out on the native media
 * player and playlist queue. execute sends each EAction to a handler. Play handlers either start
 * playback at once or first fetch a broadcast or audio fragment from the Radiobox service, turn it
 * into media info through MediaInfoFactory, and play it in a Bolts continuation. Queue handlers
 * chain additions onto Bolts tasks and need the application's playlist service, which loads
 * asynchronously; handlers that read it synchronously report an error if it is not ready. Results
 * return to JavaScript through the CallbackContext, sometimes only after the async work ends.
 */
package nl.obleria.npo.radio1.plugins;

import android.widget.Toast;

import bolts.Task;

import nl.obrorex.codex.reflection.ClassUtils;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.activities.interfaces.NavigationController;
import nl.obleria.npo.radio1.data.radiobox.models.AudioFragment;
import nl.obleria.npo.radio1.data.radiobox.models.Broadcast;
import nl.obleria.npo.radio1.data.radiobox.services.RadioboxService;
import nl.obleria.npo.radio1.data.radiobox.services.RadioboxService_;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;
import nl.obleria.npo.radio1.fragments.PlaylistFragment_;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.media.PlaylistService;
import nl.obleria.npo.radio1.services.npo.mediainfo.MediaInfoFactory;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Audio extends Plugin<Audio.EAction> {

    private static final Logger sLogger = LoggerFactory.getLogger(Audio.class);

    public Audio() {
        super(EAction.class);
    }

    /**
     * PLAY and PLAY_V2 go to the same handler. A PluginException thrown by a handler passes up to
     * the caller instead of becoming a callback, and the default branch sends no callback at all.
     */
    @Override
    protected void execute(EAction action, JSONArray args, CallbackContext callbackContext) throws PluginException {
        switch (action) {
            case PLAY_V2:
            case PLAY:
                handlePlay(args, callbackContext);
                break;

            case PAUSE:
                handlePause(callbackContext);
                break;

            case STOP:
                handleStop(callbackContext);
                break;

            case ADD_TO_QUEUE:
                handleAddToQueue(args, callbackContext);
                break;
            case ADD_PLAYLIST_TO_QUEUE:
                handleAddPlaylistToQueue(args, callbackContext);
                break;
            case CLEAR_QUEUE:
                handleClearQueue(callbackContext);
                break;
            case PLAY_NEXT_IN_QUEUE:
                handlePlayNextInQueue(callbackContext);
                break;
            default:
                break;
        }
    }

    /**
     * Advances the media player's queue and reports success right away, without checking what the
     * skip did.
     */
    private void handlePlayNextInQueue(CallbackContext callbackContext) {
        getMediaPlayer().getMediaQueue().next();
        callbackContext.success();
    }

    /**
     * Success is sent as soon as clearQueue returns, so it does not confirm anything beyond the
     * call itself.
     */
    private void handleClearQueue(CallbackContext callbackContext) {
        PlaylistService playListService = getPlaylistService();
        // Until the playlist service has finished loading this is null; then the error callback is
        // sent.
        if (playListService != null) {
            getPlaylistService().clearQueue();
            callbackContext.success();
        } else {
            sLogger.debug("play list service is null");
            callbackContext.error("Playlist service not available");
        }
    }

    /**
     * Extracts the path segment that follows the fixed host marker: the url is cut one character
     * past the end of the marker, then up to the next '/'. When the marker is followed by
     * '/broadcast/42/...', the result is 'broadcast'. Returns null for a null url or when the cut
     * throws, for example when no '/' follows the segment, because substring(0, -1) is out of
     * range.
     */
    private String getType(final String url) {
        String baseUrl = "radiobox2.obleria.nl";
        if (url != null) {
            try {
                String temp = url.substring(url.indexOf(baseUrl) + baseUrl.length() + 1);
                return temp.substring(0, temp.indexOf("/"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads a numeric id from the url. After "rest" it skips that word plus one separator and
     * parses up to the first '.'; after "file" it does the same up to the first '/'. "rest" is
     * tested first, so a url containing both uses that rule. If the text after "rest/" is "42.x",
     * the id is 42. Returns -1 for a null url, when neither word appears, when the end character
     * is missing, or when the text is not a number, since parse failures are caught.
     */
    private int getId(final String url) {
        if (url != null) {
            try {
                if (url.contains("rest")) {
                    String temp = url.substring(url.indexOf("rest") + 5);
                    return Integer.parseInt(temp.substring(0, temp.indexOf(".")));
                } else if (url.contains("file")) {
                    String temp = url.substring(url.indexOf("file") + 5);
                    return Integer.parseInt(temp.substring(0, temp.indexOf("/")));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return -1;
    }

    /**
     * Starts playback immediately on the calling thread, bypassing the queue; it is used for the
     * first playlist item when the caller asks to play it.
     */
    private void playItemTask(final String url, final String name, final long duration) {
        LocalMediaInfo mediaInfo = MediaInfoFactory.create(url, name, duration);
        MediaPlayerService mediaPlayerService = getMediaPlayerService();
        mediaPlayerService.play(mediaInfo);
    }

    /**
     * Parses url, name and duration from one item and returns a task chained to the given one, so
     * queue additions run one after another in list order. continueWithTask runs the addition
     * whether the previous task succeeded or failed, so one failed item does not stop the later
     * ones. Duration arrives in seconds and is stored in milliseconds: 90 becomes 90000. A missing
     * url raises JSONException, which is rethrown as PluginException.
     */
    private Task getAddItemTask(final JSONObject item, final Task task) throws PluginException {
        final String url;
        final String name;
        final long duration;
        try {
            url = item.getString("url");
            String nameTemp = null;
            long durationTemp = 0;
            if (item.has("options")) {
                final JSONObject options = item.getJSONObject("options");
                if (options.has("name")) {
                    nameTemp = options.getString("name");
                }
                if (options.has("duration")) {
                    durationTemp = options.getLong("duration") * 1000;
                }
            }
            name = nameTemp;
            duration = durationTemp;

            return task.continueWithTask(t -> addItemToQueue(url, name, duration));

        } catch (JSONException e) {
            e.printStackTrace();
            throw new PluginException("Wrong url");
        }
    }

    /**
     * Waits for the application's asynchronous playlist service. onSuccessTask runs the add only
     * once that load has succeeded, and a failed load passes its fault down the chain. Unlike
     * getPlaylistService, this path never sees the service as unavailable.
     */
    private Task addItemToQueue(final String url, final String name, final long duration) {
        final LocalMediaInfo mediaInfo = MediaInfoFactory.create(url, name, duration);
        final nl.obleria.npo.radio1.Application application = (nl.obleria.npo.radio1.Application) cordova.getActivity().getApplication();
        return application.getPlaylistServiceAsync().onSuccessTask(t -> t.getResult().addToQueue(mediaInfo, true));
    }

    /**
     * Expects exactly two arguments: an array of item objects and a flag that says whether the
     * first item should play at once. With the flag set, the first item is played directly and
     * every other item is queued in order; without it, all items are queued. success is sent as
     * soon as the chain is built, before the queue additions finish. Errors, including an empty
     * list, go to the error callback with the exception message.
     */
    private void handleAddPlaylistToQueue(final JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args == null || args.length() != 2)
            throw new PluginException("addToQueue action requires at least 2 arguments");

        try {
            final JSONArray items = args.getJSONArray(0);

            final boolean playItem = args.getBoolean(1);
            // An already completed task seeds the chain, so the first addition can be attached to
            // it like the rest.
            Task currentTask = Task.forResult(null);
            if (items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    final JSONObject item = items.getJSONObject(i);
                    final String url = item.getString("url");
                    // These values are used only for the direct-play case; queued items are parsed
                    // again inside getAddItemTask.
                    String name = null;
                    long duration = 0;
                    if (item.has("options")) {
                        final JSONObject options = item.getJSONObject("options");
                        if (options.has("name")) {
                            name = options.getString("name");
                        }
                        if (options.has("duration")) {
                            duration = options.getLong("duration") * 1000;
                        }
                    }
                    if (i == 0) {
                        if (!playItem) {
                            currentTask = getAddItemTask(item, currentTask);
                        } else {
                            playItemTask(url, name, duration);
                        }
                    } else {
                        currentTask = getAddItemTask(item, currentTask);
                    }
                }
                // For lists of more than one item, the playlist screen is opened and a toast is
                // shown once the whole chain ends. This runs on the UI thread because it touches
                // views. It runs even if an addition failed, since continueWithTask does not check
                // the result.
                if (items.length() > 1) {
                    currentTask.continueWithTask(task -> {
                        openListenLater();
                        Toast.makeText(cordova.getActivity().getApplicationContext(), cordova.getActivity().getString(R.string.items_successfully_added), Toast.LENGTH_SHORT).show();
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                }
                callbackContext.success();
            } else {
                // Thrown inside the try, so it is caught below and becomes an error callback
                // rather than leaving the method.
                throw new PluginException("No items found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
        }
    }

    /**
     * Called after a multi-item add. It needs the activity to be a MainActivity, otherwise
     * getNavigationController throws.
     */
    private void openListenLater() {
        NavigationController navigationController = getNavigationController();
        navigationController.popAll();
        navigationController.pushFragment(PlaylistFragment_.class);
    }

    /**
     * Throws a RuntimeException when the Cordova activity is not a MainActivity, because
     * castOrNull then yields null.
     */
    public NavigationController getNavigationController() {
        MainActivity mainActivity = ClassUtils.castOrNull(MainActivity.class, cordova.getActivity());
        if (mainActivity != null) {
            return mainActivity.getNavigationController();
        } else {
            throw new RuntimeException("The context must be of type MainActivity");
        }
    }

    /**
     * The url decides the path: getType reads its kind and getId its number. Broadcasts and audio
     * fragments are fetched from Radiobox by id and turned into media info. Any other kind is
     * treated as a plain url whose name and duration come from the options object at index 1,
     * which is read only when exactly two arguments are given. Each path adds with addToQueue(...,
     * false) and reports from the returned task, so success means the add produced a non-null
     * result.
     */
    private void handleAddToQueue(final JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() < 2) {
            throw new PluginException("addToQueue action requires at least 2 arguments");
        }

        try {
            final String url = args.getString(0);

            if (url == null) {
                throw new PluginException("url is null");
            }

            String type = getType(url);

            if (type == null) {
                throw new PluginException("Media type unknown");
            }

            int id = getId(url);
            sLogger.debug("Item to add url: " + url);
            if (type.equalsIgnoreCase("broadcast")) {
                // getId gives -1 when no number could be parsed, so a broadcast url without an id
                // is rejected.
                if (id == -1) {
                    throw new PluginException("Media type unknown");
                }

                final RadioboxService radiobox = RadioboxService_.getInstance_(cordova.getActivity());
                // onSuccess converts only a successful fetch; a fault skips it and reaches
                // continueWith, which reports the error message. The playlist service is looked up
                // only at that point, so it may have finished loading while the fetch ran.
                radiobox.getBroadcast(id).
                        onSuccess(task -> {
                            final Broadcast broadcast = task.getResult();
                            return MediaInfoFactory.create(broadcast);
                        }).
                        continueWith(task -> {
                            if (!task.isFaulted() && task.getResult() != null) {
                                final PlaylistService playListService = getPlaylistService();
                                if (playListService != null) {
                                    getPlaylistService().addToQueue(task.getResult(), false).continueWith(task1 -> {
                                        if (!task1.isFaulted() && task1.getResult() != null) {
                                            callbackContext.success();
                                        } else {
                                            callbackContext.error(task1.getError().getMessage());
                                        }
                                        return null;
                                    });
                                } else {
                                    sLogger.debug("play list service is null");
                                    callbackContext.error("Playlist service not available");
                                }
                            } else {
                                callbackContext.error(task.getError().getMessage());
                            }
                            return null;
                        }

                );

            } else if (type.equalsIgnoreCase("audiofragment")) {
                if (id == -1) {
                    throw new PluginException("Media type unknown");
                }
                final RadioboxService radioboxService = RadioboxService_.getInstance_(cordova.getActivity());
                radioboxService.getAudioFragment(id).onSuccess(task -> {
                    final AudioFragment rb_audio_fragment = task.getResult();
                    return MediaInfoFactory.create(rb_audio_fragment);
                }).continueWith(task -> {
                    if (!task.isFaulted() && task.getResult() != null) {
                        PlaylistService playListService = getPlaylistService();
                        if (playListService != null) {
                            getPlaylistService().addToQueue(task.getResult(), false).continueWith(task1 -> {
                                if (!task1.isFaulted() && task1.getResult() != null) {
                                    callbackContext.success();
                                } else {
                                    callbackContext.error(task1.getError().getMessage());
                                }
                                return null;
                            });
                        } else {
                            sLogger.debug("play list service is null");
                            callbackContext.error("Playlist service not available");
                        }
                    } else {
                        callbackContext.error(task.getError().getMessage());
                    }
                    return null;
                });
            } else if (args.length() == 2) {
                JSONObject options = args.getJSONObject(1);
                // A missing name makes getString throw, and the catch below turns that into
                // "Parameters error". A missing duration is only logged and stays 0; otherwise
                // seconds become milliseconds, so 30 becomes 30000.
                try {
                    String name = options.getString("name");
                    Long duration = (long) 0;
                    try {
                        duration = options.getLong("duration");
                    } catch (Exception ex) {
                        sLogger.error("Duration parameter not found");
                    }
                    PlaylistService playlistService = getPlaylistService();
                    if (playlistService != null) {

                        LocalMediaInfo mediaInfo = MediaInfoFactory.create(url, name, duration * 1000);

                        playlistService.addToQueue(mediaInfo, false).continueWith(task -> {
                            if (!task.isFaulted() && task.getResult() != null) {
                                callbackContext.success();
                            } else {
                                callbackContext.error(task.getError().getMessage());
                            }
                            return null;
                        });
                    } else {
                        sLogger.debug("play list service is null");
                        callbackContext.error("Playlist service not available");
                    }
                } catch (Exception ex) {
                    throw new PluginException("Parameters error");
                }


            }
        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }


    //0) type (channel, broadcast, audiofragment or url)
    //1) id or url
    //2) options with name and duration (url only)
    private void handlePlay(final JSONArray args, final CallbackContext callbackContext) throws PluginException {
        // Needs at least a type and an id or url. "channel" only selects the channel that matches
        // the Radiobox id through ChannelService and reports at once. "broadcast" and
        // "audiofragment" fetch from Radiobox, then play and report inside the continuation. "url"
        // plays straight away. JSON errors and unknown types are thrown as PluginException rather
        // than sent to the error callback.
        if (args.length() < 2) {
            throw new PluginException("play action requires at least 2 arguments");
        }

        try {


            final String type = args.getString(0);
            if (type.equalsIgnoreCase("channel")) {
                final int radiobox_id = args.getInt(1);
                final ChannelService channel_service = ChannelService_.getInstance_(cordova.getActivity());
                final Channel channel = channel_service.getChannelForRadioboxId(radiobox_id);
                if (channel != null) {
                    channel_service.setSelectedChannel(channel);
                    callbackContext.success();
                } else {
                    callbackContext.error("channel not found");
                }
            } else if (type.equalsIgnoreCase("broadcast")) {

                final int id = args.getInt(1);

                final RadioboxService radiobox = RadioboxService_.getInstance_(cordova.getActivity());
                // As in handleAddToQueue, a failed fetch skips the conversion and is reported by
                // continueWith; playback starts only with a non-null media info.
                radiobox.getBroadcast(id).
                        onSuccess(task -> {

                            final Broadcast broadcast = task.getResult();

                            return MediaInfoFactory.create(broadcast);
                        }).
                        continueWith(task -> {
                                    if (!task.isFaulted() && task.getResult() != null) {
                                        getMediaPlayerService().play(task.getResult());
                                        callbackContext.success();
                                    } else {
                                        callbackContext.error(task.getError().getMessage());
                                    }
                                    return null;
                                }

                        );

            } else if (type.equalsIgnoreCase("audiofragment")) {
                final int id = args.getInt(1);
                final RadioboxService radioboxService = RadioboxService_.getInstance_(cordova.getActivity());
                radioboxService.getAudioFragment(id).onSuccess(task -> {
                    final AudioFragment rb_audio_fragment = task.getResult();
                    return MediaInfoFactory.create(rb_audio_fragment);
                }).continueWith(task -> {
                    if (!task.isFaulted() && task.getResult() != null) {
                        getMediaPlayerService().play(task.getResult());
                        callbackContext.success();
                    } else {
                        callbackContext.error(task.getError().getMessage());
                    }
                    return null;
                });
            } else if (type.equalsIgnoreCase("url")) {

                final String url = args.getString(1);
                // The options object at index 2 is required here, so a url call with only two
                // arguments fails as a JSON error. Its name is required too, while a missing
                // duration is logged and left as 0 before it is turned into milliseconds.
                final JSONObject options = args.getJSONObject(2);
                final String name = options.getString("name");
                Long duration = (long) 0;
                try {
                    duration = options.getLong("duration");
                } catch (Exception ex) {
                    sLogger.error("Duration parameter not found");
                }
                if (url == null) {
                    throw new PluginException("url is null");
                }

                // This path uses the MP3 factory method, while the other paths use create.
                LocalMediaInfo media_info = MediaInfoFactory.createMp3Audio(url, name, duration * 1000);
                getMediaPlayerService().play(media_info);

                callbackContext.success();
            } else {
                throw new PluginException("unknown type: '" + type + "'");
            }
        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }

    /**
     * Acts on the player held by MediaPlayerService and reports success without checking the
     * player's state.
     */
    private void handlePause(final CallbackContext callbackContext) throws PluginException {
        getMediaPlayer().pause();

        callbackContext.success();
    }

    /**
     * Like pause, stop is reported as a success as soon as the call returns.
     */
    private void handleStop(final CallbackContext callbackContext) throws PluginException {
        getMediaPlayer().stop();

        callbackContext.success();
    }

    /**
     * Looks up the service without blocking: it returns the service only if the application's
     * async load has completed, otherwise null, which callers turn into "Playlist service not
     * available".
     */
    private PlaylistService getPlaylistService() {
        final nl.obleria.npo.radio1.Application application = (nl.obleria.npo.radio1.Application) cordova.getActivity().getApplication();
        return application.getPlaylistServiceAsync().isCompleted() ? application.getPlaylistServiceAsync().getResult() : null;
    }

    private MediaPlayer getMediaPlayer() {
        return getMediaPlayerService().getMediaPlayer();
    }

    /**
     * Every player call in this class goes through this lookup, with the Cordova activity as the
     * context.
     */
    private MediaPlayerService getMediaPlayerService() {
        return MediaPlayerService_.getInstance_(cordova.getActivity());
    }

    /**
     * PLAY and PLAY_V2 are handled the same way in execute.
     */
    public enum EAction {
        PLAY,
        PLAY_V2,
        PAUSE,
        STOP,
        ADD_TO_QUEUE,
        ADD_PLAYLIST_TO_QUEUE,
        CLEAR_QUEUE,
        PLAY_NEXT_IN_QUEUE
    }
}
