#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR's classes into target/classes (androidx.test's into target/test-classes) and
   copies its res/ in a form that Debian's aapt 1 accepts.
2. Runs aapt: R.java for the app and every library package, and the resource APK for Robolectric.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
GEN = os.path.join(T, 'generated-sources')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.evneren.eightpm4d'


def fix_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(m):
        seen = set()

        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'\s*<attr [^>]*?name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def fix_res(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, d)):
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                shutil.copy2(s, t)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'[?@]macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if d.startswith('values'):
                text = fix_values(text)
            open(t, 'w', encoding='utf-8').write(text)


def unpack_aars():
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        classes = os.path.join(T, 'test-classes' if name.startswith('monitor-') else 'classes')
        with zipfile.ZipFile(aar) as z:
            if not os.path.exists(out):
                z.extractall(out)
                for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as j:
                            j.extractall(classes)
                if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
                    fix_res(os.path.join(out, 'res'), os.path.join(out, 'res-aapt'))
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(os.path.join(out, 'res-aapt')):
            res_dirs.append(os.path.join(out, 'res-aapt'))
            if package not in packages:
                packages.append(package)
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    r = os.path.join(GEN, 'r')
    shutil.rmtree(r, ignore_errors=True)
    os.makedirs(r)
    apk = os.path.join(T, 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '-J', r, '-M', manifest, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '--auto-add-overlay', '--extra-packages', ':'.join(packages), '-F', apk]
    subprocess.run(cmd, check=True)
    for java in glob.glob(os.path.join(r, '**', 'R.java'), recursive=True):
        text = open(java, encoding='utf-8').read()
        m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\w+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar = %s;'
                                % (m.group(1) or '', m.group(2)))
            open(java, 'w', encoding='utf-8').write(text)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, manifest, APP_PACKAGE))


if __name__ == '__main__':
    run_aapt(*unpack_aars())
