/*
 * A query string exposed as a Flow, changed through setQuery or clearQuery.
 */
package app.prefs;

import kotlinx.coroutines.flow.Flow;

public interface SearchStore {
    public abstract Flow<String> queryFlow();

    public abstract void clearQuery();

    public abstract void setQuery(String query);
}
