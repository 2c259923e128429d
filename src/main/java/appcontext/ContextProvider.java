package appcontext;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ContextProvider implements Provider {
  /**
   * Gets the Application {@link Context} from a {@link ContextHolder}.
   *
   * @param input a {@link ContextHolder}
   * @return the Application {@link Context} held within the given {@link ContextHolder}.
   */
  public static Context extractContext(final ContextHolder input) {
    // A null holder throws NullPointerException; the held context goes to checkNotNull here, not
    // at construction.
    return (Context) Preconditions.checkNotNull(input.getContext());
  }
}
