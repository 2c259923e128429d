package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class IntegerIds {
    public static int sleep_timer_option_fifth_hours = nl.obleria.npo.R.integer.sleep_timer_option_fifth_hours;
    public static int sleep_timer_option_first_minutes = nl.obleria.npo.R.integer.sleep_timer_option_first_minutes;
    public static int sleep_timer_option_fourth_hours = nl.obleria.npo.R.integer.sleep_timer_option_fourth_hours;
    public static int sleep_timer_option_second_minutes = nl.obleria.npo.R.integer.sleep_timer_option_second_minutes;
    public static int sleep_timer_option_third_minutes = nl.obleria.npo.R.integer.sleep_timer_option_third_minutes;
    public static int snackbar_duration = nl.obleria.npo.R.integer.snackbar_duration;
}
