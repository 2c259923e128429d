/*
 * Turns program summaries into BroadcastItemDrasaRia items, keeping input order and dropping
 * summaries whose count is zero.
 */
package app.mapper

import app.graphql.DrasaRiaQuery
import nl.obleria.npo.domain.model.BroadcastItemDrasaRia

class DrasaRiaMapper {

    fun map(e: List<DrasaRiaQuery.ProgramSummary>) =
        e.mapNotNull { programSummary ->
            if (programSummary.count == 0) {
                null
            } else {
                BroadcastItemDrasaRia(
                    name = programSummary.name,
                    slug = programSummary.slug,
                    count = programSummary.count,
                )
            }
        }
}
