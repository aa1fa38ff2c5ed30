#!/usr/bin/env bash
# Unpacks every AAR in $1 (copied there by maven-dependency-plugin): its classes.jar and libs/*.jar
# go into the module's classes folder $2, its res/ and AndroidManifest.xml into $3/<aar name>/ for aapt.
set -euo pipefail
aars=$1 classes=$2 res=$3
mkdir -p "$classes" "$res"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*/module-info.class'
  done
  rm -rf "${res:?}/$name"; mkdir -p "$res/$name"
  cp "$tmp/AndroidManifest.xml" "$res/$name/"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    cp -r "$tmp/res" "$res/$name/res"
    # aapt (v1) reads neither aapt2's <id name=".."/> nor API 31's android:lStar
    find "$res/$name/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
  fi
  rm -rf "$tmp"
done
