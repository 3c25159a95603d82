#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that dependency:copy-dependencies left in
# target/aar, jetifies OneSignal, builds R and the resource package with Debian's aapt, and writes
# Robolectric's test_config.properties. Run by the antrun plugin at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar/x" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() packages=()
for aar in "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  into=$T/classes
  [ -e "$T/aar/main/$name.aar" ] || into=$T/test-classes
  if [[ $name == OneSignal-* ]]; then
    java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$T/aar/$name-jetified.aar"
    aar=$T/aar/$name-jetified.aar
  fi
  d=$T/aar/x/$name
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$into" -x 'META-INF/*'
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  [ "$into" = "$T/classes" ] || continue
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  grep -aqF "${pkg//.//}/R\$" <(unzip -p "$d/classes.jar") && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.lorlara.supervpn_free_vpn_client_vpn_master_lite
EOF
