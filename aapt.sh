#!/usr/bin/env bash
# Unzips each AAR's classes into target/classes, then makes R (for the app and each AAR) and
# target/resources.ap_ with Debian's aapt, and tells Robolectric where that apk is.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
pkgs=()
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$t/classes"; fi
    if [ -d "$d/res" ]; then
        # aapt 1 knows only the long form of an id item.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
