#!/usr/bin/env bash
# Makes R.java for the app and every library package, and the resource apk Robolectric reads,
# with Debian's aapt against Debian's framework-res.apk.
# usage: aapt.sh <manifest> <app res dir> <gen dir> <resources.ap_> <library res root>...
set -euo pipefail
manifest=$1 appres=$2 gen=$3 apk=$4; shift 4
args=() pkgs=()
for root in "$@"; do
  for lib in "$root"/*/; do
    [ -d "$lib/res" ] && args+=(-S "$lib/res")
    p=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$appres" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F "$apk"
