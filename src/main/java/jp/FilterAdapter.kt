package jp

import filtersheet.FilterRowAdapter
import nl.obleria.npo.domain.model.BroadcastItemDrasaRia

/**
 * The program filters of the broadcast items sheet, by name; a tap reports the filter.
 */
class FilterAdapter(
    onFilterClicked: (BroadcastItemDrasaRia) -> Unit,
) : FilterRowAdapter<BroadcastItemDrasaRia>({ it.name }, { it.slug }, onFilterClicked)
