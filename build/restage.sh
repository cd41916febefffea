#!/usr/bin/env bash
# Recomputes the staging list: starting from the whole of src/main/java, leaves out each file
# that the compilers report an error in, and compiles again, until the rest compiles.
# Run it after adding classes. PENDING names the list (staging/pending.txt), BUILD_DIR the build
# folder it uses (target-restage).
set -uo pipefail
cd "$(dirname "$0")/.."
bd=${BUILD_DIR:-$PWD/target-restage}
list=${PENDING:-staging/pending.txt}
case $list in /*) ;; *) list=$PWD/$list ;; esac
header='# First-commit files left out of the build until the classes they need exist (paths under
# src/main/java). build/restage.sh recomputes this list; -Dwhole=true ignores it.'
found=$(mktemp)
while true; do
  { echo "$header"; sort -u "$found"; } > "$list"
  mvn -B -o -q compile -DbuildDir="$bd" -Dpending="$list" > "$bd.log" 2>&1 && break
  new=$(grep -oE 'staged-src/[^:]*\.(kt|java)' "$bd.log" | sed 's#^staged-src/##' | sort -u)
  if [ -z "$new" ]; then
    echo "restage: the build fails outside the staged sources, see $bd.log" >&2
    exit 1
  fi
  for f in $new; do
    if [ ! -e "src/main/java/$f" ]; then
      echo "restage: $f (not in src/main/java) fails to compile, see $bd.log" >&2
      exit 1
    fi
  done
  echo "$new" >> "$found"
  echo "restage: $(echo "$new" | wc -l) more left out, $(sort -u "$found" | wc -l) in all"
done
rm -f "$found"
echo "restage: $(grep -vc '^#' "$list") files pending"
