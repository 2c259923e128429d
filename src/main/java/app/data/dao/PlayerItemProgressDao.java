package app.data.dao;

import download.PlayerItemProgressEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Continuation parameters mark suspend functions; observeContinueListening instead returns a Flow
 * that keeps emitting.
 */
public interface PlayerItemProgressDao {
    Object setVisibleInContinueListening(String id, boolean visible, Continuation continuation);

    Object isVisibleById(String id, Continuation continuation);

    Object insert(PlayerItemProgressEntity entity, Continuation continuation);

    Object getById(String id, Continuation continuation);

    Flow observeContinueListening();
}
