-- Chat server for runs and tests (Prosody from Debian): on loopback only, with the one domain the
-- app builds JIDs with (AppContext.toJabberId); data, pid and log under target/prosody.
-- Paths are from the directory it starts in: start it from the project's root, after mkdir -p target/prosody:
--   prosody --config "$PWD/stubs/prosody/prosody.cfg.lua" -F
run_as_root = true
data_path = "target/prosody"
pidfile = "prosody.pid"
log = { info = "target/prosody/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
modules_enabled = { "roster", "saslauth", "disco", "presence", "message", "iq", "ping" }
modules_disabled = { "s2s" }

VirtualHost "openfire.appserver.example"
