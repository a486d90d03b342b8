#!/usr/bin/env bash
# Starts the app under Robolectric: builds, then runs StartApp, which creates Norlanor and
# MainActivity from the manifest, prints the screen's destination and visible texts, and saves
# target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q clean test-compile
missing=()
for c in com/norlanor/norlanor/presentation/Norlanor com/norlanor/norlanor/presentation/MainActivity; do
  [ -f "target/classes/$c.class" ] || missing+=("$c")
done
if [ ${#missing[@]} -gt 0 ]; then
  echo "The app cannot start yet: not in the build: ${missing[*]} (see build-excludes.txt and the README)."
  exit 1
fi
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
