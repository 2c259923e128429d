#!/usr/bin/env python3
"""Make an AAR's res/ (written for aapt2 and a current framework) acceptable to Debian's aapt 1
linking against the API 29 framework-res.apk. Edits a COPY in place: usage: aapt1-sanitize.py RESDIR
 - drops folders qualified -v30 and higher (their android: attributes/colors don't exist in API 29)
 - <id name="x"/>            -> <item type="id" name="x"/>       (aapt2 shorthand)
 - <macro name="m">v</macro> -> removed, every @macro/m replaced by v   (aapt2 only)
 - duplicate <attr name=".."/> inside one <declare-styleable>   -> dropped (aapt2 tolerates them)
 - format="..." on an android: attribute inside a styleable     -> dropped (already defined)
 - "@id/x" in layouts etc.   -> "@+id/x" (aapt 1 fails on forward references)
 - <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item> (aapt 1: no fraction in <dimen>)
 - android:lStar (API 31)    -> dropped
"""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r"-v(\d+)(-|$)", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))

files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
texts = {f: open(f, encoding="utf-8").read() for f in files}

macros = {}
for f, t in texts.items():
    if "<macro" in t:
        for m in re.finditer(r'<macro name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
            macros[m.group(1)] = m.group(2).strip()
        texts[f] = re.sub(r'\s*<macro name="[^"]+"\s*>.*?</macro>', "", t, flags=re.S)

def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split("\n"):
        a = re.match(r'\s*<attr\b[^>]*\bname="([^"]+)"[^>]*/>\s*$', line)
        if a:
            if a.group(1) in seen: continue
            seen.add(a.group(1))
        out.append(line)
    return "\n".join(out)

for f, t in texts.items():
    o = t
    if macros and "@macro/" in t:
        for _ in range(3):   # macros may refer to macros
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    if "<declare-styleable" in t:
        t = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_styleable, t, flags=re.S)
    # an android: attribute can't be (re)declared with a format
    t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
    if "android:lStar" in t:
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", t)
        t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", t)
        t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    if "/values" not in f:   # aapt 1 can't resolve a forward @id/ reference: declare it where used
        t = t.replace('"@id/', '"@+id/')
    if t != o:
        open(f, "w", encoding="utf-8").write(t)
