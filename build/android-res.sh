#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#
# 1. Unpacks every AAR that maven-dependency-plugin:copy-dependencies copied to
#      target/aar-files/main  (compile/runtime scope: support libraries, butterknife ...)
#      target/aar-files/test  (test-only scope: androidx.test monitor, espresso-idling-resource)
#    into target/aar/{main,test}/<groupId>/<artifactId>/ .
# 2. Copies the classes of classes.jar and libs/*.jar of the main AARs into target/classes
#    (so they are on javac's compile class path and on the test class path) and those of
#    the test AARs into target/test-classes (test class path only).
# 3. Runs Debian's aapt once over the app's res/ plus every AAR's res/, producing
#      target/generated-sources/r/**/R.java  (app package + every AAR package that has res)
#      target/<finalName>.ap_                 (binary resource apk that Robolectric loads)
#
# Arguments: <basedir> <builddir> <apk-file>
set -euo pipefail

BASEDIR=$1
TARGET=$2
APK=$3

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$TARGET/generated-sources/r
# Res folders of these AARs are put first among the libraries (an earlier -S wins a clash):
# dependents before their dependencies, as Gradle's resource merger does.
LIB_RES_PRIORITY=${LIB_RES_PRIORITY:-"design appcompat-v7 recyclerview-v7 cardview-v7"}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# unzip exits 11 when an -x pattern matches nothing: not an error here
xunzip() {
  local rc=0 out
  out=$(unzip -q -o "$@" 2>&1) || rc=$?
  [ $rc = 0 ] || [ $rc = 11 ] || { echo "$out" >&2; exit $rc; }
}

unpack() { # <scope> <classes-dest>
  local scope=$1 dest=$2 src=$TARGET/aar-files/$1
  rm -rf "$TARGET/aar/$scope"
  mkdir -p "$TARGET/aar/$scope" "$dest"
  [ -d "$src" ] || return 0
  local aar rel dir jar
  while IFS= read -r aar; do
    rel=${aar#"$src"/}           # com/android/support/appcompat-v7/28.0.0/appcompat-v7-28.0.0.aar
    dir=$TARGET/aar/$scope/$(dirname "$(dirname "$rel")")   # .../com/android/support/appcompat-v7
    mkdir -p "$dir"
    xunzip "$aar" -d "$dir" -x 'jni/*' 'lint.jar' 'aidl/*'
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      xunzip "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
  done < <(find "$src" -name '*.aar' | sort)
}

unpack main "$TARGET/classes"
unpack test "$TARGET/test-classes"

# Library res folders (non-empty) and their manifest package names.
declare -a LIBDIRS=()
for name in $LIB_RES_PRIORITY; do
  while IFS= read -r d; do LIBDIRS+=("$d"); done < <(find "$TARGET/aar/main" -mindepth 2 -type d -name "$name" | sort)
done
while IFS= read -r d; do
  skip=
  for x in "${LIBDIRS[@]:-}"; do [ "$x" = "$d" ] && skip=1; done
  [ -n "$skip" ] || LIBDIRS+=("$d")
done < <(find "$TARGET/aar/main" -name AndroidManifest.xml -printf '%h\n' | sort)

RES_ARGS=(-S "$APP_RES")
PKGS=()
for d in "${LIBDIRS[@]:-}"; do
  [ -n "$d" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  RES_ARGS+=(-S "$d/res")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
PKGS+=(com.common.library)
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN"
mkdir -p "$GEN" "$(dirname "$APK")"
CMD=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     "${RES_ARGS[@]}"
     "${ASSET_ARGS[@]}"
     -J "$GEN"
     -F "$APK")
[ -n "$EXTRA" ] && CMD+=(--extra-packages "$EXTRA")
printf '%q ' "${CMD[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
"${CMD[@]}" > "$TARGET/aapt.log" 2>&1 || { cat "$TARGET/aapt.log" >&2; exit 1; }
