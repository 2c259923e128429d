package nl.obleria.npo.start

import stubs.servers.StandInServers

/**
 * The events that the tag library's Govolte plugin posted to the stand-in collector (/mob-event), oldest first,
 * each as "type page/chapter" and a click's name and second chapter: "contentView index/appje",
 * "click index/podcasts humor filteren".
 */
fun StandInServers.govolteEvents(): List<String> = collector().events().filter { it.path() == "/mob-event" }.mapNotNull { event ->
    val parameters = (event.body() as Map<*, *>)["parameters"] as Map<*, *>?
    val topspin = parameters?.get("topspin") as Map<*, *>? ?: return@mapNotNull null
    val click = (parameters["click"] as Map<*, *>?)?.let { " ${it["name"]} ${it["chapter_2"]}" }.orEmpty()
    "${event.eventType()} ${topspin["pageName"]}/${(topspin["chapters"] as Map<*, *>?)?.get("chapter1")}$click"
}

/** Waits until a Govolte event that starts with [prefix] has reached the collector, and gives those events. */
fun AppHost.govolteEvents(servers: StandInServers, prefix: String): List<String> {
    until { servers.govolteEvents().any { it.startsWith(prefix) } }
    return servers.govolteEvents().filter { it.startsWith(prefix) }
}
