#!/usr/bin/env python3
"""Finds which files of src/main/java compile now and writes the rest into pom.xml's left-out list.

Generates R with aapt, then runs javac over src/main/java and stubs/ again and again, each time
leaving out the files javac reported errors in, until the rest compiles.
  python3 .ci/leftout.py            prints the count
  python3 .ci/leftout.py --write    also rewrites the list in pom.xml
  python3 .ci/leftout.py --errs PATH...   prints the errors javac gave for those files (path prefixes)
"""
import fcntl, glob, os, re, subprocess, sys, tempfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
lock = open('/tmp/showticket-leftout.lock', 'w')
fcntl.flock(lock, fcntl.LOCK_EX)
m2 = os.path.expanduser('~/.m2/repository/')
cp = ':'.join(m2 + j for j in [
    'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar',
    'org/apache/httpcomponents/httpclient/4.5.14/httpclient-4.5.14.jar',
    'org/apache/httpcomponents/httpcore/4.4.16/httpcore-4.4.16.jar',
    'commons-logging/commons-logging/1.2/commons-logging-1.2.jar',
    'commons-codec/commons-codec/1.11/commons-codec-1.11.jar'])
tmp = tempfile.mkdtemp()
gen = os.path.join(tmp, 'gen')
os.mkdir(gen)
subprocess.run(['aapt', 'package', '-f', '-m', '-J', gen, '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res',
                '-A', 'src/main/assets', '-I', '/usr/share/android-framework-res/framework-res.apk'], check=True)
twins = {'src/main/java/com/tencent/showticket/R.java', 'src/main/java/com/tencent/showticket/Manifest.java'}
files = [f for r in ('src/main/java', 'stubs', gen) for f in glob.glob(r + '/**/*.java', recursive=True) if f not in twins]
out, errs = set(), {}
while True:
    with open(os.path.join(tmp, 'files'), 'w') as f:
        f.write('\n'.join(x for x in files if x not in out))
    p = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', os.path.join(tmp, 'out'),
                        '-cp', cp, '@' + os.path.join(tmp, 'files')], capture_output=True, text=True)
    bad, last = set(), None
    for line in p.stderr.splitlines():
        m = re.match(r'^(\S+\.java):(\d+): error: (.*)', line)
        if m:
            bad.add(m.group(1))
            last = errs.setdefault(m.group(1), [])
            last.append(m.group(2) + ': ' + m.group(3))
        elif last and line.strip().startswith(('symbol:', 'location:')):
            last[-1] += ' | ' + line.strip()
    if not bad:
        if p.returncode:
            sys.exit(p.stderr)
        break
    out |= bad
left = sorted(f[len('src/main/java/'):] for f in out if f.startswith('src/main/java/'))
for f in sorted(out - {f for f in out if f.startswith('src/main/java/')}):
    print('does not compile (not in src/main/java):', f, errs[f][:5])
if '--write' in sys.argv:
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % f for f in left)
    pom = re.sub(r'(<!-- LEFT-OUT:[^\n]*\n).*?( *<!-- END LEFT-OUT -->)', lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
if '--errs' in sys.argv:
    for f in sorted(errs):
        if any(f.startswith(a) or a in f for a in sys.argv[sys.argv.index('--errs') + 1:]):
            print(f, *errs[f][:40], sep='\n  ')
print('left out %d of %d files in src/main/java' % (len(left), len([f for f in files if f.startswith('src/main/java')])))
subprocess.run(['rm', '-rf', tmp])
