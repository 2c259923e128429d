package resources;

/**
 * Array resource ids by name, as aliases of the app's R fields, like the other holders.
 */
public abstract class ArrayIds {
    /** The station channels bundled with the app (slugs), each with its name, links and logo resources. */
    public static int channelIds = nl.obleria.npo.R.array.channel_ids;
}
