#!/usr/bin/env bash
# Usage: knot-check.sh [extra pending files...]   (run from a worktree root)
# Moves every file of build/knot.txt (plus extra pending paths, relative to src/pending/java) into src/main/java
# with plain mv (not git mv), compiles (mvn -o compile), moves them back, and writes the log to target/knot.log.
# Prints error counts per file.
# Commit nothing while it runs: the moved files look deleted from src/pending/java until it ends.
set -u
cd "$(git rev-parse --show-toplevel)"
list=$( (grep -v '^\s*$' build/knot.txt; for f in "$@"; do echo "$f"; done) | sort -u)
moved=()
for f in $list; do
  if [ -f "src/pending/java/$f" ]; then
    mkdir -p "$(dirname "src/main/java/$f")"; mv "src/pending/java/$f" "src/main/java/$f"; moved+=("$f")
  fi
done
trap 'for f in "${moved[@]}"; do mkdir -p "$(dirname "src/pending/java/$f")"; mv "src/main/java/$f" "src/pending/java/$f"; done' EXIT
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g -Xss8m}"
mkdir -p target
mvn -B -o -q compile > target/knot.log 2>&1; rc=$?
echo "rc=$rc  moved=${#moved[@]}"
grep -E '^e: |^\[ERROR\] /' target/knot.log | sed -E 's#^(e: file://|\[ERROR\] )##; s#:[0-9]+:[0-9]+.*##; s#:\[[0-9]+,[0-9]+\].*##' | sed "s#$(pwd)/src/main/java/##" | sort | uniq -c | sort -rn | head -${TOP:-60}
echo "total errors: $(grep -cE '^e: |^\[ERROR\] /' target/knot.log)"
