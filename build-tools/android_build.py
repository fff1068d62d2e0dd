#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied into target/aars/{main,test}: their
   classes.jar and libs/*.jar go into target/classes (test-only ones into target/test-classes).
2. Copies each AAR's res, rewritten where Debian's aapt v1 and the API 29 framework reject it.
3. Runs aapt once: the resource apk target/bmwear.ap_ and R.java for the app
   (com.ixrinex.bmwear) and for every AAR package that has resources.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
FRAMEWORK = sys.argv[2]
TARGET = os.path.join(BASE, 'target')
UNPACKED = os.path.join(TARGET, 'aars', 'unpacked')
APP_PACKAGE = 'com.ixrinex.bmwear'


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('/') or name.endswith('module-info.class'):
                continue
            if name.startswith('META-INF/versions/') or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', name):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(name) as src, open(out, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def unpack_aars():
    """Returns [(unpacked dir, is_test)] for every AAR."""
    result = []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        folder = os.path.join(TARGET, 'aars', scope)
        if not os.path.isdir(folder):
            continue
        for aar in sorted(os.listdir(folder)):
            if not aar.endswith('.aar'):
                continue
            dest = os.path.join(UNPACKED, aar[:-4])
            stamp = os.path.join(dest, '.unpacked')
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(os.path.join(folder, aar)):
                shutil.rmtree(dest, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                    z.extractall(dest)
                open(stamp, 'w').close()
            out = os.path.join(TARGET, classes)
            marker = os.path.join(out, '.aar-' + aar[:-4])
            if not os.path.exists(marker):
                os.makedirs(out, exist_ok=True)
                jars = [os.path.join(dest, 'classes.jar')]
                libs = os.path.join(dest, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
                for jar in jars:
                    if os.path.exists(jar):
                        unzip_classes(jar, out)
                open(marker, 'w').close()
            result.append((dest, scope == 'test'))
    return result


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def rewrite_res(src, dest, known_attrs):
    """Copies an AAR's res into dest, in the form aapt v1 reads."""
    shutil.rmtree(dest, ignore_errors=True)
    for folder in os.listdir(src):
        m = re.search(r'-v(\d+)(-|$)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dest, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', text)
                text = re.sub(r'<dimen name=("[^"]+")>([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name=\1>\2</item>', text)

                def styleable(m):
                    return re.sub(r'<attr [^>]*name="android:[^>]*>',
                                  lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
                text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            # android: attributes newer than the framework become library attributes android_X.
            for attr in set(re.findall(r'android:([A-Za-z0-9_]+)', text)) - known_attrs:
                if attr in ('attr', 'id', 'color', 'drawable', 'dimen', 'string', 'style', 'layout', 'anim',
                            'interpolator', 'integer', 'bool', 'array', 'animator', 'mipmap', 'xml'):
                    continue
                text = re.sub(r'<attr name="android:%s"\s*/>' % attr,
                              '<attr name="android_%s" format="reference|color|dimension|float|integer|boolean|string"/>' % attr, text)
                text = text.replace('name="android:%s"' % attr, 'name="android_%s"' % attr)
                text = re.sub(r'\?android:attr/%s\b' % attr, '?attr/android_%s' % attr, text)
                text = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
            open(out, 'w', encoding='utf-8').write(text)


def run_aapt(aars):
    known = framework_attrs()
    res_dirs, packages = [], []
    for dest, _ in aars:
        r_txt = os.path.join(dest, 'R.txt')
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0 or not os.path.isdir(os.path.join(dest, 'res')):
            continue
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        fixed = os.path.join(dest, 'res-aapt')
        if not os.path.isdir(fixed):
            rewrite_res(os.path.join(dest, 'res'), fixed, known)
        res_dirs.append(fixed)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'bmwear.ap_'),
            '--custom-package', APP_PACKAGE]
    # The ad wrapper's code reads the app's resources as com.lanmelor.R.
    packages.append('com.lanmelor')
    # The JieLi watch tool's screens and view bindings read them as com.jieli.watchtool.R.
    packages.append('com.jieli.watchtool')
    extra = [p for p in dict.fromkeys(packages) if p != APP_PACKAGE]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)


def write_test_config():
    folder = os.path.join(TARGET, 'test-config', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'bmwear.ap_'))


if __name__ == '__main__':
    aars = unpack_aars()
    run_aapt(aars)
    write_test_config()
