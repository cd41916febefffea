#!/usr/bin/env bash
# Recomputes staging/pending.txt: starting from the whole of src/main/java, leaves out each file
# that the compilers report an error in, and compiles again, until the rest compiles.
# Run it after adding classes; it uses its own build folder (target-restage).
set -uo pipefail
cd "$(dirname "$0")/.."
bd=$PWD/target-restage
list=staging/pending.txt
header='# First-commit files left out of the build until the classes they need exist (paths under
# src/main/java). build/restage.sh recomputes this list; -Dwhole=true ignores it.'
found=$(mktemp)
while true; do
  { echo "$header"; sort -u "$found"; } > "$list"
  mvn -B -o -q compile -DbuildDir="$bd" > "$bd.log" 2>&1 && break
  new=$(grep -oE 'staged-src/[^:]*\.(kt|java)' "$bd.log" | sed 's#^staged-src/##' | sort -u)
  if [ -z "$new" ]; then
    echo "restage: the build fails outside the staged sources, see $bd.log" >&2
    exit 1
  fi
  echo "$new" >> "$found"
  echo "restage: $(echo "$new" | wc -l) more left out, $(sort -u "$found" | wc -l) in all"
done
rm -f "$found"
echo "restage: $(grep -vc '^#' "$list") files pending"
