#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes where javac and the tests see them, makes R and target/resources.ap_ with Debian's
# aapt, and writes Robolectric's test_config.properties with this checkout's absolute paths.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
mkdir -p $t/classes $t/aar/x $t/aar/test/classes $t/generated-sources/r $t/generated-test-resources/com/android/tools

unpack() { # $1 = aar, $2 = folder for its classes
  local n x
  n=$(basename "$1" .aar); x=$t/aar/x/$n
  if [ ! -d "$x" ] || [ "$1" -nt "$x" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$1" -d "$x"
  fi
  [ -f "$x/classes.jar" ] && unzip -qqo "$x/classes.jar" -d "$2"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2"; done
  return 0
}
for a in $t/aar/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar/test/*.aar; do unpack "$a" $t/aar/test/classes; done

res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
for r in $t/aar/x/*/res; do [ -d "$r" ] && [ -n "$(ls "$r")" ] && res+=(-S "$r"); done
pkgs=android.support.v7.appcompat:android.support.design:android.support.compat:android.support.v7.recyclerview
pkgs=$pkgs:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview
pkgs=$pkgs:de.hdodenhof.circleimageview:cn.iwgang.countdownview:com.facebook.drawee:com.squareup.leakcanary
pkgs=$pkgs:com.google.zxing.client.android
[ -f stubs/packages ] && pkgs=$pkgs:$(tr '\n' ':' < stubs/packages | sed 's/:$//')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
# the first commit holds PKG.Manifest (the RECEIVE_MSG permission) already
rm -f $t/generated-sources/r/com/example/administrator/szgreatbeargem/Manifest.java

cat > $t/generated-test-resources/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_custom_package=com.example.administrator.szgreatbeargem
EOT
