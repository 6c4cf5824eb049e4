#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it on localhost:3306 and
# creates the databases alnevex (the program) and alnevex_test (the tests), user alnevex / alnevex.
set -euo pipefail
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
    for _ in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS alnevex; CREATE DATABASE IF NOT EXISTS alnevex_test;
  CREATE USER IF NOT EXISTS 'alnevex'@'localhost' IDENTIFIED BY 'alnevex';
  GRANT ALL ON alnevex.* TO 'alnevex'@'localhost'; GRANT ALL ON alnevex_test.* TO 'alnevex'@'localhost';"
