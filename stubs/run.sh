#!/usr/bin/env bash
# Starts the shopping-site stand-in (stubs/shopsite) and the program pointed at it through the
# JVM's proxy and trust-store settings; the stand-in ends when the program ends.
set -e
cd "$(dirname "$0")/.."
port=${SHOP_PORT:-18080}
jar=target/scfxjl-1.0.jar
[ -f "$jar" ] || mvn -B -q package -DskipTests
java -cp "$jar" shopsite.ShopSite "$port" stubs/shopsite/catalogue.txt stubs/shopsite.jks &
site=$!
trap 'kill $site 2>/dev/null' EXIT
for _ in $(seq 50); do [ -f stubs/shopsite.jks ] && (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="$port" \
     -Djavax.net.ssl.trustStore=stubs/shopsite.jks -Djavax.net.ssl.trustStorePassword=changeit \
     -jar "$jar" "$@"
