#!/bin/bash
# Maven has no archiver for Android's .aar: unpack the AARs that the dependency plugin copied, put
# their classes where javac and surefire see them, and build R.java and the resources apk with aapt.
# "test": the same for the test-scope AARs, plus the file through which Robolectric finds the app.
set -e
T=target
if [ "$1" = test ]; then
    for a in $T/test-aars/*.aar; do
        mkdir -p $T/test-aar && unzip -q -o "$a" classes.jar -d $T/test-aar/tmp
        unzip -q -o $T/test-aar/tmp/classes.jar -d $T/test-classes -x 'META-INF/*'
    done
    mkdir -p $T/test-classes/com/android/tools
    cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dranerio.gasdroid2
P
    exit 0
fi
res="" pkgs=""
mkdir -p $T/classes $T/generated-sources/r
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$a" -d "$d"; }
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'
    done
    [ -d "$d/res" ] && res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
