// Stand-in for the player vendor's offline licence exceptions (not served by any registry). The
// stand-in handles no DRM, so it never throws them; the project catches them.
package com.bitmovin.player.api.deficiency.exception

class DrmLicenseKeyExpiredException(message: String? = null) : Exception(message)

class NoConnectionException(message: String? = null) : Exception(message)
