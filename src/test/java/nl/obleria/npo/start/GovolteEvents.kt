package nl.obleria.npo.start

import stubs.servers.StandInServers

/**
 * Waits until the tag library's Govolte plugin has posted an event that starts with [prefix] to the
 * stand-in collector (/mob-event), and gives those events, oldest first, each as "type page/chapter" and
 * a click's name and second chapter: "contentView index/appje", "click index/podcasts humor filteren".
 */
fun AppHost.govolteEvents(servers: StandInServers, prefix: String): List<String> {
    val events = {
        servers.collector().events().filter { it.path() == "/mob-event" }.mapNotNull { event ->
            val parameters = (event.body() as Map<*, *>)["parameters"] as Map<*, *>?
            val topspin = parameters?.get("topspin") as Map<*, *>? ?: return@mapNotNull null
            val click = (parameters["click"] as Map<*, *>?)?.let { " ${it["name"]} ${it["chapter_2"]}" }.orEmpty()
            "${event.eventType()} ${topspin["pageName"]}/${(topspin["chapters"] as Map<*, *>?)?.get("chapter1")}$click"
        }.filter { it.startsWith(prefix) }
    }
    until { events().isNotEmpty() }
    return events()
}
