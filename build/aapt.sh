#!/usr/bin/env bash
# Unzips the AARs that Maven copied into target/aars/<scope> (classes into target/classes, the
# test-scope ones into target/test-classes), makes R.java (into the folder given third) and the
# resource package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1 framework=$2 r_dir=$3
base=$(cd "$target/.." && pwd)
res_dirs=()
for aar in "$target"/aars/*/*.aar; do
  name=$(basename "$aar" .aar) dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    [ "$(basename "$(dirname "$aar")")" != test ] || classes="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: the jar holds nothing but META-INF
      [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]
    done
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done
mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  --extra-packages in.srain.cube.views.ptr:android.support.compat \
  -J "$r_dir" -F "$target/app.ap_"
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.dorlatro.meijiago
PROPS
