/*
 * Input for building a page tracker: the page name, page details, three chapters and five custom
 * labels.
 */
package nl.telmelia.tag.sdk.builder.pagetracker

/**
 * Only pageName is required; every other field defaults to null, so callers set just the ones they
 * need by name.
 */
data class PageTrackerBuilderContext(
    val pageName: String,
    val contentContextId: String? = null,
    val queryContext: String? = null,
    val condition: String? = null,
    val errorCode: String? = null,
    val broadcasters: String? = null,
    val program: String? = null,
    val location: String? = null,
    val referrer: String? = null,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
    val customLabel1: String? = null,
    val customLabel2: String? = null,
    val customLabel3: String? = null,
    val customLabel4: String? = null,
    val customLabel5: String? = null
)
