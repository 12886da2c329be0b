#!/bin/sh
# Before compiling: unpacks every AAR (copied to target/aar-files by Maven) into target/aars, puts
# its classes.jar and libs/*.jar into target/classes, then one aapt run over src/main/res and every
# library's res/ makes target/resources.apk and R.java for the app, for the packages its code
# imports R from, and for each library.
# Usage, from the project's root: sh build/prepare.sh FRAMEWORK_RES_APK
set -e
framework="$1"
aars=target/aars
out=target/generated-sources/r
mkdir -p "$aars" "$out" target/classes

for f in target/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d="$aars/$name"
  # a marker per library in target/classes, so that its classes come back after target/classes is emptied
  mark="target/classes/META-INF/aars/$name"
  if [ ! -f "$mark" ]; then
    [ -d "$d" ] || unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d target/classes -x 'META-INF/MANIFEST.MF'
    done
    mkdir -p "$(dirname "$mark")" && touch "$mark"
  fi
  [ -f "$d/.rewritten" ] && continue
  # aapt (v1) rejects four constructs in the AARs' resources: rewrite them
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.rewritten"
done

# the tenant theme's fonts (R.font): the npm registry's Google Fonts packages, in a resource folder of their own
fonts=target/font-res/font
if [ ! -d "$fonts" ]; then
  mkdir -p target/npm-fonts "$fonts.part"
  for p in pt-serif@0.4.1 source-sans-pro@0.2.3; do
    t=$(cd target/npm-fonts && npm pack --prefer-offline --silent "@expo-google-fonts/$p")
    mkdir -p "target/npm-fonts/${p%@*}" && tar xzf "target/npm-fonts/$t" -C "target/npm-fonts/${p%@*}"
  done
  f=target/npm-fonts
  cp $f/pt-serif/package/700Bold/PTSerif_700Bold.ttf "$fonts.part/pt_serif_bold.ttf"
  for w in 400Regular:regular 600SemiBold:semibold 700Bold:bold; do
    cp "$f/source-sans-pro/package/SourceSansPro_${w%:*}.ttf" "$fonts.part/source_sans_pro_${w#*:}.ttf"
  done
  mv "$fonts.part" "$fonts"
fi

# nothing to do when no resource has changed since the last run
if [ -f target/resources.apk ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $aars target/font-res -newer target/resources.apk | head -n 1)" ]; then
  exit 0
fi

# aapt (v1) knows no res/navigation: the app's res/ goes in without it, its graphs as xml resources,
# and R.navigation is added below
res=target/app-res
nav=target/nav-res
rm -rf "$res" "$nav"
cp -r src/main/res "$res"
dirs="-S $res -S target/font-res"
if [ -d "$res/navigation" ]; then
  mkdir -p "$nav" && mv "$res/navigation" "$nav/xml"
  # as in the libraries' layouts: an id used before the line that declares it
  sed -i -e 's#"@id/#"@+id/#g' "$nav"/xml/*.xml
  dirs="$dirs -S $nav"
fi
for d in $aars/*/res; do [ -d "$d" ] && dirs="$dirs -S $d"; done
packages="app.consent.TORR.StZ:app:de.fenvatec.oneapp.oneapp.push.impl"
for m in $aars/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
  [ -n "$p" ] && packages="$packages:$p"
done

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml $dirs -I "$framework" \
  --extra-packages "$packages" -J "$out" -F target/resources.apk

# androidx.core reads R.styleable.ColorStateListItem_android_lStar, the attribute dropped above
# (no resource here can set it): it reads the library's own lStar in its place
find "$out" -name R.java -exec sed -i -E \
  's/^([[:space:]]*)public static int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar = \2;/' {} +

# R.navigation: the ids of the graphs in src/main/res/navigation, which aapt made xml resources
if [ -d "$nav/xml" ]; then
  for r in $(find "$out" -name R.java); do
    fields=""
    for g in "$nav"/xml/*.xml; do
      name=$(basename "$g" .xml)
      id=$(sed -n "/public static final class xml {/,/}/s/.*public static int $name=\(0x[0-9a-f]*\);.*/\1/p" "$r")
      [ -n "$id" ] && fields="$fields        public static int $name=$id;\n"
    done
    [ -n "$fields" ] && sed -i '$d' "$r" && printf "    public static final class navigation {\n$fields    }\n}\n" >> "$r"
  done
fi
