#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for. Run by exec-maven-plugin in
generate-sources, after maven-dependency-plugin unpacked every AAR under target/aars/.

 1. AAR classes -> class paths: classes.jar (and libs/*.jar) of each compile-scope AAR are
    extracted into target/classes (so kotlinc, javac and surefire all see them); test-only
    AARs (androidx.test.*, compose ui-test) go to target/test-classes.
 2. public.xml generated from the committed app R.java, so aapt1 gives every app resource
    the id the committed R.java already has.
 3. aapt (v1, Debian) compiles AndroidManifest.xml + src/main/res + every AAR's res/ into
    target/resources.ap_ (the binary resource APK Robolectric loads), and writes R.java for
    every library package (--extra-packages) with the same merged ids.  The app package's
    own R.java is not generated (the committed one is used) but checked against aapt's ids.
 4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where the
    resource APK, manifest and assets are.

usage: android-prepare.py <basedir> <target dir> <app package>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, target, app_pkg = sys.argv[1], sys.argv[2], sys.argv[3]
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
aars = os.path.join(target, "aars")


def aar_list(name):
    txt = open(os.path.join(aars, name + ".txt")).read().strip()
    return [p for p in txt.split(os.pathsep) if p.endswith(".aar")]


def unpack_aar(aar):
    """Unpack one .aar once into target/aars/x/<file name without .aar>/ and return that dir."""
    d = os.path.join(aars, "x", os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(d, ".done")):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        open(os.path.join(d, ".done"), "w").close()
    return d


def extract_jars(aar_dir, dest):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or info.filename == "META-INF/MANIFEST.MF":
                    continue
                z.extract(info, dest)


# ---- 1. classes ---------------------------------------------------------------------------
classes_dir = os.path.join(target, "classes")
test_classes_dir = os.path.join(target, "test-classes")
main_aars = aar_list("main")
test_aars = [a for a in aar_list("all") if a not in set(main_aars)]
main_dirs = [unpack_aar(a) for a in main_aars]
test_dirs = [unpack_aar(a) for a in test_aars]
stamp = os.path.join(aars, ".extracted")
if not os.path.exists(stamp) or open(stamp).read() != "\n".join(main_aars + test_aars):
    for d in main_dirs:
        extract_jars(d, classes_dir)
    for d in test_dirs:
        extract_jars(d, test_classes_dir)
    open(stamp, "w").write("\n".join(main_aars + test_aars))

# ---- 2. public.xml from the committed R.java -----------------------------------------------
r_java = os.path.join(base, "src/main/java", app_pkg.replace(".", "/"), "R.java")
committed = {}  # (type, name) -> id
cur = None
for line in open(r_java):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        cur = m.group(1)
        continue
    m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
    if m and cur and cur != "styleable":
        committed[(cur, m.group(1))] = int(m.group(2), 16)

app_res = os.path.join(target, "app-res")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(base, "src/main/res"), app_res)
os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
style_names = {}  # R field name -> resource name (R.java turns '.' into '_')
for vf in sorted(os.listdir(os.path.join(app_res, "values"))):
    if vf.endswith(".xml"):
        for el in ET.parse(os.path.join(app_res, "values", vf)).getroot():
            if el.tag == "style":
                style_names[el.get("name").replace(".", "_")] = el.get("name")
# R.java lists more resources than src/main/res defines (parts of the program this commit does not
# hold); aapt1 refuses a public symbol that is not defined, so only defined ones are pinned (ids always).
defined = set()
for d in os.listdir(app_res):
    typ = d.split("-")[0]
    for fn in os.listdir(os.path.join(app_res, d)):
        if typ != "values":
            defined.add((typ, fn.split(".")[0]))
        elif fn.endswith(".xml"):
            for el in ET.parse(os.path.join(app_res, d, fn)).getroot():
                if el.get("name"):
                    defined.add((el.get("type", el.tag), el.get("name").replace(".", "_")))
committed = {k: v for k, v in committed.items() if k[0] == "id" or k in defined}
with open(os.path.join(app_res, "values", "zz_public_from_R.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (typ, name), rid in sorted(committed.items(), key=lambda x: x[1]):
        res_name = style_names.get(name, name) if typ == "style" else name
        if typ == "id":  # aapt1 wants public ids defined in values, not only by @+id
            f.write(f'  <item type="id" name="{name}" />\n')
        f.write(f'  <public type="{typ}" name="{res_name}" id="0x{rid:08x}" />\n')
    f.write("</resources>\n")

# ---- 3. aapt ----
_known = None


def framework_attrs():
    """Names of the android: attrs the -I framework (API 29) defines."""
    global _known
    if _known is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _known = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))
    return _known


def newer_android_attr(name):
    return name.startswith("android:") and name[8:] not in framework_attrs()


def fix_newer_attrs(text):
    """android: attrs newer than API 29 (e.g. android:lStar): in a styleable, declare a local
    attr android_X instead (same R field name, e.g. ColorStateListItem_android_lStar); in a
    style, drop the item; on an XML element, drop the attribute."""
    text = re.sub(r'<attr name="(android:\w+)"\s*/>',
                  lambda m: (f'<attr name="android_{m.group(1)[8:]}" format="reference|string|integer|float|boolean|color|dimension|fraction"/>'
                             if newer_android_attr(m.group(1)) else m.group(0)), text)
    text = re.sub(r'<item name="(android:\w+)"[^>]*>.*?</item>',
                  lambda m: "" if newer_android_attr(m.group(1)) else m.group(0), text, flags=re.S)
    return text


def dedupe_styleable(m):
    # aapt1: an android: attr inside a styleable may not carry a format (re-definition)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', m.group(0))
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    seen, out = set(), []
    for piece in re.split(r"(<attr\b[^>]*?/>)", text):
        n = re.match(r'<attr\b[^>]*name="([^"]+)"', piece)
        if n and piece.endswith("/>"):
            if n.group(1) in seen:
                continue
            seen.add(n.group(1))
        out.append(piece)
    return "".join(out)


def aapt1_compatible(src, dst):
    """Library res are written for aapt2. Rewrite the few constructs aapt1 rejects:
    <id name="x"/> shorthand, and an attr listed twice in one <declare-styleable>."""
    if os.path.exists(os.path.join(dst, ".done")):
        return dst
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for dirpath, _, files in os.walk(dst):
        if not os.path.basename(dirpath).startswith("values"):
            for fn in files:
                if fn.endswith(".xml"):
                    path = os.path.join(dirpath, fn)
                    text = open(path, encoding="utf-8").read()
                    new = re.sub(r'\s(android:\w+)="[^"]*"',
                                 lambda m: "" if newer_android_attr(m.group(1)) else m.group(0), text)
                    if new != text:
                        open(path, "w", encoding="utf-8").write(new)
            continue
        for fn in files:
            path = os.path.join(dirpath, fn)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"<id\s+name=", '<item type="id" name=', text)
            new = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", new)
            new = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_styleable, new, flags=re.S)
            new = fix_newer_attrs(new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
    open(os.path.join(dst, ".done"), "w").close()
    return dst


# ---- aapt inputs ------------------------------------------------------------------------
lib_res, lib_pkgs, lib_assets = [], [], []
for d in main_dirs:
    man = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(man):
        pkg = ET.parse(man).getroot().get("package")
        if pkg and pkg != app_pkg and pkg not in lib_pkgs:
            lib_pkgs.append(pkg)
    res = os.path.join(d, "res")
    if os.path.isdir(res) and any(os.scandir(res)):
        lib_res.append(aapt1_compatible(res, os.path.join(target, "lib-res", os.path.basename(d))))
    if os.path.isdir(os.path.join(d, "assets")):
        lib_assets.append(os.path.join(d, "assets"))

assets = os.path.join(target, "merged-assets")
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
if os.path.isdir(os.path.join(base, "src/main/assets")):
    shutil.copytree(os.path.join(base, "src/main/assets"), assets, dirs_exist_ok=True)
for a in lib_assets:
    shutil.copytree(a, assets, dirs_exist_ok=True)

gen = os.path.join(target, "aapt-gen")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--non-constant-id",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-I", FRAMEWORK,
       "-S", app_res]
for r in lib_res:
    cmd += ["-S", r]
cmd += ["-A", assets, "-F", apk, "-J", gen, "--output-text-symbols", gen,
]
with open(os.path.join(target, "aapt-command.txt"), "w") as f:
    f.write(" ".join(cmd) + "\n")
res = subprocess.run(cmd, capture_output=True, text=True)
if res.returncode != 0:
    sys.stderr.write(res.stdout + res.stderr)
    sys.exit(f"aapt failed ({res.returncode}); command in {target}/aapt-command.txt")

# app R: keep the committed one, but insist that aapt gave the same ids
generated = {}
for line in open(os.path.join(gen, "R.txt")):
    p = line.split()
    if p[0] == "int" and p[1] != "styleable":
        generated[(p[1], p[2])] = int(p[3], 16)
bad = [f"{t}.{n}: R.java 0x{v:08x} aapt 0x{generated.get((t, n), 0):08x}"
       for (t, n), v in committed.items() if generated.get((t, n)) != v]
if bad:
    sys.exit("committed R.java disagrees with aapt:\n  " + "\n  ".join(bad))
os.remove(os.path.join(gen, app_pkg.replace(".", "/"), "R.java"))

# Library R classes as AGP makes them: each library package gets the symbols its own R.txt
# lists, with the merged ids from aapt's R.txt (aapt's --extra-packages copies would each
# hold every symbol, ~70 x 1.6 MB of source).
merged = {}
for line in open(os.path.join(gen, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    merged[(typ, name)] = (kind, value)
r_out = os.path.join(target, "generated-sources", "r")
shutil.rmtree(r_out, ignore_errors=True)
written = 0
for d in main_dirs:
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    pkg = ET.parse(man).getroot().get("package")
    by_type = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) < 3:
            continue
        typ, name = parts[1], parts[2]
        if (typ, name) not in merged:
            continue  # symbol of an older dependency version that the merged set no longer has
        kind, value = merged[(typ, name)]
        by_type.setdefault(typ, []).append((kind, name, value))
    if not by_type:
        continue
    out_dir = os.path.join(r_out, pkg.replace(".", "/"))
    os.makedirs(out_dir, exist_ok=True)
    with open(os.path.join(out_dir, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n  private R() {{}}\n")
        for typ in sorted(by_type):
            f.write(f"  public static final class {typ} {{\n    private {typ}() {{}}\n")
            for kind, name, value in by_type[typ]:
                f.write(f"    public static {kind} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")
    written += 1

# ---- 4. Robolectric test config -------------------------------------------------------------
cfg_dir = os.path.join(test_classes_dir, "com", "android", "tools")
os.makedirs(cfg_dir, exist_ok=True)
with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={apk}\n")
    f.write(f"android_merged_manifest={os.path.join(base, 'src/main/AndroidManifest.xml')}\n")
    f.write(f"android_merged_assets={assets}\n")
    f.write(f"android_custom_package={app_pkg}\n")
print(f"android-prepare: {len(lib_res)} library res dirs, {written} library R classes -> {apk}")
