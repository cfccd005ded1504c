#!/usr/bin/env bash
# Puts every AAR's classes into target/classes and links the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_ and the R sources under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar-x; rm -rf "$out" target/generated-sources/r; mkdir -p "$out" target/classes target/generated-sources/r
res=(); pkgs=com.basis
for aar in target/aars/*.aar; do
  d="$out/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d target/classes; done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$pkgs"
