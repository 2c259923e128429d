#!/bin/bash
# Unpack the AARs listed in android-deps/aar-order.txt (copied to $1 by dependency:copy-dependencies)
# into $2/<group>.<artifact>-<version>/ and merge their classes.jar + libs/*.jar into $3
# (the android-deps module's target/classes, which becomes its jar).
set -euo pipefail
AARFILES=$1; OUT=$2; CLASSES=$3; ORDER=$4
stamp=$(md5sum < "$ORDER" | cut -c1-32)
if [ "$(cat "$OUT/.stamp" 2>/dev/null)" != "$stamp" ]; then rm -rf "$OUT" "$CLASSES"; fi  # versions changed: no stale classes
mkdir -p "$OUT" "$CLASSES"
n=0
while IFS=: read -r g a v; do
  name=$g.$a-$v; f=$AARFILES/$name.aar; d=$OUT/$name
  [ -f "$f" ] || { echo "unpack-aars: $f missing" >&2; exit 1; }
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'module-info.class' 'META-INF/versions/*/module-info.class' || [ $? -eq 11 ]   # 11 = nothing matched
  done
  touch "$d/.done"; n=$((n+1))
done < "$ORDER"
echo "$stamp" > "$OUT/.stamp"
echo "unpack-aars: $n AAR(s) unpacked into $OUT, classes merged into $CLASSES"
