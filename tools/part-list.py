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
