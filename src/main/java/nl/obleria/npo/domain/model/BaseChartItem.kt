package nl.obleria.npo.domain.model

/**
 * Can be extended by models that have somethings that both equals and hashcode can be generated from
 */
interface BaseChartItem {
    /**
     * Implementers must keep both consistent: equal items need equal hash codes.
     */
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
