#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and links res/ with aapt (R.java + resources.ap_).
set -euo pipefail
base=$1 target=$2 framework=$3
aar=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"
res=() pkgs=()
for f in "$aar"/*.aar; do
	[ -e "$f" ] || continue
	d=${f%.aar}
	if [ ! -d "$d" ]; then
		mkdir -p "$d" && unzip -qo "$f" -d "$d"
		[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
		for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'; done
	fi
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		res+=(-S "$d/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	fi
done
# androidx.test AARs (Robolectric's) go on the test class path only
mkdir -p "$target/test-classes"
for f in "$target"/aar-test/*.aar; do
	[ -e "$f" ] || continue
	unzip -p "$f" classes.jar > "$target/aar-test/tmp.jar" && unzip -qo "$target/aar-test/tmp.jar" -d "$target/test-classes" -x 'META-INF/*'
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
	-M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
	-A "$base/src/main/assets" "${extra[@]}" -I "$framework" -F "$target/resources.ap_"
