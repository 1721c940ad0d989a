#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource apk with Debian's aapt.
# Called by the pom (generate-sources): aapt.sh <basedir> <target> <classes> <test-classes>
set -e
base=$1 target=$2 classes=$3 testClasses=$4
rm -rf "$target/aar"
mkdir -p "$target/generated-sources/r" "$classes" "$testClasses"
unpack() { # <aar folder> <kind> <class output>
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        d="$target/aar/$2/$(basename "$a" .aar)"
        mkdir -p "$d"
        unzip -q -o "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ] && [ "$(basename "$j")" != lint.jar ]; then
                unzip -q -o "$j" -x 'META-INF/*' -d "$3"
            fi
        done
    done
}
unpack "$target/aar-files" main "$classes"
unpack "$target/aar-test-files" test "$testClasses"
res=() pkgs=()
for d in $(ls -d "$target"/aar/main/* | sort); do
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
mkdir -p "$testClasses/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=app.io.com.nickoftimepartner\n' \
    "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$testClasses/com/android/tools/test_config.properties"
