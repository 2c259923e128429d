/*
 * Routes a channel URI to a sub-handler based on its first path segment and returns that handler's
 * channel task. "open" goes to ChannelOpenHandler, while "list" and "menu-open" both go to the
 * same OpenMenuHandler. A null path, an empty path or any other first segment gives a faulted
 * task, and neither handler is called.
 */
package nl.obleria.npo.radio1.services.uriservice.npo.hosts;

import android.content.Context;
import android.net.Uri;

import bolts.Task;

import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.uriservice.UriHandler;
import nl.obleria.npo.radio1.services.uriservice.npo.OpenMenuHandler;
import nl.obleria.npo.radio1.services.uriservice.npo.hosts.channelpaths.ChannelOpenHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelHandler implements UriHandler {

    private static final Logger sLogger = LoggerFactory.getLogger(ChannelHandler.class);

    /**
     * Both sub-handlers are created once per ChannelHandler, so receiver state held by the open
     * handler carries over between handle calls on the same instance.
     */
    private UriHandler mOpenHandler = new ChannelOpenHandler();
    private UriHandler mOpenMenuHandler = new OpenMenuHandler();

    @Override
    public Task<Channel> handle(Context context, Uri uri) {
        Task<Channel> task;

        if(uri.getPath() == null) {
            return Task.forError(new Exception("uri path is null"));
        }

        if(uri.getPathSegments().isEmpty()) {
            return Task.forError(new Exception("uri path is invalid"));
        }

        // For a URI with path "/open/5", the segments are [open, 5] and the root segment is
        // "open".
        String rootSegment = uri.getPathSegments().get(0);
        if("list".equals(rootSegment)) {
            sLogger.debug("Event: {}", rootSegment);
            task = mOpenMenuHandler.handle(context, uri);

        } else if("open".equals(rootSegment)) {
            sLogger.debug("Event: {}", rootSegment);
            task = mOpenHandler.handle(context, uri);

        } else if("menu-open".equals(rootSegment)) {
            sLogger.debug("Event: {}", rootSegment);
            task = mOpenMenuHandler.handle(context, uri);
        }

        else {
            task = Task.forError(new Exception("uri path is invalid"));
        }

        return task;
    }
}
