/*
 * Sends a streaming event, first fetching clip labels for a programme id over HTTP on a background
 * thread when the clip is new. send() starts a ResolveTask. Its doInBackground reads a JSON LABELS
 * object into a string map and adds an ad id and a live flag. Its onPostExecute hands any labels
 * to the service and then calls the parent send. Because the parent send is called from
 * onPostExecute, the event goes out only after label resolution has finished, whether it succeeded
 * or failed.
 */
package nl.obrorex.comscore.event;

import android.os.AsyncTask;

import com.comscore.streaming.StreamSenseEventType;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import nl.obrorex.comscore.annotations.Nullable;
import nl.obrorex.comscore.data.ComScoreConfiguration;
import nl.obrorex.comscore.services.ComScoreService;

import org.json.JSONObject;

public class NpoStreamSenseEventBuilderImpl extends StreamSenseEventBuilderImpl {

	/**
	 * Programme id appended to the label request path.
	 */
	private final String              mPrid;
	/**
	 * When false, nothing is fetched and the service's clip labels are left unchanged.
	 */
	private final boolean             mIsNewClip;
	private final boolean             mIsLiveStream;
	/**
	 * Optional source of an ad id; it is called on the background thread, and a null result adds
	 * no entry.
	 */
	@Nullable
	private final Callable<String>    mAdIdCallable;

	public NpoStreamSenseEventBuilderImpl(ComScoreService comScoreService,
										  ComScoreConfiguration comScoreConfig,
										  StreamSenseEventType eventType,
										  String prid,
										  long position,
										  @Nullable Callable<String> adIdCallable,
										  boolean isNewClip,
										  boolean isLiveStream) {

		super(comScoreService, comScoreConfig, eventType, position);

		mPrid = prid;
		mAdIdCallable = adIdCallable;
		mIsNewClip = isNewClip;
		mIsLiveStream = isLiveStream;
	}

	/**
	 * Returns at once; the parent send runs later, from onPostExecute.
	 */
	public void send() {
		new ResolveTask().execute();
	}

	private class ResolveTask extends AsyncTask<Void, Void, Map<String, String>> {

		/**
		 * Reads the whole stream, ending each line with a newline; the caller closes the stream.
		 */
		private String readString(InputStream stream, String encoding) throws IOException {
			BufferedReader in = new BufferedReader(new InputStreamReader(stream, encoding));

			StringBuilder buf = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				buf.append(line).append("\n");
			}

			return buf.toString();
		}

		@Override
		protected Map<String, String> doInBackground(Void... voids) {
			// A null result tells onPostExecute to skip setClipLabels, unlike the empty map
			// returned on failure.
			return mIsNewClip
				? getClipLabelsFromTellerApi()
				: null;
		}

		/**
		 * Any exception inside the try, such as a network error, a missing LABELS object or a
		 * throwing ad id callable, drops all collected labels and yields an empty map.
		 */
		private Map<String, String> getClipLabelsFromTellerApi() {
			InputStream in = null;

			try {
				URL        url  = new URL("https://tellerapi.broadcaster.example/streamsense/" + mPrid + "?json=true");
				URLConnection urlConnection = url.openConnection();
				in = new BufferedInputStream(urlConnection.getInputStream());

				String responseString = readString(in, "UTF-8");
				JSONObject jsonObject = new JSONObject(responseString);
				JSONObject result     = jsonObject.getJSONObject("LABELS");

				// Each value is stored through toString, so the JSON number 5 becomes the text
				// "5".
				Map<String, String> tmp = new HashMap<>(result.length());
				Iterator<String> keys = result.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					Object value = result.get(key);
					tmp.put(key, value.toString());
				}

				if (mAdIdCallable != null) {
					String adId = mAdIdCallable.call();
					if (adId != null) {
						tmp.put("sko_idfa", adId);
					}
				}

				if (mIsLiveStream) {
					tmp.put("ns_st_li", "1");
				}

				return tmp;
			}
			catch (Exception ignored) {
			}
			finally {
				// The stream is closed on both success and failure; an error while closing is only
				// printed.
				if (in != null) {
					try {
						in.close();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return Collections.emptyMap();
		}

		@Override
		protected void onPostExecute(Map<String, String> clipLabels) {
			// An empty map from a failed fetch still reaches setClipLabels; only the null from a
			// non-new clip skips it.
			if (clipLabels != null) {
				getService().setClipLabels(getConfiguration(), clipLabels, getVariableProvider());
			}

			// The qualified super call runs the parent's send from inside the inner class, after
			// setClipLabels has been called.
			NpoStreamSenseEventBuilderImpl.super.send();
		}

	}
}
