#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR dependencies that Maven copied to target/aar,
# compiles the app's and the libraries' resources with Debian's aapt into R classes and
# target/resources.ap_, puts the AARs' classes where javac, kotlinc and surefire find them, and
# tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/aar
rm -rf $T/x $T/extra-res target/generated-sources/r
mkdir -p $T/x $T/extra-res/values target/generated-sources/r target/classes target/test-classes
for f in $T/all/*.aar; do unzip -qo "$f" -d "$T/x/$(basename "$f" .aar)"; done

# aapt v1 knows neither <id name=".."/> nor a format on attrs it already has from the framework.
find $T/x -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]+)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
# Every library id declared up front, since aapt v1 rejects forward @id references.
{ echo '<resources>'
  cat $T/x/*/R.txt 2>/dev/null | awk '$2 == "id" { print $3 }' | sort -u | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > $T/extra-res/values/aar-ids.xml

res=() packages=()
for f in $T/main/*.aar; do
    d=$T/x/$(basename "$f" .aar)
    [ -d "$d/res" ] && res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
done
for f in $T/all/*.aar; do
    [ -f "$T/main/$(basename "$f")" ] && continue
    unzip -qo "$T/x/$(basename "$f" .aar)/classes.jar" -d target/test-classes
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $T/extra-res "${res[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
