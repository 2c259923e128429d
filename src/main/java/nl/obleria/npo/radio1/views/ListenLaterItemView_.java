/*
 * Makes ListenLaterItemView buildable in code in the same way as the other views, but it has
 * nothing to inflate or bind. The constructors run an init_ that registers no listener and injects
 * nothing. Because of that, the notification fired by onFinishInflate reaches no one, and the
 * alreadyInflated_ flag only ensures that it fires once.
 */
package nl.obleria.npo.radio1.views;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * It implements HasViews but not OnViewChangedListener, because there are no child views to look
 * up.
 */
public final class ListenLaterItemView_ extends ListenLaterItemView implements HasViews {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ListenLaterItemView_(Context context) {
    super(context);
    init_();
  }

  public ListenLaterItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public ListenLaterItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  /**
   * Passes defStyleRes through to the Lollipop-only LinearLayout constructor, so it shares that
   * API limit.
   */
  public ListenLaterItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init_();
  }

  public static ListenLaterItemView build(Context context) {
    ListenLaterItemView_ instance = new ListenLaterItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // No layout is inflated here because the parent declares none, so the view keeps whatever
      // children are added to it.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * The notifier is swapped in and restored at once without registering a listener, so this method
   * changes no state.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  public static ListenLaterItemView build(Context context, AttributeSet attrs) {
    ListenLaterItemView_ instance = new ListenLaterItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static ListenLaterItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
    ListenLaterItemView_ instance = new ListenLaterItemView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Inherits the Lollipop requirement of the four-argument constructor it calls.
   */
  public static ListenLaterItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    ListenLaterItemView_ instance = new ListenLaterItemView_(context, attrs, defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }

}
