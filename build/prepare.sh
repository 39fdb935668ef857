#!/bin/bash
# Does what Maven cannot do for an Android app: lays out the sources less the kept-out list,
# unpacks the AARs' classes, and makes R for the app and every library with Debian's aapt.
# Called by Maven in generate-sources with the android-all jar as its argument.
set -euo pipefail
ANDROID_JAR=$1
B=$(cd "$(dirname "$0")/.." && pwd)
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/lib-classes" "$T/test-classes/com/android/tools"

# 1. Sources: src/main/java less build/kept-out.txt (paths from the project root, # for comments).
rm -rf "$T/src-main"
cp -a "$B/src/main/java" "$T/src-main"
# stubs/ holds stand-ins for outside code that no registry serves; they compile with the app.
[ -d "$B/stubs" ] && cp -a "$B/stubs/." "$T/src-main/"
{ grep -v '^\s*\(#\|$\)' "$B/build/kept-out.txt" || true; } | sed 's/\s.*//' | while read -r f; do
  rm -f "$T/src-main/${f#src/main/java/}"
done

# 2. AARs: classes.jar and libs/*.jar into target/lib-classes (test AARs into target/test-classes).
unpack() {  # folder-of-aars classes-dir
  for aar in "$1"/*.aar; do
    n=$(basename "$aar" .aar); d=$T/aar/$n
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2" 
    done
    touch "$d/.done"
  done
}
unpack "$T/aars" "$T/lib-classes"
rm -f "$T/lib-classes/module-info.class" "$T/lib-classes/META-INF/MANIFEST.MF"
unpack "$T/test-aars" "$T/test-classes"

# 3. Resources: R for the app and each library package, and the resource table Robolectric reads.
RES=(-S "$B/src/main/res")
PKGS=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then
    [ -d "$d/res-fixed" ] || python3 "$B/build/fixres.py" "$d/res" "$d/res-fixed"
    RES+=(-S "$d/res-fixed")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
STAMP=$( (cat "$B/src/main/AndroidManifest.xml"; find "$B/src/main/res" "$B/src/main/assets" -type f 2>/dev/null | sort | xargs cat; ls "$T/aars") | sha1sum | cut -d' ' -f1)
if [ "$(cat "$T/r.stamp" 2>/dev/null)" != "$STAMP" ] || [ ! -f "$T/lib-classes/com/motorola/spaces/R.class" ]; then
  rm -rf "$T/r-src" "$T/r-classes"; mkdir -p "$T/r-src" "$T/r-classes"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
    -I "$FW" -J "$T/r-src" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"
  find "$T/r-src" -name '*.java' > "$T/r-src.list"
  javac -J-Xmx4g -nowarn -encoding UTF-8 -source 17 -target 17 -cp "$ANDROID_JAR" -d "$T/r-classes" @"$T/r-src.list"
  cp -a "$T/r-classes/." "$T/lib-classes/"
  echo "$STAMP" > "$T/r.stamp"
fi

# 4. target/classes starts from the libraries' classes and R alone (a copy), so no class of a file
#    now kept out, or of an earlier build, stays behind.
rm -rf "$T/classes"
cp -a "$T/lib-classes" "$T/classes"

# 5. Where Robolectric finds the app.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.motorola.spaces
PROPS
