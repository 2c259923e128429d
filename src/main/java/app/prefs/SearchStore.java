package app.prefs;

import app.state.Flow;

/**
 * Current search query, observed through queryFlow and reset with clearQuery.
 */
public interface SearchStore {
    public abstract Flow queryFlow();

    public abstract void clearQuery();

    public abstract void setQuery(String query);
}
