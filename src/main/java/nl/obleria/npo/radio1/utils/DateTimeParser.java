/*
 * Turns date strings into Date objects by trying a fixed list of patterns in order and returning
 * the first that parses, or null when none does. Each pattern's SimpleDateFormat is built once
 * with a US locale, so English day and month names parse whatever the device language, and is then
 * reused from a static map.
 */
package nl.obleria.npo.radio1.utils;

import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeParser {
    public static final Logger sLogger = LoggerFactory.getLogger(DateTimeParser.class.getName());

    /**
     * Order matters: the RFC 822 offset pattern (Z) is tried before the general zone-name pattern
     * (z).
     */
    private static String[] sSupportedFormats = new String[]{
            "EEE, dd MMM yyyy HH:mm:ss ZZZ",
            "EEE, dd MMM yyyy HH:mm:ss zzz"};

    private static HashMap<String, SimpleDateFormat> sFormatterCache = new HashMap<>();

    @Nullable
    public static Date parse(String rawDate) {
        // A parse failure, including the exception a null input causes, only moves on to the next
        // pattern.
        for (String currentFormat : sSupportedFormats) {
            try {
                Date date = getSDF(currentFormat).parse(rawDate);
                return date;
            } catch (Exception e) {
                // These exceptions can be ignored, if we can't parse we loop through possible formats and try all
            }
        }
        return null;
    }

    private static SimpleDateFormat getSDF(String currentFormat) {
        SimpleDateFormat sdf;
        if (sFormatterCache.containsKey(currentFormat)) {
            sdf = sFormatterCache.get(currentFormat);
        } else {
            sdf = new SimpleDateFormat(currentFormat, Locale.US);
            // With lenient parsing, out-of-range fields roll over rather than fail; for example,
            // day 32 becomes the first of the next month.
            sdf.setLenient(true);
            sFormatterCache.put(currentFormat, sdf);
        }
        return sdf;
    }
}
