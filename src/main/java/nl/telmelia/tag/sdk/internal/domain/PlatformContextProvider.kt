/*
 * Supplies the PlatformContext on demand through its only method.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext

internal interface PlatformContextProvider {
    fun providePlatformContext(): PlatformContext
}
