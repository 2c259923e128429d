/*
 * Loads a Message from a URL over HTTP using WebService's request builder and executor.
 * getMessageAsync sends a GET and turns the response into a JSONObject. It then reads the "data"
 * object into a Message with Jackson and maps any error to a null item, with the work subscribed
 * on a new thread. fetch blocks on that same Observable for its result.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Request;

import java.io.IOException;

import nl.obrorex.comscore.annotations.Nullable;
import nl.obleria.npo.radio1.data.radiobox.models.Message;
import nl.obleria.npo.radio1.services.web.ResponseParser;
import nl.obleria.npo.radio1.services.web.WebService;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;

public class MessageFetcher extends WebService {

    private static final Logger sLogger = LoggerFactory.getLogger(MessageFetcher.class);

    /**
     * Returned by getContext for WebService to use.
     */
    protected Context mContext;

    public MessageFetcher(Context pContext) {
        mContext = pContext;
    }

    public Message fetch(String pMessageUrl) {
        // Blocks the calling thread until the Observable completes. Request and parse errors
        // arrive as a null Message rather than as an exception, because onErrorReturn and parse
        // both yield null.
        return getMessageSync(pMessageUrl).single();
    }

    private BlockingObservable<Message> getMessageSync(String pMessageUrl) {
        return getMessageAsync(pMessageUrl).toBlocking();
    }

    public Observable<Message> getMessageAsync(String pMessageUrl) {
        sLogger.debug("subscribe to message {}", pMessageUrl);
        final Request request = requestBuilder()
                .url(pMessageUrl)
                .get()
                .build();

        return executeObservable(request)
                .map(ResponseParser::toJSONObjectResponse)
                .map(parsedResponse -> parse((JSONObject) parsedResponse.getParsedResponse()))
                .onErrorReturn(throwable -> {
                    sLogger.error("Error retrieving response", throwable);
                    return null;
                })
                .subscribeOn(Schedulers.newThread());
    }

    @Nullable
    private Message parse(JSONObject message) {
        try {
            // Only the "data" object is deserialized. If it is missing, getJSONObject throws
            // JSONException, which is caught below and gives null.
            String bodyJsonString = message.getJSONObject("data").toString();
            sLogger.info("Try to parse {}", bodyJsonString);
            // A new ObjectMapper is created on each call, and the JSON text is read as one
            // Message.
            Message parsedMessage = new ObjectMapper().reader()
                    .withType(Message.class)
                    .readValue(bodyJsonString);

            sLogger.debug("parsed message: '{}'", parsedMessage.getTitle());
            return parsedMessage;
        } catch (IOException ioe) {
            sLogger.error("IOException", ioe);
        } catch (JSONException je) {
            sLogger.error("JSONException", je);
        }
        return null;
    }

    @Override
    protected Context getContext() {
        return mContext;
    }
}
