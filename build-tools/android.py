#!/usr/bin/env python3
"""Android steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources.

1. Unzips each AAR's classes (and libs/*.jar) into target/classes (test-only AARs into
   target/test-classes).
2. Compiles the app's resources, the stand-ins' resources (stubs/res) and each library's
   resources with Debian's aapt into R for se.talrolor.detecht and target/resources.ap_.
3. Writes one R per library package, holding that library's symbols with the app's ids.
4. Lays target/src-in: the first commit's sources less those build-tools/kept-out.txt keeps
   out (argument "true" keeps nothing out).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "se.talrolor.detecht"
# Packages the code names whose library has no R here (a stand-in, or no resources): the app's R symbols.
STUB_R_PACKAGES = ["com.mapbox.maps", "com.mapbox.navigation", "androidx.preference.ktx"]


def unzip_classes(aar, dest, work):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    # Kotlin reads library top-level functions through META-INF/*.kotlin_module.
                    if info.filename.endswith((".class", ".kotlin_module")) and not (
                            info.filename.startswith("META-INF/") and info.filename.endswith(".class")):
                        z.extract(info, dest)
    return out


def fix_res(src, dst):
    """Same-meaning rewrites of aapt2-only syntax that aapt v1 refuses."""
    if os.path.exists(dst + ".done"):
        return
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        rel = os.path.relpath(d, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, o = os.path.join(d, f), os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copy(s, o)
                continue
            text = open(s, encoding="utf-8").read()
            folder = os.path.basename(d)
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(o, "w", encoding="utf-8").write(text)
    open(dst + ".done", "w").close()


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def read_symbols(path):
    """R.txt rows: (type, java type, name) -> value text."""
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, symbols, app, out_dir):
    by_type = {}
    for (rtype, name) in symbols:
        if (rtype, name) in app:
            by_type.setdefault(rtype, []).append(name)
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = app[(rtype, name)]
            if jtype == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def lay_sources(keep_all):
    """src/main/java goes to target/src-in, stubs/java to target/stubs-in (kept-out paths "stubs/...")."""
    rules = []  # (pattern, kept out); the last rule that matches a path decides; "!" brings back in
    if not keep_all:
        for line in open(os.path.join(ROOT, "build-tools", "kept-out.txt"), encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                glob = line.lstrip("!")
                rules.append((re.compile(re.escape(glob).replace(r"\*\*", ".*").replace(r"\*", "[^/]*") + "$"),
                              not line.startswith("!")))
    n = 0
    for src, out, prefix in ((os.path.join(ROOT, "src", "main", "java"), os.path.join(T, "src-in"), ""),
                             (os.path.join(ROOT, "stubs", "java"), os.path.join(T, "stubs-in"), "stubs/")):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        for d, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), src)
                if next((o for p, o in reversed(rules) if p.match(prefix + rel)), False):
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)
                n += 1
    print("android.py: %d source files in the build" % n)


def main():
    keep_all = len(sys.argv) > 1 and sys.argv[1] == "true"
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    work = os.path.join(T, "aar-x")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = sorted(os.listdir(os.path.join(T, "aar", "main")))
    libs = []
    for a in main_aars:
        out = unzip_classes(os.path.join(T, "aar", "main", a), classes, work)
        res = os.path.join(out, "res")
        pkg = manifest_package(os.path.join(out, "AndroidManifest.xml"))
        has_res = os.path.isdir(res) and any(os.scandir(res))
        if has_res:
            fix_res(res, out + "-res")
        libs.append((pkg, out, has_res))
    for a in sorted(os.listdir(os.path.join(T, "aar", "all"))):
        if a not in main_aars:
            unzip_classes(os.path.join(T, "aar", "all", a), test_classes, work)

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    aapt_dir = os.path.join(T, "aapt")
    os.makedirs(aapt_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    if os.path.isdir(os.path.join(ROOT, "stubs", "res")):
        cmd += ["-S", os.path.join(ROOT, "stubs", "res")]
    for pkg, out, has_res in libs:
        if has_res:
            cmd += ["-S", out + "-res"]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", aapt_dir,
            "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    app = read_symbols(os.path.join(aapt_dir, "R.txt"))
    done = {APP_PACKAGE}
    for pkg, out, has_res in libs:
        rtxt = os.path.join(out, "R.txt")
        if pkg and pkg not in done and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            write_r(pkg, read_symbols(rtxt), app, gen)
            done.add(pkg)
    for pkg in STUB_R_PACKAGES:
        if pkg not in done:
            write_r(pkg, app, app, gen)
    lay_sources(keep_all)


if __name__ == "__main__":
    main()
