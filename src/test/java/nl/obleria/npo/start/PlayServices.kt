package nl.obleria.npo.start

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Play services, which a phone that casts has: the availability check the app makes answers
 * "available" (a shadow named in `robolectric.properties`, so the tests and the start command get it alike).
 */
@Implements(GoogleApiAvailability::class)
class PlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(@Suppress("UNUSED_PARAMETER") context: Context): Int = ConnectionResult.SUCCESS
}
