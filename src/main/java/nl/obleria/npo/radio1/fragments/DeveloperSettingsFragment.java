/*
 * Lets a user pick the server environment (production or test) and the stream URL for the selected
 * channel (default, demo or custom). Each radio button passes a fixed index to
 * radioGroupEnvironmentClicked or radioGroupUrlClicked, which turn it into ConfigurationService or
 * ChannelService calls. updateViews reads the stored environment preference and the channel's URL
 * override back to decide which buttons are checked. The fragment also listens for a local
 * ENVIRONMENT_CHANGED broadcast; on receipt it refreshes the views, shows a toast and runs an
 * update behind a progress dialog. A custom URL is stored only when the OK button is pressed.
 */
package nl.obleria.npo.radio1.fragments;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.j256.ormlite.dao.Dao;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.Configuration;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.UpdateService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Developer settings for switching between production and test environments & default/demo/custom channel streams
 */
@EFragment
public class DeveloperSettingsFragment extends BaseFragment {
    /**
     * Logs which option was chosen and, on OK, the custom URL text.
     */
    private static final Logger sLogger = LoggerFactory.getLogger(DeveloperSettingsFragment.class);

    @Bean
    protected UpdateService updateService;
    @Bean
    protected ChannelService channelService;
    @Bean
    protected ConfigurationService configurationService;

    @Pref
    protected Preferences_ preferences;
    @OrmLiteDao(helper = DatabaseHelper.class) protected Dao<Channel, Integer> mChannelDao;

    @ViewById(R.id.radio_group_url) protected RadioGroup radioGroupUrl;
    @ViewById(R.id.radio_group_environment) protected RadioGroup radioGroupEnvironment;
    @ViewById(R.id.radio_url_default) protected RadioButton radioButtonUrlDefault;
    @ViewById(R.id.radio_url_demo) protected RadioButton radioButtonUrlDemo;
    @ViewById(R.id.radio_url_custom) protected RadioButton radioButtonUrlCustom;
    @ViewById(R.id.radio_environment_production) protected RadioButton radioButtonEnvironmentProduction;
    @ViewById(R.id.radio_environment_test) protected RadioButton radioButtonEnvironmentTest;
    /**
     * Shown only while custom is selected; its text becomes the channel's override when OK is
     * pressed.
     */
    @ViewById(R.id.edittext_url_custom) protected EditText editTextUrlCustom;
    @ViewById(R.id.button_developer_settings_ok) protected Button buttonDeveloperSettingsOk;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_developer_settings;
    }

    /**
     * URL buttons pass their position to radioGroupUrlClicked: 0 default, 1 demo, 2 custom.
     */
    @Click(R.id.radio_url_default)
    protected void radioButtonUrlDefaultClicked()
    {
        radioGroupUrlClicked(0);
    }

    @Click(R.id.radio_url_demo)
    protected void radioButtonUrlDemoClicked()
    {
        radioGroupUrlClicked(1);
    }

    @Click(R.id.radio_url_custom)
    protected void radioButtonUrlCustomClicked()
    {
        radioGroupUrlClicked(2);
    }

    /**
     * Environment buttons pass 0 for production and 1 for test to radioGroupEnvironmentClicked.
     */
    @Click(R.id.radio_environment_production)
    protected void radioButtonEnvironmentClicked()
    {
        radioGroupEnvironmentClicked(0);
    }
    @Click(R.id.radio_environment_test)
    protected void radioButtonEnvironmentTestClicked()
    {
        radioGroupEnvironmentClicked(1);
    }

    /**
     * The custom URL is saved only here, not when the custom radio button is chosen.
     */
    @Click(R.id.button_developer_settings_ok)
    protected void buttonDeveloperSettingsOkClicked()
    {
        writeCustomUrlToPreferences();
    }

    /**
     * Views are refreshed first so the checked environment button matches the stored preference
     * before the toast names the same environment.
     */
    @Receiver(actions = "nl.obleria.npo.radio1.data.configuration.ConfigurationService.ENVIRONMENT_CHANGED", local = true)
    protected void onServerEnvironmentChanged() {
        updateViews();

        String environmentName = getServerEnvironmentName();
        Toast.makeText(getActivity(), getString(R.string.toast_server_environment_changed, environmentName), Toast.LENGTH_SHORT).show();

        // Update data for the new environment
        DatabaseHelper.getHelper(getActivity(), DatabaseHelper.class);

        // The dialog cannot be cancelled, so the screen stays blocked until the update task
        // completes.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.progress_dialog_updating));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // continueWith runs the continuation on success, failure or cancellation, so the dialog is
        // dismissed in each case; UI_THREAD_EXECUTOR is required because dismiss touches views.
        updateService.updateAsync(getActivity()).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                nl.obrorex.poetry.data.database.DatabaseHelper.releaseHelper();
                mProgressDialog.dismiss();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Switch the server environment: 0 selects production, 1 selects test
     */
    public void radioGroupEnvironmentClicked(int radioButtonCheckedId)
    {
        // Any index other than 0 or 1 leaves the environment unchanged.
        switch (radioButtonCheckedId)
        {
            case 0:
                sLogger.info("Productie");
                configurationService.setEnvironment(Configuration.Environment.PRODUCTION);
                break;
            case 1:
                sLogger.info("Test");
                configurationService.setEnvironment(Configuration.Environment.TEST);
                break;
        }
    }

    /**
     * Applies the URL choice to the currently selected channel. Index 0 passes null, which
     * getChannelUrlName reports as default; 1 stores the configuration's demo URL as the override;
     * 2 only reveals the edit field and OK button, leaving the stored override as it was until OK
     * is pressed. Other indices do nothing.
     */
    public void radioGroupUrlClicked(int radioButtonCheckedId) {
        switch (radioButtonCheckedId)
        {
            case 0:
                sLogger.info("Default");
                channelService.overrideUrl(channelService.getSelectedChannel().getId(), null);
                // The edit field and OK button are hidden because the default and demo choices
                // take effect immediately.
                editTextUrlCustom.setVisibility(View.INVISIBLE);
                buttonDeveloperSettingsOk.setVisibility(View.INVISIBLE);
                break;
            case 1:
                sLogger.info("Demo");
                String url = configurationService.getConfiguration().getDemoUrl();
                channelService.overrideUrl(channelService.getSelectedChannel().getId(), url);
                editTextUrlCustom.setVisibility(View.INVISIBLE);
                buttonDeveloperSettingsOk.setVisibility(View.INVISIBLE);
                break;
            case 2:
                sLogger.info("Custom");
                editTextUrlCustom.setVisibility(View.VISIBLE);
                buttonDeveloperSettingsOk.setVisibility(View.VISIBLE);
                // If there's no previous URL typed in, prefill the EditText with the demo URL as it's the best guess
                if(editTextUrlCustom.getText().toString().length() == 0 ||
                        editTextUrlCustom.getText().toString() == null)
                {
                    editTextUrlCustom.setText(configurationService.getConfiguration().getDemoUrl());
                }
                break;
        }
    }

    /**
     * Runs once the views are bound and again on every environment-change broadcast. Only one
     * environment button is checked, because getServerEnvironmentName returns either the
     * production label or the test label. Any override that is neither null nor the demo URL
     * selects custom and puts the stored URL back into the edit field.
     */
    @AfterViews
    protected void updateViews() {
        String environmentName = getServerEnvironmentName();
        String urlName = getChannelUrlName();
        String customUrl = channelService.getUrlOverride(channelService.getSelectedChannelId());

        // Initiate radio group for server environment selection
        if (environmentName.equals(getString(R.string.settings_server_environment_production))) {
            radioButtonEnvironmentProduction.setChecked(true);
        }
        if (environmentName.equals(getString(R.string.settings_server_environment_test))) {
            radioButtonEnvironmentTest.setChecked(true);
        }

        // Initiate radio group for channel url selection
        if (urlName.equals(getString(R.string.settings_channel_url_default))) {
            radioButtonUrlDefault.setChecked(true);
        } else if (urlName.equals(getString(R.string.settings_channel_url_demo))) {
            radioButtonUrlDemo.setChecked(true);
        } else {
            radioButtonUrlCustom.setChecked(true);
            editTextUrlCustom.setText(customUrl);
            editTextUrlCustom.setVisibility(View.VISIBLE);
            buttonDeveloperSettingsOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the stored enum name to a display label. For example, "TEST" gives the test label. An
     * unknown name makes valueOf throw IllegalArgumentException and a null name makes it throw
     * NullPointerException; both are caught and fall back to the production label.
     */
    private String getServerEnvironmentName() {
        try {
            String env_name = preferences.configurationEnvironment().get();
            Configuration.Environment env = Configuration.Environment.valueOf(env_name);
            switch (env) {
                case PRODUCTION:
                    return getString(R.string.settings_server_environment_production);
                case TEST:
                    return getString(R.string.settings_server_environment_test);
                default:
                    return getString(R.string.settings_server_environment_production);
            }
        } catch (Exception e) {
            return getString(R.string.settings_server_environment_production);
        }
    }

    /**
     * Classifies the selected channel's override. Null means default. A value equal to the
     * configuration's demo URL means demo, even if it was typed into the custom field. Anything
     * else counts as custom.
     */
    private String getChannelUrlName() {
        Channel channel = channelService.getSelectedChannel();
        String override_url = channelService.getUrlOverride(channel.getId());
        String demo_url = configurationService.getConfiguration().getDemoUrl();
        if (override_url == null) {
            return getString(R.string.settings_channel_url_default);
        } else if (override_url.equals(demo_url)) {
            return getString(R.string.settings_channel_url_demo);
        } else {
            return getString(R.string.settings_channel_url_custom);
        }
    }

    /**
     * The field text is stored unchecked. Since only null counts as default, whatever is saved
     * here, even an empty field, is later shown as custom unless it equals the demo URL.
     */
    private void writeCustomUrlToPreferences() {
        sLogger.info(editTextUrlCustom.getText().toString());
        channelService.overrideUrl(channelService.getSelectedChannelId(), editTextUrlCustom.getText().toString());
    }
}
