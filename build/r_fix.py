#!/usr/bin/env python3
"""Puts back into the generated R classes the android: attributes that build/res_filter.py took out of the
libraries' declare-styleables (aapt 1 links against API 29, which lacks them). Library code reads them at run time
(e.g. androidx.core's R.styleable.ColorStateListItem_android_lStar), and Robolectric's SDK 35 framework knows them.
Each attribute's id goes into the styleable's array at its sorted place, and the offsets behind it move up one.
Usage: r_fix.py <generated R folder> <aar-res folder>
"""
import os, re, sys

def main(rdir, resdir):
    here = os.path.dirname(os.path.abspath(__file__))
    ids = {}
    with open(os.path.join(here, 'res_new_attrs.txt')) as f:
        for l in f:
            if l.strip() and not l.startswith('#'):
                name, value = l.split()[:2]
                ids[name] = int(value, 16)
    with open(os.path.join(resdir, '.new-attrs')) as f:
        pairs = [l.split() for l in f if l.strip()]
    for dirpath, _, files in os.walk(rdir):
        if 'R.java' not in files:
            continue
        path = os.path.join(dirpath, 'R.java')
        with open(path, encoding='utf-8') as f:
            s = f.read()
        for styleable, attr in pairs:
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(styleable), s)
            if not m or re.search(r'int %s_android_%s = ' % (styleable, attr), s):
                continue
            values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            pos = sum(1 for v in values if v < ids[attr])
            values.insert(pos, ids[attr])
            s = s[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % v for v in values) + '\n        ' + m.group(3) + s[m.end():]
            def shift(f):
                n = int(f.group(2))
                return f.group(1) + str(n + 1 if n >= pos else n) + ';'
            s = re.sub(r'(public static final int %s_[A-Za-z0-9_]+ = )(\d+);' % re.escape(styleable), shift, s)
            s = s.replace(m.group(1), 'public static final int %s_android_%s = %d;\n        %s' % (styleable, attr, pos, m.group(1)), 1)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(s)

if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
