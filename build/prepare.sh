#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR dependency
# into the build, and makes R (the app's and each library's) and the resource table
# with Debian's aapt.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar"
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qq -o "$aar" -d "$dir"
  fi
  stamp="$t/classes/META-INF/aar-$name"
  [ -f "$stamp" ] && continue
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$t/classes"
  done
  rm -rf "$t/classes/META-INF/MANIFEST.MF" "$t/classes/META-INF/versions" "$t"/classes/META-INF/*.SF "$t"/classes/META-INF/*.RSA
  touch "$stamp"
done
# The Compose compiler plugin is served only as its "embeddable" build; kotlin-maven-plugin runs the
# plain compiler, so the plugin gets a copy naming IntelliJ classes as that compiler does.
if [ ! -f "$t/compose-compiler-plugin.jar" ]; then
  python3 build/compose-unshade.py "$t"/compose/kotlin-compose-compiler-plugin-embeddable-*.jar "$t/compose-compiler-plugin.jar"
fi
# the Parcelize compiler plugin names IntelliJ classes the same shaded way.
if [ ! -f "$t/parcelize-compiler-plugin.jar" ]; then
  python3 build/compose-unshade.py "$t"/parcelize/kotlin-parcelize-compiler-*.jar "$t/parcelize-compiler-plugin.jar"
fi
if [ ! -f "$t/lib-res.dirs" ]; then
  python3 build/libres.py "$t" > "$t/lib-res.dirs"
fi
res_args=()
for d in $(cat "$t/lib-res.dirs"); do res_args+=(-S "$d"); done
packages=$(for m in "$t"/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "com.prirero.android:$packages"
# androidx.core's ColorStateListInflaterCompat (Material's colour lists) reads
# R.styleable.ColorStateListItem_android_lStar, whose framework attribute the Android 10 table lacks
# (libres.py drops it): the index of the library's own lStar attribute stands for it, so a colour
# list inflates with no lStar set.
for r in $(grep -rl "int ColorStateListItem_lStar = " "$t/generated-sources/r"); do
  grep -q "ColorStateListItem_android_lStar" "$r" ||
    sed -i 's/^\(\s*public static final int \)ColorStateListItem_lStar = \([0-9]*\);/&\n\1ColorStateListItem_android_lStar = \2;/' "$r"
done
mkdir -p "$t/test-classes/com/android/tools"
root=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.reckitt.eventapp
PROPS
