#!/bin/bash
# Android resources without the SDK: unzips the AARs that Maven copied, lets Debian's aapt (aapt1)
# make R for the app and for every library package, packs resources.ap_ and tells Robolectric where
# to find it. Run by maven-antrun-plugin in generate-sources; $1 is framework-res.apk.
set -euo pipefail
FW=$1
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES=(); PKGS=()
for a in "$T"/aars/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ]; then
    # aapt1 refuses aapt2's <id name="x"/> inside values files.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=are.goodthey.flashafraid
P
