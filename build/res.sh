#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes,
# their resources are brought to aapt (v1) syntax and compiled with the app's into
# target/resources.ap_, with R.java for the app and every library package.
set -e
T=target
mkdir -p $T/classes/com/android/tools $T/generated-sources/r $T/aar
S="-S src/main/res"; PKGS=""
# Support-library-era AARs (SmartRefreshLayout 2.x, vlayout) get AndroidX class names, as Jetifier would.
ASM=$HOME/.m2/repository/org/ow2/asm
java -cp $ASM/asm/9.11.1/asm-9.11.1.jar:$ASM/asm-commons/9.11.1/asm-commons-9.11.1.jar build/Jetify.java \
  $(ls $T/aars/refresh-*.aar $T/aars/vlayout-*.aar 2>/dev/null)
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar)
  rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes; fi
  if [ -d $d/res ]; then
    find $d/res -path '*/values*/*.xml' -exec sed -i -E 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find $d/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    S="$S -S $d/res"
  fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# The R class PromptDialog imports from AllenVersionChecker, which has no AAR here (a stand-in): served the app's resources.
PKGS="$PKGS:com.allenliu.versionchecklib"
for a in $T/aars-test/*.aar; do
  if [ ! -f $T/aars/$(basename $a) ]; then
    unzip -p $a classes.jar > $T/test.jar; unzip -qo $T/test.jar -d $T/test-classes
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${PKGS#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/classes/com/android/tools/test_config.properties
