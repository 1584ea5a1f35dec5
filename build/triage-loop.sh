#!/usr/bin/env bash
# Compiles, moves each file with an error into src/pending/java, and repeats until the build compiles.
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx14g -Xss8m}"
for i in $(seq 1 40); do
  rm -rf target/classes; mkdir -p target
  mvn -B -o compile > target/triage-$i.log 2>&1 && { echo "clean after $i"; exit 0; }
  out=$(python3 build/triage.py target/triage-$i.log)
  echo "round $i: $out"
  [ "$out" = "moved 0" ] && { echo "stuck: see target/triage-$i.log"; exit 1; }
done
