"""AARs on the class paths: Maven puts no AAR on a class path, so the classes.jar (and libs/*.jar) of
each AAR is unpacked into target/classes (test-only AARs into target/test-classes) before compile.
The AAR lists come from maven-dependency-plugin build-classpath (target/aars-main.txt, aars-all.txt).
A file that is already there is never overwritten (a class that the build compiled wins); the files
of an AAR that left the list are removed again."""
import io
import json
import os
import zipfile


def _read(path):
    if not os.path.exists(path):
        return []
    with open(path, encoding='utf-8') as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def lists(target):
    main = _read(os.path.join(target, 'aars-main.txt'))
    every = _read(os.path.join(target, 'aars-all.txt'))
    return main, [p for p in every if p not in main]


def _jars(aar):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                yield zipfile.ZipFile(io.BytesIO(z.read(name)))


def _skip(name):
    upper = name.upper()
    return name.endswith('/') or upper == 'META-INF/MANIFEST.MF' or (
        upper.startswith('META-INF/') and upper.endswith(('.SF', '.RSA', '.DSA')))


def unpack(target, aars, dest, kind):
    record = os.path.join(target, f'aars-unpacked-{kind}.json')
    done = {}
    if os.path.exists(record):
        with open(record, encoding='utf-8') as f:
            done = json.load(f)
    for aar in [a for a in done if a not in aars]:
        for rel in done.pop(aar):
            p = os.path.join(dest, rel)
            if os.path.exists(p):
                os.remove(p)
    for aar in aars:
        if aar in done and all(os.path.exists(os.path.join(dest, rel)) for rel in done[aar]):
            continue
        before, written = set(done.get(aar, ())), []
        for jar in _jars(aar):
            for info in jar.infolist():
                if _skip(info.filename):
                    continue
                p = os.path.join(dest, info.filename)
                if os.path.exists(p):
                    if info.filename in before:
                        written.append(info.filename)
                    continue
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, 'wb') as f:
                    f.write(jar.read(info))
                written.append(info.filename)
        done[aar] = written
    os.makedirs(os.path.dirname(record), exist_ok=True)
    with open(record, 'w', encoding='utf-8') as f:
        json.dump(done, f)
