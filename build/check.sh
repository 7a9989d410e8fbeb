#!/bin/sh
# Development aid: compiles ALL Java files of src/main/java (the pom's left-out list ignored) with
# stubs/java and a fresh R, and prints javac's errors grouped by file. Kotlin files are not compiled here.
# Usage: build/check.sh [out-dir]   (run `mvn -B -q compile` once first, for the class path and the AARs)
set -e
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-/tmp/check-$(basename "$BASE")}
mkdir -p "$OUT"
cd "$BASE"
if [ ! -f target/cp.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
fi
rm -rf "$OUT/aar-files" "$OUT/generated-sources" "$OUT/out"
cp -r target/aar-files "$OUT/aar-files"
sh build/android-res.sh "$BASE" "$OUT" >/dev/null
mkdir -p "$OUT/out"
find src/main/java stubs/java "$OUT/generated-sources/r" -name '*.java' > "$OUT/sources.txt"
javac -nowarn -encoding UTF-8 -proc:none --release 8 -Xmaxerrs 100000 -d "$OUT/out" \
  -cp "$(cat target/cp.txt):$OUT/classes" @"$OUT/sources.txt" > "$OUT/errors.txt" 2>&1 || true
grep -E '^[^ ].*\.java:[0-9]+: error' "$OUT/errors.txt" | sed 's/:[0-9]*: error.*//' | sort | uniq -c | sort -rn > "$OUT/by-file.txt" || true
echo "errors: $(grep -c ': error' "$OUT/errors.txt" || true) in $(wc -l < "$OUT/by-file.txt") files; see $OUT/errors.txt and $OUT/by-file.txt"
