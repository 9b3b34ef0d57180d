#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's folder.

The AARs that maven-dependency-plugin copied to target/aar-files are unpacked into target/aars and
put on the class path
(their classes.jar and libs/*.jar into target/classes; test-only AARs into target/test-classes),
their res/ is copied for Debian's aapt (v1), which then makes R for the app, for every library
package that has resources and for the extra packages the sources import, and the resource
table target/resources.ap_ that Robolectric reads through test_config.properties.

  python3 build/resources.py                 the whole step
  python3 build/resources.py RES GEN         only aapt: R of RES (with the AARs' res) into GEN
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_EXTRA = ["com.aliyun.player.alivcplayerexpand", "com.tencent.qcloud.tuikit.tuichat"]
TEST_ONLY = ("monitor-", "espresso-idling-resource-")


def unpack(aar, dest):
    for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if not n.startswith("META-INF/") or n.startswith("META-INF/services/"):
                        z.extract(n, dest)


def convert_res(src, dst):
    """Copies an AAR's res/ in the form aapt v1 reads."""
    for folder in os.listdir(src):
        if re.search(r"-v(3\d|[4-9]\d)\b", folder):
            continue
        for path in glob.glob(os.path.join(src, folder, "*")):
            out = os.path.join(dst, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not path.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)


def library_packages():
    pkgs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*"))):
        rtxt = os.path.join(aar, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(aar, "AndroidManifest.xml")).read())
            if m:
                pkgs.append(m.group(1))
    return pkgs


def aapt(res, gen, manifest="src/main/AndroidManifest.xml", apk=None, assets=None):
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-m", "-J", gen, "-M", manifest, "-S", res]
    for r in sorted(glob.glob(os.path.join(T, "aar-res", "*"))):
        cmd += ["-S", r]
    if assets:
        cmd += ["-A", assets]
    if apk:
        cmd += ["-F", apk]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(library_packages() + APP_EXTRA)))]
    subprocess.run(cmd, check=True)


def main():
    if len(sys.argv) == 3:
        return aapt(sys.argv[1], sys.argv[2])
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    shutil.rmtree(os.path.join(T, "aar-res"), ignore_errors=True)
    assets = os.path.join(T, "merged-assets")
    os.makedirs(assets, exist_ok=True)
    for f in sorted(glob.glob(os.path.join(T, "aar-files", "*.aar"))):
        aar = os.path.join(T, "aars", os.path.basename(f)[:-4])
        if not os.path.isdir(aar):
            zipfile.ZipFile(f).extractall(aar)
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*"))):
        name = os.path.basename(aar)
        unpack(aar, test_classes if name.startswith(TEST_ONLY) else classes)
        if os.path.isdir(os.path.join(aar, "res")) and not name.startswith(TEST_ONLY):
            convert_res(os.path.join(aar, "res"), os.path.join(T, "aar-res", name))
        if os.path.isdir(os.path.join(aar, "assets")):
            shutil.copytree(os.path.join(aar, "assets"), assets, dirs_exist_ok=True)
    if os.path.isdir("src/main/assets"):
        shutil.copytree("src/main/assets", assets, dirs_exist_ok=True)
    apk = os.path.join(T, "resources.ap_")
    aapt("src/main/res", os.path.join(T, "generated-sources", "r"), apk=apk, assets=assets)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.abspath(assets))
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_custom_package=tech.garrador.fafa\n")


if __name__ == "__main__":
    main()
