#!/usr/bin/env python3
"""Build step (build/prepare.sh): writes a copy of the Kotlin Compose compiler plugin (the "embeddable" build, whose IntelliJ
classes live under org.jetbrains.kotlin.com.intellij) that names them com.intellij, as the
kotlin-compiler used by kotlin-maven-plugin does. Usage: unshade.py IN.jar OUT.jar"""
import struct, sys, zipfile

OLD = (b'org/jetbrains/kotlin/com/intellij/', b'org.jetbrains.kotlin.com.intellij.')
NEW = (b'com/intellij/', b'com.intellij.')


def fix(b):
    for o, n in zip(OLD, NEW):
        b = b.replace(o, n)
    return b


def rewrite_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    i = 10
    k = 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = fix(data[i + 3:i + 3 + ln])
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + ln
        else:
            n = sizes[tag]
            out += data[i:i + 1 + n]
            i += 1 + n
        k += 2 if tag in (5, 6) else 1
    out += data[i:]
    return bytes(out)


with zipfile.ZipFile(sys.argv[1]) as zin, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as zout:
    for info in zin.infolist():
        data = zin.read(info.filename)
        name = info.filename
        if name.endswith('.class'):
            data = rewrite_class(data)
        elif name.startswith('META-INF/services/'):
            data = fix(data)
            name = fix(name.encode()).decode()
        zout.writestr(name, data)
