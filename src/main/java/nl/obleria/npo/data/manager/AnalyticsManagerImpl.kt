/*
 * Reports analytics to the NpoTag page tracker: onChange records a click and onRemove records a
 * page view. Both build the tracker through setupPageTracker, which slugifies the page context and
 * adds optional fields only when they are non-null. When isNonProduction is set, both paths shift
 * the chapter levels down by one and put the flavor slug first.
 */
package nl.obleria.npo.data.manager

import analytics.AnalyticsEvent
import analytics.PageTracking
import app.flavor.BuildFlavorSlugProvider
import app.messages.model.MessageItem
import app.prefs.SettingsListener
import app.text2.Slugs.slugify
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderFinalStep
import nl.telmelia.tag.sdk.model.ClickType

class AnalyticsManagerImpl(
    private val getBuildFlavorAnalyticsSlug: BuildFlavorSlugProvider,
    private val npoTag: NpoTag,
    buildConfigProvider: MessageItem
) : SettingsListener {

    /**
     * True when the given MessageItem is muted or active; it is read once, here.
     */
    private val isNonProduction =
        buildConfigProvider.isMuted ||
        buildConfigProvider.isActive


    /**
     * A null value leaves the builder unchanged; otherwise the block receives the value already
     * passed through slugify.
     */
    private fun PageBuilderFinalStep.applyIfNotNull(
        value: String?,
        keepPipes: Boolean = false,
        block: PageBuilderFinalStep.(String) -> PageBuilderFinalStep
    ) = if (value != null) block(value.slugify(keepPipes)) else this


    /**
     * Production chapters are chapter, section and subsection; non-production ones are flavor
     * slug, chapter and section, so subsection is dropped.
     */
    private fun setupPageTracker(pageContext: PageTracking, page: String): PageBuilderFinalStep {

        // Only the first chapter falls back to an empty string; the other two may stay null.
        var chapterShort: String = pageContext.chapter?.slugify() ?: ""
        var chapter: String? = pageContext.section?.slugify()
        var section: String? = pageContext.subsection?.slugify()

        // Non-production builds report the build flavor slug as the first chapter
        if (isNonProduction) {
            chapterShort = getBuildFlavorAnalyticsSlug.getAnalyticsSlug()
            chapter = pageContext.chapter?.slugify()
            section = pageContext.section?.slugify()
        }

        return npoTag.pageTrackerBuilder()
            .withPageName(page)
            .withChapters(chapterShort, chapter, section)
            .applyIfNotNull(pageContext.extra) { withContentContextId(it) }
            .applyIfNotNull(pageContext.query) { withQueryContext(it) }
            .applyIfNotNull(pageContext.item, keepPipes = true) { withBroadcasters(it) }
            .applyIfNotNull(pageContext.pageTitle) { withProgram(it) }
            .applyIfNotNull(pageContext.subItem) {
                // Custom labels carry the sub item and the detail in the first two slots, and the
                // rest are null.
                withCustomLabels(
                    it.slugify(),
                    pageContext.detail?.slugify(),
                    null,
                    null,
                    null
                )
            }
    }

    override fun onChange(pageContext: PageTracking, clickContext: AnalyticsEvent) {
        var chapter: String = clickContext.section?.slugify() ?: ""
        var section: String? = clickContext.subsection?.slugify()
        var category: String? = clickContext.category?.slugify()

        // This is the same shift as in the page tracker: flavor slug, then section, with
        // subsection as the category.
        if (isNonProduction) {
            chapter = getBuildFlavorAnalyticsSlug.getAnalyticsSlug()
            section = clickContext.section?.slugify()
            category = clickContext.subsection?.slugify()
        }
        // A null or blank page name falls back to the click action, and to an empty string if that
        // is null too.
        val page = if (pageContext.page.isNullOrBlank()) {
            clickContext.action ?: ""
        } else {
            pageContext.page ?: ""
        }
        setupPageTracker(pageContext, page.slugify())
            .build()
            .click(clickContext.action?.slugify() ?: "", ClickType.Action(), chapter, section, category)
    }

    /**
     * A null page name becomes an empty string.
     */
    override fun onRemove(pageContext: PageTracking) {
        setupPageTracker(pageContext, pageContext.page?.slugify() ?: "").build().pageView()
    }

}
