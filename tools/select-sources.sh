#!/usr/bin/env bash
# Copies every source file under src/main/java that excluded-sources.txt does not name into
# <builddir>/included-sources (the build's source directory), and prints how many of the first commit's
# source files are compiled and how many are still listed.
# Usage: select-sources.sh <basedir> <builddir>
set -euo pipefail
BASEDIR=$1; BUILD=$2
LIST=$BASEDIR/excluded-sources.txt
OUT=$BUILD/included-sources
FIRST=ad8c74a6952caf8e7c258b1db79fb0324705a3db
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASEDIR/src/main/java"
listed=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LIST" | sort -u > "$listed"
all=$(mktemp)
find . \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort > "$all"
comm -23 "$all" "$listed" | while IFS= read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"
done
stale=$(comm -13 "$all" "$listed" | wc -l)
[ "$stale" -eq 0 ] || { echo "excluded-sources.txt names $stale files that do not exist:" >&2; comm -13 "$all" "$listed" >&2; exit 1; }
if first=$(git -C "$BASEDIR" ls-tree -r --name-only "$FIRST" -- src/main/java 2>/dev/null) && [ -n "$first" ]; then
  # A first-commit file that was moved or renamed counts under its new path.
  moved=$(git -C "$BASEDIR" log -M --diff-filter=R --name-status --format= "$FIRST"..HEAD -- src/main/java | cut -f2,3)
  first=$( { echo "$moved" | sed 's/^/R\t/'; echo "$first"; } | awk -F'\t' '$1=="R"{m[$2]=$3;next} {f=$1; while (f in m) f=m[f]; print f}')
  total=$(echo "$first" | grep -cE '\.(kt|java)$')
  out=$(echo "$first" | grep -E '\.(kt|java)$' | sed 's#^src/main/java/##' | sort | comm -12 - "$listed" | wc -l)
  built=$(echo "$first" | grep -E '\.(kt|java)$' | sed 's#^src/main/java/##' | sort | comm -12 - "$all" | comm -23 - "$listed" | wc -l)
  echo "sources: $built of the first commit's $total source files compiled, $out still listed in excluded-sources.txt"
else
  echo "sources: $(comm -23 "$all" "$listed" | wc -l) files compiled, $(wc -l < "$listed") still listed in excluded-sources.txt"
fi
rm -f "$listed" "$all"
