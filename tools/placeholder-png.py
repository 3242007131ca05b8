#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid shape (a filled square, or a circle with 'circle')
in one colour on a transparent ground. usage: placeholder-png.py OUT.png RRGGBB [SIZE] [circle]"""
import struct, sys, zlib

out, rgb = sys.argv[1], bytes.fromhex(sys.argv[2])
size = int(sys.argv[3]) if len(sys.argv) > 3 else 48
circle = "circle" in sys.argv[4:]
rows = b""
for y in range(size):
    rows += b"\0"
    for x in range(size):
        inside = not circle or (x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2 <= (size / 2) ** 2
        rows += rgb + (b"\xff" if inside else b"\0")


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))


with open(out, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
