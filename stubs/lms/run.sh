#!/usr/bin/env bash
# Stand-in LMS for development and tests: compiles stubs/lms/java on its own (the app need not
# compile) and starts the server. Usage: stubs/lms/run.sh [port] [trust-store file]
# It prints https://127.0.0.1:PORT and the trust store to give the app's JVM
# (-Djavax.net.ssl.trustStore=FILE -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12).
set -euo pipefail
root="$(cd "$(dirname "$0")/../.." && pwd)"
out="$root/target/stand-in-lms"
mkdir -p "$out/classes"
if [ ! -s "$out/classpath.txt" ]; then
  (cd "$root" && mvn -B -o -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$out/classpath.txt") >&2
fi
cp="$(tr ':' '\n' < "$out/classpath.txt" | grep -E '/(moshi|okio|okio-jvm|okhttp|okhttp-tls|kotlin-stdlib)-[0-9][^/]*\.jar$' | paste -sd: -)"
javac -d "$out/classes" -cp "$cp" "$root"/stubs/lms/java/stubs/lms/*.java
exec java -Dstandin.lms.data="$root/stubs/lms/lms-data.json" -cp "$out/classes:$cp" stubs.lms.StandInLms "${1:-0}" ${2:+"$2"}
