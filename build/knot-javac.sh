#!/usr/bin/env bash
# Usage: knot-javac.sh   (run from a worktree root, after one `mvn -o compile` so target/classes and R exist)
# An early look at the knot's Java files: javac compiles them where they lie (src/pending/java) against
# the build's classes. The knot's Kotlin classes are not compiled yet, so errors naming a class declared
# in a knot .kt file (or located in one) are dropped; what stays is mostly real (missing classes,
# members, ids), though a Java class whose supertype is Kotlin still shows its inherited members.
# Writes target/knot-javac.log (all) and target/knot-javac-kept.log, and prints the kept errors per file. Moves no file.
set -u
cd "$(git rev-parse --show-toplevel)"
mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/knot-cp.txt > /dev/null
files=$(grep '\.java$' build/knot.txt | sed 's#^#src/pending/java/#' | while read -r f; do [ -f "$f" ] && echo "$f"; done)
rm -rf target/knot-javac && mkdir -p target/knot-javac
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 10000 -d target/knot-javac \
  -cp "target/classes:$(cat target/knot-cp.txt)" -sourcepath src/pending/java:target/generated-sources/r $files \
  > target/knot-javac.log 2>&1
python3 - <<'PY'
import os, re, collections
names = set()
for f in (l.strip() for l in open('build/knot.txt') if l.strip().endswith('.kt')):
    p = 'src/pending/java/' + f
    if os.path.exists(p):
        names.update(re.findall(r'(?:class|object|interface|typealias)\s+([A-Za-z_]\w*)', open(p).read()))
        names.add(os.path.basename(f)[:-3] + 'Kt')
blocks = re.split(r'\n(?=\S+\.java:\d+: error:)', open('target/knot-javac.log').read())
kept = collections.Counter()
out = open('target/knot-javac-kept.log', 'w')
for b in blocks:
    if ': error:' not in b:
        continue
    sym = re.search(r'symbol:\s+(?:class|variable|method)\s+(\w+)', b)
    loc = re.search(r'location: (?:class|variable \w+ of type) ([\w.]+)', b)
    if (sym and sym.group(1) in names) or (loc and loc.group(1).split('.')[-1] in names):
        continue
    kept[b.split(':')[0].replace('src/pending/java/', '')] += 1
    out.write(b.rstrip() + '\n')
for f, n in kept.most_common():
    print(f'{n:6d} {f}')
print('kept errors:', sum(kept.values()))
PY
