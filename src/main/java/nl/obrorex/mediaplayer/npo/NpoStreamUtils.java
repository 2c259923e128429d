package nl.obrorex.mediaplayer.npo;

import bolts.Task;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaMetadata;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NpoStreamUtils
{
	private static final Logger sLogger = LoggerFactory.getLogger(NpoStreamUtils.class);

	/**
	 * Checks if a media info represents a protected NPO video stream.
	 * The media info is passed through in either case.
	 *
	 * @param mediaInfo the media info
	 * @return a task that holds the media info
	 */
	public static Task<MediaInfo> filterProtectedStream(final MediaInfo mediaInfo)
	{
		final MediaMetadata meta_data = mediaInfo.getMetadata();
		Task<MediaInfo> task;
		// Only protected video streams take the background path. Missing metadata or any other
		// source type completes at once. Both paths yield the same, unchanged media info.
		if (meta_data != null && meta_data.getBool("npo.source.protected", false)
				&& NpoSourceTypes.sRadioboxVideoStream.equals(meta_data.getString("npo.source.type", null)))
		{
			task = Task.callInBackground(new Callable<MediaInfo>()
			{
				@Override
				public MediaInfo call() throws Exception
				{
					sLogger.debug("filterProtectedStream allowing {}", mediaInfo.getContentId());
					return mediaInfo;
				}
			});
		}
		else
		{
			sLogger.debug("filterProtectedStream ignoring {}", mediaInfo.getContentId());
			task = Task.forResult(mediaInfo);
		}
		return task;
	}

	/**
	 * Resolves the final stream url of an NPO live stream by reading its redirect location.
	 *
	 * @param mediaInfo the stream to resolve (should be no-op for non-npo streams)
	 * @return the task that holds the resolved url
	 */
	public static Task<String> resolveVideoStreamUrlAsync(final MediaInfo mediaInfo)
	{
		String url = mediaInfo.getContentId();
		Task<String> task;
		// Only content ids with the NPO live-stream host prefix reach the network. All others come
		// back unchanged. A null content id throws here.
		if (!url.startsWith("http://livestreams.obleria.nl"))
		{
			sLogger.debug("resolveVideoStreamUrlAsync allowing {}", mediaInfo.getContentId());
			task = Task.forResult(mediaInfo.getContentId());
		}
		else
		{
			task = resolveVideoStreamUrlAsync(url);
		}
		return task;
	}

	private static Task<String> resolveVideoStreamUrlAsync(final String url)
	{
		return Task.callInBackground(new Callable<String>()
		{
			@Override
			public String call() throws Exception
			{
				return resolveVideoStreamUrl(url);
			}
		});
	}

	private static String resolveVideoStreamUrl(String url) throws IOException
	{
		// Requests the URL-protected variant. For example, a stream at ".../live" is fetched as
		// ".../live?protection=url".
		URL parametrized_url = new URL(url + "?protection=url");
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) parametrized_url.openConnection();
			// Redirects are not followed, so the Location header of the redirect response can be
			// read. If redirects were followed, the final target's headers would come back
			// instead.
			connection.setInstanceFollowRedirects(false);

			int status = connection.getResponseCode();
			// Only 4xx codes fail. 2xx, 3xx and 5xx fall through. Without a Location header, the
			// original url is returned, without the added query.
			if (status >= 400 && status < 500)
			{
				throw new IOException(String.format("Response code %d", status));
			}

			String location_header = connection.getHeaderField("Location");
			if (location_header != null)
			{
				url = location_header;
				sLogger.debug("resolveVideoStreamUrlAsync resolved {}", url);
			}
			else
			{
				sLogger.debug("resolveVideoStreamUrlAsync resolved (no-change) {}", url);
			}
		}
		finally
		{
			// Runs even when the status check throws, so the connection is always released.
			if (connection != null)
			{
				connection.disconnect();
			}
		}

		return url;
	}
}
