#!/usr/bin/env python3
"""Links the app's res with the Android libraries' res in one aapt run.

usage: res.py ROOT AARS_DIR TARGET_DIR
Writes TARGET_DIR/resources.ap_ and the R classes (TARGET_DIR/generated-sources/r) for the app's package,
for every other R package the sources import, and for each library package.
Debian's aapt1 can't read some library res as it is, so the library res is first copied and rewritten.
"""
import os, re, shutil, subprocess, sys

root, aars, target = sys.argv[1:4]
work = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
APP_PACKAGE = 'com.alnonia.module_member'
# R packages the sources import, beside the app's own; me.dm7.barcodescanner.core keeps its checked-in R.
OWN_PACKAGES = ['com.cv.impl', 'rdc.l161', 'lib3.common', 'lib4.lottery', 'lib5.player', 'rdc.res',
                'rdc.resource', 'rdc.resources', 'rdc.language', 'rdc.app', 'rdc.common', 'rdc.live',
                'rdc.base', 'lib1.sens', 'com.alnonia.cpbase', 'com.alnonia.player', 'lib0.color', 'com.lzj.pass.dialog',
                'com.lxj.xpopup']
# Libraries whose classes are wanted but whose res repeats androidx's (the old support library under ARouter).
CLASSES_ONLY = {'support-compat'}


ATTR = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)


def attr_name(m):
    return re.search(r'name="([^"]+)"', m.group(1)).group(1)
ANY_FORMAT = 'reference|string|integer|boolean|color|float|dimension|fraction'


def defined_attrs(dirs):
    """Names of the attrs that some library's values define (with a format or with enum/flag children)."""
    names = set()
    for d in dirs:
        for dirpath, _, files in os.walk(d):
            if os.path.basename(dirpath).startswith('values'):
                for f in files:
                    for m in ATTR.finditer(open(os.path.join(dirpath, f), encoding='utf-8').read()):
                        if 'format=' in m.group(1) or m.group(2) != '/>':
                            names.add(attr_name(m))
    return names


def rewrite_values(text, defined):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = attr_name(a)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            if name not in defined:  # aapt1 needs each attr defined somewhere
                defined.add(name)
                return '<attr name="%s" format="%s"/>' % (name, ANY_FORMAT)
            return a.group(0)

        return ATTR.sub(attr, m.group(0))

    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_library_res(src, dst, defined):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as fh:
                text = fh.read()
            top = rel.split(os.sep)[0]
            if top.startswith('values'):
                text = rewrite_values(text, defined)
            elif top.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            with open(d, 'w', encoding='utf-8') as fh:
                fh.write(text)


shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
res_dirs, packages = [], []
defined = defined_attrs([os.path.join(aars, n, 'res') for n in os.listdir(aars) if n not in CLASSES_ONLY])
for name in sorted(os.listdir(aars)):
    if name in CLASSES_ONLY:
        continue
    lib = os.path.join(aars, name)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    res = os.path.join(lib, 'res')
    if os.path.isdir(res) and os.listdir(res):
        copy_library_res(res, os.path.join(work, name), defined)
        res_dirs.append(os.path.join(work, name))

cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
       '-I', '/usr/share/android-framework-res/framework-res.apk',
       '-S', os.path.join(root, 'src', 'main', 'res')]
for d in res_dirs:
    cmd += ['-S', d]
assets = os.path.join(root, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-m', '-J', gen, '--extra-packages', ':'.join(OWN_PACKAGES + packages),
        '-F', os.path.join(target, 'resources.ap_')]
r = subprocess.run(cmd)
sys.exit(r.returncode)
