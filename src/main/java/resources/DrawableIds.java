package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class DrawableIds {
    public static int icAddToQueue = nl.obleria.npo.R.drawable.ic_add_to_queue;
    public static int icConcert = nl.obleria.npo.R.drawable.ic_concert;
    public static int icPlaylist = nl.obleria.npo.R.drawable.ic_playlist;
    public static int icPodcast = nl.obleria.npo.R.drawable.ic_podcast;
    public static int icProgram = nl.obleria.npo.R.drawable.ic_program;
    public static int icRemoveFromQueue = nl.obleria.npo.R.drawable.ic_remove_from_queue;
}
