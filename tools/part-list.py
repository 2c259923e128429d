#!/usr/bin/env python3
"""The README's part list, made from the build's own list (app/excluded-sources.txt).
usage: part-list.py           print the part list
       part-list.py --write   put it into README.md between the part-list markers
       part-list.py --check   exit 1 when README.md's part list differs from the build's list"""
import os, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "app", "excluded-sources.txt")
README = os.path.join(ROOT, "README.md")
BEGIN, END = "<!-- part list: begin (tools/part-list.py --write) -->", "<!-- part list: end -->"
# which issue brings the files of a part that are still out
ISSUE = [("nl/obleria/npo/presentation/home", 11), ("nl/obleria/npo/presentation/eventbanner", 11),
         ("nl/obleria/npo/presentation/guide", 11), ("nl/obleria/npo/presentation/search", 11),
         ("nl/obleria/npo/presentation/newsarticle", 11), ("nl/obleria/npo/presentation/podcast", 12),
         ("nl/obleria/npo/presentation/episode", 12), ("nl/obleria/npo/presentation/program", 12),
         ("nl/obleria/npo/presentation/chart", 13), ("nl/obleria/npo/presentation/classical", 13),
         ("nl/obleria/npo/presentation/favorite", 13), ("nl/obleria/npo/presentation/playedtrack", 13),
         ("nl/obleria/npo/presentation/channel", 13), ("nl/obleria/npo/presentation/messenger", 14),
         ("nl/obleria/npo/presentation/player", 15), ("nl/obleria/npo/presentation/sleeptimer", 15),
         ("nl/obleria/npo/presentation", 10), ("nl/obleria/npo/domain", 5), ("nl/obleria/npo/data", 6),
         ("nl/obleria/npo/di", 7), ("nl/obleria/npo", 10), ("nl/telmelia/player", 8), ("nl/telmelia/tag", 9),
         ("components", 7), ("app/base", 7), ("app/di", 6), ("app/graphql", 6), ("app/radio", 6), ("app/query", 6),
         ("app/apollo", 6), ("app/mapper", 6), ("app/data", 6), ("app/usecases", 5), ("domain", 5), ("norvarex", 5),
         ("feature", 5), ("flags", 5), ("app/ui", 4), ("app/resources", 4), ("app/res", 4), ("resources", 4),
         ("analytics", 9), ("app/analytics", 9), ("app/player", 8), ("app/ads", 8), ("player", 8), ("offline", 8),
         ("streamlink", 8), ("bitmovin", 8), ("jsbridge", 8), ("media", 8), ("messenger", 14), ("chat", 14),
         ("app/messages", 14), ("chart", 13), ("classical", 13)]
TITLES = {3: "library names", 4: "resources", 5: "domain", 6: "data", 7: "dependency injection", 8: "player",
          9: "tag library", 10: "start and shell", 11: "home, guide, search, news", 12: "podcasts and programs",
          13: "chart, classical, favourites", 14: "messenger", 15: "player screens"}

def listing():
    files, folders = set(), []
    for line in open(LIST):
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

def reason(part):
    for prefix, n in ISSUE:
        if part.startswith(prefix): return f"needs app classes, resources or library names still missing (issue {n}, {TITLES[n]})"
    return "needs app classes, resources or library names still missing (issues 3 to 15)"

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

def main():
    t = table()
    if len(sys.argv) < 2: sys.stdout.write(t); return 0
    text = open(README).read()
    a, b = text.index(BEGIN) + len(BEGIN), text.index(END)
    if sys.argv[1] == "--check":
        if text[a:b].strip() != t.strip():
            print("README.md's part list differs from app/excluded-sources.txt: run tools/part-list.py --write"); return 1
        return 0
    open(README, "w").write(text[:a] + "\n" + t + text[b:]); return 0

sys.exit(main())
