#!/usr/bin/env python3
"""Build steps that Maven runs at generate-sources (pom.xml, execution "prepare"):
1. build-list.txt -> target/build-src (buildlist.py),
2. the classes of every AAR -> target/classes, of test-only AARs -> target/test-classes (aars.py),
3. resources: aapt2 compile + link, R sources, Robolectric's test_config.properties (resources.py).
Usage (from the project root): python3 tools/build.py TARGET_DIR ANDROID_ALL_JAR"""
import os
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import aars  # noqa: E402
import buildlist  # noqa: E402
import resources  # noqa: E402


def main():
    target, android_all = sys.argv[1], sys.argv[2]
    root = os.getcwd()
    buildlist.sync(root, target)
    main_aars, test_aars = aars.lists(target)
    aars.unpack(target, main_aars, os.path.join(target, 'classes'), 'main')
    aars.unpack(target, test_aars, os.path.join(target, 'test-classes'), 'test')
    resources.build(root, target, main_aars, android_all)


if __name__ == '__main__':
    try:
        main()
    except SystemExit:
        raise
    except Exception as e:  # a short message, not a Python trace, in Maven's output
        sys.exit(f'tools/build.py: {e}')
