#!/usr/bin/env bash
# Run by the build (mvn generate-resources), from the project's root, once the AARs are in target/aar.
# Unpacks them (monitor's classes.jar goes on the test class path, and androidx.core's classes go into
# target/classes, packed with the app's own as an Android build does), links sdp-android's res/ with the
# manifest into target/app.ap_ through Debian's aapt, each resource at the number that
# app.res.AppResources gives it, and tells Robolectric where the manifest and .ap_ are.
set -euo pipefail
aar=target/aar
rm -rf "$aar/sdp" "$aar/monitor" "$aar/core"
mkdir -p "$aar/sdp" "$aar/monitor" "$aar/core" target/classes target/robolectric/com/android/tools
(cd "$aar/sdp" && jar xf ../sdp-android.aar)
(cd "$aar/monitor" && jar xf ../monitor.aar classes.jar)
(cd "$aar/core" && jar xf ../core.aar classes.jar)
(cd target/classes && jar xf ../aar/core/classes.jar androidx)

# public.xml from AppResources: the nested class gives the type, the literal the id.
awk '/final class ViewIds/ { type = "id" }
     /final class Dimens/ { type = "dimen" }
     /final class ExampleDimens/ { type = "layout" }
     BEGIN { print "<resources>" }
     /public static final int/ {
         sub(";", "", $7)
         if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", $5
         printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, $5, $7
     }
     END { print "</resources>" }' src/main/java/app/res/AppResources.java > "$aar/sdp/res/values/public.xml"

aapt package -f -M src/main/AndroidManifest.xml -S "$aar/sdp/res" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.ap_" \
    > target/robolectric/com/android/tools/test_config.properties
