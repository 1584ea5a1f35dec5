#!/usr/bin/env python3
"""Moves each file that a compile log names with an error into the holding folder (git mv)."""
import os, re, subprocess, sys
log = open(sys.argv[1], errors='replace').read()
root = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
main = os.path.join(root, 'src/main/java') + '/'
files = set()
for m in re.finditer(r'(?:^\[ERROR\] |^e: |^)(?:file://)?(' + re.escape(main) + r'[^\s:\[]+\.(?:kt|java))', log, re.M):
    files.add(m.group(1))
moved = 0
for f in sorted(files):
    if not os.path.exists(f):
        continue
    rel = f[len(main):]
    dst = os.path.join(root, 'src/pending/java', rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    subprocess.run(['git', 'mv', f, dst], cwd=root, check=True)
    moved += 1
print('moved', moved)
