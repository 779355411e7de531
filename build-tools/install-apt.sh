#!/usr/bin/env bash
# System packages the Maven build needs (run once per machine, as root, before `mvn -B test`).
#   aapt                  -> /usr/bin/aapt2 (2.19-debian; the aapt package ships both aapt and aapt2)
#   android-framework-res -> /usr/share/android-framework-res/framework-res.apk (API 29)
#   unzip                 -> used by build-tools/android-prepare.sh to unpack AARs
set -euo pipefail
if command -v aapt2 >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -qq
apt-get install -y -qq aapt android-framework-res unzip >/dev/null
