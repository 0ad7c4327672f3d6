#!/bin/bash
# generate-sources step (also clears target/src-main, which the next step fills): unzip AARs + make their res aapt-v1-clean; aapt -> target/app-res.apk + R;
# AAR classes -> target/classes (main) and target/test-classes (test).  Args: target-dir android-all.jar
set -euo pipefail
shopt -s nullglob
T=${1:-target}
ALL=${2:?path of the android-all jar}
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA_PKGS=(app)

x() { # x FILE -d DIR   (unzip, or the JDK's jar where unzip is missing)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$3"
  else local f; f=$(realpath "$1"); mkdir -p "$3"; (cd "$3" && jar xf "$f"); fi
}

for f in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] && continue
  x "$f" -d "$d"
  [ -d "$d/res" ] || continue
  # aapt2-only syntax -> aapt v1: <id/>, <dimen>N%</dimen>, format= on android: attrs, <macro>, "@id/" forward refs
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
    -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p*\)</dimen>|<item name="\1" type="dimen">\2</item>|g' \
    -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
  M=$(grep -l '<macro name=' /dev/null "$d"/res/values/*.xml || true)  # /dev/null: never read stdin
  if [ -n "$M" ]; then
    sed -n 's|.*<macro name="\([^"]*\)">\(.*\)</macro>.*|s#@macro/\1\\b#\2#g|p' $M > "$d/macros.sed"
    sed -i '/<macro name=/d' $M
    find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -f "$d/macros.sed" {} +
  fi
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
S=(); PKGS=("${EXTRA_PKGS[@]}")
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# Framework resources newer than API 29 (android:attr/lStar, android:color/system_*...): package "android"
# declaring them with their real ids from android-all's android.R$*, placeholder values; 2nd -I for aapt.
FWX="$T/fw-extra"
if [ ! -f "$FWX/extra.apk" ]; then
  mkdir -p "$FWX/res/values"
  aapt dump resources "$FW" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' \
    | sort -u > "$FWX/api29.txt"   # "type name" of every API 29 framework resource
  { echo '<resources>'
    for t in attr color dimen string style id integer bool; do
      javap -constants -cp "$ALL" "android.R\$$t" \
        | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
        | awk -v t=$t 'FNR==NR { have[$1 " " $2]=1; next }
            { n=$1; if (t=="style") gsub("_", ".", n)
              if ((t " " n) in have) next
              if (t=="attr") d="<attr name=\"" n "\"/>"
              else if (t=="color") d="<color name=\"" n "\">#ff000000</color>"
              else if (t=="dimen") d="<dimen name=\"" n "\">0dp</dimen>"
              else if (t=="string") d="<string name=\"" n "\"></string>"
              else if (t=="style") d="<style name=\"" n "\"/>"
              else if (t=="integer") d="<integer name=\"" n "\">0</integer>"
              else if (t=="bool") d="<bool name=\"" n "\">false</bool>"
              else d="<item type=\"id\" name=\"" n "\"/>"
              printf "%s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", d, t, n, $2 }' "$FWX/api29.txt" -
    done
    echo '</resources>'; } > "$FWX/res/values/values.xml"
  echo '<manifest package="android"/>' > "$FWX/AndroidManifest.xml"
  aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/extra.apk"
fi
aapt_() { # aapt minus its harmless warnings
  aapt "$@" 2> "$T/aapt.log" && rc=0 || rc=$?
  grep -v 'ResourceType W\|warning: Package not found for resource' "$T/aapt.log" >&2 || true
  return $rc
}

rm -rf "$T/src-main"
R="$T/generated-sources/r"
rm -rf "$R"; mkdir -p "$R" "$T/classes" "$T/test-classes"
aapt_ package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I "$FW" -I "$FWX/extra.apk" \
  -J "$R" --output-text-symbols "$T" -F "$T/app-res.apk"

# Full R only for the app package, nested classes made non-final; every other package gets a stub R whose
# nested classes extend the app's (static field lookup goes through superclasses: JVMS 5.4.3.2).
APP_R="$R/${APP_PKG//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$R/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$R/${p//.//}/R.java"
done

for j in "$T"/aar/main/*/classes.jar "$T"/aar/main/*/libs/*.jar; do x "$j" -d "$T/classes"; done
for j in "$T"/aar/test/*/classes.jar "$T"/aar/test/*/libs/*.jar; do x "$j" -d "$T/test-classes"; done
