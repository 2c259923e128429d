/*
 * A list row for one alarm profile, showing an icon, a name, a radio button marking whether the
 * profile is selected, a progress bar while a selection is pending, and an internet warning for
 * stream profiles. update stores the profile and fills the row, and it reads the selected state
 * from the AlarmService when that service is available. While the view is attached to a window,
 * three local broadcasts carrying an "alarmprofile_id" extra change the row: "selecting" shows the
 * progress bar only on the matching row, "selected" checks only the matching row, and "failed"
 * returns every row to showing its radio button. Because every row receives each broadcast and
 * compares the id with its own, the rows act together as a single-choice group.
 */
package nl.obleria.npo.radio1.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.alarm.AlarmService;
import nl.obleria.npo.radio1.services.data.ChannelService;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_alarm_profile)
public class AlarmProfileView extends LinearLayout
{
    @App
    protected Application mApplication;

    @Bean
    protected ChannelService mChannelService;

    /**
     * Set by update. All three receivers compare the broadcast id against this profile's id.
     */
    private AlarmProfile mAlarmProfile;

    @ViewById(R.id.imageview)
    protected ImageView mImageView;

    @ViewById(R.id.internet_connection_warning_textview)
    protected TextView mInternetConnectionWarningTextView;

    @ViewById(R.id.alarm_progressbar)
    protected ProgressBar mProgressBar;

    @ViewById(R.id.radiobutton)
    protected RadioButton mRadioButton;

    @ViewById(R.id.textview)
    protected TextView mTextView;

    /**
     * Each row checks its radio button only when the id matches its own profile and unchecks it
     * otherwise. For example, a broadcast with id 3 checks the row for profile 3 and unchecks the
     * row for profile 5. A missing extra is read as -1.
     */
    private BroadcastReceiver mAlarmProfileSelectedReceiver = new BroadcastReceiver()
                                                            {
                                                                @Override
                                                                public void onReceive( Context context,
                                                                                       Intent intent)
                                                                {
                                                                    final boolean isSelected = intent.getIntExtra("alarmprofile_id",
                                                                                                                  -1) == mAlarmProfile.getId();
                                                                    mRadioButton.setChecked(isSelected);
                                                                    mProgressBar.setVisibility(GONE);
                                                                    mRadioButton.setVisibility(VISIBLE);
                                                                }
                                                            };

    /**
     * The checked state is not changed here, so whichever row was checked before the attempt stays
     * checked.
     */
    private BroadcastReceiver mAlarmProfileFailedReceiver = new BroadcastReceiver()
                                                          {
                                                              @Override
                                                              public void onReceive( Context context,
                                                                                     Intent intent)
                                                              {
                                                                  mProgressBar.setVisibility(GONE);
                                                                  mRadioButton.setVisibility(VISIBLE);
                                                              }
                                                          };

    /**
     * Only the row whose profile matches the broadcast id swaps its radio button for the progress
     * bar. Every other row is forced back to showing its radio button, so at most one spinner is
     * visible at a time.
     */
    private BroadcastReceiver mAlarmProfileSelectingReceiver = new BroadcastReceiver()
                                                             {
                                                                 @Override
                                                                 public void onReceive( Context context,
                                                                                        Intent intent)
                                                                 {
                                                                     final boolean is_local_profile;

                                                                     is_local_profile = intent.getIntExtra("alarmprofile_id",
                                                                                                           -1) == mAlarmProfile
                                                                                                                                              .getId();

                                                                     mProgressBar.setVisibility(is_local_profile ? VISIBLE
                                                                                                                : GONE);
                                                                     mRadioButton.setVisibility(is_local_profile ? GONE
                                                                                                                : VISIBLE);

                                                                 }
                                                             };

    public AlarmProfileView(Context context)
    {
        super(context);
    }

    public AlarmProfileView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AlarmProfileView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Registration is tied to the window lifetime and paired with the unregistration in
     * onDetachedFromWindow. The LocalBroadcastManager singleton would otherwise keep holding a
     * detached row. The action strings must match exactly the ones broadcast for alarm-profile
     * selection.
     */
    @Override
    protected void onAttachedToWindow()
    {
        LocalBroadcastManager.getInstance(getContext())
                             .registerReceiver(mAlarmProfileSelectingReceiver,
                                               new IntentFilter("nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_SELECTING"));
        LocalBroadcastManager.getInstance(getContext())
                             .registerReceiver(mAlarmProfileFailedReceiver,
                                               new IntentFilter("nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_FAILED"));
        LocalBroadcastManager.getInstance(getContext())
                             .registerReceiver(mAlarmProfileSelectedReceiver,
                                               new IntentFilter("nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_SELECTED"));
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        LocalBroadcastManager.getInstance(getContext())
                             .unregisterReceiver(mAlarmProfileSelectingReceiver);
        LocalBroadcastManager.getInstance(getContext())
                             .unregisterReceiver(mAlarmProfileFailedReceiver);
        LocalBroadcastManager.getInstance(getContext())
                             .unregisterReceiver(mAlarmProfileSelectedReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Always ends in the idle state, with the progress bar hidden and the radio button shown, so a
     * row that was showing the progress bar for an earlier profile is reset.
     */
    public void update(AlarmProfile alarmProfile)
    {
        mAlarmProfile = alarmProfile;

        updateViews();

        mProgressBar.setVisibility(GONE);
        mRadioButton.setVisibility(VISIBLE);
    }

    /**
     * Does nothing when no profile is set. A stream profile is labelled and iconed with the
     * default channel instead of its own and also shows the internet warning. Other profiles show
     * their own name and their own channel's icon.
     */
    protected void updateViews()
    {

        Channel channel;

        if (mAlarmProfile != null)
        {

            channel = mAlarmProfile.getChannel();

            if (mAlarmProfile.isStreamProfile())
            {
                channel = mChannelService.getDefaultChannel();
                // With no default channel, the text is cleared and the channel stays null, so the
                // icon branch below is skipped.
                mTextView.setText(channel != null ? channel.getName() : null);
                mInternetConnectionWarningTextView.setVisibility(VISIBLE);
            }
            else
            {
                mTextView.setText(mAlarmProfile.getName());
                mInternetConnectionWarningTextView.setVisibility(GONE);
            }

            // When there is no channel, the image is left unchanged, so a reused row can keep the
            // icon from its previous profile.
            if (channel != null)
            {
                int icon_resource = mChannelService.getIconResource(channel);
                mImageView.setImageResource(icon_resource);
            }

            // A null result from the async getter means the service is not available yet, and the
            // row is then shown as not selected instead of waiting.
            final AlarmService alarm_service = mApplication.getAlarmServiceAsync().getResult();

            if (alarm_service != null)
            {
                final boolean is_selected = alarm_service.isSelected(mAlarmProfile);

                mRadioButton.setChecked(is_selected);
            }
            else
            {
                mRadioButton.setChecked(false);
            }
        }
    }
}
