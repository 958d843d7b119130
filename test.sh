#!/usr/bin/env bash
# Starts MariaDB with the schema (mariadb.sh), then builds and runs every test.
set -euo pipefail
cd "$(dirname "$0")"
./mariadb.sh
mvn -B test
