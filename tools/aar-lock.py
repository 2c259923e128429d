#!/usr/bin/env python3
"""Resolve a Gradle-like (highest version wins) closure of Android/Kotlin dependencies
and write it as a FLAT Maven dependency list (every artifact explicit, with its real
type jar/aar and exclusions *:*), so Maven needs no transitive resolution of AAR POMs.

usage: tools/aar-lock.py android-deps/roots.txt android-deps/pom.xml
roots.txt lines:  group:artifact:version        a root
                  pin group:artifact:version     force this version (like a Gradle strict constraint)
                  drop group:artifact            leave this artifact out of the closure
                  type group:artifact:aar|jar    override the type when a POM's packaging lies
It also applies Gradle module metadata (.module) dependencyConstraints, which Maven ignores (androidx
uses them to keep e.g. all lifecycle-* at one version), and writes android-deps/aar-order.txt.
POMs/.module files are fetched with Maven itself (dependency:resolve on type=pom deps), one run per
BFS level. Env M2_REPO=<dir> uses another local repository.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "m": -5, "dev": -6}.get(m.group(1).lower() if m else p, -1) if m else -1
            out.append((0, q, int(m.group(2)) if m and m.group(2) else 0))
    # release (no qualifier) > qualifier: pad with a marker bigger than any qualifier
    return out + [(1, 0, 0)]

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch_poms(gavs, ext="pom"):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x)[:-3] + ext)]
    if not gavs: return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in gavs)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>pomfetch</artifactId><version>1</version><packaging>pom</packaging>"
           f"<dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(pom)
        repo = [f"-Dmaven.repo.local={M2}"] if "M2_REPO" in os.environ else []
        r = subprocess.run(["mvn", "-B", "-q", *repo, "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode != 0:
            missing = sorted(set(re.findall(r"Could not find artifact ([^ ]+):pom:([^ ]+) in", r.stdout)
                                 + re.findall(r"([\w.\-]+:[\w.\-]+):pom:([\w.\-]+) was not found", r.stdout)))
            if missing:   # an intermediate version may be unserved: only the selected ones must be served
                UNSERVED.update(tuple(f"{ga}:{v}".split(":")) for ga, v in missing)
                rest = [x for x in gavs if x not in UNSERVED]
                return fetch_poms(rest, ext) if rest and len(rest) < len(gavs) else None
            if ext != "pom": return False
            sys.stderr.write(r.stdout[-4000:]); sys.exit("POM fetch failed")
    return True

def constraints(g, a, v):
    """Gradle module metadata dependencyConstraints (e.g. androidx aligns all lifecycle-* versions)."""
    pom = pom_path(g, a, v)
    if (g, a, v) in UNSERVED or "published-with-gradle-metadata" not in open(pom).read(): return []
    mod = pom[:-3] + "module"
    if not os.path.exists(mod): fetch_poms([(g, a, v)], "module")
    if not os.path.exists(mod): return []
    import json
    out = []
    for var in json.load(open(mod)).get("variants", []):
        for c in var.get("dependencyConstraints", []):
            ver = c.get("version", {})
            ver = ver.get("strictly") or ver.get("requires")
            if ver: out.append((c["group"], c["module"], ver))
    return out

UNSERVED = set()
_cache = {}
def load(g, a, v):
    """-> dict(packaging, props, deps=[(g,a,ver,scope,optional,type)], dm={(g,a):v})"""
    k = (g, a, v)
    if k in _cache: return _cache[k]
    fetch_poms([k])
    if k in UNSERVED: return dict(packaging="jar", props={}, deps=[], dm={})
    root = ET.parse(pom_path(g, a, v)).getroot()
    def t(e, name, default=None):
        x = e.find(NS + name) if e is not None else None
        return x.text.strip() if x is not None and x.text else default
    parent = root.find(NS + "parent")
    pinfo = load(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version")) if parent is not None else None
    props = dict(pinfo["props"]) if pinfo else {}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    props["project.version"] = props["version"] = v
    props["project.groupId"] = g
    if pinfo: props["project.parent.version"] = t(parent, "version")
    def sub(s):
        for _ in range(5):
            if s is None or "${" not in s: break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = dict(pinfo["dm"]) if pinfo else {}
    dme = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dme is not None:
        for d in dme:
            dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version"))
            if t(d, "scope") == "import":
                dm.update(load(dg, da, dv)["dm"])
            else:
                dm[(dg, da)] = dv
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de:
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = sub(t(d, "version")) or dm.get((dg, da))
            deps.append((dg, da, dv, t(d, "scope", "compile"), t(d, "optional", "false") == "true", t(d, "type", "jar")))
    info = dict(packaging=t(root, "packaging", "jar"), props=props, deps=deps, dm=dm)
    _cache[k] = info
    return info

def norm_version(v):
    if v is None: return None
    m = re.match(r"^[\[(]\s*([^,\])]*)\s*(?:,\s*([^\])]*))?\s*[\])]$", v)
    if m:  # range: take exact/lower bound, else upper bound
        return m.group(1) or m.group(2)
    return v

def main(roots_file, out_pom):
    roots, pins, drops, types = [], {}, set(), {}
    for line in open(roots_file):
        line = line.split("#")[0].strip()
        if not line: continue
        w = line.split()
        if w[0] == "pin": g, a, v = w[1].split(":"); pins[(g, a)] = v
        elif w[0] == "drop": drops.add(tuple(w[1].split(":")[:2]))
        elif w[0] == "type": g, a, ty = w[1].split(":"); types[(g, a)] = ty
        else: g, a, v = w[0].split(":"); roots.append((g, a, v))
    cons = {}
    while True:  # fixpoint: selected version per GA = pin or highest requested by a selected node
        sel, frontier = {}, []
        for g, a, v in roots:
            sel[(g, a)] = pins.get((g, a), v); frontier.append((g, a))
        seen = set()
        while frontier:
            fetch_poms([(g, a, sel[(g, a)]) for g, a in frontier])
            nxt = []
            for ga in frontier:
                if (ga, sel[ga]) in seen: continue
                seen.add((ga, sel[ga]))
                info = load(ga[0], ga[1], sel[ga])
                for dg, da, dv, scope, opt, _ in info["deps"]:
                    if scope not in ("compile", "runtime") or opt or (dg, da) in drops: continue
                    dv = norm_version(dv)
                    if dv is None: sys.exit(f"no version for {dg}:{da} in {ga}: add a pin")
                    want = pins.get((dg, da)) or max([dv, sel.get((dg, da), dv), cons.get((dg, da), dv)], key=vkey)
                    if sel.get((dg, da)) != want:
                        sel[(dg, da)] = want; nxt.append((dg, da))
            frontier = nxt
        # prune GAs reachable only from evicted versions: recompute reachability with selected versions
        reach, stack = set(), [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in reach: continue
            reach.add(ga)
            for dg, da, dv, scope, opt, _ in load(ga[0], ga[1], sel[ga])["deps"]:
                if scope in ("compile", "runtime") and not opt and (dg, da) not in drops: stack.append((dg, da))
        # Gradle constraints from selected nodes: bump versions of GAs already in the closure, then redo
        changed = False
        gradle = [(g, a, sel[(g, a)]) for g, a in reach if (g, a, sel[(g, a)]) not in UNSERVED
                  and "published-with-gradle-metadata" in open(pom_path(g, a, sel[(g, a)])).read()]
        fetch_poms(gradle, "module")   # one Maven run; if one is missing, constraints() fetches singly
        for ga in reach:
            for cg, cm0, cv in constraints(ga[0], ga[1], sel[ga]):
                for cm in (cm0, cm0 + "-android", cm0 + "-jvm"):   # a constraint on X also holds X's platform artifacts
                    if (cg, cm) in reach and (cg, cm) not in pins and vkey(cv) > vkey(sel[(cg, cm)]) and vkey(cv) > vkey(cons.get((cg, cm), "0")):
                        cons[(cg, cm)] = cv; changed = True
        # a Kotlin-multiplatform root (X) redirects to its platform artifact (X-android / X-jvm) at its own version
        for g, a in reach:
            base = re.sub(r"-(android|jvm)$", "", a)
            if base != a and (g, base) in reach and (g, a) not in pins and vkey(sel[(g, base)]) > vkey(sel[(g, a)]) \
                    and vkey(sel[(g, base)]) > vkey(cons.get((g, a), "0")):
                cons[(g, a)] = sel[(g, base)]; changed = True
        if not changed: break
        for (cg, cm), cv in cons.items():   # constraints also bump roots
            roots = [(g, a, cv if (g, a) == (cg, cm) and vkey(cv) > vkey(v) else v) for g, a, v in roots]
    bad = sorted(f"{g}:{a}:{sel[(g, a)]}" for g, a in reach if (g, a, sel[(g, a)]) in UNSERVED)
    if bad: sys.exit("not served (pin another version with tools/versions.sh):\n  " + "\n  ".join(bad))
    # topological order (dependents first) for aapt overlay priority
    order, state = [], {}
    def visit(ga):
        if state.get(ga): return
        state[ga] = 1
        for dg, da, dv, scope, opt, _ in load(ga[0], ga[1], sel[ga])["deps"]:
            if scope in ("compile", "runtime") and not opt and (dg, da) in reach: visit((dg, da))
        order.append(ga)
    for g, a, _ in roots: visit((g, a))
    order.reverse()
    lines = []
    for ga in order:
        info = load(ga[0], ga[1], sel[ga])
        ty = types.get(ga) or {"aar": "aar", "pom": "pom"}.get(info["packaging"], "jar")
        if ty == "pom": continue
        lines.append((ga[0], ga[1], sel[ga], ty))
    tmpl = open(out_pom).read()
    body = "\n".join(
        f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        + (f"<type>{ty}</type>" if ty != "jar" else "")
        + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, ty in lines)
    new = re.sub(r"(<!-- BEGIN GENERATED -->).*?(\n\s*<!-- END GENERATED -->)", lambda m: m.group(1) + "\n" + body + m.group(2), tmpl, flags=re.S)
    open(out_pom, "w").write(new)
    # AAR list in dependency order (dependents first): read by unpack-aars.sh and aapt-r.sh
    with open(os.path.join(os.path.dirname(out_pom), "aar-order.txt"), "w") as f:
        for g, a, v, ty in lines:
            if ty == "aar": f.write(f"{g}:{a}:{v}\n")
    print(f"{len(lines)} artifacts ({sum(1 for l in lines if l[3]=='aar')} AARs) written to {out_pom}")

if __name__ == "__main__":
    main(*sys.argv[1:3])
