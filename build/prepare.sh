#!/usr/bin/env bash
# Prepares the build in folder $1: stages src/main/java and every stubs/*/ folder as one source
# tree, and src/test/java, unpacks the classes of every AAR into the output folder, and links
# the app's and the AARs' resources with Debian's aapt
# (R classes for every package, resource apk and the config through which Robolectric loads it).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
case $1 in
  init) # forget the AARs of the last build
    rm -rf "$2/aars" "$2/support-aars"
    exit 0 ;;
  kotlin-classes) # the Kotlin classes join the output folder, for javac and the tests
    cp -r "$2/kotlin-classes/." "$2/classes/"
    exit 0 ;;
esac
out=$1
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/aar" "$out/aars"

# 1. sources: src/main/java and src/test/java
stage() { # from, to
  rm -rf "$2"
  mkdir -p "$2"
  if [ -d "$1" ]; then cp -r "$1/." "$2/"; fi
}
stage "$root/src/main/java" "$out/staged-src"
stage "$root/src/test/java" "$out/staged-test-src"
for stub in "$root"/stubs/*/; do
  if [ -d "$stub" ]; then cp -r "$stub." "$out/staged-src/"; fi
done

# 2. AARs: classes.jar and libs/*.jar into the output folder (Kotlin writes elsewhere: kotlinc
# does not see the nested classes of its own output folder), res/ kept for aapt
res_args=()
packages=com.brivania.help_cat
names=""
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    # aapt 1 does not know <id name="x"/> in values
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  names="$names $name"
done
names="$names $(ls "$out/support-aars" 2>/dev/null | tr '\n' ' ')"
if [ "$(cat "$out/aar.list" 2>/dev/null)" != "$names" ]; then
  for name in $names; do
    for jar in "$out/aar/$name"/classes.jar "$out/aar/$name"/libs/*.jar; do
      # Kotlin finds an AAR's top-level functions (lifecycleScope, ...) through its .kotlin_module.
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*'; unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || true; fi
    done
  done
  # The support library's classes (ARouter and SwipeLayout call them), without resources and
  # never over the androidx copies of the same classes.
  for aar in "$out"/support-aars/*.aar; do
    if [ -e "$aar" ]; then unzip -p "$aar" classes.jar > "$out/support.jar"; unzip -q -n "$out/support.jar" -d "$out/classes" -x 'META-INF/*'; fi
  done
  echo "$names" > "$out/aar.list"
fi

# 3. resources
gen="$out/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/resources.ap_" --extra-packages "$packages"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.hzbangbang.hzb
PROPS
