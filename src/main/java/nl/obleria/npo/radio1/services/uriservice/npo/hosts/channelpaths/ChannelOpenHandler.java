/*
 * Opens a channel named by a URI and, once the channel is selected, loads an article page in
 * MainActivity. The channel's radiobox id is parsed from the second path segment and looked up
 * through ChannelService_. An article URL is built from the channel's url plus the remaining
 * segments. A local broadcast receiver for the channel-selected event is registered before the
 * channel is marked selected. The activity, the receiver and the last parsed id are kept in
 * fields, and each registration first removes the previous receiver.
 */
package nl.obleria.npo.radio1.services.uriservice.npo.hosts.channelpaths;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.uriservice.UriHandler;

import org.androidannotations.annotations.EBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class ChannelOpenHandler implements UriHandler {

    private static final Logger sLogger = LoggerFactory.getLogger(ChannelOpenHandler.class);

    private MainActivity mMainActivity;
    private BroadcastReceiver mBroadcastReceiver;
    private int mChannelRadioBoxId;

    @Override
    public Task<Channel> handle(final Context context, final Uri uri) {

        // The context must be a MainActivity; any other context makes this cast throw before a
        // task is returned.
        mMainActivity = (MainActivity) context;

        return getChannelIdAsync(uri)
                .onSuccessTask(new Continuation<Integer, Task<Channel>>() {
                    @Override
                    public Task<Channel> then(Task<Integer> task) throws Exception {
                        return ChannelService_.getInstance_(context).getChannelByRadioboxIdAsync(task.getResult());
                    }
                })
                .continueWithTask(new Continuation<Channel, Task<Channel>>() {
                    @Override
                    public Task<Channel> then(Task<Channel> task) throws Exception {

                        // This continuation runs on failure as well as success, and both paths
                        // return the incoming task, so callers see the lookup's own result or
                        // fault.
                        if(task.isFaulted()) {
                            sLogger.error("Task has failed");
                            Task.forError(new Exception("unsupported scheme"));
                        }
                        else {
                            String url = task.getResult().getUrl();

                            // A URI with fewer than two path segments makes createArticleUri
                            // throw. The warning is logged, no receiver is registered, and the
                            // channel is still selected below.
                            try {
                                String channelArticleUri = createArticleUri(uri, url);
                                registerToSelectedChannelEvent(context, channelArticleUri);
                            } catch(IllegalArgumentException e) {
                                sLogger.warn(e.getMessage());
                            }

                            // The receiver is registered before this call, so it is already
                            // listening when the selection is stored.
                            ChannelService_.getInstance_(context).setSelectedChannel(task.getResult());
                        }

                        return task;
                    }
                });
    }

    /**
     * Appends the path segments following the channel id to the channel url.
     */
    private String createArticleUri(Uri uri, String channelUrl) throws IllegalArgumentException {

        String channelUriTail;

        try {
            List<String> channelUriSegments = uri.getPathSegments();
            // Segments 0 and 1 are the action and the channel id, so for "/open/5/articles/42" the
            // tail is "articles/42". Any indexing error from a shorter path is rethrown as
            // IllegalArgumentException.
            List<String> tailSegments = channelUriSegments.subList(2, channelUriSegments.size());
            channelUriTail = TextUtils.join("/", tailSegments);
        } catch(Exception e) {
            throw new IllegalArgumentException("URL not valid!", e);
        }

        // The tail is appended with no separator: a channel url "base/" gives "base/articles/42",
        // while "base" gives "basearticles/42".
        String channelArticleUri = channelUrl.concat(channelUriTail);

        return channelArticleUri;
    }

    private void registerToSelectedChannelEvent(Context context, final String channelArticleUri) {
        // Removing the previous receiver first leaves only the newest article URL waiting for the
        // selection event.
        unregisterFromSelectedChannelEvent(context);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(createReceiver(channelArticleUri),
                        new IntentFilter("nl.obleria.npo.radio1.services.data.Events.sChannelSelected"));
    }

    private BroadcastReceiver createReceiver(final String channelArticleUri) {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if(mMainActivity != null ) {
                    mMainActivity.loadUrl(channelArticleUri);
                }

                // After loading the article once, the receiver removes itself, so later selection
                // events do not reach it.
                unregisterFromSelectedChannelEvent(context);
            }
        };
        return mBroadcastReceiver;
    }

    private void unregisterFromSelectedChannelEvent(Context context) {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        }
    }

    private Task<Integer> getChannelIdAsync(final Uri uri) {
        return Task.call(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                List<String> segments = uri.getPathSegments();
                if (segments.isEmpty()) {
                    throw new Exception("channel not specified");
                }
                else {
                    // For "/open/5" this parses 5. Any exception here, such as
                    // NumberFormatException for a non-numeric segment, becomes a faulted task, and
                    // the channel lookup is skipped.
                    mChannelRadioBoxId = Integer.parseInt(segments.get(1));
                    sLogger.debug("Channel id is: " + mChannelRadioBoxId);
                    return mChannelRadioBoxId;
                }
            }
        });
    }
}
