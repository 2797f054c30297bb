#!/bin/bash
# Run by the pom in generate-sources: unpacks the AARs listed in target/*aars.txt, puts their
# classes into target/classes (test ones into target/test-classes), links all res with aapt2.
set -euo pipefail
T=$PWD/target
rm -rf "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pk=()
unpack() {
  local f d j l
  IFS=: read -ra l < "$1" || true
  for f in "${l[@]}"; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    pk+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      [ -f "$d.zip" ] || aapt2 compile --dir "$d/res" -o "$d.zip"
      res+=(-R "$d.zip")
    fi
  done
}
unpack "$T/aars.txt" "$T/classes"
unpack "$T/test-aars.txt" "$T/test-classes"
aapt2 compile --dir src/main/res -o "$T/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${res[@]}" -R "$T/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -o "$T/resources.ap_"
