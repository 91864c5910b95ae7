#!/usr/bin/env bash
# Paso de generate-sources del pom: desempaca los AAR (clases y recursos), arma vacuna.db desde
# src/main/sql/vacuna.sql, genera R.java con aapt y deja la configuracion que Robolectric lee.
set -euo pipefail
raiz=$(cd "$(dirname "$0")/.." && pwd)
t="$raiz/target"
marco=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/x" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/assets" "$t/generated-sources/r" "$t/classes/com/android/tools"

recursos=() paquetes=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar/x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    recursos+=(-S "$d/res")
    paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$t/classes/META-INF"

sqlite3 "$t/assets/vacuna.db" < "$raiz/src/main/sql/vacuna.sql"

extra=$(IFS=:; echo "${paquetes[*]}")
aapt package -f -m --auto-add-overlay -M "$raiz/src/main/AndroidManifest.xml" -A "$t/assets" \
  -S "$raiz/src/main/res" "${recursos[@]}" -I "$marco" -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/classes/com/android/tools/test_config.properties" <<PROP
android_resource_apk=$t/resources.ap_
android_merged_manifest=$raiz/src/main/AndroidManifest.xml
android_custom_package=sim.salud.miVacuna
PROP
