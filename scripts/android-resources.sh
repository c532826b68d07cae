#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build. Bound to generate-sources by exec-maven-plugin.
# Args: <project basedir> <build dir (target)>
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,all}
#     into target/aars/{main,test}/<groupId.artifactId-version>/
#  2. patches AGP-written AAR resources so that aapt v1 accepts them
#  3. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  4. runs Debian's aapt once over the app's res and every AAR's res:
#       target/generated-sources/r   R.java for the app (all resources) and, for every library package with a
#                                    non-empty R.txt, an R.java holding only the symbols in that R.txt with the
#                                    app's final ids (FULL_LIBRARY_R=1: aapt --extra-packages, the full R each)
#       target/resources.ap_         binary resources for Robolectric (test_config.properties: android_resource_apk)
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "ERROR: Debian's aapt ($AAPT) and/or $FRAMEWORK_RES are missing." >&2
  echo "ERROR: install them once with: bash $BASE/scripts/install-tools.sh   (apt-get install -y aapt android-framework-res unzip)" >&2
  exit 1
fi

unzip_to() { # archive destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -qq -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# ---- 1. unpack AARs; aar-files/all holds every scope, so test-only = all minus main ----
rm -rf "$OUT/aars"
for f in "$OUT"/aar-files/all/*.aar; do
  [ -f "$f" ] || continue
  name=$(basename "$f" .aar)
  scope=test; [ -f "$OUT/aar-files/main/$name.aar" ] && scope=main
  unzip_to "$f" "$OUT/aars/$scope/$name"
done

# ---- 2. make AGP-written AAR resources readable by aapt v1 ----
#  <id name="x"/>                       -> <item type="id" name="x"/>  (aapt1: "Found tag id where item is expected")
#  <attr format="f" name="android:x"/>  -> <attr name="android:x"/>     (aapt1: "Attribute "android:x" has already been defined")
for f in "$OUT"/aars/*/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    "$f"
done
#  layouts etc.: "@id/x" -> "@+id/x"  (aapt1 cannot forward-reference an id declared later with @+id)
for f in "$OUT"/aars/*/*/res/*/*.xml; do
  case "$f" in */res/values*) continue;; esac
  if grep -q '"@id/' "$f"; then sed -i 's#"@id/#"@+id/#g' "$f"; fi
done

# ---- 3. classes: every AAR's classes.jar and libs/*.jar onto the class path ----
for scope in main test; do
  dest="$OUT/classes"; [ $scope = test ] && dest="$OUT/test-classes"
  for d in "$OUT/aars/$scope"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip_to "$j" "$dest"; fi
    done
  done
done

# ---- 4. aapt: one pass over app res (first -S wins) + every AAR's res (overlays) ----
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=(); LIB_RTXT=()
for d in "$OUT"/aars/main/*/ "$OUT"/aars/test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
  # an R class only for libraries that see resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg") && LIB_RTXT+=("$pkg=${d%/}/R.txt")
  fi
done
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
# AAR assets (e.g. an icon font) go into the .ap_ too: Robolectric reads assets only from there. aapt v1 takes several -A.
for d in "$OUT"/aars/main/*/ "$OUT"/aars/test/*/; do
  if [ -d "$d/assets" ] && [ -n "$(find "$d/assets" -type f -print -quit)" ]; then ASSET_ARGS+=(-A "${d%/}/assets"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

GEN="$OUT/generated-sources/r"
rm -rf "$GEN" "$OUT/r-symbols"; mkdir -p "$GEN" "$OUT/r-symbols"
EXTRA_ARGS=()
[ "${FULL_LIBRARY_R:-0}" = 1 ] && EXTRA_ARGS=(--extra-packages "$EXTRA")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  "${EXTRA_ARGS[@]}" \
  --output-text-symbols "$OUT/r-symbols" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
[ "${FULL_LIBRARY_R:-0}" = 1 ] && exit 0

# ---- 5. library R classes: only the symbols of the library's own R.txt, with the final ids of the app's R.txt ----
# (what the library's bytecode can reference; the full R per package made ~115 MB of R.java for 48 packages)
FINAL_RTXT="$OUT/r-symbols/R.txt"
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  files=(); for e in "${LIB_RTXT[@]}"; do [ "${e%%=*}" = "$pkg" ] && files+=("${e#*=}"); done
  dir="$GEN/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3
                if ($1 == "int[]") { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}[^}]*$/, "", v); arr[k] = v } else val[k] = $4
                next }
    { k = $2 " " $3; if (k in done) next; done[k] = 1; t = $2
      if (!(t in seen)) { seen[t] = 1; order[++n] = t }
      if ($1 == "int[]") { if (!(k in arr)) { miss++; next }
                           body[t] = body[t] "    public static final int[] " $3 " = {" arr[k] "};\n" }
      else               { if (!(k in val)) { miss++; next }
                           body[t] = body[t] "    public static final int " $3 " = " val[k] ";\n" } }
    END { print "/* generated by scripts/android-resources.sh from the library R.txt + the app R.txt */"
          print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
          print "}"
          if (miss) printf "note: R for %s: %d R.txt symbols name no resource of this build (dependency versions differ); left out\n", pkg, miss > "/dev/stderr" }
  ' "$FINAL_RTXT" "${files[@]}" > "$dir/R.java"
done
