#!/usr/bin/env python3
"""Copies each AAR's res/ into target/lib-res in a form that Debian's aapt (Android 10) reads:
aapt2-only tags are written the aapt way, <macro> is expanded where used and dropped,
folders for Android 11 and later are left out, attributes repeated in a
declare-styleable are kept once, and references to framework attributes newer than the
framework-res.apk are dropped (names listed in build/newer-framework-attrs.txt)."""
import os, re, shutil, sys
t = sys.argv[1]
newer = set(open(os.path.join(os.path.dirname(__file__), 'newer-framework-attrs.txt')).read().split())
macros = {}
for dp, dn, fn in os.walk(f'{t}/aar'):
    for f in fn:
        if f.endswith('.xml') and '/res/values' in dp:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dp, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
def expand(v):
    while v.startswith('@macro/'):
        v = macros.get(v[7:], v)
        if v.startswith('@macro/') and v[7:] not in macros: break
    return v
out_dirs = []
for name in sorted(os.listdir(f'{t}/aar')):
    src = f'{t}/aar/{name}/res'
    if not os.path.isdir(src):
        continue
    dst = f'{t}/lib-res/{name}'
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    for dp, dn, fn in os.walk(src):
        if re.search(r'-v(3\d|[4-9]\d)\b', os.path.basename(dp)):
            continue
        for f in fn:
            p = os.path.join(dp, f)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            s = open(p, encoding='utf-8').read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: expand(m.group(0)), s)
            s = re.sub(r'<macro\b[^>]*>.*?</macro>', '', s, flags=re.S)
            s = re.sub(r'<macro\b[^>]*/>', '', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', s)
            if '/layout' in dp:
                s = s.replace('"@id/', '"@+id/')
            for a in newer:
                s = re.sub(r'<attr name="android:%s"\s*/>' % a, '', s)
                s = re.sub(r'<item name="android:%s">[^<]*</item>' % a, '', s)
                s = re.sub(r'\s+android:%s="[^"]*"' % a, '', s)
            def dedupe(m):
                seen = set(); lines = []
                for line in m.group(0).split('\n'):
                    k = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if k:
                        if k.group(1) in seen: continue
                        seen.add(k.group(1))
                    lines.append(line)
                return '\n'.join(lines)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
            open(q, 'w', encoding='utf-8').write(s)
    out_dirs.append(dst)
print(' '.join(out_dirs))
