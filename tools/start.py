#!/usr/bin/env python3
"""README's start command: builds the program and its test class path (mvn -q test-compile), then runs
the launcher of src/start/java (com.bramevel.marshallbt.start.Start) under Robolectric. Its exit
code is the launcher's: 2 while the start is not in the build (it prints what is missing)."""
import os
import subprocess
import sys

LAUNCHER = 'com.bramevel.marshallbt.start.Start'


def main():
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    target = os.path.join(root, 'target')
    listing = os.path.join(target, 'start-classpath.txt')
    build = subprocess.run(['mvn', '-q', '-B', 'test-compile', 'dependency:build-classpath',
                            '-Dmdep.includeScope=test', f'-Dmdep.outputFile={listing}'], cwd=root)
    if build.returncode != 0:
        return build.returncode
    with open(listing, encoding='utf-8') as f:
        jars = [p for p in f.read().strip().split(os.pathsep) if p]
    android_all = next(p for p in jars if os.path.basename(p).startswith('android-all-'))
    classpath = [os.path.join(target, 'test-classes'), os.path.join(target, 'classes')] + jars
    return subprocess.run(['java', '-Xmx2g', '-Drobolectric.usePreinstrumentedJars=false',
                           '-Drobolectric.offline=true',
                           f'-Drobolectric.dependency.dir={os.path.dirname(android_all)}',
                           f'-Dstart.png={os.path.join(target, "start.png")}',
                           '-cp', os.pathsep.join(classpath), LAUNCHER], cwd=root).returncode


if __name__ == '__main__':
    sys.exit(main())
