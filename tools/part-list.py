#!/usr/bin/env python3
"""The README's part lists, made from the builds' own lists: the app's (app/excluded-sources.txt) and the legacy
module's (legacy/excluded-sources.txt, the older version's files with the reason each one still out stays out).
usage: part-list.py           print the part lists
       part-list.py --write   put them into README.md between their markers
       part-list.py --check   exit 1 when README.md's part lists differ from the builds' lists"""
import os, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "app", "excluded-sources.txt")
README = os.path.join(ROOT, "README.md")
BEGIN, END = "<!-- part list: begin (tools/part-list.py --write) -->", "<!-- part list: end -->"
LEGACY_LIST = os.path.join(ROOT, "legacy", "excluded-sources.txt")
LEGACY_BEGIN, LEGACY_END = "<!-- legacy part list: begin (tools/part-list.py --write) -->", "<!-- legacy part list: end -->"
R1, OBX = "nl/obleria/npo/radio1/", "nl/obrorex/"
def listing(path=LIST):
    files, folders = set(), []
    for line in open(path):
        line = line.split("#")[0].strip()
        if line: (folders.append(line) if line.endswith("/") else files.add(line))
    return files, folders

def part_of(rel):
    p = rel.split("/")
    if p[:3] == ["nl", "obleria", "npo"]:
        if len(p) > 5 and p[3] == "presentation": return "/".join(p[:5]) + "/"
        return "/".join(p[:4]) + "/" if len(p) > 4 else "nl/obleria/npo/ (top)"
    if p[0] == "nl" or p[0] == "com": return "/".join(p[:3]) + "/"
    if p[0] == "app" and len(p) > 2: return "/".join(p[:2]) + "/"
    return p[0] + "/" if len(p) > 1 else "(top)"

# why the files of a part that are still out stay out (each of them was tried with every other file in)
OUT = {"nl/obleria/npo/presentation/": "the decompiler's copies of lambdas whose work MainActivity holds itself (now playing, "
                                       "the player bus, the power-saving request, the update flow's start; see below)",
       "nl/obleria/npo/presentation/search/": "`overview/ViewBindingFunction.kt`, the decompiler's second copy of "
                                              "`FragmentSearchBinding::bind`; nothing calls it",
       "player/": "`PlayerButtonAdapter.kt`, the second copy of `fragment/base/PlayerButtonAdapter` (its lines stand there)",
       "app/base/": "`ValueHolder.java` names `callbacks.ClickListener` and `holders.Holder`, which stand nowhere; nothing uses it"}

def reason(part):
    return OUT.get(part, "decompiled copies of library internals: they name classes and members that stand nowhere in "
                         "the tree or in the served libraries, and nothing in the program calls them")

def table():
    files, folders = listing()
    parts = {}
    for dp, _, fs in os.walk(SRC):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), SRC)
            folder = next((d for d in folders if rel.startswith(d)), None)
            part = folder or part_of(rel)
            t = parts.setdefault(part, [0, 0, folder is not None])
            t[0] += 1
            if folder or rel in files: t[1] += 1
    whole_out = {}
    for line in open(LIST):   # the comment above a folder line says why it stays out
        s = line.strip()
        if s.startswith("#"): last = s.lstrip("# ")
        elif s.endswith("/"): whole_out[s] = last
    rows = ["| part (under src/main/java) | files | in the build | out | why the rest is out |", "|---|---|---|---|---|"]
    for part in sorted(parts):
        n, out, whole = parts[part]
        why = whole_out.get(part) if whole else (reason(part) if out else "")
        rows.append(f"| `{part}` | {n} | {n - out} | {out} | {why} |")
    total = sum(t[0] for t in parts.values()); out = sum(t[1] for t in parts.values())
    rows.append(f"| all | {total} | {total - out} | {out} | |")
    return "\n".join(rows) + "\n"

# Why each file of the older version that is still out stays out: one thing it needs that neither the tree nor a
# registry has (many need more; "also" says what). A file that extends or names a file of its group is out with it.
# Paths are relative to nl/obleria/npo/radio1/ (nl/obrorex/... as they stand), without .java; '*' is a wildcard.
# The first group that names a file holds it.
LEGACY_OUT = [
    ("hub activity", "the hub activity `activities.MainActivity` / `MainActivity_`, missing (the old program's only "
     "activity): they name it, or extend `MainActivityBean` (the base of every `MainActivity*` "
     "controller) or another file of this group; most also need `R`",
     ["LifecycleHandler", "activities/MainActivity*", "fragments/AlarmTriggeredFragment",
      "fragments/TutorialFragment", "fragments/MenuFragment*", "plugins/Application", "plugins/Audio",
      "plugins/Local/NoConnection", "plugins/Video", "services/alarm/Alarm", "services/alarm/RadioAlarm",
      "services/alarm/AlarmService*", "services/notifications/LocalNotificationService",
      "services/uriservice/npo/hosts/channelpaths/ChannelOpenHandler*", "views/mediainfo/QueuedMediaInfoView*",
      "views/mediainfo/StandardMediaInfoView*"]),
    ("base fragment", "the base fragment `fragments.BaseFragment`, missing (`getLayoutResourceId`, `initCloseButton`, "
     "`mCloseButton`, `getMainActivity`, `getNavigationController`); also `R`",
     ["fragments/ActionListFragment", "fragments/AlarmFragment", "fragments/AlarmTimerFragment*",
      "fragments/ChannelListFragment", "fragments/DeveloperSettingsFragment*", "fragments/PlaylistFragment",
      "fragments/PodcastListFragment", "fragments/WebBrowserFragment"]),
    ("`R`", "the older version's resources and their `R`, which are not in the tree (no res/ or manifest; "
     "`nl/obrorex/bolts` names its own library's `R`): these read them, or extend or use a file that does "
     "(`Preferences_`, `Plugin`, `Dialogs`). Some also need `nl.obrorex.poetry`'s `LocalService` or "
     "callbacks, `nl.obrorex.codex`'s dialogs, the missing `mediaplayer.validators`, `ActionService_`, "
     "`PodcastService_` or `MediaPlayerService_`",
     ["activities/interfaces/MainActivityInAppNotificationController", "adapters/ActionAdapter",
      "adapters/ChannelArrayAdapter", "adapters/ListenLaterAdapter", "adapters/PlaylistAdapter",
      "data/configuration/*", "data/radiobox/services/*", "fragments/MessageDialogFragment",
      "services/alarm/AlarmProfileService", "services/developer/*", "services/web/NetworkConnectivityService*",
      "services/data/ActionService", "services/data/ChannelService*", "services/media/*", "utils/AlarmTimerLocalizer",
      "utils/Dialogs", "utils/FeedbackUtils", "utils/TimeLocalizer", "utils/UpdateUtils", "views/ActionView*",
      "views/AlarmProfileView*", "plugins/Plugin", "plugins/Podcast", "plugins/Action", "nl/obrorex/bolts/Dialog"]),
    ("`nl.obrorex.poetry`", "the in-house library `nl.obrorex.poetry`, missing but for the two annotations written here: the "
     "ORMLite base `data.database.DatabaseHelper` and `DatabaseConfiguration` (radio1's `DatabaseHelper` "
     "extends it; `DaoUtils` and the `*_` beans get their DAOs through it), `LocalIntentService`, "
     "`LocalServiceProvider`, the JSON persister's `ManyToManyField` (the `Channel` table, which `Action` "
     "and its push-notification tables name)",
     ["Application", "Application_", "GoogleAdIdGetter", "data/sqlite/DatabaseHelper", "utils/DaoUtils",
      "services/alarm/AlarmProfileService_", "services/alarm/TimerService", "services/data/FileService_",
      "services/data/LocalMediaInfoService*", "data/sqlite/models/Channel", "data/sqlite/models/ChannelMediaInfo",
      "data/sqlite/models/action/*", "adapters/interfaces/OnToggleActionInterface",
      "services/analytics/AppsFlyerEvent"]),
    ("`nl.obrorex.codex`", "the in-house library `nl.obrorex.codex`, missing but for `SectionAdapter` and "
     "`configuration.Configuration`: `utils.ObjectUtils` (the ORMLite tables), `utils.IOUtils`, "
     "`reflection.ClassUtils`, `utils.WebViewUtils`, `adapters.adapterview.OrmliteAdapter`, "
     "`animation.Animation`",
     ["data/sqlite/models/AlarmProfile", "data/sqlite/models/Download", "data/sqlite/models/LocalFile",
      "data/sqlite/models/LocalMediaInfo", "data/sqlite/models/Playlist", "data/sqlite/models/PlaylistItem",
      "data/sqlite/models/Podcast", "data/sqlite/models/ServerMediaInfo", "data/utils/Podcasts",
      "services/npo/mediainfo/MediaInfoFactory", "services/data/FileService", "services/cordova/*",
      "activities/interfaces/MenuAnimator", "adapters/AlarmProfileAdapter"]),
    ("missing classes", "classes of the older version that are missing: the views `ChannelView`, `PlaylistItemView(_)`, "
     "`PodcastView(_)` and `VideoContainerView`, the deep-link dispatcher "
     "`services.uriservice.UriHandler` and `OpenMenuHandler`, the tables `ComScoreConfigurationLabel` and "
     "`StreamSenseLabel`, `PodcastService_`",
     ["adapters/ChannelAdapter", "adapters/PlaylistItemAdapterOld", "adapters/PodcastAdapter", "views/ChannelView_",
      "activities/interfaces/LayoutManager", "services/uriservice/npo/hosts/ChannelHandler",
      "data/sqlite/models/analytics/ComScoreConfiguration", "utils/MockingData"]),
    ("comScore", "the old comScore API (`com.comscore.analytics`, `com.comscore.streaming`: only the new 6.x API is "
     "served) and the missing parts of the in-house `nl.obrorex.comscore` (`ComScoreService`, the event "
     "builders and event types, `scripting.VariableProvider`, `data.ComScoreConfiguration`); "
     "`VariableProvider` also passes a `Long` where `ChannelService.getChannelForRadioboxId` takes an "
     "`int`",
     ["services/analytics/ComScoreService*", "services/analytics/VariableProvider",
      "data/sqlite/models/analytics/Dummy*", "plugins/Analytics", "nl/obrorex/comscore/*"]),
    ("ExoPlayer 2.0", "ExoPlayer 2.0 (`ExoPlayerFactory`, `AdaptiveVideoTrackSelection`, ...: not served; the served "
     "2.14.2 and 2.19.1 lack them): the player `mediaplayers.exoplayer.ExoPlayer`, `MediaPlayerService` "
     "built on it, and its AndroidAnnotations subclass `MediaPlayerService_` (missing) that the player's "
     "users name; `CastDiscoveryService` also needs the support library's MediaRouter (`mediarouter-v7`, "
     "not served)",
     ["nl/obrorex/mediaplayer/*", "receivers/AudioPlayerBroadcastReceiver", "services/alarm/AlarmPlayer",
      "services/analytics/AppsFlyerService*"]),
    ("GCM", "GCM (`com.google.android.gms.gcm`: not served) and the push back end's client "
     "`nl.obrorex.services.rest.WebService` (missing)",
     ["nl/obrorex/services/*", "receivers/PushNotificationsBroadcastReceiver",
      "services/notifications/PushNotificationService", "services/notifications/RemoteNotificationService"]),
    ("RxBolts", "`rx.bolts.TaskObservable` (the small RxBolts library: not served), which the base "
     "`services.web.WebService` calls; also `nl.obrorex.poetry`'s JSON persister (`UpdateService`, "
     "`PodcastService`), its `DatabaseHelper` (`DownloadService`), `R`, `PodcastXmlParser` and the "
     "comScore library's `ComScoreUtils` (`PodcastService`), the comScore library's `Nullable` "
     "(`MessageFetcher`)",
     ["services/web/WebService", "services/data/MessageFetcher", "data/radiobox/models/Message",
      "services/podcast/PodcastService", "services/data/UpdateService*", "services/data/DownloadService*",
      "services/data/DownloadWorkerThread"]),
]

def short(rel):
    return (rel[len(R1):] if rel.startswith(R1) else rel)[:-len(".java")]

def legacy_part(rel):
    p = rel.split("/")
    n = 4 if rel.startswith(R1) else 2
    return "/".join(p[:n + 1]) + "/" if len(p) > n + 1 else "/".join(p[:n]) + "/ (top)"

def legacy_table():
    import fnmatch
    files, _ = listing(LEGACY_LIST)
    every = sorted(os.path.relpath(os.path.join(dp, f), SRC) for top in (R1, OBX)
                   for dp, _, fs in os.walk(os.path.join(SRC, top)) for f in fs)
    group = {}
    for rel in sorted(files):
        label = next((g for g, _, pats in LEGACY_OUT if any(fnmatch.fnmatchcase(short(rel), p) for p in pats)), None)
        if label is None: sys.exit(f"part-list: {rel} is out of the legacy module, but LEGACY_OUT gives no reason")
        group[rel] = label
    parts = {}
    for rel in every:
        t = parts.setdefault(legacy_part(rel), [0, {}])
        t[0] += 1
        if rel in group: t[1][group[rel]] = t[1].get(group[rel], 0) + 1
    rows = ["| part (under src/main/java) | files | in the legacy module | out | what the files still out need |",
            "|---|---|---|---|---|"]
    for part in sorted(parts):
        n, out = parts[part]
        why = ", ".join(f"{g} {c}" for g, _, _ in LEGACY_OUT for c in [out.get(g)] if c)
        rows.append(f"| `{part}` | {n} | {n - sum(out.values())} | {sum(out.values())} | {why} |")
    rows.append(f"| all | {len(every)} | {len(every) - len(group)} | {len(group)} | |")
    rows += ["", "| needs | files still out |", "|---|---|"]
    for g, why, _ in LEGACY_OUT:
        names = [short(r) for r in sorted(group) if group[r] == g]
        if names: rows.append(f"| **{g}**: {why} | {len(names)}: " + ", ".join(f"`{x}`" for x in names) + " |")
    return "\n".join(rows) + "\n"

def main():
    lists = [(BEGIN, END, table(), "app/excluded-sources.txt"),
             (LEGACY_BEGIN, LEGACY_END, legacy_table(), "legacy/excluded-sources.txt")]
    if len(sys.argv) < 2: sys.stdout.write("\n".join(t for _, _, t, _ in lists)); return 0
    text = open(README).read()
    for begin, end, t, name in lists:
        a, b = text.index(begin) + len(begin), text.index(end)
        if sys.argv[1] == "--check":
            if text[a:b].strip() != t.strip():
                print(f"README.md's part list differs from {name}: run tools/part-list.py --write"); return 1
        else: text = text[:a] + "\n" + t + text[b:]
    if sys.argv[1] != "--check": open(README, "w").write(text)
    return 0

sys.exit(main())
