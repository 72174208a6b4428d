#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the aars that Maven resolved (listed by
# dependency:build-classpath), runs Debian's aapt on the app's and the aars' resources, and writes
# the configuration that Robolectric reads to find the resource apk.
# Arguments: the target folder and the framework-res.apk to compile against.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages=()

# unpack LIST CLASSES_DIR [SKIP_LIST]: classes of each aar in LIST (not in SKIP_LIST) into CLASSES_DIR
unpack() {
    for aar in $(tr ':' ' ' < "$1"); do
        if [ -n "${3:-}" ] && tr ':' '\n' < "$3" | grep -qxF "$aar"; then continue; fi
        dir=$aars/$(basename "$aar" .aar)
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aars-runtime.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes" "$target/aars-runtime.txt"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quaroto.taxilamuseum
EOF
