/*
 * Makes ChannelView usable by filling in its injected members. Each constructor runs init_, which
 * assigns the ChannelService, gets the shared DatabaseHelper from OpenHelperManager and asks it
 * for the Channel DAO, and registers this view on its own change notifier. onFinishInflate
 * inflates view_channel once and fires that notifier, so onViewChanged binds the text and image
 * views. The build factories call onFinishInflate directly, so a view created in code has its
 * child views bound when it is returned.
 */
package nl.obleria.npo.radio1.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelView_ extends ChannelView implements HasViews, OnViewChangedListener {

  /**
   * Holds the database helper obtained from OpenHelperManager.
   */
  private DatabaseHelper databaseHelper_;

  /**
   * Prevents a second inflation when onFinishInflate is called both from build and from the
   * framework.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ChannelView_(Context context) {
    super(context);
    init_();
  }

  public ChannelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public ChannelView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static ChannelView build(Context context) {
    ChannelView_ instance = new ChannelView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_channel, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mChannelService = ChannelService_.getInstance_(getContext());
    // OpenHelperManager hands back the shared DatabaseHelper for this context, and the DAO is
    // created from it.
    databaseHelper_ = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);
    // A failure to create the DAO is only logged, so mChannelDao keeps its previous value and
    // construction still completes.
    try {
      mChannelDao = databaseHelper_.getDao(Channel.class);
    } catch (SQLException e) {
      Log.e("ChannelView_", "Could not create DAO mChannelDao", e);
    }
    // The previous notifier is restored only after all injection is done, so any enclosing
    // component's listener registration is left as it was.
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  public static ChannelView build(Context context, AttributeSet attrs) {
    ChannelView_ instance = new ChannelView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static ChannelView build(Context context, AttributeSet attrs, int defStyle) {
    ChannelView_ instance = new ChannelView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Binds by id after inflation. An id missing from view_channel leaves the matching field null.
    mTextView = (TextView) hasViews.findViewById(R.id.channel_textview);
    mImageView = (ImageView) hasViews.findViewById(R.id.channel_imageview);
  }

}
