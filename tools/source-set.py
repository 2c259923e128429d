#!/usr/bin/env python3
"""Write the build's source set: a farm of links to every file under SRC (the first commit's
src/main/java, where it stands) except those named in the exclusion list. A line of the list is a
path relative to SRC; a line ending in '/' names a whole folder; '#' starts a comment.
The compiled classes of an earlier build are cleared too (CLASSES), so that no stale class stands in for a
file that is now left out. With FOLDERs (paths relative to SRC, each ending in '/'), only the files under them are taken.
usage: source-set.py SRC EXCLUDED_LIST OUT CLASSES [FOLDER ...]"""
import os, shutil, sys

src, listing, out, classes = sys.argv[1:5]
only = sys.argv[5:]
files, folders = set(), []
for line in open(listing):
    line = line.split("#")[0].strip()
    if not line: continue
    (folders.append(line) if line.endswith("/") else files.add(line))
for d in (out, classes):
    if os.path.isdir(d): shutil.rmtree(d)
n = 0
for dp, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(dp, f), src)
        if rel in files or any(rel.startswith(d) for d in folders): continue
        if only and not any(rel.startswith(d) for d in only): continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(dp, f)), dst)
        n += 1
print(f"source-set: {n} files in the build, {len(files)} files and {len(folders)} folders left out")
