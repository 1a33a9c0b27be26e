#!/usr/bin/env python3
"""Unpacks the AARs that maven copied to AAR_FILES: each into AARS/NAME (res, manifest...), and the classes of
its classes.jar and libs/*.jar into CLASSES, so that they ship in the android-libs jar.

usage: aars.py AAR_FILES AARS CLASSES
"""
import io, os, re, shutil, sys, zipfile

src, aars, classes = sys.argv[1:4]
shutil.rmtree(aars, ignore_errors=True)
# AARs the module's pom declares now (a version left in AAR_FILES by an earlier build is skipped)
pom = open(os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(src))), 'pom.xml')).read()
declared = {a + '-' + v + '.aar' for a, v in re.findall(r'<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>', pom)}
for f in sorted(os.listdir(src)):
    if not f.endswith('.aar') or f not in declared:
        continue
    name = re.sub(r'-\d[^-]*(-.*)?\.aar$', '', f)
    while os.path.exists(os.path.join(aars, name)):  # two libraries' artifacts may share a name ('library')
        name += '_'
    out = os.path.join(aars, name)
    with zipfile.ZipFile(os.path.join(src, f)) as aar:
        aar.extractall(out)
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for c in jar.namelist():
                        if (not c.startswith('META-INF/') or c.endswith('.kotlin_module')) and not c.endswith('/'):
                            jar.extract(c, classes)
