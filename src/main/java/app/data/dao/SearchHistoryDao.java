/*
 * Persists search queries through suspending inserts and deletes, including clearing them all, and
 * exposes the stored history as a Flow of entities.
 */
package app.data.dao;

import java.util.List;

import download.SearchHistoryEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SearchHistoryDao {
    Object insert(SearchHistoryEntity item, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object delete(SearchHistoryEntity item, Continuation<? super Unit> continuation);

    Flow<List<SearchHistoryEntity>> observeAll();
}
