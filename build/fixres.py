#!/usr/bin/env python3
"""Copies an AAR's res/ folder, rewritten so that Debian's old aapt (API 29 framework) accepts it.

Usage: fixres.py SRC_RES DEST_RES.  Only the unpacked copies are rewritten, never a library itself.
"""
import os, re, shutil, sys

NEWER_ANDROID_ATTRS = {"lStar"}  # android: attributes that framework-res.apk (API 29) lacks


def too_new(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return m is not None and int(m.group(1)) >= 30


def fix_values(text, macros):
    text = re.sub(r"<id\b", '<item type="id"', text).replace("</id>", "</item>")
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
        for attr in NEWER_ANDROID_ATTRS:
            body = body.replace(f'<attr name="android:{attr}"', f'<attr name="android_{attr}" format="float"')
        return body
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def main(src, dest):
    shutil.rmtree(dest, ignore_errors=True)
    macros, files = {}, []
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dest, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if folder.startswith("values"):
                text = fix_values(text, macros)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            files.append((d, text))
    for d, text in files:
        for name, value in macros.items():
            text = text.replace(f"@macro/{name}", value)
        open(d, "w", encoding="utf-8").write(text)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
