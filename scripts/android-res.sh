#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks each AAR that copy-dependencies put
# in target/aar/<scope>/, puts its classes on the class path (test scope: test-classes), then makes
# R for the app, the core and each library with resources, and the resource apk Robolectric reads.
set -euo pipefail
framework_res=$1
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() ; pkgs=com.fenvibex.appcore
for f in $t/aar/*/*.aar; do
  scope=$(basename "$(dirname "$f")"); d=$t/aar-x/$scope/$(basename "$f" .aar)
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  if [ -d "$d/res" ]; then
    # newer AARs declare ids as <id name=".."/>, which Debian's aapt does not read
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
assets=() ; [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$framework_res" -J $t/generated-sources/r -F $t/app.ap_
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/app.ap_\nandroid_custom_package=com.fenvibex.phone\n' \
  > $t/test-classes/com/android/tools/test_config.properties
