"""The build list: build-list.txt names the files of src/main/java that the build compiles.

One path a line, relative to src/main/java; a directory means every .java/.kt under it; a line
starting with '!' removes a file or directory from what the lines above added; '#' starts a comment.
The files named are hard-linked (copied where links fail) into target/build-src under the same
paths; Maven compiles that folder. Files no longer named are removed from it."""
import os
import shutil

SOURCES = ('.java', '.kt')


def read(root):
    src = os.path.join(root, 'src', 'main', 'java')
    chosen = set()
    with open(os.path.join(root, 'build-list.txt'), encoding='utf-8') as f:
        for number, line in enumerate(f, 1):
            line = line.split('#', 1)[0].strip()
            if not line:
                continue
            remove = line.startswith('!')
            rel = line[1:].strip().strip('/') if remove else line.strip('/')
            path = os.path.join(src, rel)
            if os.path.isdir(path):
                files = set()
                for d, _, names in os.walk(path):
                    files.update(os.path.relpath(os.path.join(d, n), src) for n in names if n.endswith(SOURCES))
            elif os.path.isfile(path):
                files = {rel}
            else:
                raise ValueError(f'build-list.txt:{number}: no such file or folder: src/main/java/{rel}')
            if remove:
                chosen -= {f for f in chosen if f == rel or f.startswith(rel + '/')}
            else:
                chosen |= files
    return src, chosen


def sync(root, target):
    src, chosen = read(root)
    out = os.path.join(target, 'build-src')
    for d, _, names in os.walk(out):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), out)
            if rel not in chosen:
                os.remove(os.path.join(d, n))
    for rel in sorted(chosen):
        a, b = os.path.join(src, rel), os.path.join(out, rel)
        if os.path.exists(b):
            if os.path.samefile(a, b):
                continue
            os.remove(b)
        os.makedirs(os.path.dirname(b), exist_ok=True)
        try:
            os.link(a, b)
        except OSError:
            shutil.copy2(a, b)
    for d, _, _ in sorted(os.walk(out), reverse=True):
        if d != out and not os.listdir(d):
            os.rmdir(d)
    print(f'build list: {len(chosen)} files of src/main/java in the build')
