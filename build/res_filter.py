#!/usr/bin/env python3
"""Makes the libraries' resources readable by Debian's aapt (aapt 1, linking against framework-res of API 29).

- Folders qualified for a newer API (values-v31, drawable-v33, ...) are dropped: the base folder's resources serve.
- android: attributes that API 29 lacks (build/res_new_attrs.txt) are removed where a resource sets them; where a
  declare-styleable lists one, the pair is written to <root>/.new-attrs so that build/r_fix.py puts it back into R.
- aapt 2 syntax is rewritten for aapt 1: <id name=".."/> becomes <item type="id" ../>, and <macro> values are put
  in place of their @macro/ references; a declare-styleable that lists one attr twice keeps the first, and gives
  no format to an android: attr; a layout may name an id (@id/) before the view that declares it.
- Libraries in build/res_skip.txt bring no resources (their attrs clash with another library's).
"""
import os, re, shutil, sys

MAX_API = 29

def read_list(name):
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), name)) as f:
        return [l.strip() for l in f if l.strip() and not l.startswith('#')]

def dedupe_styleables(s):
    def fix(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix, s, flags=re.S)

def main(root):
    for lib in read_list('res_skip.txt'):
        shutil.rmtree(os.path.join(root, lib), ignore_errors=True)
    new = '|'.join(re.escape(l.split()[0]) for l in read_list('res_new_attrs.txt'))
    styleable_attrs = set()
    files = []
    for lib in os.listdir(root):
        res = os.path.join(root, lib)
        for d in os.listdir(res):
            m = re.search(r'-v(\d+)(-|$)', d)
            if m and int(m.group(1)) > MAX_API:
                shutil.rmtree(os.path.join(res, d))
                continue
            files += [os.path.join(res, d, f) for f in os.listdir(os.path.join(res, d)) if f.endswith('.xml')]
    macros, texts = {}, {}
    for p in files:
        with open(p, encoding='utf-8') as fh:
            s = fh.read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[name] = value.strip()
        texts[p] = s
    for p, s in texts.items():
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        for _ in range(5):
            if '@macro/' not in t:
                break
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        if new:
            for block in re.finditer(r'<declare-styleable name="([^"]+)"[^>]*>(.*?)</declare-styleable>', t, re.S):
                for a in re.findall(r'<attr name="android:(%s)"' % new, block.group(2)):
                    styleable_attrs.add((block.group(1).replace('.', '_'), a))
            t = re.sub(r'\s*<item name="android:(%s)"[^>]*>[^<]*</item>' % new, '', t)
            t = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % new, '', t)
            t = re.sub(r'\s+android:(%s)="[^"]*"' % new, '', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r'<attr format="[^"]*" name="android:([^"]+)"', r'<attr name="android:\1"', t)
        t = re.sub(r'<attr name="android:([^"]+)" format="[^"]*"', r'<attr name="android:\1"', t)
        if os.path.basename(os.path.dirname(p)).startswith('layout'):
            t = re.sub(r'="@id/', '="@+id/', t)
        if '<declare-styleable' in t:
            t = dedupe_styleables(t)
        if t != s:
            with open(p, 'w', encoding='utf-8') as fh:
                fh.write(t)

    with open(os.path.join(root, '.new-attrs'), 'w') as fh:
        fh.writelines('%s %s\n' % pair for pair in sorted(styleable_attrs))

if __name__ == '__main__':
    main(sys.argv[1])
