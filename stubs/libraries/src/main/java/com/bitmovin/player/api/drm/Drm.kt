// Stand-in for the player vendor's DRM configuration (not served by any registry): the licence
// server and the headers sent to it. The stand-in player decodes nothing, so it asks no licence.
package com.bitmovin.player.api.drm

open class DrmConfig(val licenseUrl: String) {
    var httpHeaders: Map<String, String>? = null
}

class WidevineConfig(licenseUrl: String) : DrmConfig(licenseUrl)
