package app.res;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class AppStrings {
    public static int qualitySubtitle = nl.obleria.npo.R.string.qualitySubtitle;
    public static int sleepTimerOffSubtitle = nl.obleria.npo.R.string.sleepTimerOffSubtitle;
    public static int sleepTimerOnSubtitle = nl.obleria.npo.R.string.sleepTimerOnSubtitle;
}
