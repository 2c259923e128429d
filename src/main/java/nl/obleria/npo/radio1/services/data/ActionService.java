/*
 * Keeps the user's participation in actions in the OrmLite database and tells the rest of the app
 * when that data changes. Subscribing sets an action's participationDate and unsubscribing clears
 * it. The optional-tag methods add, remove and list push-notification tags under an action's
 * PushNotificationFeature, and adding accepts only tags that start with one of the feature's own
 * tag values. Changes go through onDataChanged, which sends the sDataChanged local broadcast and
 * notifies RemoteNotificationService; a finished data update, caught by the receiver registered
 * after injection, takes the same path.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import nl.obrorex.codex.views.dialogs.Dialogs;
import nl.obrorex.poetry.core.concurrent.Callback;
import nl.obrorex.poetry.core.concurrent.callbacks.SuccessCallback;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationFeature;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationOptionalTag;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationTag;
import nl.obleria.npo.radio1.services.notifications.RemoteNotificationService;
import nl.obleria.npo.radio1.utils.DaoUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean(scope = EBean.Scope.Singleton)
public class ActionService {

    /**
     * Intent actions sent with no extras, so receivers learn what kind of change happened but not
     * which action it concerned.
     */
    public static class Events {
        public static final String sDataChanged         = "nl.obleria.npo.radio1.services.data.ActionService.Events.sDataChanged";
        public static final String sSubscribed          = "nl.obleria.npo.radio1.services.data.ActionService.Events.sSubscribed";
        public static final String sUnsubscribed        = "nl.obleria.npo.radio1.services.data.ActionService.Events.sUnsubscribed";
    }

    private static final Logger sLogger = LoggerFactory.getLogger(ActionService.class);

    @OrmLiteDao(helper = DatabaseHelper.class) protected Dao<Action, Integer> mActionDao;
    @OrmLiteDao(helper = DatabaseHelper.class) protected Dao<PushNotificationOptionalTag, Integer> mOptionalFeatureTagDao;
    @App protected Application mApplication;
    @Bean protected RemoteNotificationService mRemoteNotificationService;
    @RootContext protected Context mRootContext;


    /**
     * Every broadcast it receives counts as changed data, so sDataChanged listeners are told after
     * each finished update.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ActionService.this.onDataChanged();
        }
    };


    /**
     * Runs once after the fields are injected, when mRootContext is set; a field initializer would
     * not yet have that context.
     */
    @AfterInject
    protected void initialize() {
        IntentFilter intent_filter = new IntentFilter("nl.obleria.npo.radio1.services.data.UpdateService.UPDATE_FINISHED");
        LocalBroadcastManager.getInstance(mRootContext).registerReceiver(mUpdateReceiver, intent_filter);
    }

    /**
     * Looks up the action by id, shows an error dialog if it is missing, and otherwise marks it
     * subscribed. Any exception, including a database error, is only printed and ends the method
     * before the toast and the broadcast.
     */
    public void subscribe(Context context, int actionId, boolean showFeedback) {
        try {
            Action action = mActionDao.queryForId(actionId);

            if (action == null) {
                Dialogs.show(context, R.string.error_action_not_found);
                return;
            }

            action.subscribedAtLeastOnce = true;
            // keep an existing participation date
            if (action.participationDate == null) {
                action.participationDate = new Date();
                action.setDao(mActionDao);
                // The row is written and listeners told only when the date was newly set, so
                // subscribing twice stores nothing new and sends no sDataChanged.
                action.update();

                this.onDataChanged();
            }

            if (showFeedback) {
                Toast toast = Toast.makeText(context, context.getString(R.string.action_subscribe_success_specific, action.name), Toast.LENGTH_LONG);
                toast.show();
            }

            // Sent on every call that reaches here, even when the action was already subscribed.
            this.broadcast(Events.sSubscribed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the success toast by default.
     */
    public void subscribe(Context context, int actionId) {
        this.subscribe(context, actionId, true);
    }

    /**
     * Asks the user to confirm by default.
     */
    public void unsubscribe(Context context, int actionId, final Callback<Void> callback) {
        this.unsubscribe(context, actionId, callback, true);
    }

    /**
     * With showVerify the user first confirms in a dialog; choosing no dismisses it and fails the
     * callback with "user cancelled", so the caller also hears about a cancel.
     */
    public void unsubscribe(final Context context, final int actionId, final Callback<Void> callback, boolean showVerify) {
        if (showVerify) {
            Dialogs
                .create(context, R.string.action_unsubscribe_verify)
                    .setPositiveButton(R.string.button_yes, (di, i) -> {
                        this.doUnsubscribe(context, actionId, callback);
                    })
                    .setNegativeButton(R.string.button_no, (dialog, which) -> {
                        dialog.dismiss();
                        callback.onFailure(new Exception("user cancelled"));
                    })
                    .show();
        } else {
            this.doUnsubscribe(context, actionId, callback);
        }
    }

    /**
     * A missing action both shows an error dialog and fails the callback. Only SQLException is
     * caught here and passed to the callback.
     */
    private void doUnsubscribe(Context context, int actionId, final Callback<Void> callback) {
        try {
            Action action = mActionDao.queryForId(actionId);
            if (action == null) {
                Dialogs.show(context, R.string.error_action_not_found);
                callback.onFailure(new Exception("action not found"));
                return;
            }

            // An action that is already unsubscribed is left untouched and sends no sDataChanged,
            // but the call still succeeds.
            if (action.participationDate != null) {
                action.participationDate = null;
                action.setDao(mActionDao);
                action.update();

                this.onDataChanged();
            }

            Toast.makeText(context, R.string.action_unsubscribe_success, Toast.LENGTH_SHORT).show();
            // The callback runs before sUnsubscribed is sent.
            callback.onSuccess(null);
            this.broadcast(Events.sUnsubscribed);
        } catch (SQLException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    /**
     * Counts rows with this id and a non-null participationDate; since the id identifies one row
     * the count is 0 or 1, so 1 means subscribed. A query error yields false.
     */
    public boolean isSubscribed(int actionId) {
        boolean subscribed = false;

        try {
            subscribed = mActionDao.queryBuilder()
                .where()
                    .idEq(actionId).and().isNotNull("participationDate")
                .countOf() == 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return subscribed;
    }

    public void getAppAction() {}

    /**
     * Participating means participationDate is set; a query error is logged and gives an empty
     * list rather than null.
     */
    public List<Action> getParticipatingActions() {
        List<Action> actions;
        try {
            PreparedQuery<Action> query = this.mActionDao.queryBuilder()
                .where()
                .isNotNull("participationDate")
                .prepare();

            actions = this.mActionDao.query(query);
        } catch (SQLException e) {
            sLogger.error("failed to query participating actions", e);
            actions = new ArrayList<>(0);
        }

        return actions;
    }

    /**
     * Narrows the participating actions to those whose isActive() returns true.
     */
    public List<Action> getActiveActions() {
        return StreamSupport.stream(getParticipatingActions())
            .filter(action -> action.isActive())
            .collect(Collectors.toList());
    }

    /**
     * Reads every action and keeps those with the subscribedAtLeastOnce flag, whether or not they
     * are subscribed now.
     */
    public List<Action> getActionsSubscribedtAtLeastOnce() {
        return StreamSupport.stream(this.getAllActions())
            .filter(action -> action.subscribedAtLeastOnce)
            .collect(Collectors.toList());
    }

    /**
     * A query error is swallowed and returns an empty list, so callers cannot tell an error from
     * an empty table.
     */
    public List<Action> getAllActions() {
        List<Action> actions;
        try {
            PreparedQuery<Action> query = this.mActionDao.queryBuilder().prepare();
            actions = this.mActionDao.query(query);
        } catch (SQLException e) {
            actions = new ArrayList<>(0);
        }

        return actions;
    }

    @Background
    public void addOptionalTag(int actionId, String tag, final Callback<Void> callback) {
        try {
            Action action = this.mActionDao.queryForId(actionId);
            if (action == null) {
                callback.onFailure(new Exception("action not found"));
                return;
            }

            PushNotificationFeature feature = action.getPushNotificationFeature();
            if (feature == null) {
                callback.onFailure(new Exception("action not found or action does not contain a push notification feature"));
                return;
            }

            // The tag must start with one of the feature's tag values: with a feature tag "quiz_",
            // "quiz_7" is accepted and "poll_7" is rejected.
            boolean valid = false;
            for (PushNotificationTag featureTag : feature.tags) {
                if (tag.startsWith(featureTag.value)) {
                    valid = true;
                    break;
                }
            }

            if (!valid) {
                callback.onFailure(new Exception("invalid prefix for optional action tag"));
                return;
            }

            // Looks for an existing row with the same feature and value, so adding a tag twice
            // stores it once.
            PushNotificationOptionalTag optionalFeatureTag = this.mOptionalFeatureTagDao
                .queryBuilder()
                .where()
                    .eq("feature_id", feature.id)
                    .and()
                    .eq("value", tag)
                .queryForFirst();

            // Only a new row triggers onDataChanged; a duplicate still reports success.
            if (optionalFeatureTag == null) {
                optionalFeatureTag = new PushNotificationOptionalTag();
                optionalFeatureTag.feature = feature;
                optionalFeatureTag.value = tag;

                this.mOptionalFeatureTagDao.create(optionalFeatureTag);
                this.onDataChanged();
            }

            callback.onSuccess(null);
        } catch (SQLException e) {
            // Any database error is reported with a generic message, and the original exception is
            // dropped.
            callback.onFailure(new Exception("failed to query action feature"));
        }
    }

    /**
     * Runs in the background like addOptionalTag. The action and its feature must exist, but the
     * tag is not checked against the prefixes.
     */
    @Background
    public void removeOptionalTag(int actionId, String tag, Callback<Void> callback) {
        try {
            Action action = this.mActionDao.queryForId(actionId);
            if (action == null) {
                callback.onFailure(new Exception("action not found"));
                return;
            }

            PushNotificationFeature feature = action.getPushNotificationFeature();
            if (feature == null) {
                callback.onFailure(new Exception("action not found or action does not contain a push notification feature"));
                return;
            }

            DeleteBuilder<PushNotificationOptionalTag, Integer> deleteBuilder = this.mOptionalFeatureTagDao.deleteBuilder();
            deleteBuilder.where()
                .eq("feature_id", feature.id)
                .and()
                .eq("value", tag);
            // Deletes every row matching feature and value; if none match, the call still succeeds
            // and still sends onDataChanged.
            deleteBuilder.delete();

            this.onDataChanged();
            callback.onSuccess(null);
        } catch (SQLException e) {
            callback.onFailure(new Exception("failed to query action feature"));
        }
    }

    /**
     * Runs in the background and passes back the feature's optional tag values as an array, in
     * query order; a feature without optional tags gives an empty array.
     */
    @Background
    public void getOptionalTags(int actionId, final Callback<String[]> callback) {
        try {
            Action action = this.mActionDao.queryForId(actionId);
            if (action == null) {
                callback.onFailure(new Exception("action not found"));
                return;
            }

            PushNotificationFeature feature = action.getPushNotificationFeature();
            if (feature == null) {
                callback.onFailure(new Exception("action not found or action does not contain a push notification feature"));
                return;
            }

            List<PushNotificationOptionalTag> currentFeatureTags = this.mOptionalFeatureTagDao.queryForEq("feature_id", feature.id);
            String[] tags = new String[currentFeatureTags.size()];
            for (int i = 0; i < currentFeatureTags.size(); i++) {
                tags[i] = currentFeatureTags.get(i).value;
            }

            callback.onSuccess(tags);
        } catch (Exception e) {
            callback.onFailure(new Exception("failed to query action feature"));
        }
    }

    /**
     * Change notification used by every write here: a local sDataChanged broadcast followed by a
     * call to RemoteNotificationService, so both are told of each change.
     */
    private void onDataChanged() {
        sLogger.debug("onDataChanged");
        this.broadcast(Events.sDataChanged);
        this.mRemoteNotificationService.notifyDataChanged();
    }

    /**
     * Builds the callback to run after an update, whose ids are the _id values to keep. Listeners
     * are told once before any action is deleted and again after the other actions are deleted.
     */
    public Callback<Object[]> getPostUpdateCallback(final Context context) {
        return new SuccessCallback<Object[]>() {

            @Override
            public void onSuccess(Object[] ids) {
                sLogger.debug("postUpdateCallback");
                ActionService.this.onDataChanged();

                // remove anything not contained in the update
                DaoUtils.deleteAllExceptIds(context, Action.class, "_id", ids);
                ActionService.this.onDataChanged();
            }
        };
    }

    /**
     * Sends an intent carrying only the event name through the local broadcast manager for
     * mRootContext, so only in-process receivers get it.
     */
    private void broadcast(String event) {
        LocalBroadcastManager.getInstance(mRootContext).sendBroadcast(new Intent(event));
    }
}
