package res;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class LayoutResIds {
    public static int fragmentPodcastOverview = nl.obleria.npo.R.layout.fragment_podcast_overview;
}
