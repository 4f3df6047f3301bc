#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the classpath and runs Debian's aapt
# over the app's and the AARs' resources, writing R for every package and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/res-x $t/generated-sources/r
mkdir -p $t/aar-x $t/res-x $t/classes $t/test-classes $t/generated-sources/r
packages=()
resdirs=()

# Stages one res/ folder for aapt v1: aapt2-only syntax out, navigation graphs as xml.
stage() {
    local from=$1 to=$2 d
    cp -r "$from" "$to"
    for d in "$to"/navigation*; do
        [ -d "$d" ] && mkdir -p "$to/xml${d#$to/navigation}" && mv "$d"/* "$to/xml${d#$to/navigation}/" && rmdir "$d"
    done
    find "$to" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$to" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#@navigation/#@xml/#g' {} +
}

for scope in main test; do
    for aar in $t/aars/$scope/*.aar; do
        [ -f "$aar" ] || continue
        d=$t/aar-x/$(basename "$aar" .aar)
        [ -d "$d" ] && continue
        unzip -qo "$aar" -d "$d"
        out=$t/classes
        [ $scope = test ] && out=$t/test-classes
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$out"
        done
        if [ $scope = main ]; then
            p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
            [ -n "$p" ] && packages+=("$p")
            if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
                stage "$d/res" "$t/res-x/$(basename "$d")"
                resdirs+=(-S "$t/res-x/$(basename "$d")")
            fi
        fi
    done
done

app_res=()
if [ -d src/main/res ]; then
    stage src/main/res $t/res-x/app
    app_res=(-S $t/res-x/app)
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${app_res[@]}" "${resdirs[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$extra"

# aapt v1 knows no navigation type: R.navigation repeats R.xml's ids.
r=$t/generated-sources/r/de/taldavo/esopledges/R.java
if grep -q 'public static final class xml {' $r; then
    sed -n '/public static final class xml {/,/^    }/p' $r | sed 's/class xml/class navigation/' > $t/nav.txt
    sed -i '$d' $r
    cat $t/nav.txt >> $r
    echo '}' >> $r
fi
