"""Resources without the Android Gradle plugin, with Debian's aapt2 (Android 10's) and aapt.

- Each AAR's res/ is compiled once (cached under target/res-cache); Material's <macro>s, which this
  aapt2 predates, are expanded first. src/main/res (may be empty) is compiled on every build.
- Everything is linked with --auto-add-overlay (libraries first, the app last) against Debian's
  framework-res.apk (API 29) plus a small package "android" of the newer public framework names
  (taken from android-all's android.R, each at its real id), into target/res-build/app.ap_.
- R sources (target/generated-sources/r): full R classes for the app and for FULL_R; every other
  AAR package gets an R with just the names of its R.txt, at the linked ids.
- Robolectric (binary resources) reads target/test-classes/com/android/tools/test_config.properties."""
import concurrent.futures
import hashlib
import os
import re
import shutil
import subprocess
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FULL_R = ['com.bramevel.uicomponents', 'com.lorvevel.libbase', 'com.google.android.material']
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)


def run(cmd, what):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        raise RuntimeError(f'{what} failed:\n{r.stdout}{r.stderr}')
    return r.stdout


def manifest_package(text):
    m = re.search(r'<manifest\b[^>]*?\spackage="([^"]+)"', text, re.S)
    return m.group(1) if m else None


def expand_macros(res):
    """Replaces @macro/NAME by the macro's text in every XML file and drops the definitions."""
    files = [os.path.join(d, n) for d, _, ns in os.walk(res) for n in ns if n.endswith('.xml')]
    macros = {}
    for p in files:
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            with open(p, encoding='utf-8') as f:
                for name, value in MACRO.findall(f.read()):
                    macros[name] = value.strip()
    if not macros:
        return
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for _ in range(10):  # a macro may name another one
        changed = {k: ref.sub(lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
        if changed == macros:
            break
        macros = changed
    for p in files:
        with open(p, encoding='utf-8') as f:
            text = f.read()
        new = ref.sub(lambda m: macros[m.group(1)], MACRO.sub('', text))
        if new != text:
            with open(p, 'w', encoding='utf-8') as f:
                f.write(new)


def compile_aar(aar, cache):
    """Unpacks res/, R.txt and the manifest of one AAR and compiles its res/ (once)."""
    key = hashlib.sha1(os.path.abspath(aar).encode()).hexdigest()[:12]
    d = os.path.join(cache, os.path.basename(aar)[:-4] + '-' + key)
    stamp = os.path.join(d, 'stamp')
    mark = f'{os.path.abspath(aar)} {os.path.getsize(aar)} {os.path.getmtime(aar)}'
    if not (os.path.exists(stamp) and open(stamp).read() == mark):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n.startswith('res/') and not n.endswith('/'):
                    z.extract(n, d)
            for n in ('R.txt', 'AndroidManifest.xml'):
                if n in names:
                    z.extract(n, d)
        res = os.path.join(d, 'res')
        if os.path.isdir(res):
            expand_macros(res)
            run(['aapt2', 'compile', '--dir', res, '-o', os.path.join(d, 'res.zip')], f'aapt2 compile of {aar}')
        with open(stamp, 'w') as f:
            f.write(mark)
    package = None
    if os.path.exists(os.path.join(d, 'AndroidManifest.xml')):
        with open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = manifest_package(f.read())
    compiled = os.path.join(d, 'res.zip')
    return package, compiled if os.path.exists(compiled) else None, os.path.join(d, 'R.txt')


def extra_android(work, android_all):
    """A package "android" with the public framework names of android-all that API 29 lacks."""
    out = os.path.join(work, 'android-extra.apk')
    stamp = out + '.stamp'
    if os.path.exists(out) and os.path.exists(stamp) and open(stamp).read() == android_all:
        return out
    d = os.path.join(work, 'android-extra')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    known = set()
    for line in run(['aapt', 'dump', 'resources', FRAMEWORK], 'aapt dump').splitlines():
        m = re.match(r'\s+spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):', line)
        if m:
            known.add((m.group(1), m.group(2).replace('.', '_')))
    with zipfile.ZipFile(android_all) as z:
        kinds = [n[len('android/R$'):-len('.class')] for n in z.namelist()
                 if re.fullmatch(r'android/R\$[a-z]+\.class', n)]
    javap = os.path.join(os.environ['JAVA_HOME'], 'bin', 'javap') if os.environ.get('JAVA_HOME') else 'javap'
    if not os.path.exists(javap):
        javap = 'javap'
    listing = run([javap, '-constants', '-cp', android_all] + [f'android.R${k}' for k in kinds if k != 'styleable'],
                  'javap of android.R')
    values = {'attr': '<attr name="{}" format="reference|color|boolean|integer|float|dimension|fraction|string"/>',
              'color': '<color name="{}">#ff000000</color>', 'string': '<string name="{}"></string>',
              'id': '<item type="id" name="{}"/>', 'bool': '<bool name="{}">false</bool>',
              'dimen': '<dimen name="{}">0dp</dimen>', 'integer': '<integer name="{}">0</integer>',
              'drawable': '<drawable name="{}">#00000000</drawable>', 'array': '<array name="{}"/>',
              'style': '<style name="{}"/>'}
    public, defs, kind = [], [], None
    for line in listing.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s+public static final int (\w+) = (-?\d+);', line)
        if not m or (kind, m.group(1)) in known or kind not in values:
            continue
        name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
        public.append(f'  <public type="{kind}" name="{name}" id="0x{int(m.group(2)) & 0xffffffff:08x}"/>')
        defs.append('  ' + values[kind].format(name))
    for name, lines in (('public.xml', public), ('values.xml', defs)):
        with open(os.path.join(d, 'res', 'values', name), 'w', encoding='utf-8') as f:
            f.write('<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w', encoding='utf-8') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-F', out], 'aapt package of the extra android names')
    with open(stamp, 'w') as f:
        f.write(android_all)
    return out


def read_symbols(path):
    """R.txt -> {(type, name): value text} (styleables keep their array text)."""
    symbols = {}
    if not os.path.exists(path):
        return symbols
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_r(package, names, linked):
    """An R for a library package: the names of its R.txt at the ids of the app's link."""
    by_kind = {}
    for kind, name in sorted(names):
        if (kind, name) in linked:
            by_kind.setdefault(kind, []).append((name, linked[(kind, name)]))
    out = [f'package {package};', '', '/** Generated by tools/resources.py from the AAR\'s R.txt. */',
           'public final class R {', '  private R() {}']
    for kind, entries in sorted(by_kind.items()):
        out.append(f'  public static final class {kind} {{')
        out.append(f'    private {kind}() {{}}')
        for name, (java_type, value) in entries:
            if java_type == 'int[]':
                value = '{' + value.strip().strip('{}').strip() + '}'
            out.append(f'    public static final {java_type} {name} = {value};')
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'


def build(root, target, aars, android_all):
    cache = os.path.join(target, 'res-cache')
    work = os.path.join(target, 'res-build')
    os.makedirs(work, exist_ok=True)
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    with open(manifest, encoding='utf-8') as f:
        app_package = manifest_package(f.read())
    with concurrent.futures.ThreadPoolExecutor(os.cpu_count() or 2) as pool:
        libraries = list(pool.map(lambda a: compile_aar(a, cache), aars))
        extra = pool.submit(extra_android, work, android_all)
        app_zip = os.path.join(work, 'app.zip')
        if os.path.exists(app_zip):
            os.remove(app_zip)
        res = os.path.join(root, 'src', 'main', 'res')
        if os.path.isdir(res) and any(ns for _, _, ns in os.walk(res)):
            run(['aapt2', 'compile', '--dir', res, '-o', app_zip], 'aapt2 compile of src/main/res')
        extra = extra.result()
    java = os.path.join(work, 'java')
    shutil.rmtree(java, ignore_errors=True)
    symbols = os.path.join(work, 'R.txt')
    apk = os.path.join(work, 'app.ap_')
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '-I', extra, '--manifest', manifest, '--auto-add-overlay',
           '--java', java, '--extra-packages', ':'.join(FULL_R), '--output-text-symbols', symbols, '-o', apk]
    for _, compiled, _ in libraries:
        if compiled:
            cmd += ['-R', compiled]
    if os.path.exists(app_zip):
        cmd += ['-R', app_zip]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(cmd, 'aapt2 link')

    linked = read_symbols(symbols)
    names = {}
    for package, _, rtxt in libraries:
        if package and package != app_package and package not in FULL_R:
            names.setdefault(package, set()).update(read_symbols(rtxt).keys())
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    shutil.copytree(java, gen)
    for package, keys in names.items():
        if keys:
            d = os.path.join(gen, *package.split('.'))
            os.makedirs(d, exist_ok=True)
            with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
                f.write(library_r(package, keys, linked))

    assets = os.path.join(root, 'src', 'main', 'assets')
    if not os.path.isdir(assets):
        assets = os.path.join(work, 'assets')
        os.makedirs(assets, exist_ok=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
                f'android_resource_apk={os.path.abspath(apk)}\n'
                f'android_merged_assets={os.path.abspath(assets)}\n'
                f'android_custom_package={app_package}\n')
    print(f'resources: {sum(1 for _, c, _ in libraries if c)} AARs with resources linked, '
          f'{sum(1 for k in names.values() if k) + 1 + len(FULL_R)} R classes')
