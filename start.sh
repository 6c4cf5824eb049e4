#!/usr/bin/env bash
# Starts the program on localhost:8080 with what it needs here: MariaDB (localhost:3306),
# GreenMail from Maven Central (SMTP localhost:3025, its mail API on localhost:8025) and the
# chat-completion stand-in stubs/ChatCompletionStub.java (localhost:8090). Ctrl-C stops all.
set -euo pipefail
cd "$(dirname "$0")"
bash .ci/mariadb.sh
mvn -B -q -DskipTests package
mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.13 -DoutputDirectory=target/tools
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/tools/classpath.txt
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.auth.disabled \
     -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8025 \
     -jar target/tools/greenmail-standalone-2.1.13.jar &
java -cp "$(cat target/tools/classpath.txt)" stubs/ChatCompletionStub.java 8090 &
java -jar target/alnevex-1.0.0.jar \
     --alnevex.ai.qwen-url=http://127.0.0.1:8090/maas/v1/chat/completions \
     --alnevex.ai.zhipu-url=http://127.0.0.1:8090/api/paas/v4/chat/completions
