/*
 * Base class for HTTP services: subclasses supply a Context and may override createClient, and
 * this class builds requests with standard headers and runs them as Bolts tasks. execute first
 * checks connectivity, then makes the blocking call on the background executor, then rejects
 * status codes outside 200-399. executeObservable exposes the same task as an RxJava Observable.
 */
package nl.obleria.npo.radio1.services.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import bolts.Continuation;
import bolts.Task;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.bolts.TaskObservable;

public abstract class WebService {

    protected abstract Context getContext();

    /**
     * SimpleDateFormat is not thread-safe, so getRequestDate locks on this shared instance. The
     * static block fixes the time zone to GMT, as RFC 1123 dates require.
     */
    private static final SimpleDateFormat sRfc1123DateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    static {
        sRfc1123DateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private static final Logger sLogger = LoggerFactory.getLogger(WebService.class);

    private OkHttpClient mClient;

    protected OkHttpClient createClient() {
        return new OkHttpClient();
    }

    protected final OkHttpClient getClient() {
        // The client is created on first use and reused for every later request of this instance.
        if (mClient == null) {
            mClient = createClient();
        }
        return mClient;
    }

    public Request.Builder requestBuilder() {

        int versioncode = 0;
        String application_prefix = "Application";

        try {
            Context context = getContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versioncode = pInfo.versionCode;

            int nameresource = context.getApplicationInfo().labelRes;
            // Non-word characters become dashes, so a label "Radio 1" gives the header
            // "Radio-1-PlatformName". If the package lookup fails, the defaults "Application" and
            // version 0 are sent.
            application_prefix = context.getString(nameresource).replaceAll("[^\\w]", "-");
        } catch (PackageManager.NameNotFoundException e) {
            // Shouldn't happen
        }

        return new Request.Builder()
                .addHeader("Date", getRequestDate())
                .addHeader(application_prefix + "-PlatformName", "Android")
                .addHeader(application_prefix + "-PlatformVersion", Integer.toString(versioncode));
    }

    /**
     * Verifies connectivity, then executes the request on a background thread.
     * Fails when the response status is not in the 200-399 range.
     */
    public Task<Response> execute(final Request request) {
        return NetworkConnectivityService_.getInstance_(getContext()).verifyConnectivityAsync().onSuccess(new Continuation<Void, Response>() {

            @Override
            public Response then(Task<Void> task) throws Exception {
                sLogger.debug("execute {}", request);
                // Runs only when the connectivity check succeeded; a NetworkException fault skips
                // both this call and the status check.
                return getClient().newCall(request).execute();
            }

            ;
        }, Task.BACKGROUND_EXECUTOR).onSuccess(new Continuation<Response, Response>() {

            @Override
            public Response then(Task<Response> task) throws Exception {
                Response response = task.getResult();
                // For example, 204 and 302 pass, while 199, 404 and 500 close the body and fail
                // the task.
                if (response.code() < 200 || response.code() >= 400) {
                    response.body().close();
                    throw new Exception("Request failed with status " + response.code());
                }
                return response;
            }
        });
    }

    public Observable<Response> executeObservable(final Request request) {

        // execute runs here, so the request starts when this method is called, not when the
        // Observable is subscribed to.
        return TaskObservable.just(execute(request));
    }

    private String getRequestDate() {
        synchronized (sRfc1123DateFormat) {
            return sRfc1123DateFormat.format(Calendar.getInstance().getTime());
        }
    }


}
