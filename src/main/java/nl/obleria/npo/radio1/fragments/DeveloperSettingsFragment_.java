/*
 * Fills the parent fragment's injected fields and view bindings and connects its handlers to
 * Android callbacks. onCreate sets up the services, the preferences, the database helper and the
 * DAO, then registers the environment-changed receiver with LocalBroadcastManager. onDestroy
 * releases the helper and unregisters the receiver, so the two lifecycle methods must stay paired.
 * After the view is created, onViewChanged looks up each widget by id, attaches click listeners
 * that call the parent's handlers, and then runs updateViews. FragmentBuilder_ produces instances
 * of this subclass with arguments attached.
 */
package nl.obleria.npo.radio1.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService_;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.data.UpdateService_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeveloperSettingsFragment_
    extends DeveloperSettingsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the inflated root view between onCreateView and onDestroyView; findViewById depends on
     * it.
     */
    private View contentView_;
    private DatabaseHelper databaseHelper_;
    /**
     * Collects this fragment as a listener during init_ and fires it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards any matching local broadcast to the parent's onServerEnvironmentChanged.
     */
    private final BroadcastReceiver onServerEnvironmentChangedReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onServerEnvironmentChanged();
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that the registration inside init_
        // attaches to it; the previous notifier is restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the injected fields are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The receiver stays registered until onDestroy, not just while the view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onServerEnvironmentChangedReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is inflated and after onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference keeps lookups from reaching a destroyed view hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        preferences = new Preferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        channelService = ChannelService_.getInstance_(getActivity());
        updateService = UpdateService_.getInstance_(getActivity());
        configurationService = ConfigurationService_.getInstance_(getActivity());
        // OpenHelperManager counts helper users, so this getHelper must be matched by the
        // releaseHelper call in onDestroy.
        databaseHelper_ = ((DatabaseHelper) OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class));
        try {
            mChannelDao = databaseHelper_.getDao(Channel.class);
        } catch (SQLException e) {
            Log.e("DeveloperSettingsFragment_", "Could not create DAO mChannelDao", e);
        }
        // The action string must match the one in the parent's @Receiver for broadcasts to reach
        // the handler.
        intentFilter1_.addAction("nl.obleria.npo.radio1.data.configuration.ConfigurationService.ENVIRONMENT_CHANGED");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier so that onViewChanged binds the widgets of the freshly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The close button id is looked up here as well; its handler, closeThisFragment, is
        // defined outside this class.
        mCloseButton = ((ImageButton) hasViews.findViewById(nl.obleria.npo.radio1.R.id.close_imagebutton));
        radioButtonUrlDefault = ((RadioButton) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_url_default));
        radioButtonEnvironmentProduction = ((RadioButton) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_environment_production));
        buttonDeveloperSettingsOk = ((Button) hasViews.findViewById(nl.obleria.npo.radio1.R.id.button_developer_settings_ok));
        radioButtonEnvironmentTest = ((RadioButton) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_environment_test));
        radioGroupUrl = ((RadioGroup) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_group_url));
        radioGroupEnvironment = ((RadioGroup) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_group_environment));
        editTextUrlCustom = ((EditText) hasViews.findViewById(nl.obleria.npo.radio1.R.id.edittext_url_custom));
        radioButtonUrlCustom = ((RadioButton) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_url_custom));
        radioButtonUrlDemo = ((RadioButton) hasViews.findViewById(nl.obleria.npo.radio1.R.id.radio_url_demo));
        // Each listener is attached only if its id exists in the layout; a missing view simply
        // leaves the field null.
        if (mCloseButton!= null) {
            mCloseButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeThisFragment();
                }

            }
            );
        }
        if (radioButtonUrlDemo!= null) {
            radioButtonUrlDemo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    radioButtonUrlDemoClicked();
                }

            }
            );
        }
        if (radioButtonEnvironmentProduction!= null) {
            radioButtonEnvironmentProduction.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    radioButtonEnvironmentClicked();
                }

            }
            );
        }
        if (radioButtonUrlDefault!= null) {
            radioButtonUrlDefault.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    radioButtonUrlDefaultClicked();
                }

            }
            );
        }
        if (radioButtonUrlCustom!= null) {
            radioButtonUrlCustom.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    radioButtonUrlCustomClicked();
                }

            }
            );
        }
        if (buttonDeveloperSettingsOk!= null) {
            buttonDeveloperSettingsOk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    buttonDeveloperSettingsOkClicked();
                }

            }
            );
        }
        if (radioButtonEnvironmentTest!= null) {
            radioButtonEnvironmentTest.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    radioButtonEnvironmentTestClicked();
                }

            }
            );
        }
        // updateViews runs last because it dereferences the radio buttons and the edit field bound
        // above.
        initCloseButton();
        updateViews();
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper call in init_; databaseHelper_ is then cleared.
        OpenHelperManager.releaseHelper();
        databaseHelper_ = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onServerEnvironmentChangedReceiver_);
        super.onDestroy();
    }

    /**
     * build creates this subclass rather than the parent, so injection and view binding take
     * place, and passes on the arguments collected by FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<DeveloperSettingsFragment_.FragmentBuilder_, DeveloperSettingsFragment>
    {


        @Override
        public DeveloperSettingsFragment build() {
            DeveloperSettingsFragment_ fragment_ = new DeveloperSettingsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
