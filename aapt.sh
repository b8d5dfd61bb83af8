# Links the app's and AARs' resources into target/app.apk; puts AAR classes and R on the classpath.
set -e
cd target
res= packages=
for aar in $(sed -n 's/.*:aar=//p' dependencies); do
  dir=aar/$(basename $aar .aar)
  mkdir -p $dir classes r
  (cd $dir && jar xf $aar)
  (cd classes && jar xf ../$dir/classes.jar)
  [ ! -d $dir/res ] || res="$res -S $dir/res"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J r -F app.apk
javac -d classes $(find r -name R.java)
