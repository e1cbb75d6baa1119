#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes
# into target/classes, and runs Debian's aapt once over the app's and the libraries' resources to
# make R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r $t/assets
mkdir -p $t/aar $t/assets $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res_args=(); pkgs=()
for aar in $t/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar/$name
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." $t/assets/
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 can't read these newer forms.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A $t/assets -I "$framework" --extra-packages "$extra" -F $t/resources.ap_
root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ralvezo.gbdownloadapk
PROPS
