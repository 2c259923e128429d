package app.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.data.entity.ChartItemEntity;

/**
 * Chart item storage: entries are observed as a Flow and removed by name or type.
 */
public interface ChartItemDao {
    Flow observeAll();

    Object deleteByName(String name, Continuation continuation);

    Object insert(ChartItemEntity entity, Continuation continuation);

    Object deleteByType(String type, Continuation continuation);
}
