/*
 * Contract for per-item playback progress: suspending insert, lookup by id, a visibility toggle
 * and a check of it, plus a Flow of items for continue listening.
 */
package app.data.dao;

import java.util.List;

import download.PlayerItemProgressEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PlayerItemProgressDao {
    Object setVisibleInContinueListening(String id, boolean visible, Continuation<? super Unit> continuation);

    /**
     * Resolves true only when the id has a row and that row is flagged visible.
     */
    Object isVisibleById(String id, Continuation<? super Boolean> continuation);

    Object insert(PlayerItemProgressEntity entity, Continuation<? super Unit> continuation);

    Object getById(String id, Continuation<? super PlayerItemProgressEntity> continuation);

    Flow<List<PlayerItemProgressEntity>> observeContinueListening();
}
