#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin:build-classpath listed the AARs in target/aar/{main,test}.path).
#
#   each AAR                        -> unzipped once into target/aar/{main,test}/<artifactId-version>/
#   AAR classes.jar (+ libs/*.jar)  -> target/classes (main AARs), target/test-classes (test AARs)
#   aapt v1: app res + library res  -> target/generated-sources/r/**/R.java (app + library packages)
#                                      target/android/resources.ap_ and target/android/R.txt
#   src/main/assets + src/main/sql  -> target/assets (each NAME.sql built into the database NAME)
#   Robolectric config              -> target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#
# Needs Debian's aapt, framework-res.apk and sqlite3:  apt-get install -y aapt android-framework-res sqlite3
set -euo pipefail

base=$(cd "${1:-.}" && pwd)
target="$base/target"
aapt="${AAPT:-aapt}"
framework="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
manifest="$base/src/main/AndroidManifest.xml"
res="$base/src/main/res"
assets="$base/src/main/assets"
out="$target/android"
gen="$target/generated-sources/r"
cfg="$target/generated-test-resources/robolectric/com/android/tools/test_config.properties"

command -v "$aapt" >/dev/null || { echo "aapt not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# AARs are built for aapt2; rewrite the few values-XML forms aapt v1 rejects:
#   <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#   <attr format="..." name="android:x"/>   -> <attr name="android:x"/>      ("Attribute android:x has already been defined")
#   "@id/x" used before its "@+id/x"        -> "@+id/x"                      ("No resource found that matches the given name")
aapt1_compat() { # <res dir>
  local f
  for f in "$1"/*/*.xml; do
    case "$f" in */values*/*) ;; *) perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"; continue ;; esac
    perl -0pi -e 's{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
                  s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
                  s{<attr((?:\s+format="[^"]*")?)\s+name="(android:[^"]*)"((?:\s+format="[^"]*")?)\s*/>}{<attr name="$2"/>}g' "$f"
  done
}

mkdir -p "$out" "$gen" "$(dirname "$cfg")" "$target/classes" "$target/test-classes"
shopt -s nullglob

# 0. The assets, with each database script src/main/sql/NAME.sql built into the asset NAME.
command -v sqlite3 >/dev/null || { echo "sqlite3 not found; run: apt-get install -y sqlite3" >&2; exit 1; }
rm -rf "$target/assets"; mkdir -p "$target/assets"
[ -d "$assets" ] && cp -r "$assets/." "$target/assets/"
assets="$target/assets"
for sql in "$base"/src/main/sql/*.sql; do sqlite3 "$assets/$(basename "$sql" .sql)" < "$sql"; done

# 1. Unzip each listed AAR once; its classes go onto the class path (Maven never puts an .aar there).
unpack_aars() { # <scope> <class dir>; sets aar_dirs
  aar_dirs=()
  local aars aar dir name jar
  IFS=: read -r -a aars < <(cat "$target/aar/$1.path" 2>/dev/null; echo)
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$1/$name/"
    if [ ! -f "$dir.stamp" ] || [ "$aar" -nt "$dir.stamp" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      [ -d "${dir}res" ] && aapt1_compat "${dir}res"
      touch "$dir.stamp"
    fi
    if [ ! -f "$2/.aar/$name" ] || [ "$dir.stamp" -nt "$2/.aar/$name" ]; then
      for jar in "$dir"classes.jar "$dir"libs/*.jar; do extract "$jar" "$2"; done
      rm -f "$2/META-INF/MANIFEST.MF"; mkdir -p "$2/.aar"; touch "$2/.aar/$name"
    fi
    aar_dirs+=("$dir")
  done
}
unpack_aars test "$target/test-classes"
unpack_aars main "$target/classes"

# 2. One aapt run over the app's resources and every main AAR's res/ (first -S wins, so the app
#    comes first). It writes the app's R.java (final ids, so switch/case works) and R.txt.
res_args=(-S "$res")
asset_args=()
[ -d "$assets" ] && asset_args+=(-A "$assets")
declare -A lib_rtxt=()   # package -> R.txt file(s) of the libraries whose classes use <package>.R
for dir in "${aar_dirs[@]}"; do
  [ -d "${dir}res" ] && res_args+=(-S "${dir}res")
  [ -d "${dir}assets" ] && asset_args+=(-A "${dir}assets")
  if [ -s "${dir}R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "${dir}AndroidManifest.xml" | head -n1 | cut -d'"' -f2)
    lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} ${dir}R.txt"
  fi
done

rm -rf "$out/r"; mkdir -p "$out/r"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  -J "$out/r" --output-text-symbols "$out" -F "$out/resources.ap_"

# 3. Each library's R class: the symbols its own R.txt lists, with the app's ids (as the Android
#    Gradle plugin does). (aapt --extra-packages would copy the whole app R into every package:
#    ~2 MB of source each, 50 MB for 25 libraries.)
for pkg in "${!lib_rtxt[@]}"; do
  mkdir -p "$out/r/${pkg//.//}"
  # shellcheck disable=SC2086  # R.txt paths are word-split on purpose
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; jt[k] = $1; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; next }
    {
      k = $2 " " $3
      if (k in done) next
      done[k] = 1
      if (!(k in val)) { missing++; next }
      if (!($2 in body)) types[++n] = $2
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
      if (missing) printf "android-res: note: %s.R: %d symbols of the library R.txt are not in the merged resources (skipped)\n", pkg, missing > "/dev/stderr"
    }' "$out/R.txt" ${lib_rtxt[$pkg]} > "$out/r/${pkg//.//}/R.java"
done

# Copy R.java files only when they changed, so the compiler's stale check stays quiet.
(cd "$out/r" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$out/r/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$out/r/$f" "$gen/$f"; fi
done
(cd "$gen" && find . -name R.java) | while read -r f; do [ -f "$out/r/$f" ] || rm -f "$gen/$f"; done

# 4. Robolectric's build-system hook (binary resources mode reads android_resource_apk).
pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -n1 | cut -d'"' -f2)
cat > "$cfg.tmp" <<EOF
android_merged_manifest=$manifest
android_merged_resources=$res
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOF
if cmp -s "$cfg.tmp" "$cfg"; then rm "$cfg.tmp"; else mv "$cfg.tmp" "$cfg"; fi
echo "android-res: ${#lib_rtxt[@]} library R classes, $(( ${#res_args[@]} / 2 )) res dirs -> $out/resources.ap_"
