#!/bin/sh
# Unpacks the AARs onto the class path, makes R with Debian's aapt and writes Robolectric's config.
# Usage: android-res.sh <project basedir> <build directory>
set -e
BASE="$1"; OUT="$2"
cd "$BASE"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
RES_ARGS="-S src/main/res"
[ -d stubs/pulltorefresh/res ] && RES_ARGS="$RES_ARGS -S stubs/pulltorefresh/res"
PKGS="com.jingchen.pulltorefresh"
for aar in "$OUT"/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$OUT/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$OUT/classes"
  fi
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$OUT/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS="$RES_ARGS -S $dir/res"
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    PKGS="$PKGS:$pkg"
  fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  $ASSETS $RES_ARGS --extra-packages "$PKGS" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.melterix.enjoytimepraisebar
PROPS
