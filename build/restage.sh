#!/usr/bin/env bash
# Recomputes the staging lists: starting from the whole of src/main/java and src/test/java, leaves
# out each file that the compilers report an error in, and compiles again, until the rest
# compiles. Run it after adding classes. PENDING names the list (staging/pending.txt; the tests'
# list is beside it, pending-tests.txt), BUILD_DIR the build folder it uses (target-restage).
set -uo pipefail
cd "$(dirname "$0")/.."
bd=${BUILD_DIR:-$PWD/target-restage}
list=${PENDING:-staging/pending.txt}
case $list in /*) ;; *) list=$PWD/$list ;; esac
tests=$(dirname "$list")/pending-tests.txt
header='# First-commit files left out of the build until the classes they need exist (paths under
# src/main/java). build/restage.sh recomputes this list; -Dwhole=true ignores it.'
found=$(mktemp)
found_tests=$(mktemp)
while true; do
  { echo "$header"; sort -u "$found"; } > "$list"
  { echo "# Tests left out until the classes they test compile (paths under src/test/java)."; sort -u "$found_tests"; } > "$tests"
  mvn -B -o -q test-compile -DbuildDir="$bd" -Dpending="$list" -DpendingTests="$tests" > "$bd.log" 2>&1 && break
  new_tests=$(grep -oE 'staged-test-src/[^:]*\.(kt|java)' "$bd.log" | sed 's#^staged-test-src/##' | sort -u)
  if [ -n "$new_tests" ]; then
    echo "$new_tests" >> "$found_tests"
    echo "restage: $(echo "$new_tests" | wc -l) more tests left out"
    continue
  fi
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
rm -f "$found" "$found_tests"
echo "restage: $(grep -vc '^#' "$list") files pending, $(grep -vc '^#' "$tests") tests"
