/*
 * Process-wide holder for which API server the app talks to, switching between a production base
 * URL and a test base URL. shared() creates the single instance on its first call. setServer
 * changes the choice and getServerUrl reads it.
 */
package nl.obleria.npo.radio1.data.radiobox;

import java.util.TimeZone;

public class Radiobox2
{
    public enum EServer
    {
        PRODUCTION,
        TEST
    }

    private static Radiobox2 sInstance;

    public static Radiobox2 shared()
    {
        if ( sInstance == null )
        {
            sInstance = new Radiobox2();
        }

        return sInstance;
    }

    private static final String sServerTimeZoneString = "Europe/Amsterdam";
    private static String sProductionServerUrl = "https://api.example";
    private static String sTestServerUrl = "http://test.api.example";

    /**
     * Resolved once at class load from the zone ID above.
     */
    private static final TimeZone sServerTimeZone = TimeZone.getTimeZone( sServerTimeZoneString );

    /**
     * Stays on production until setServer is called.
     */
    private EServer mServer = EServer.PRODUCTION;

    public void setServer( EServer pServer )
    {
        mServer = pServer;
    }

    public EServer getServer()
    {
        return mServer;
    }

    public String getServerUrl()
    {
        // Any value other than PRODUCTION, which means TEST, selects the test URL.
        return mServer == EServer.PRODUCTION ? sProductionServerUrl : sTestServerUrl;
    }
}
