#!/usr/bin/env bash
# Puts the support library AARs' classes on the class paths, then runs Debian's aapt to make R for
# the app and each library package, and the resources file that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
unpack() { # $1 folder of AARs, $2 classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
        done
    done
    return 0
}
unpack $target/aars/main $target/classes
unpack $target/aars/test $target/test-classes

res_args=(-S src/main/res)
packages=()
for dir in $target/aars/main/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p $target/generated-sources/aapt $target/android
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $target/generated-sources/aapt \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $target/android/resources.ap_

config=$target/test-classes/com/android/tools
mkdir -p $config
cat > $config/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/android/resources.ap_
android_custom_package=com.velrovia.sgcollege
PROPS
