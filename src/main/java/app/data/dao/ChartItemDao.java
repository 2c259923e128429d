package app.data.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.data.entity.ChartItemEntity;

/**
 * Subscribed chart items, keyed by trackId: observed as a Flow, looked up and removed by id.
 */
public interface ChartItemDao {
    Flow<List<ChartItemEntity>> observeAll();

    Object deleteById(String id, Continuation<? super Unit> continuation);

    Object insert(ChartItemEntity entity, Continuation<? super Unit> continuation);

    Object getById(String id, Continuation<? super ChartItemEntity> continuation);
}
