/*
 * Enumerates the tracked user interactions, binding each constant to a fixed lowercase,
 * hyphen-separated string in value. Every string here is distinct, so mapping a string back to a
 * constant yields at most one match.
 */
package nl.obleria.npo.domain.model

/**
 * Because value differs from the constant name for most entries, a reverse lookup must compare
 * value. valueOf matches names only, so valueOf("download") throws even though DOWNLOAD.value
 * equals that string.
 */
enum class Click(val value: String) {
    LIVE_AUDIO("luister-live"),
    LIVE_AUDIO_FROM_START("luister-vanaf-begin"),
    STOP_LIVE_AUDIO("stop-live"),
    LIVE_VIDEO("kijk-live"),
    ONDEMAND_AUDIO("luister-ondemand"),
    PAUSE_ONDEMAND_AUDIO("pauzeer-ondemand"),
    RADIO_NEWS("nos-journaal"),
    PLAYED_TRACKS("gedraaid"),
    PROGRAMS("programmas"),
    BROADCAST("uitzending"),
    BROADCAST_ITEM("fragment"),
    PODCASTS("podcasts"),
    EPISODE("aflevering"),
    PODCAST_EPISODE("podcast-aflevering"),
    CONCERT_PERFORMANCE("concert-uitvoering"),
    PLAYLIST_PERFORMANCE("speellijst-uitvoering"),
    PERFORMANCE("uitvoering"),
    REMOVE_ITEM("verwijder-item"),
    REMOVE_PROFILE("verwijder-account"),
    FAVORITE("favoriet"),
    NAVIGATE("navigeer"),
    PLAY("afspelen"),
    PAUSE("pauzeren"),
    INFO_BLOCK("blok-info"),
    PLAY_BUTTON("knop-afspelen"),
    PLAY_BUTTON_ALL("knop-alles-afspelen"),
    ADD_TO_QUEUE("zet-in-wachtrij"),
    DOWNLOAD("download"),
    SHARE("delen"),
    MARK_AS_PLAYED("markeer-afgespeeld"),
    GO_TO("naar"),
    RATE_APP("beoordeel-app"),
    STORE("store"),
    PRIVACY("voorwaarden-privacy"),
    SEND_FEEDBACK("verstuur-feedback"),
    ON("aan"),
    OFF("uit"),
    SLEEP_TIMER("slaaptimer"),
    SONG_INFORMATION("nummer-informatie"),
    READ_MORE("lees-meer"),
    SEE_ALL("alles-zien"),
    PREVIOUS_BUTTON("knop-vorige"),
    SKIP_BACK_BUTTON("knop-terugspoelen"),
    SKIP_FORWARD_BUTTON("knop-vooruitspoelen"),
    NEXT_BUTTON("knop-volgende"),
    COLLAPSE_ONDEMAND_PLAYER("open-ondemand"),
    COLLAPSE_LIVE_PLAYER("open-live"),
    IMAGE("afbeelding"),
    TITLE("titel"),
    BUTTON("knop"),
    AUDIO_QUALITY("audiokwaliteit"),
    MESSENGER("appje"),
    SPEED("snelheid"),
    CASTING("casting"),
    /**
     * The card entries carry a card prefix in their strings, which keeps card-level actions apart
     * from the matching player actions, such as card-afspelen against afspelen.
     */
    CARD("card"),
    CARD_MENU("card-menu"),
    CARD_PLAY("card-afspelen"),
    CARD_PAUSE("card-pauzeren"),
    CARD_ADD_TO_QUEUE("card-zet-in-wachtrij"),
    CARD_DOWNLOAD("card-download"),
    ALLOWED("toestaan"),
    NOT_ALLOWED("weigeren"),
    CLOSE_BUTTON("sluit-knop"),
    READ_MORE_LINK("lees-meer-link"),
    NOTIFICATION_INTERACTION("notificatie-interactie"),
    POSITIVE_BUTTON("knop-positief"),
    NEGATIVE_BUTTON("knop-negatief"),
    SEND_FEEDBACK_BUTTON("knop-stuur-feedback"),
    /**
     * Entries appended after this one leave every existing ordinal unchanged, whereas inserting an
     * entry in the middle shifts the ordinal of every later constant.
     */
    WRITE_REVIEW_BUTTON("knop-schrijf-beoordeling")
}
