/*
 * Lets the user choose an alarm profile: a fixed stream profile shown in its own view, plus a
 * name-ordered list of the profiles for the default channel. Selecting either hands the profile to
 * the alarm service, which the application supplies asynchronously. Closing the fragment asks that
 * service to stop any profile test.
 */
package nl.obleria.npo.radio1.fragments;

import android.widget.ListView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.AlarmProfileAdapter;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.services.alarm.AlarmService;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.developer.DeveloperService;
import nl.obleria.npo.radio1.views.AlarmProfileView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EFragment
public class AlarmFragment extends BaseFragment implements AlarmProfileAdapter.Listener {
    private static final Logger sLogger = LoggerFactory.getLogger(AlarmFragment.class);

    @Pref
    protected Preferences_ mPreferences;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<AlarmProfile, Integer> mAlarmProfileDao;

    @App
    protected Application mApplication;

    @ViewById(R.id.listview)
    protected ListView mListView;

    @ViewById(R.id.stream_alarmprofileview)
    protected AlarmProfileView mAlarmProfileView;

    @Bean
    protected DeveloperService mDeveloperService;

    @Bean
    protected ChannelService mChannelService;

    @AfterViews
    protected void onAfterViews() {
        // Any exception, including SQLException from the DAO, is only printed, which leaves the
        // list without an adapter.
        try {
            // Fixed id of the stream alarm profile
            AlarmProfile streamProfile = mAlarmProfileDao.queryForId(-1234);
            // ORMLite's queryForId returns null when no row has that id; the stream view then
            // keeps its layout content and gets no click listener.
            if (streamProfile != null) {
                mAlarmProfileView.update(streamProfile);
                mAlarmProfileView.setOnClickListener(view -> onSelectAlarmProfile(streamProfile));
            }

            // The prepared query goes to the adapter rather than being run here; rows are filtered
            // to the channel id in the default_channel_id integer resource and sorted by name
            // ascending.
            PreparedQuery<AlarmProfile> query = mAlarmProfileDao.queryBuilder()
                    .orderBy("name", true)
                    .where().eq("channel_id", getResources().getInteger(R.integer.default_channel_id))
                    .prepare();

            AlarmProfileAdapter adapter = new AlarmProfileAdapter(getActivity(), mAlarmProfileDao, query, this);

            mListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_alarm;
    }

    @Override
    protected void onClosedFragment() {
        super.onClosedFragment();
        // onSuccess runs the continuation only if the service task completed successfully, and the
        // task result is then cast to AlarmService.
        mApplication.getAlarmServiceAsync().onSuccess(task -> {
            ((AlarmService) task.getResult()).stopTestingAlarmProfile();
            return null;
        });
    }

    @Override
    public void onSelectAlarmProfile(AlarmProfile item) {
        sLogger.debug("onSelectAlarmProfile {}", item);
        // The chosen profile is applied only once the alarm service task succeeds; if the task
        // fails, the selection is dropped with no message.
        mApplication.getAlarmServiceAsync().onSuccess(task -> {
            ((AlarmService) task.getResult()).setAlarmProfile(getActivity(), item);
            return null;
        });
    }
}
