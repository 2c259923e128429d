#!/usr/bin/env python3
"""Dev tool: git merge driver for app/excluded-sources.txt. The merged list is the common base's list,
less every line that either side took out, plus every line that either side put in.
Set up once per clone:
  git config merge.excluded.driver "python3 tools/merge-excluded.py %O %A %B"
(.gitattributes names the driver for the file.)"""
import sys

base, ours, theirs = sys.argv[1:4]
def lines(p): return open(p).read().splitlines()
b, o, t = lines(base), lines(ours), lines(theirs)
bs, os_, ts = set(b), set(o), set(t)
keep = [l for l in o if l in bs and l in ts or l not in bs]            # ours, less what theirs removed
keep += [l for l in t if l not in bs and l not in os_]                  # plus what theirs added
mark = next((i for i, l in enumerate(keep) if l.startswith("# --- files that do not compile yet")), None)
if mark is not None:   # keep the generated part sorted
    head, gen = keep[:mark + 1], sorted(set(l for l in keep[mark + 1:] if l.strip()))
    keep = head + gen
open(ours, "w").write("\n".join(keep) + "\n")
