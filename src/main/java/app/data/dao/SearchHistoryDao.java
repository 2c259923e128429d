package app.data.dao;

import download.SearchHistoryEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Search history storage: single inserts and deletes, clearing, and an observed Flow of entries.
 */
public interface SearchHistoryDao {
    Object insert(SearchHistoryEntity item, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object delete(SearchHistoryEntity item, Continuation continuation);

    Flow observeAll();
}
