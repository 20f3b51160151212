#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs (their classes.jar onto
# the class path), links the app's resources with theirs through Debian's aapt (R classes and the
# resource package) and tells Robolectric where the manifest and that package are.
# Usage: build-android.sh TARGET_DIR   (run by the pom in generate-sources)
set -euo pipefail
cd "$(dirname "$0")"
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/aar-test-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for f in "$T"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    d="$T/aar/$name"
    unzip -qo "$f" -d "$d"
    # Robolectric's own AARs (androidx.test) belong on the test class path only.
    case $name in androidx.test.*) out="$T/aar-test-classes" ;; *) out="$T/classes" ;; esac
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.braberex.landmarklive
PROPS
# The backend stand-in's certificate (stubs/backend), made once: every host of stubs/hosts is a
# subject alternative name. The stand-in serves it; the tests' JVM trusts it (surefire argLine).
if [ ! -f "$T/backend.jks" ]; then
    san=$(grep -v '^#' stubs/hosts | tr -s ' ' '\n' | grep -v '^127\.' | sed 's/^/dns:/' | paste -sd, -)
    keytool -genkeypair -noprompt -keystore "$T/backend.jks" -storetype PKCS12 -storepass backend -alias backend \
        -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend.example" -ext "SAN=$san,ip:127.0.0.1" 2>/dev/null
fi
