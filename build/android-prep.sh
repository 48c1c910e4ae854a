#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied (target/aars) onto the class paths, and links the app's resources
# with aapt: app.ui.R in target/android/r and the resources apk that Robolectric reads.
set -euo pipefail
base=$1
target=$2
unpacked=$target/aars/unpacked
for kind in main test; do
  out=$target/classes
  [ "$kind" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpacked/$kind/$name
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
    [ -e "$out/.$name.unpacked" ] && continue
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    touch "$out/.$name.unpacked"
  done
done

res=(-S "$base/src/main/res")
packages=()
for dir in "$unpacked"/main/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/android/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]}" -J "$target/android/r" --custom-package app.ui \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/android/resources.ap_"
