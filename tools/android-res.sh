#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into ${target}/aar-files/{main,test}
# into: classes on the class path, R.java for the app and every library package, and a
# resources .ap_ (plus com/android/tools/test_config.properties) for Robolectric.
# usage: android-res.sh <basedir> <build-dir> <app-package> [our-packages a:b]
set -euo pipefail
BASE=$1; TARGET=$2; PKG=$3; OURS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: need aapt and $FW (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

unpack() {  # $1 = main|test, $2 = class output dir
  local kind=$1 out=$2 f d
  mkdir -p "$TARGET/aar/$kind" "$out"
  for f in "$TARGET/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    # test-scope copy also lists the main AARs (excludeScope does not drop them): skip those
    if [ "$kind" = test ] && [ -e "$TARGET/aar-files/main/$(basename "$f")" ]; then continue; fi
    d="$TARGET/aar/$kind/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -q "$f" -d "$d"
    # the AAR's classes (and any bundled libs/*.jar) go straight into the class output dir
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  done
}
unpack main "$TARGET/classes"
unpack test "$TARGET/test-classes"

# aapt v1 rejects a few aapt2-isms in AAR values files: rewrite them
python3 "$BASE/tools/fix-aar-res.py" "$TARGET"/aar/main/*/res

# aapt v1: app res first (highest priority), then each AAR's res as auto-added overlays.
RES=(-S "$BASE/src/main/res")
# the app's assets, as an Android build packs them
if [ -d "$BASE/src/main/assets" ]; then RES+=(-A "$BASE/src/main/assets"); fi
PKGS=(${OURS//:/ })
for d in "$TARGET"/aar/main/*/; do
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  # a library needs its own R class if its R.txt lists anything
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
GEN="$TARGET/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
{ set +x; } 2>/dev/null

# test-only assets (src/test/assets) go into a copy of the .ap_ that only the tests load
APK="$TARGET/resources.ap_"
if [ -d "$BASE/src/test/assets" ]; then
  cp "$APK" "$TARGET/test-resources.ap_"; APK="$TARGET/test-resources.ap_"
  (cd "$BASE/src/test" && find assets -type f -print0 | xargs -0 -r "$AAPT" add "$APK" >/dev/null)
fi

# Robolectric's build-system API: a class-path file naming the merged manifest and the .ap_
CFG="$TARGET/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
echo "android-res.sh: $(ls "$TARGET"/aar/main | wc -l) main AARs, $(ls "$TARGET"/aar/test 2>/dev/null | wc -l) test AARs, R for $PKG + ${#PKGS[@]} library packages"
