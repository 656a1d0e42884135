#!/usr/bin/env python3
"""Stages the build: finds the largest set of the parts' Java and Kotlin files that compiles on its own
(kotlinc with the Java files as sources to resolve against, then javac with kotlinc's output, dropping
files with errors until both pass), writes it into pom.xml's patternset "in", and lists the staged
activities, services, receivers and providers in the manifest. Then `--fixup` runs `mvn compile` and
drops what still fails there.
Usage, from the project's root after `mvn -q initialize`: python3 tools/stage.py [--fixup-only]"""
import glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PARTS = ['001_tencent', '002_tencent', '003_wework', '004_api', '005_api']
SKIP = {'002_tencent/src/main/java/com/tencent/wework/R$raw.java'}  # the generated R.raw is this class
M2 = os.path.expanduser('~/.m2/repository')
os.chdir(ROOT)


def sources(ext):
    return sorted(f for p in PARTS for f in glob.glob(f'{p}/src/main/java/**/*.{ext}', recursive=True) if f not in SKIP)


def rel(f):
    return f.split('/src/main/java/', 1)[1]


def classpath():
    out = os.path.join(tempfile.mkdtemp(), 'cp.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', f'-Dmdep.outputFile={out}'], check=True)
    return open(out).read().strip().split(':') + glob.glob('target/aar/*/classes.jar')


def kotlinc():
    kv = '2.4.21'
    jars = [f'{M2}/org/jetbrains/kotlin/{a}/{v}/{a}-{v}.jar' for a, v in [
        ('kotlin-compiler-embeddable', kv), ('kotlin-stdlib', kv), ('kotlin-script-runtime', kv),
        ('kotlin-daemon-embeddable', kv), ('kotlin-reflect', '1.6.10')]]
    jars += glob.glob(f'{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/intellij/deps/trove4j/*/*.jar') + glob.glob(f'{M2}/org/jetbrains/annotations/13.0/*.jar')
    return ':'.join(jars)


def run_javac(work, files, cp, out):
    while True:
        files = [f for f in files if os.path.exists(f)]
        lst = os.path.join(work, 'srcs')
        open(lst, 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-J-Xmx10g', '-proc:none', '-nowarn', '-implicit:none', '-encoding', 'UTF-8',
                            '-Xmaxerrs', '1000000', '-d', out, '-sourcepath', work + '/none', '-cp', ':'.join(cp),
                            '@' + lst], capture_output=True, text=True)
        text = r.stdout + r.stderr
        if 'error: file not found' not in text:
            return r.returncode, {os.path.normpath(m) for m in re.findall(r'^(\S+\.java):\d+: error:', text, re.M)}, text


def stage():
    cp, kc = classpath(), kotlinc()
    java, kt = sources('java'), sources('kt')
    rjava = glob.glob('target/generated-sources/r/**/*.java', recursive=True)
    stubs = glob.glob('stubs/**/*.java', recursive=True)
    work = tempfile.mkdtemp(prefix='stage-')
    stubout = os.path.join(work, 'stubs')
    os.makedirs(stubout)
    rc, bad, text = run_javac(work, stubs, cp, stubout)
    if rc:
        sys.exit('stubs/ does not compile:\n' + text[-2000:])
    retries = 0
    while True:
        ktout = os.path.join(work, 'kt')
        shutil.rmtree(ktout, ignore_errors=True)
        os.makedirs(ktout)
        while kt:
            java = [f for f in java if os.path.exists(f)]
            kt = [f for f in kt if os.path.exists(f)]
            lst = os.path.join(work, 'ktargs')
            open(lst, 'w').write('\n'.join(kt + java + rjava))
            r = subprocess.run(['java', '-Xmx10g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', ktout,
                                '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-cp', ':'.join(cp + [stubout]),
                                '@' + lst], capture_output=True, text=True)
            text = r.stdout + r.stderr
            kbad = {os.path.relpath(b) for b in re.findall(r'^(?:e: )?(?:file://)?(/?\S+\.kt):\d+:\d+', text, re.M)}
            print(f'kotlinc: {len(kt)} files, {len(kbad)} with errors', flush=True)
            if r.returncode == 0:
                break
            if r.returncode != 1 or not kbad:
                retries += 1
                if retries > 3:
                    sys.exit(text[:3000])
                continue
            kt = [f for f in kt if os.path.normpath(f) not in kbad]
        jout = os.path.join(work, 'j')
        shutil.rmtree(jout, ignore_errors=True)
        os.makedirs(jout)
        rc, bad, text = run_javac(work, java + rjava + stubs, cp + [ktout, stubout], jout)
        print(f'javac: {len(java)} files, {len(bad)} with errors', flush=True)
        if rc == 0:
            break
        if not bad or any(b.startswith(('stubs/', 'target/')) for b in bad):
            sys.exit(text[-3000:])
        java = [f for f in java if os.path.normpath(f) not in bad]
    shutil.rmtree(work, ignore_errors=True)
    return [rel(f) for f in java + kt]


def write_pom(staged):
    lines = ''.join(f'                  <include name="{s.replace("$$", "$$$$")}"/>\n' for s in sorted(set(staged)))
    p = open('pom.xml').read()
    a = p.index('<patternset id="in">') + len('<patternset id="in">')
    b = p.index('</patternset>', a)
    open('pom.xml', 'w').write(p[:a] + '\n' + lines + '                ' + p[b:])


def read_pom():
    p = open('pom.xml').read()
    a = p.index('<patternset id="in">')
    # Ant reads $$ in a pattern as $: the pom writes the _$$Lambda$ files' $$ as $$$$
    return [s.replace('$$$$', '$$') for s in re.findall(r'<include name="([^"]+)"/>', p[a:p.index('</patternset>', a)])]


def fixup():
    for _ in range(30):
        r = subprocess.run(['mvn', '-q', '-B', 'compile'], capture_output=True, text=True)
        text = r.stdout + r.stderr
        bad = set(re.findall(r'target/staged-sources/(\S+?\.java):\[', text)) | set(re.findall(r'target/staged-sources/(\S+?\.kt):\d+', text))
        print('mvn compile:', 'ok' if r.returncode == 0 else f'{len(bad)} files fail', flush=True)
        if r.returncode == 0:
            return
        if not bad:
            sys.exit(text[-3000:])
        write_pom([s for s in read_pom() if s not in bad])
    sys.exit('mvn compile still fails')


def info(files, r):
    t = open(files[r], encoding='utf-8', errors='replace').read()
    name = os.path.basename(r).rsplit('.', 1)[0]
    imports = {i.split('.')[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)', t, re.M)}
    pkg = r.rsplit('/', 1)[0].replace('/', '.')
    if r.endswith('.java'):
        m = re.search(r'^((?:public|abstract|final|\s)*)class\s+' + re.escape(name) + r'\b[^{]*?\bextends\s+([\w.]+)', t, re.M)
        if not m:
            return None
        abstract, public = 'abstract' in m.group(1), 'public' in m.group(1)
    else:
        m = re.search(r'^((?:open|abstract|internal|final|public|\s)*)class\s+' + re.escape(name) + r'\b[^{]*?:\s*([\w.]+)\(', t, re.M)
        if not m:
            return None
        abstract, public = 'abstract' in m.group(1), 'internal' not in m.group(1)
    sup = m.group(2)
    if '.' not in sup:
        sup = imports.get(sup) or (f'{pkg}.{sup}' if any(f'{pkg.replace(".", "/")}/{sup}.{e}' in files for e in ('java', 'kt')) else sup)
    return sup, abstract, public


def write_manifest(staged):
    files = {rel(f): f for f in sources('java') + sources('kt')}
    fq = {r.rsplit('.', 1)[0].replace('/', '.'): r for r in files}
    kinds = {'android.app.Activity': 'activity', 'android.support.v4.app.FragmentActivity': 'activity',
             'android.support.v7.app.AppCompatActivity': 'activity', 'android.app.Service': 'service',
             'android.app.IntentService': 'service', 'android.app.job.JobService': 'service',
             'android.content.BroadcastReceiver': 'receiver', 'android.content.ContentProvider': 'provider'}

    def kind(name, depth=0):
        if name in kinds or depth > 20 or name not in fq:
            return kinds.get(name)
        i = info(files, fq[name])
        return kind(i[0], depth + 1) if i else None
    def appcompat(name, depth=0):
        if name == 'android.support.v7.app.AppCompatActivity':
            return True
        if depth > 20 or name not in fq:
            return False
        i = info(files, fq[name])
        return bool(i) and appcompat(i[0], depth + 1)
    out = []
    for r in sorted(staged):
        name = r.rsplit('.', 1)[0].replace('/', '.')
        i = info(files, r) if r in files else None
        if not i or i[1] or not i[2] or '$' in name:
            continue
        k = kind(i[0])
        if name == 'com.tencent.wework.launch.LaunchSplashActivity':
            out.append(f'        <activity android:name="{name}" android:exported="true">\n'
                       '            <intent-filter>\n                <action android:name="android.intent.action.MAIN" />\n'
                       '                <category android:name="android.intent.category.LAUNCHER" />\n'
                       '            </intent-filter>\n        </activity>')
        elif k == 'provider':
            out.append(f'        <provider android:name="{name}" android:authorities="{name}" android:exported="false" />')
        elif k == 'activity' and appcompat(name):
            # AppCompat's screens need one of its themes
            out.append(f'        <activity android:name="{name}" android:exported="false" '
                       'android:theme="@style/Theme.AppCompat.Light.NoActionBar" />')
        elif k:
            out.append(f'        <{k} android:name="{name}" android:exported="false" />')
    p = '003_wework/src/main/AndroidManifest.xml'
    m = open(p).read()
    a = m.index('<!-- components -->') + len('<!-- components -->')
    b = m.index('<!-- /components -->')
    m = m[:a] + '\n' + '\n'.join(out) + '\n        ' + m[b:]
    # The application object once it is in the build
    app = ' android:name="com.tencent.wework.launch.WwApplication"'
    m = m.replace('<application' + app, '<application')
    if 'com/tencent/wework/launch/WwApplication.java' in staged:
        m = m.replace('<application', '<application' + app, 1)
    open(p, 'w').write(m)


if __name__ == '__main__':
    if '--fixup-only' not in sys.argv:
        write_pom(stage())
    fixup()
    write_manifest(read_pom())
    print(len(read_pom()), 'files in the build')
