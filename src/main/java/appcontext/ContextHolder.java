package appcontext;

import android.content.Context;

/** an object that holds the Application {@link Context}. */
public final class ContextHolder {
  /**
   * getContext is package-private, so other packages cannot read this field directly.
   */
  private final Context context;

  /**
   * @param context the Application {@link Context} this class is holding.
   */
  public ContextHolder(final Context context) {
    this.context = context;
  }

  /** @return the Application {@link Context} that this class is holding. */
  Context getContext() {
    return context;
  }
}
