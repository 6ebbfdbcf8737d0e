#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars (target/test-aars): their
   classes go into target/classes (target/test-classes), where every class path sees them.
2. Compiles the app's resources with the libraries' ones using Debian's aapt into
   target/resources.ap_ (read by Robolectric through test_config.properties).
3. Writes each library's R class from its R.txt names with the merged ids.
4. Checks that every id in the app's own R.java is the one aapt gave.

Usage: android_build.py PROJECT_DIR FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

# Framework attributes of API 30+ that the libraries use and aapt's API 29 framework lacks,
# with their ids from android.R.attr, declared in a small extra package "android".
NEWER_FRAMEWORK_ATTRS = {
    "lStar": (0x01010647, "float"),
    "windowSplashScreenBackground": (0x0101062c, "color"),
    "windowSplashScreenAnimatedIcon": (0x0101062d, "reference"),
    "windowSplashScreenAnimationDuration": (0x0101062e, "integer"),
    "windowSplashScreenBrandingImage": (0x0101062f, "reference"),
    "windowSplashScreenIconBackgroundColor": (0x01010630, "color"),
}


def aapt(*args):
    """Runs aapt, showing its output (many warnings on the newer attributes) only when it fails."""
    done = subprocess.run(["aapt", *args], capture_output=True, text=True)
    if done.returncode:
        sys.exit(done.stdout + done.stderr + "aapt failed")


def unpack(aar_dir, unpack_dir, classes_dir):
    """Unpacks each AAR and merges its jars into classes_dir; returns the unpacked folders."""
    folders = []
    for name in sorted(os.listdir(aar_dir)):
        folder = os.path.join(unpack_dir, name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(folder)
        jars = [os.path.join(folder, "classes.jar")]
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as classes:
                    members = [m for m in classes.namelist()
                               if not m.upper().startswith("META-INF/MANIFEST") and not m.endswith(".SF")]
                    classes.extractall(classes_dir, members)
        folders.append(folder)
    return folders


def fixed_res(folder):
    """Copies a library's res/ with the rewrites aapt 1 needs; returns it, or None without res/."""
    res = os.path.join(folder, "res")
    if not os.path.isdir(res):
        return None
    out = os.path.join(folder, "res-aapt")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    for sub in os.listdir(out):
        if not sub.startswith("values"):
            continue
        for file in os.listdir(os.path.join(out, sub)):
            path = os.path.join(out, sub, file)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    return out


def newer_framework_apk(target):
    folder = os.path.join(target, "android-newer")
    values = os.path.join(folder, "res", "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(values, "attrs.xml"), "w") as f:
        f.write("<resources>\n" + "".join(
            f'  <attr name="{name}" format="{fmt}"/>\n' for name, (_, fmt) in NEWER_FRAMEWORK_ATTRS.items())
            + "</resources>\n")
    with open(os.path.join(values, "public.xml"), "w") as f:
        f.write("<resources>\n" + "".join(
            f'  <public type="attr" name="{name}" id="0x{rid:08x}"/>\n'
            for name, (rid, _) in NEWER_FRAMEWORK_ATTRS.items()) + "</resources>\n")
    apk = os.path.join(folder, "android-newer.apk")
    aapt("package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
         "-S", os.path.join(folder, "res"), "-F", apk)
    return apk


def read_symbols(path):
    """Reads an R.txt into {(type, name): (java type, value)}."""
    symbols = {}
    with open(path) as f:
        for line in f:
            java_type, res_type, name, value = line.rstrip("\n").split(" ", 3)
            symbols[(res_type, name)] = (java_type, value)
    return symbols


def write_library_r(folders, merged, out_dir):
    written = set()
    for folder in folders:
        r_txt = os.path.join(folder, "R.txt")
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package in written:
            continue
        written.add(package)
        types = {}
        for res_type, name in read_symbols(r_txt):
            if (res_type, name) in merged:
                types.setdefault(res_type, []).append(name)
        lines = [f"package {package};", "", "public final class R {"]
        for res_type in sorted(types):
            lines.append(f"  public static final class {res_type} {{")
            for name in types[res_type]:
                java_type, value = merged[(res_type, name)]
                if java_type == "int[]":
                    value = "{ " + value.strip("{} ") + " }"
                lines.append(f"    public static final {java_type} {name} = {value};")
            lines.append("  }")
        lines.append("}")
        path = os.path.join(out_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("\n".join(lines) + "\n")


def check_app_r(r_java, merged):
    """Fails when an id in the app's hand-written R.java differs from aapt's."""
    res_type = None
    wrong = []
    with open(r_java) as f:
        for line in f:
            opened = re.match(r"\s*public static final class (\w+)", line)
            if opened:
                res_type = opened.group(1)
            field = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
            if field and (res_type, field.group(1)) in merged:
                given = int(merged[(res_type, field.group(1))][1], 16)
                if given != int(field.group(2), 16):
                    wrong.append(f"R.{res_type}.{field.group(1)}: R.java {field.group(2)}, aapt 0x{given:08x}")
    if wrong:
        sys.exit("R.java ids that aapt gives otherwise (pin them in res/values/public.xml):\n" + "\n".join(wrong))


def main():
    base, framework = sys.argv[1], sys.argv[2]
    target = os.path.join(base, "target")
    unpack_dir = os.path.join(target, "aar")
    shutil.rmtree(unpack_dir, ignore_errors=True)
    folders = unpack(os.path.join(target, "aars"), unpack_dir, os.path.join(target, "classes"))
    unpack(os.path.join(target, "test-aars"), os.path.join(target, "test-aar"), os.path.join(target, "test-classes"))

    gen = os.path.join(target, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
               "-I", framework, "-I", newer_framework_apk(target),
               "-J", gen, "--output-text-symbols", gen, "-F", os.path.join(target, "resources.ap_"),
               "-S", os.path.join(base, "src", "main", "res")]
    for folder in folders:
        res = fixed_res(folder)
        if res:
            command += ["-S", res]
    aapt(*command)

    merged = read_symbols(os.path.join(gen, "R.txt"))
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    write_library_r(folders, merged, r_dir)
    check_app_r(os.path.join(base, "src", "main", "java", "com", "elsalor", "candlelightsns", "R.java"), merged)


if __name__ == "__main__":
    main()
