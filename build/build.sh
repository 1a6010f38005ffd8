#!/usr/bin/env bash
# The compile steps that Maven cannot do by itself for this Android app; run by maven-antrun-plugin (pom.xml).
#   build/build.sh main   AAR classes, aapt (R classes + resource package), Kotlin + Java compile of the parts
#                         listed in build/parts/*.txt and of stubs/
#   build/build.sh test   Kotlin + Java compile of src/test/java, and Robolectric's test_config.properties
# CP_COMPILE: the Maven class path (compile or test scope); CP_KOTLINC: the embeddable Kotlin compiler's class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PLUGINS=$T/kotlin-plugins
KOTLIN_OPTS=(-jvm-target 17 -no-stdlib -no-reflect -nowarn -Xsuppress-version-warnings -Xjvm-default=all-compatibility
  -Xnullability-annotations=@android.annotation:warn
  -Xplugin=$PLUGINS/kotlin-compose-compiler-plugin-embeddable.jar
  -Xplugin=$PLUGINS/kotlin-serialization-compiler-plugin-embeddable.jar
  -Xplugin=$PLUGINS/kotlin-parcelize-compiler.jar
  -Xplugin=$PLUGINS/kotlin-lombok-compiler-plugin-embeddable.jar)

lombok_jar() { tr ':' '\n' <<<"$CP_COMPILE" | grep '/lombok-[0-9.]*\.jar$' | head -1; }

# Kotlin first (it reads the Java sources), then javac for the Java sources with only Lombok's processor.
compile() { # out-dir classpath source-list-file
  local out=$1 cp=$2 list=$3
  rm -rf "$out" && mkdir -p "$out"
  if grep -q '\.kt$' "$list"; then
    { printf '%s\n' -d "$out" -classpath "$cp" "${KOTLIN_OPTS[@]}"; cat "$list"; } > "$out.kotlinc.args"
    java -Xmx${KOTLINC_XMX:-4g} -Xss8m -cp "$CP_KOTLINC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @"$out.kotlinc.args"
  fi
  if grep -q '\.java$' "$list"; then
    grep '\.java$' "$list" > "$out.javac.files"
    javac -J-Xmx${JAVAC_XMX:-3g} -d "$out" -cp "$out:$cp" -processorpath "$(lombok_jar)" -source 17 -target 17 -encoding UTF-8 \
      -nowarn -Xlint:none -Xmaxerrs 2000 -parameters @"$out.javac.files"
  fi
}

aar_classes() { # every AAR's classes.jar in one folder, for the class paths (Maven puts no AAR on one)
  local stamp=$T/aar-classes/.stamp
  [ -f "$stamp" ] && [ -z "$(find $T/aar-files -name '*.aar' -newer "$stamp" | head -1)" ] && return
  rm -rf $T/aar $T/aar-classes && mkdir -p $T/aar $T/aar-classes
  for a in $T/aar-files/*.aar; do
    local d=$T/aar/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d $T/aar-classes
    done
  done
  rm -f $T/aar-classes/module-info.class $T/aar-classes/META-INF/MANIFEST.MF; touch "$stamp"
}

resources() { # R for the app and every library package, and the resource package Robolectric loads
  local pkgs=() dirs=() sum
  sum=$( (cat pom.xml build/res_*.* build/r_fix.py build/r-packages.txt src/main/AndroidManifest.xml; find src/main/res src/main/assets -type f -exec md5sum {} + 2>/dev/null | sort || true) | md5sum)
  [ -f $T/r-classes/.sum ] && [ "$(cat $T/r-classes/.sum)" = "$sum" ] && return
  rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/generated-sources/r
  for d in $T/aar/*/; do
    local name pkg
    name=$(basename "$d")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$T/aar-res/$name"
    fi
  done
  python3 build/res_filter.py $T/aar-res
  for d in $T/aar-res/*/; do dirs+=(-S "${d%/}"); done
  pkgs+=($(cat build/r-packages.txt 2>/dev/null | grep -v '^#' || true))
  local extra
  extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'jp.co.valvilio.slide' | sort -u | paste -sd:)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ \
    $( [ -d src/main/assets ] && echo -A src/main/assets )
  python3 build/r_fix.py $T/generated-sources/r $T/aar-res
  rm -rf $T/r-classes && mkdir -p $T/r-classes
  find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
  javac -J-Xmx${JAVAC_XMX:-3g} -d $T/r-classes -source 17 -target 17 -nowarn -Xlint:none @$T/r-sources.txt
  echo "$sum" > $T/r-classes/.sum
}

main_sources() { # build/parts/*.txt but $SKIP_PARTS (and the part lists named in $EXTRA_PARTS, to try a list before it goes into build/parts): a folder or file under src/main/java per line; "-path" leaves one out
  local inc=$T/sources.inc exc=$T/sources.exc
  : > "$inc"; : > "$exc"
  { grep -hv '^\s*\(#\|$\)' $(ls build/parts/*.txt | grep -vxF -e "${SKIP_PARTS:-/}") ${EXTRA_PARTS:-} || true; } | while read -r p; do
    case "$p" in
      -*) p=${p#-}; if [ -d "src/main/java/$p" ]; then find "src/main/java/$p" -type f; else echo "src/main/java/$p"; fi >> "$exc" ;;
      *) if [ -d "src/main/java/$p" ]; then find "src/main/java/$p" -type f; else echo "src/main/java/$p"; fi >> "$inc" ;;
    esac
  done
  { sort -u "$inc" | grep -E '\.(kt|java)$' | grep -vxFf "$exc" || true
    if [ -d stubs ]; then find stubs -name '*.kt' -o -name '*.java' | sort; fi; } > $T/sources.txt
}

mkdir -p $T && echo "$CP_COMPILE" > $T/cp-${1:-main}.txt && echo "$CP_KOTLINC" > $T/cp-kotlinc.txt
case "${1:-main}" in
  main)
    aar_classes
    resources
    main_sources
    compile $T/classes "$CP_COMPILE:$T/aar-classes:$T/r-classes" $T/sources.txt
    if [ -d src/main/resources ]; then cp -r src/main/resources/. $T/classes/; fi   # Java resources (compile wipes the folder)
    ;;
  test)
    find src/test/java -name '*.kt' -o -name '*.java' 2>/dev/null | sort > $T/test-sources.txt || true
    mkdir -p $T/test-classes
    keep=$(mktemp -d); cp -r $T/test-classes/. "$keep/" 2>/dev/null || true   # test resources copied by Maven
    find "$keep" -name "*.class" -delete
    compile $T/test-classes "$T/classes:$CP_COMPILE:$T/aar-classes:$T/r-classes" $T/test-sources.txt
    cp -rn "$keep/." $T/test-classes/ && rm -rf "$keep"
    mkdir -p $T/test-classes/com/android/tools
    cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=jp.co.valvilio.slide
EOF
    ;;
esac
