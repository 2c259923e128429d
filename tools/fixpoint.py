#!/usr/bin/env python3
"""Dev tool: find the files of src/main/java that compile today.
Runs the app's compile, adds every file that an error names to the generated part of
app/excluded-sources.txt, and repeats until the compile passes. With --try PATH... it first takes
those paths (files or folders) out of the list, so that one can see what compiles after a mend.
With --module legacy it does the same for the legacy module (legacy/excluded-sources.txt).
usage: tools/fixpoint.py [--module M] [--try PATH ...] [--max N]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MARK = "# --- files that do not compile yet (written by tools/fixpoint.py) ---"
KT = re.compile(r"^\[ERROR\] file://.*?/included-src/(\S+?\.(?:kt|java)):\d+:\d+ (.*)$")
JV = re.compile(r"^\[ERROR\] .*?/included-src/(\S+?\.java):\[\d+,\d+\] (.*)$")

def read():
    head, gen = [], set()
    part = head
    for line in open(LIST).read().splitlines():
        if line == MARK: part = None; continue
        if part is None:
            if line.strip() and not line.startswith("#"): gen.add(line.strip())
        else: head.append(line)
    return head, gen

def write(head, gen):
    with open(LIST, "w") as f:
        f.write("\n".join(head).rstrip("\n") + "\n" + MARK + "\n")
        f.write("".join(p + "\n" for p in sorted(gen)))

def main():
    args = sys.argv[1:]
    global LIST
    tries, maxn, module = [], 40, "app"
    while args:
        a = args.pop(0)
        if a == "--max": maxn = int(args.pop(0))
        elif a == "--module": module = args.pop(0).rstrip("/")
        elif a == "--try":
            while args and not args[0].startswith("--"): tries.append(args.pop(0).rstrip("/"))
    LIST = os.path.join(ROOT, module, "excluded-sources.txt")
    head, gen = read()
    if tries:
        gen = {g for g in gen if not any(g == t or g.startswith(t + "/") for t in tries)}
        write(head, gen)
    for i in range(maxn):
        r = subprocess.run(["mvn", "-B", "-o", "compile", "-pl", module, "-am"], cwd=ROOT,
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        open(os.path.join(ROOT, module, "target", "fixpoint.log"), "w").write(r.stdout)
        bad = {}
        for line in r.stdout.splitlines():
            m = KT.match(line) or JV.match(line)
            if m: bad.setdefault(m.group(1), m.group(2))
        print(f"round {i + 1}: {len(bad)} files with errors, {len(gen)} listed", flush=True)
        if r.returncode == 0: print("compile passes"); return 0
        if not bad:
            sys.stdout.write(r.stdout[-3000:]); return 1
        gen |= set(bad)
        write(head, gen)
    return 1

sys.exit(main())
