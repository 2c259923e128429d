/*
 * Makes AlarmProfileView usable by filling in its injected members. Each constructor runs init_,
 * which assigns the Application singleton and the ChannelService, and registers this view on its
 * own change notifier. onFinishInflate inflates view_alarm_profile once and fires the notifier, so
 * onViewChanged binds the five child views that updateViews and the broadcast receivers use. The
 * build factories call onFinishInflate directly, so a view created in code can receive update as
 * soon as it is returned.
 */
package nl.obleria.npo.radio1.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.data.ChannelService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmProfileView_ extends AlarmProfileView implements HasViews, OnViewChangedListener {

  /**
   * Keeps onFinishInflate from inflating the layout a second time when both build and the
   * framework call it.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public AlarmProfileView_(Context context) {
    super(context);
    init_();
  }

  public AlarmProfileView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public AlarmProfileView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static AlarmProfileView build(Context context, AttributeSet attrs, int defStyle) {
    AlarmProfileView_ instance = new AlarmProfileView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_alarm_profile, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The view's own notifier is made current only while it registers as a listener, and the
    // previous notifier is then restored for any enclosing component.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // updateViews reads the AlarmService through this application instance, so it must be set
    // before update is called.
    mApplication = Application_.getInstance();
    mChannelService = ChannelService_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  public static AlarmProfileView build(Context context) {
    AlarmProfileView_ instance = new AlarmProfileView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public static AlarmProfileView build(Context context, AttributeSet attrs) {
    AlarmProfileView_ instance = new AlarmProfileView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Binds every view that update and the receivers touch. A missing id leaves a null field, and
    // the first access to it then fails.
    mImageView = (ImageView) hasViews.findViewById(R.id.imageview);
    mInternetConnectionWarningTextView = (TextView) hasViews.findViewById(R.id.internet_connection_warning_textview);
    mTextView = (TextView) hasViews.findViewById(R.id.textview);
    mProgressBar = (ProgressBar) hasViews.findViewById(R.id.alarm_progressbar);
    mRadioButton = (RadioButton) hasViews.findViewById(R.id.radiobutton);
  }

}
