#!/usr/bin/env bash
# Starts the app the way the phone does, under Robolectric (its host here): the stand-in server on
# 127.0.0.1 answers for the sponsor-ads server and the translate API, and both base URLs point at it.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${STANDIN_PORT:-8765}
java stubs/server/StandInServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; do sleep 0.2; done
BaseUrlGOOGLE="http://127.0.0.1:$PORT/" mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dads.baseUrl="http://127.0.0.1:$PORT/"
