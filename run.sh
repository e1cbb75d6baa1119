#!/bin/bash
# The start: builds the app, then boots it under Robolectric and replays the given steps (see start/AppStart.java).
#   ./run.sh [click:<id> | type:<id>=<text> | back | wait | open:<ActivityClass>] ...
set -e
cd "$(dirname "$0")"
mvn -B -q -Dstyle.color=never test-compile
[ target/run-cp.txt -nt pom.xml ] || mvn -B -q -Dstyle.color=never dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run-cp.txt
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/run-cp.txt)" AppStart "$@"
