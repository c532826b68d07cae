#!/usr/bin/env bash
# One-time machine setup for the Android step: Debian's aapt (v1) and the API-29 framework resources.
set -euo pipefail
apt-get update -q
apt-get install -y -q aapt android-framework-res unzip
