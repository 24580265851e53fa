#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources, right after
# maven-dependency-plugin has copied every AAR dependency to target/aars/<groupId>.<artifactId>-<version>.aar
#  0. unpacks each AAR to target/aars/<name>/ and patches its res/ for aapt 1
#  1. copies each AAR's classes.jar (and libs/*.jar) contents into target/classes, so kotlinc, javac and
#     surefire see them (Maven itself never puts an AAR on a class path)
#  2. runs aapt (Debian package aapt) over src/main/res + every AAR's res: the app's R.java, R.txt and a
#     binary resource APK; then writes one R class per library package (androidx.core.R, ...) from R.txt
#  3. writes com/android/tools/test_config.properties so Robolectric finds manifest and resources
# Usage: android-prepare.sh <basedir> <builddir> <namespace> <minSdk> <targetSdk>
set -euo pipefail
BASEDIR=$1; BUILD=$2; NAMESPACE=$3; MIN_SDK=$4; TARGET_SDK=$5
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$BUILD/aars
OUT=$BUILD/android
CLASSES=$BUILD/classes
GEN=$BUILD/generated-sources/android
mkdir -p "$AARS" "$OUT" "$CLASSES" "$BUILD/test-classes/com/android/tools"

# aapt 1 (Android 10, API 29) predates some things current AARs contain:
#  - the aapt2-only short form <id name="x"/>            -> <item type="id" name="x"/>
#  - framework attributes newer than API 29 (android:lStar, ...), unknown to Debian's framework-res.apk:
#    dropped from declare-styleable / style items / XML attributes (listed in target/android/dropped-attrs.txt);
#    the R field <Styleable>_android_<attr> that library code references is then given the index of the
#    library's own attr <Styleable>_<attr> (see step 2).
FRAMEWORK_ATTRS=$OUT/framework-attrs.txt
if [ ! -s "$FRAMEWORK_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$FRAMEWORK_ATTRS"
fi
patch_res() {
  local res=$1 a
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # folders for API 30+ refer to framework resources that API 29's framework-res.apk lacks
  find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  # aapt 1 wants an id defined before a layout refers to it
  find "$res" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
  # aapt2-only <macro name="x">value</macro> (material): each @macro/x reference gets the value, the macros go
  local macros
  macros=$(grep -rlE '<macro |@macro/' "$res" || true)
  # shellcheck disable=SC2086
  [ -z "$macros" ] || perl -e '
    my (%m, %s);
    for my $f (@ARGV) { local (@ARGV, $/) = ($f); $s{$f} = <>;
      $m{$1} = $2 while $s{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
    for my $f (@ARGV) { my $t = $s{$f};
      $t =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
      1 while $t =~ s/\@macro\/([A-Za-z0-9_.]+)/$m{$1}/g;
      if ($t ne $s{$f}) { open my $o, ">", $f or die; print $o $t; close $o } }' $macros
  for a in $(grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=")' "$res" \
             | sed -E 's/^name="android:([A-Za-z0-9_]+)"$/\1/; s/^android:([A-Za-z0-9_]+)="$/\1/' | sort -u \
             | comm -23 - "$FRAMEWORK_ATTRS"); do
    echo "$a" >> "$OUT/dropped-attrs.txt"
    grep -rlE "android:$a\b" "$res" | xargs -r sed -i -E \
      -e "s#<attr name=\"android:$a\"[^>]*/>##g" \
      -e "s#<item name=\"android:$a\">[^<]*</item>##g" \
      -e "s# android:$a=\"[^\"]*\"##g"
  done
}

# ---- 0. unpack each AAR next to itself (plexus-archiver has no 'aar' unarchiver; the JDK's jar tool reads any zip)
for aar in "$AARS"/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$JAR" xf "$aar")
    [ -d "$d/res" ] && patch_res "$d/res"
    touch "$d"
  fi
done

# ---- 1. AAR classes -> target/classes (META-INF/services files are concatenated, not overwritten)
STAMP=$OUT/classes.stamp
if [ ! -f "$STAMP" ] || [ ! -f "$CLASSES/.aar-classes" ] || [ -n "$(find "$AARS" -mindepth 1 -maxdepth 1 -newer "$STAMP" -print -quit)" ]; then
  rm -rf "$OUT/services"; mkdir -p "$OUT/services"
  for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    x=$(mktemp -d "$OUT/x.XXXXXX")
    (cd "$x" && "$JAR" xf "$jar")
    if [ -d "$x/META-INF/services" ]; then
      for s in "$x"/META-INF/services/*; do cat "$s" >> "$OUT/services/$(basename "$s")"; echo >> "$OUT/services/$(basename "$s")"; done
      rm -rf "$x/META-INF/services"
    fi
    cp -r "$x"/. "$CLASSES"/
    rm -rf "$x"
  done
  if [ -n "$(ls -A "$OUT/services")" ]; then
    mkdir -p "$CLASSES/META-INF/services"
    for s in "$OUT"/services/*; do sed '/^[[:space:]]*$/d' "$s" | sort -u > "$CLASSES/META-INF/services/$(basename "$s")"; done
  fi
  touch "$STAMP" "$CLASSES/.aar-classes"
fi

# ---- 2. resources: manifest with package, aapt over app + library res
# merged manifest: the app's, with package="<namespace>" and the components of every AAR manifest
# (e.g. ui-test-manifest's ComponentActivity, which createComposeRule() launches)
MANIFEST=$OUT/AndroidManifest.xml
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
"$JAVA" "$(dirname "$0")/MergeManifest.java" "$BASEDIR/src/main/AndroidManifest.xml" "$MANIFEST" "$NAMESPACE" \
  $(ls "$AARS"/*/AndroidManifest.xml 2>/dev/null)
RES_ARGS=(); LIBS=()
[ -d "$BASEDIR/src/main/res" ] && RES_ARGS+=(-S "$BASEDIR/src/main/res")   # first -S wins over later ones
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  [ -s "$d/R.txt" ] && LIBS+=("$d")
done
mkdir -p "$OUT/assets"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" -A "$OUT/assets" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# library R classes: each AAR's R.txt names the symbols its code uses, the app's R.txt gives their ids in
# resources.ap_ (AGP does the same). AARs sharing a package (foo, foo-ktx) get one R with both symbol lists.
rtxt_to_java() {  # <package> <lib R.txt>...  -> R.java on stdout
  local pkg=$1; shift
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; t[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    {
      k = $2 " " $3
      if (seen[k]++) next
      src = k
      if (!(src in val)) { sub(/_android_/, "_", src); if (!(src in val)) next }
      body[$2] = body[$2] "    public static final " t[src] " " $3 " = " val[src] ";\n"
    }
    END {
      printf "/* generated from R.txt by tools/android-prepare.sh */\npackage %s;\n\npublic final class R {\n", pkg
      for (ty in body) printf "  public static final class %s {\n%s  }\n", ty, body[ty]
      print "}"
    }' "$OUT/R.txt" "$@"
}
declare -A PKG_RTXT=()
for d in "${LIBS[@]}"; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -z "$pkg" ] || [ "$pkg" = "$NAMESPACE" ]; then continue; fi
  PKG_RTXT[$pkg]="${PKG_RTXT[$pkg]:-} $d/R.txt"
done
for pkg in "${!PKG_RTXT[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  rtxt_to_java "$pkg" ${PKG_RTXT[$pkg]} > "$GEN/${pkg//.//}/R.java"
done

# R classes of the project's own packages named in tools/r-packages.txt (code of several packages imports an R of
# its own): each holds the symbols that src/main/res defines, with the app's ids
if [ -s "$BASEDIR/tools/r-packages.txt" ] && [ -d "$BASEDIR/src/main/res" ]; then
  RES=$BASEDIR/src/main/res
  {
    for d in "$RES"/*/; do
      t=$(basename "$d"); t=${t%%-*}
      [ "$t" = values ] || for f in "$d"*; do n=$(basename "$f"); echo "$t ${n%%.*}"; done
    done
    grep -rhoE '<(string|color|dimen|integer|bool|plurals|string-array|integer-array|array|style|attr)\b[^>]* name="[^"]+"' "$RES"/values* 2>/dev/null \
      | sed -E 's/^<([a-z-]+)\b.* name="([^"]+)"$/\1 \2/; s/^(string|integer)-array /array /; s/\./_/g' || true
    grep -rhoE '<item [^>]*(type="[a-z]+" name="[^"]+"|name="[^"]+" type="[a-z]+")' "$RES"/values* 2>/dev/null \
      | sed -E 's/.*type="([a-z]+)" name="([^"]+)".*/\1 \2/; s/.*name="([^"]+)" type="([a-z]+)".*/\2 \1/' || true
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$RES" 2>/dev/null | sed 's#@+id/#id #' || true
  } | sort -u > "$OUT/own-names.txt"
  awk 'NR == FNR { own[$1 " " $2]; next } ($2 " " $3) in own' "$OUT/own-names.txt" "$OUT/R.txt" > "$OUT/own-R.txt"
  for pkg in $(sed -e 's/#.*//' "$BASEDIR/tools/r-packages.txt"); do
    [ "$pkg" = "$NAMESPACE" ] && continue
    mkdir -p "$GEN/${pkg//.//}"
    rtxt_to_java "$pkg" "$OUT/own-R.txt" > "$GEN/${pkg//.//}/R.java"
  done
fi

# ---- 3. Robolectric: where the merged manifest and the binary resources are
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=$NAMESPACE
PROPS
echo "android-prepare: $(ls "$AARS"/*.aar | wc -l) AARs, $(find "$GEN" -name R.java | wc -l) R classes, resources in $OUT/resources.ap_"
