/*
 * Builds the one NpoTag allowed in the process from a BuilderContext. It creates shared helpers
 * (Moshi, the app's dataStore-backed IdRepository, time provider, random id generator, logger) and
 * hands them to the session, party and optional DAM id managers, which are then passed into
 * NpoTagImpl. A file-level lock and flag let create succeed only once; a second call throws. A
 * BuilderContext without brand, brandId, platform or platformVersion also throws. When
 * isNmoDamEnabled is false, the DAM manager and its network service are passed to NpoTagImpl as
 * null.
 */
package nl.telmelia.tag.sdk.builder.npotag

import com.squareup.moshi.Moshi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import nl.obleria.npo.domain.model.LocalServer
import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.data.dataStore
import nl.telmelia.tag.sdk.internal.data.id.Base36Encoder
import nl.telmelia.tag.sdk.internal.data.id.DamIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.id.IdGenerator
import nl.telmelia.tag.sdk.internal.data.id.IdRepositoryImpl
import nl.telmelia.tag.sdk.internal.data.id.RandomIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.InferredContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.NpoTagImpl
import nl.telmelia.tag.sdk.internal.domain.PlatformContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.DefaultLogger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Guards against creating more than one NpoTag instance
private val lock = Any()
/**
 * Set to true only as the last step of a successful create. If validation throws first, it stays
 * false, so create can be called again with a corrected BuilderContext.
 */
private var isNpoTagCreated = false

class NpoTagFactoryImpl : NpoTagFactory {
  companion object {
    private const val NMO_DAM_ID_ENDPOINT_URL = "https://dam-endpoint.example"
    private const val LOGGER_TAG = "NpoTagSDK"
  }

  /**
   * The check, the whole build and the flag update all run while holding lock. Because of this,
   * two threads calling create at the same time cannot both pass the isNpoTagCreated check and
   * build two instances.
   */
  override fun create(builderContext: BuilderContext): NpoTag {
    synchronized(lock) {
      if (isNpoTagCreated) throw NpoTagException("NpoTag instance already created")

      val moshi = Moshi.Builder().build()
      val dataStore = builderContext.applicationContext.dataStore
      val base36Encoder = Base36Encoder()
      val idGenerator = IdGenerator(base36Encoder)
      val timeProvider = TimeProviderImpl()
      val randomIdGenerator = RandomIdGeneratorImpl(idGenerator, timeProvider)
      val idRepository: IdRepository = IdRepositoryImpl(dataStore, moshi)
      val logger = DefaultLogger(LOGGER_TAG, builderContext.isDebug, builderContext.customLogger)

      // In debug builds this handler rethrows coroutine failures so they crash the app. Otherwise
      // it only logs them. For an exception without a message, message.toString() yields the text
      // "null".
      val coroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
          if (builderContext.isDebug) {
            // Re-throw exception to crash the app during debug for developers
            throw exception
          } else {
            logger.e(exception.message.toString(), exception)
          }
        }
      }

      val sessionIdManager = SessionIdManager(
        idRepository = idRepository,
        randomIdGenerator = randomIdGenerator,
        timeProvider = timeProvider,
        log = logger,
      )

      // PartyIdManager depends on sessionIdManager, so the session manager must be built before
      // this line.
      val partyIdManager = PartyIdManager(
        idRepository = idRepository,
        randomIdGenerator = randomIdGenerator,
        sessionIdManager = sessionIdManager,
        log = logger,
      )

      // A Pair is destructured here. With the flag off, both values are null and no Retrofit
      // client is built.
      val (damIdManager, damIdService ) = if (builderContext.isNmoDamEnabled) {
        val damIdGenerator = DamIdGeneratorImpl(timeProvider)
        val damManager = DamIdManager(
          idRepository = idRepository,
          damIdGenerator = damIdGenerator,
          timeProvider = timeProvider,
          log = logger,
        )
        damManager to createDamIdService(timeProvider, damManager, idRepository, logger)
      } else {
        null to null
      }

      // Validation happens here, after the helpers above are built but before plugins are created
      // and before the flag is set. A missing field throws and leaves isNpoTagCreated false.
      val tagContext = builderContext.toTagContext()
      val coroutineScope = DefaultCoroutineScope()
      val pluginContext = PluginContext(
        androidContext = builderContext.applicationContext,
        brandId = tagContext.brandId,
        logger = logger,
        timeProvider = timeProvider,
      )

      // A missing pluginsFactory and an empty result are both only logged as errors. The build
      // continues and NpoTagImpl receives an empty set.
      val tagPlugins = builderContext.pluginsFactory?.createWith(pluginContext)
      if (tagPlugins.isNullOrEmpty()) {
        logger.e("At least one TagPlugin is required to build NpoTag")
      }

      // These arguments are positional, so their order must match the NpoTagImpl constructor
      // exactly.
      val npoTagImpl = NpoTagImpl(
        tagContext,
        InferredContextProviderImpl(
          randomIdGenerator = randomIdGenerator,
          timeProvider = timeProvider,
          partyIdManager = partyIdManager,
          sessionIdManager = sessionIdManager,
          damIdManager = damIdManager,
        ),
        PlatformContextProviderImpl(builderContext.applicationContext),
        partyIdManager,
        sessionIdManager,
        damIdManager,
        randomIdGenerator,
        damIdService,
        tagPlugins ?: setOf(),
        coroutineScope,
        coroutineExceptionHandler,
        logger,
        moshi,
      )

      // Uses the data class toString, so every BuilderContext property is written to the info log.
      logger.i("NpoTag instance have been created with parameters: $builderContext")

      if (!builderContext.isNmoDamEnabled) {
        logger.w("Disabling the NMO-DAM measurement in the NPOTag risks running old/incompatible implementations " +
            "\nthat may harm representation in the NMO-DAM statistics. Doing so is at your own risk.")
      }
      isNpoTagCreated = true
      return npoTagImpl
    }
  }

  private fun createDamIdService(
    timeProvider: TimeProvider,
    damIdManager: DamIdManager,
    idRepository: IdRepository,
    logger: Logger,
  ): DamIdService {
    // The endpoint constant passes through LocalServer.rewrite before it becomes the Retrofit base
    // URL. Responses are converted with a separate default Moshi instance, not the one built in
    // create.
    val damIdRetrofit = Retrofit.Builder()
      .baseUrl(LocalServer.rewrite(NMO_DAM_ID_ENDPOINT_URL))
      .addConverterFactory(MoshiConverterFactory.create())
      .build()

    return DamIdService(
      api = damIdRetrofit.create(NmoDamApi::class.java),
      timeProvider = timeProvider,
      damIdManager = damIdManager,
      idRepository = idRepository,
      logger = logger,
    )
  }

  /**
   * Fields are checked in order: brand, brandId, platform, platformVersion. The first one that
   * fails throws. Copying each into a local val lets the compiler smart-cast it to non-null for
   * TagContext. For example, brand "  " is blank and throws, while brand "x" with brandId null
   * throws the BrandId error. The environment field is not checked and may pass through as null.
   */
  private fun BuilderContext.toTagContext(): TagContext {
    val brand = this.brand
    if (brand.isNullOrBlank()) throw NpoTagException("Brand should not be null or empty")

    if (brandId == null) throw NpoTagException("BrandId can't be null in BuilderContext")

    val platform = this.platform
    if (platform.isNullOrBlank()) throw NpoTagException("Platform should not be null or empty")

    val platformVersion = this.platformVersion
    if (platformVersion.isNullOrBlank()) throw NpoTagException("PlatformVersion should not be null or empty")

    return TagContext(
      brand = brand,
      brandId = brandId,
      platform = platform,
      platformVersion = platformVersion,
      environment = environment,
      isDebug = isDebug,
    )
  }
}
