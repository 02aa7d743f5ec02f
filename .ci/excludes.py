#!/usr/bin/env python3
"""Recomputes the excludes list in pom.xml: compiles every source file, drops the ones javac reports errors in,
and repeats until what is left compiles. Run from the project's root after `mvn -q generate-sources`:
python3 .ci/excludes.py [classpath-file]   (default: mvn dependency:build-classpath into target/cp.txt)"""
import os, re, subprocess, sys, tempfile, collections

roots = ['src/main/java', 'stubs', 'target/generated-sources/r']
cpfile = sys.argv[1] if len(sys.argv) > 1 else 'target/cp.txt'
if not os.path.exists(cpfile):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                    '-Dmdep.includeScope=compile'], check=True)
cp = open(cpfile).read().strip()
files = [os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith('.java')]
out = tempfile.mkdtemp()
excluded = set()
while True:
    keep = [f for f in files if f not in excluded]
    with open(os.path.join(out, 'args'), 'w') as a:
        a.write('\n'.join(keep))
    p = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                        '-cp', cp, '-d', out, '@' + os.path.join(out, 'args')], capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', p.stderr, re.M))
    print('%d files, %d with errors' % (len(keep), len(bad)), file=sys.stderr)
    if not bad:
        if p.returncode != 0:
            sys.exit('javac failed:\n' + p.stderr[-3000:])
        break
    excluded |= bad

def rel(f):
    for r in roots:
        if f.startswith(r + '/'):
            return f[len(r) + 1:]
by_dir = collections.defaultdict(list)
for f in files:
    by_dir[os.path.dirname(rel(f))].append(f)
lines = []
for d in sorted(by_dir):
    ex = [f for f in by_dir[d] if f in excluded]
    if ex and len(ex) == len(by_dir[d]):
        lines.append(d + '/*.java')
    else:
        lines += sorted(rel(f) for f in ex)
pom = open('pom.xml').read()
block = ''.join('            <exclude>%s</exclude>\n' % l for l in lines)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN[^\n]*\n)(.*?)(<!-- EXCLUDES-END -->)', lambda m: m.group(1) + block + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d files excluded' % (len(excluded), len(files)))
