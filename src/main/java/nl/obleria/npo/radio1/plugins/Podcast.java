/*
 * Exposes podcast subscription to the Cordova web layer: execute sends each Action constant to a
 * handler that reads one integer podcast id from the arguments, calls the matching PodcastService_
 * method and subscribes an RxJava Observer to the result. Each observer answers the
 * CallbackContext asynchronously, sending OK on a value and ERROR with the exception message on
 * failure. Argument-count and JSON problems are raised synchronously as PluginException before any
 * service call. Only the isSubscribed path returns data, a boolean, and it narrows the stream to
 * its first value and turns every failure into false.
 */
package nl.obleria.npo.radio1.plugins;

import nl.obleria.npo.radio1.services.podcast.PodcastService_;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

import rx.Observer;
import rx.functions.Func1;

public class Podcast extends Plugin<Podcast.Action> {

    /**
     * Hands the Action enum class to the base Plugin constructor; execute then receives constants
     * of that enum.
     */
    public Podcast() {
        super(Action.class);
    }

    @Override
    protected void execute(Action action, JSONArray args, CallbackContext callbackContext) throws PluginException {
        // Each constant has its own case and there is no default, so a constant added to Action
        // without a case here never answers the callback.
        switch(action) {
            case SUBSCRIBE:
                handleSubscribe(args, callbackContext);
                break;
            case UNSUBSCRIBE:
                handleUnsubscribe(args, callbackContext);
                break;
            case IS_SUBSCRIBED:
                handleIsSusbscribed(args, callbackContext);
                break;
        }
    }

    private void handleSubscribe(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        // Exactly one argument is accepted: [42] passes, while [] and [42, 1] both fail here
        // before the service is touched.
        if (args.length() != 1) {
            throw new PluginException("Podcast.subscribe() requires 1 argument");
        }

        try {
            int podcast_id;
            // getInt throws JSONException for a value such as "abc", which the catch below rewraps
            // with the parser's message.
            podcast_id = args.getInt(0);
            PodcastService_.getInstance_(cordova.getActivity()).subscribe(podcast_id).subscribe(new Observer<nl.obleria.npo.radio1.data.sqlite.models.Podcast>() {
                // Completion sends nothing, so JavaScript hears back only through onNext or
                // onError, after this method has already returned.
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
                }

                @Override
                public void onNext(nl.obleria.npo.radio1.data.sqlite.models.Podcast podcast) {
                    // The emitted Podcast itself is not forwarded; only an OK status without a
                    // payload is sent.
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
            });

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage()) ;
        }
    }

    private void handleUnsubscribe(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1) {
            throw new PluginException("Podcast.unsubscribe() requires 1 argument");
        }

        try {
            int podcast_id;
            podcast_id = args.getInt(0);
            // The service emits Void here, so OK reaches JavaScript only when an item is emitted;
            // completing without one sends no result.
            PodcastService_.getInstance_(cordova.getActivity()).unsubscribe(podcast_id).subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
                }

                @Override
                public void onNext(Void aVoid) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
            });

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage()) ;
        }
    }

    private void handleIsSusbscribed(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1) {
            throw new PluginException("Podcast.isSubscribed() requires 1 argument");
        }

        try {
            int podcast_id;
            podcast_id = args.getInt(0);
            // first() takes a single value and completes. If the source ends empty, it signals an
            // error, and onErrorReturn turns that, like any other failure, into false, so this
            // path answers false rather than an error.
            PodcastService_.getInstance_(cordova.getActivity()).isSubscribed(podcast_id)
                    .first()
                    .onErrorReturn(new Func1<Throwable, Boolean>() {
                        @Override
                        public Boolean call(Throwable throwable) {
                            return false;
                        }
                    })
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
                        }

                        @Override
                        public void onNext(Boolean is_subscribed) {
                            // Sends the boolean as the OK payload, e.g. true when the service
                            // reports a subscription for the id.
                            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, is_subscribed));
                        }
                    });

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage()) ;
        }
    }

    /**
     * The constants execute switches on; each maps to one handler above.
     */
    public enum Action {
        SUBSCRIBE,
        UNSUBSCRIBE,
        IS_SUBSCRIBED,
    }
}
