#!/bin/bash
# Run by Maven in generate-sources, in place of Android's build: unpacks the aars that
# maven-dependency-plugin copied to target/aars, puts their classes on the classpath, merges
# their assets with the app's, and makes R and the resource apk with Debian's aapt. It also
# writes the test_config.properties from which Robolectric reads the manifest, assets and apk.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/assets"
mkdir -p "$T/aar" "$T/assets" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$T"/aars/*.aar; do
	name=$(basename "$aar" .aar)
	dir=$T/aar/$name
	unzip -qo "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
	done
	if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$T/assets/"; fi
	# androidx's res repeats the support library's attributes in formats that aapt rejects.
	if [ -d "$dir/res" ] && { [[ $name != androidx.* ]] || [[ $name == androidx.browser.* ]]; }; then
		res+=(-S "$dir/res")
	fi
	if [ -s "$dir/R.txt" ]; then
		packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1))
	fi
done
cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$T/assets" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
	--extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.att.hairstyle.girls.step
EOF
