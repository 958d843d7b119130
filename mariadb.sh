#!/usr/bin/env bash
# Installs what is missing (Maven, MariaDB), starts MariaDB on 127.0.0.1:3306 and creates the
# database "rbs" (user rbs / rbs) with the schema of src/main/resources/sql.
set -euo pipefail
cd "$(dirname "$0")"

missing=()
command -v mvn >/dev/null || missing+=(maven)
[ -x /usr/sbin/mariadbd ] || missing+=(mariadb-server)
if [ ${#missing[@]} -gt 0 ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${missing[@]}"
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	nohup /usr/sbin/mariadbd --user=mysql --bind-address=127.0.0.1 --port=3306 >/tmp/mariadb.log 2>&1 &
	for _ in $(seq 60); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
	mariadb-admin ping --silent
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS rbs CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'rbs'@'localhost' IDENTIFIED BY 'rbs';
CREATE USER IF NOT EXISTS 'rbs'@'127.0.0.1' IDENTIFIED BY 'rbs';
GRANT ALL ON rbs.* TO 'rbs'@'localhost';
GRANT ALL ON rbs.* TO 'rbs'@'127.0.0.1';
SQL
cat src/main/resources/sql/*.sql | mariadb rbs

