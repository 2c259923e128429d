/*
 * Converts dates to and from the string forms used in Radiobox queries and results, using two
 * shared SimpleDateFormat instances.
 */
package nl.obleria.npo.radio1.data.radiobox.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
{

  private static final DateFormat sQueryDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  private static final DateFormat sResultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");

  public static String getQueryDate(Date date)
  {
    return sQueryDateFormat.format(date);
  }

  public static Date getResultDate(String date)
  {
    if (date == null)
    {
      return null;
    }
    try
    {
      // Replacing the ISO 'T' separator with a space lets the pattern read values of the form
      // yyyy-MM-ddTHH:mm:ss followed by a Z-style offset such as +0100. Unparseable input, like
      // null, yields null.
      date = date.replace('T', ' ');
      return sResultDateFormat.parse(date);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return null;
  }

}
