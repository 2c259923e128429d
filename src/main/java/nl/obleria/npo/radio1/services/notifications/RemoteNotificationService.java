/*
 * Publishes the push-notification tags of the active actions to the shared PushNotificationManager
 * and keeps one random device alias in a private preferences file. notifyDataChanged runs on a
 * background thread and does nothing until the manager is initialized. When it runs, it collects
 * tags through getTags from ActionService, adds the fixed "no_tags" tag, sets the tags and then
 * updates the registration. The static helpers create the alias once, store it, and register it
 * with the same manager.
 */
package nl.obleria.npo.radio1.services.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.Random;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import nl.obrorex.services.PushNotificationManager;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationFeature;
import nl.obleria.npo.radio1.services.data.ActionService;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single shared instance is injected wherever this bean is requested, so all callers reach the
 * same ActionService.
 */
@EBean(scope = EBean.Scope.Singleton)
public class RemoteNotificationService
{
    private static final Logger sLogger = LoggerFactory.getLogger(RemoteNotificationService.class);

    private static final String PREFERENCE_KEY_ALIAS = "notifications_alias";
    private static final String PREFERENCES_SPACE_NAME = "preferences_notifications";

    /**
     * Injected by AndroidAnnotations; getTags reads the active actions through it.
     */
    @Bean
    protected ActionService mActionService;

    public RemoteNotificationService()
    {
    }

    @Background
    public void notifyDataChanged()
    {
        sLogger.debug("notifyDataChanged");

        // If the manager is not initialized, the call returns without sending anything, and the
        // tags are not kept for a later call.
        if (PushNotificationManager.shared().isInitialized())
        {
            final String[] tags = getTags();


            // Holds one more slot than there are tags, so the fixed tag always fits and the array
            // is never empty; for tags a and b it becomes [a, b, no_tags].
            String[] tagsList = new String[tags.length +1];

            // Only used for the debug line, which logs " a b no_tags" for the example above.
            StringBuilder tag_builder = new StringBuilder();
            for (int i = 0; i < tags.length; i++)
            {
                tag_builder.append(' ');
                tag_builder.append(tags[i]);

                tagsList[i] = tags[i];

            }

            // Always register the "no_tags" tag as well
            tag_builder.append(" no_tags");
            tagsList[tags.length] = "no_tags";


            sLogger.debug("tags:" + tag_builder.toString());

            // Tags are set before updateRegistration so that the registration carries the new tag
            // list.
            PushNotificationManager.shared().setTags(tagsList);

            PushNotificationManager.shared().updateRegistration();
        }
    }

    /**
     * Flattens the tag lists of every active action's push feature, in action order and keeping
     * duplicates; actions with no feature are skipped, and no active actions gives an empty array.
     */
    private String[] getTags()
    {
        String[] ss;
        final List<Action> actions = mActionService.getActiveActions();
        if (!actions.isEmpty())
        {
            List<String> tags = StreamSupport.stream(actions)
                    .map(Action::getPushNotificationFeature)
                    .filter((PushNotificationFeature u) -> u != null)
                    .flatMap((PushNotificationFeature c) -> StreamSupport.stream(c.getTags()))
                    .collect(Collectors.toList());

            ss = tags.toArray(new String[tags.size()]);
        }
        else
        {
            ss = new String[0];
        }
        return ss;
    }



    /**
     * Notification settings live in their own private preferences file, apart from other app
     * settings.
     */
    public static SharedPreferences getSpecificSharedPreferences(Context context)
    {
        return context.getSharedPreferences(PREFERENCES_SPACE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Joins the decimal digits of two random longs; for example 42 and 7 give "427", so the id has
     * up to 38 characters.
     */
    public static String generateUniqueId()
    {
        long start = Math.abs(new java.util.Random().nextLong());
        long end = Math.abs(new java.util.Random().nextLong());

        return new StringBuilder(String.valueOf(start))
            .append(String.valueOf(end))
            .toString();
    }

    /**
     * A candidate is made on every call, but it is kept only when no alias is stored yet. A stored
     * alias almost never equals the new candidate, so in practice the save step runs only on the
     * first call.
     */
    public static String getPersistedUniqueId(Context context)
    {
        SharedPreferences pref = getSpecificSharedPreferences(context);
        String freshlyGenerated = generateUniqueId();
        String alias = freshlyGenerated;

        if (pref.contains(PREFERENCE_KEY_ALIAS))
        {
            alias = pref.getString(PREFERENCE_KEY_ALIAS, freshlyGenerated);
        }

        if (freshlyGenerated.equals(alias))
        {
            saveAliasForNotifications(context, alias);
        }

        return alias;
    }

    /**
     * Registers the alias with the push manager before writing it, and commit writes it to the
     * file synchronously.
     */
    public static void saveAliasForNotifications(Context context, @NonNull String alias)
    {
        SharedPreferences pref = getSpecificSharedPreferences(context);
        PushNotificationManager.shared().setDeviceAlias(alias);
        PushNotificationManager.shared().updateRegistration();
        pref.edit().putString(PREFERENCE_KEY_ALIAS, alias).commit();
    }
}
