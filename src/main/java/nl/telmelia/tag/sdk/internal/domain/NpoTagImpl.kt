/*
 * Builds tag events from page events and sends each one to every plugin, running the work on the
 * injected coroutine scope. The event combines inferred, platform and tag context. A mutable
 * tagContext holds the brand, platform and user fields. Login and logout replace it with an
 * updated copy, and events and session info read whichever copy is current at that moment. The
 * party and session id getters wait on their managers with runBlocking, so they block the calling
 * thread. Page trackers built here get this object as their dispatcher, so their page events come
 * back through dispatch.
 */
package nl.telmelia.tag.sdk.internal.domain

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactoryImpl
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * CoroutineScope is delegated to coroutineScope, so the launch call in dispatch runs on the
 * injected scope, and cancelling that scope stops pending dispatches.
 */
internal class NpoTagImpl(
    private var tagContext: TagContext,
    private val inferredContextProvider: InferredContextProvider,
    private val platformContextProvider: PlatformContextProvider,
    private val partyIdManager: PartyIdManager,
    private val sessionIdManager: SessionIdManager,
    private val damIdManager: DamIdManager?,
    private val randomIdGenerator: RandomIdGenerator,
    private val damIdService: DamIdService?,
    private val plugins: Set<TagPlugin>,
    private val coroutineScope: CoroutineScope,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val logger: Logger,
    private val moshi: Moshi
) : NpoTag, PageEventDispatcher, CoroutineScope by coroutineScope {

    /**
     * Plugins are started once, at construction, so they are running before any event reaches
     * submit.
     */
    init {
        plugins.forEach { it.start() }
    }

    override fun dispatch(
        eventType: EventType,
        pageEvent: PageEvent
    ) {
        // Dispatch returns at once. Errors thrown inside go to exceptionHandler, not to the
        // caller.
        launch(exceptionHandler) {
            // tagContext is read when the coroutine runs, not when dispatch was called, so a login
            // or logout in between is reflected. The error code is kept only for PAGE_VIEW; every
            // other type gets a copy with errorCode set to null.
            val tagEvent = TagEvent(
                eventType = eventType,
                inferredContext = inferredContextProvider.provideInferredContext(eventType),
                platformContext = platformContextProvider.providePlatformContext(),
                tagContext = tagContext,
                pageEvent = if (eventType == EventType.PAGE_VIEW) pageEvent else pageEvent.withoutErrorCode()
            )

            // Every plugin receives the same TagEvent instance.
            plugins.forEach { it.submit(tagEvent) }

            // Trigger damId update
            if (eventType == EventType.PAGE_VIEW) {
                // A dam id submission is attempted only after page views. A null service skips it.
                damIdService?.trySubmitDamId()
            }

            logger.i("${tagEvent.eventType} event has been dispatched with parameters: $tagEvent")
        }
    }

    private fun PageEvent.withoutErrorCode(): PageEvent {
        // Both levels are copied, so the caller's PageEvent keeps its error code.
        return this.copy(pageContext = pageContext.copy(errorCode = null))
    }

    override fun getPartyId(): String {
        // Blocks the calling thread until the manager returns the party id.
        return runBlocking {
            partyIdManager.getPartyId().tagId.value
        }
    }

    override fun getSerializedSessionInfo(): String {
        return runBlocking {
            val govoltePartyId = partyIdManager.getPartyId().tagId.value
            // isForEvent = false leaves a new session marked as new for the next event.
            val sessionId = sessionIdManager.getSessionId(isForEvent = false).tagId.value
            // Plugin entries are added after the fixed keys with putAll, so a plugin key such as
            // "sessionId" overwrites the built-in value. A later plugin in set iteration order
            // also overwrites an earlier one.
            jsonMapAdapter.toJson(
                mutableMapOf<String, Any?>(
                    Pair("brand", tagContext.brand),
                    Pair("brandId", tagContext.brandId),
                    Pair("platform", tagContext.platform),
                    Pair("platformVersion", tagContext.platformVersion),
                    Pair("govoltePartyId", govoltePartyId),
                    Pair("sessionId", sessionId),
                    Pair("npoSubscription", tagContext.userSubscription),
                    Pair("npoUserId", tagContext.userId),
                    Pair("npoProfileId", tagContext.userProfile),
                    Pair("npoPseudoId", tagContext.userPseudoId),
                    Pair("nmoId", damIdManager?.getDamId())
                ).apply {
                    // Each plugin's callback is awaited before the next plugin is asked.
                    for (plugin in plugins) {
                        putAll(plugin.getSerializedSessionInfo())
                    }
                }
            )
        }
    }

    /**
     * Only the four user fields change; brand and platform fields carry over from the current
     * context.
     */
    override fun login(userId: String, userProfile: String, userSubscription: String, userPseudoId: String) {
        tagContext = tagContext.copy(
            userId = userId,
            userProfile = userProfile,
            userSubscription = userSubscription,
            userPseudoId = userPseudoId
        )
    }

    override fun logout() {
        // Subscription falls back to "anonymous"; user id, profile and pseudo id are cleared.
        tagContext = tagContext.copy(
            userId = null,
            userProfile = null,
            userSubscription = "anonymous",
            userPseudoId = null
        )
    }

    /**
     * Each call returns a new builder backed by a new factory.
     */
    override fun pageTrackerBuilder(): PageBuilderNameStep =
        PageBuilderNameStep(
            PageTrackerFactoryImpl(this, this, randomIdGenerator, logger),
            logger
        )

    /**
     * Turns the callback API into a suspend call. A null result becomes an empty map, so putAll
     * adds nothing.
     */
    private suspend fun TagPlugin.getSerializedSessionInfo(): Map<String, Serializable> = suspendCoroutine { continuation ->
        getSerializedSessionInfo {
            continuation.resume(it.orEmpty())
        }
    }

    /**
     * Created on first use. The raw Map adapter serializes each value by its runtime type.
     */
    private val jsonMapAdapter by lazy {
        moshi.adapter(Map::class.java)
    }
}
