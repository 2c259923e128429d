#!/bin/bash
# Generate R.java (app package + every AAR's package + extra app R packages) and the binary
# resource apk with Debian's aapt 1 against Debian's framework-res.apk (API 29), and write
# Robolectric's com/android/tools/test_config.properties.
# usage: aapt-r.sh <app module dir> <src/main dir> <android-deps module dir> <extra app R packages, colon-separated or ""> <android-all jar>
set -euo pipefail
APP=$1; MAIN=$(cd "$2" && pwd); DEPS=$3; EXTRA=${4:-}; ANDROID_ALL_JAR=$5   # android-all jar: ids of framework attrs newer than API 29
FW=/usr/share/android-framework-res/framework-res.apk
T=$APP/target; GEN=$T/generated-sources/aapt; WORK=$T/aapt
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f $FW ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p $GEN $WORK/libres $T/test-classes/com/android/tools

resargs=(-S "$MAIN/res"); pkgs=(); librs=()
# AARs in dependency order (dependents first = higher overlay priority), as written by tools/aar-lock.py
while IFS=: read -r g a v; do
  d=$DEPS/target/aars/$g.$a-$v
  [ -d "$d" ] || { echo "missing unpacked AAR $d (build android-deps first)" >&2; exit 1; }
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    out=$WORK/libres/$g.$a-$v
    if [ ! -f $out.done ]; then
      rm -rf $out; cp -r "$d/res" $out
      python3 "$(dirname "$0")/aapt1-sanitize.py" $out
      touch $out.done
    fi
    resargs+=(-S $out)
    [ -n "$p" ] && [ -s "$d/R.txt" ] && librs+=("$p=$d/R.txt")
  fi
done < "$DEPS/aar-order.txt"
[ -n "$EXTRA" ] && pkgs+=(${EXTRA//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
extraargs=(); [ -n "$extra" ] && extraargs=(--extra-packages "$extra")

assets=(); [ -d "$MAIN/assets" ] && assets=(-A "$MAIN/assets")
rm -rf $GEN/*
aapt package -f -m --auto-add-overlay --no-version-vectors --no-version-transitions \
  -M "$MAIN/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" -I $FW \
  -J $GEN "${extraargs[@]}" --output-text-symbols $WORK \
  -F $T/resources.ap_
# library R classes: only the symbols in each AAR's R.txt, with the app's final ids
python3 "$(dirname "$0")/r-from-txt.py" $WORK/R.txt $GEN "$ANDROID_ALL_JAR" "${librs[@]}"
pkg=$(grep -o 'package="[^"]*"' "$MAIN/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$pkg
P
echo "aapt-r: R for $pkg + ${extra:-no} extra app packages + ${#librs[@]} library packages, $((${#resargs[@]}/2)) res dirs, $(du -sh $GEN | cut -f1) of R sources"
