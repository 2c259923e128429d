package app.items

import nl.obleria.npo.domain.model.Program

/**
 * What a program card shows: the program's image, its name, its broadcasters joined as "A / B"
 * and its presenters joined as "A, B" (null when it has none).
 */
class ItemModels(val program: Program) {
    val imageUrl: String? = program.getImageUrl()
    val title: String = program.name.orEmpty()
    val broadcaster: String = program.coreBroadcasters.orEmpty().mapNotNull { it.name }.joinToString(" / ")
    val presentedBy: String? = program.radioPresenters?.mapNotNull { it.name }?.joinToString(", ")
}
