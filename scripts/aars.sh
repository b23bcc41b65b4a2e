#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes (so the
# compile and test class paths see them), and aapt compiles their res/ with the app's into R
# (target/generated-sources/r) and the resource apk that Robolectric reads (target/app.ap_).
set -e
res="-S src/main/res"
packages=""
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -J target/generated-sources/r \
    -F target/app.ap_ -I /usr/share/android-framework-res/framework-res.apk $res \
    --extra-packages "$packages"
