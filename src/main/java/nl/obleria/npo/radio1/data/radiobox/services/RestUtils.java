/*
 * Performs blocking HTTP GETs and maps the JSON response body into the requested class with one
 * shared Jackson ObjectMapper, logging the start, any failure and the finish. getOne builds a
 * model's REST path from its class name and id, then delegates to get. Any exception ends in a
 * logged error and a null return, so callers must check for null.
 */
package nl.obleria.npo.radio1.data.radiobox.services;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import nl.obleria.npo.radio1.data.radiobox.models.Model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestUtils
{

  private static final Logger sLogger = LoggerFactory.getLogger(RestUtils.class);

  private static final ObjectMapper sMapper = new ObjectMapper();

  public static <T> T get(String url, Class<T> classObject)
  {
    // Only spaces are escaped; every other character in the URL is passed through as given.
    url = url.replace(" ", "%20");

    if (sLogger.isDebugEnabled())
      sLogger.debug(String.format("get start: '%s' at '%s'", classObject.getSimpleName(), url));

    HttpURLConnection url_connection = null;

    try
    {
      url_connection = (HttpURLConnection) new URL(url).openConnection();
      BufferedInputStream input = new BufferedInputStream(url_connection.getInputStream());

      // The parsed value is computed before the finally block runs, so the connection is
      // disconnected only after parsing completes.
      return sMapper.readValue(input, classObject);
    }
    catch (Exception e)
    {
      sLogger.error(String.format("get failed: '%s' at '%s': %s", classObject.getSimpleName(), url, e.getMessage()));
    }
    finally
    {
      if (url_connection != null)
      {
        // Stays -1 in the log when no response code could be read, for example when the connection
        // failed before any response.
        int response_code = -1;
        try
        {
          response_code = url_connection.getResponseCode();
        }
        catch (IOException ignored)
        {
        }
        finally
        {
          url_connection.disconnect();
        }

        if (sLogger.isDebugEnabled())
          sLogger
              .debug(String.format("get finished: '%s' at '%s' (response code: %d)", classObject.getSimpleName(), url,
                  response_code));
      }
    }

    return null;
  }

  public static <DataModel extends Model> DataModel getOne(String url, Class<DataModel> classObject, int id)
  {
    // For example, base B, class Broadcast and id 12 give B/broadcast/rest/12.json.
    String page_url = url + "/" + classObject.getSimpleName().toLowerCase() + String.format("/rest/%d.json", id);
    return get(page_url, classObject);
  }

}
