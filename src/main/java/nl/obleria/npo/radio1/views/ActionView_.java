/*
 * Makes ActionView usable by filling in its injected members. Each constructor runs init_, which
 * assigns the ChannelService singleton and registers this view as a listener on its own notifier.
 * onFinishInflate inflates view_action into the view once and then fires that notifier, so
 * onViewChanged binds the image and name views. The build factories construct an instance and call
 * onFinishInflate themselves, so a view created in code is ready for update as soon as it is
 * returned.
 */
package nl.obleria.npo.radio1.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.data.ChannelService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionView_ extends ActionView implements HasViews, OnViewChangedListener {

  /**
   * Ensures the layout is inflated and bound only once, even if onFinishInflate runs both from
   * build and from the framework.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ActionView_(Context context) {
    super(context);
    init_();
  }

  public ActionView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public ActionView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Use this instead of the constructor when creating the view in code, because a bare constructor
   * leaves the child view fields unset.
   */
  public static ActionView build(Context context) {
    ActionView_ instance = new ActionView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_action, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // The super call runs on every invocation, not only the first.
    super.onFinishInflate();
  }

  private void init_() {
    // registerOnViewChangedListener attaches to whichever notifier is current, so this view's
    // notifier is swapped in first and the previous one is restored afterwards, leaving an
    // enclosing component's registration untouched.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mChannelService = ChannelService_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  public static ActionView build(Context context, AttributeSet attrs) {
    ActionView_ instance = new ActionView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static ActionView build(Context context, AttributeSet attrs, int defStyle) {
    ActionView_ instance = new ActionView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs after inflation; if the layout lacks one of these ids, the matching field becomes null.
    mImageView = (ImageView) hasViews.findViewById(R.id.imageView);
    mNameTextView = (TextView) hasViews.findViewById(R.id.name_textview);
  }

}
