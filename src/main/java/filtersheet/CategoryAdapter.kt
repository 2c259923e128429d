package filtersheet

import nl.obleria.npo.domain.model.PodcastCategory

/**
 * The podcast categories of the filter sheet, by name; a tap reports the category.
 */
class CategoryAdapter(
    onCategoryClicked: (PodcastCategory) -> Unit,
) : FilterRowAdapter<PodcastCategory>({ it.name }, { it.slug }, onCategoryClicked)
