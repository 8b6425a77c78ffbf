#!/usr/bin/env python3
"""Stand-in for the more-game server (the maker's cross-promotion and offer-wall service, which
can't be had here). Serves the promoted games and the tasks of moregame.json beside it, and keeps
each account's task states in memory while it runs.

    python3 stubs/moregame/server.py [port]      (default 8089, on 127.0.0.1)

Each answer is JSON; a request it can't answer gets HTTP 404 with {"error": ...}."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "moregame.json")) as f:
    DATA = json.load(f)
TASKS = {t["id"]: t for t in DATA["tasks"]}
GAMES = {g["id"]: g for g in DATA["games"]}
clicks = {}
accounts = {}


def account(name):
    """Task states of one account: started, done (waiting for its reward) and rewarded."""
    if name not in accounts:
        given = DATA["accounts"].get(name, {})
        accounts[name] = {"mode": given.get("mode", DATA["mode"]), "started": set(),
                          "done": set(given.get("done", [])), "rewarded": set()}
    return accounts[name]


def handle(path, q, host):
    acc = account(q.get("account", ""))
    tid = q.get("id", "")
    if path == "/prepare":
        return 200, {"ok": True}
    if path == "/ads":
        return 200, [dict(g, icon="http://%s%s" % (host, g["icon"])) for g in DATA["games"]]
    if path == "/click":
        if tid not in GAMES:
            return 404, {"error": "no such game"}
        clicks[tid] = clicks.get(tid, 0) + 1
        return 200, {"id": tid, "clicks": clicks[tid]}
    if path == "/login":
        if not q.get("account"):
            return 200, {"error": "no account"}
        return 200, {"config": {"mode": acc["mode"]}, "awards": [{"id": t} for t in sorted(acc["done"])]}
    if path == "/tasks":
        return 200, [dict(t, state="1" if t["id"] in acc["done"] else "0")
                     for t in DATA["tasks"] if t["id"] not in acc["rewarded"]]
    if path == "/hasTask":
        return 200, {"hasTask": any(t not in acc["rewarded"] for t in TASKS)}
    if path == "/start":
        if tid not in TASKS or tid in acc["rewarded"]:
            return 404, {"error": "no such task"}
        acc["started"].add(tid)
        return 200, {"id": tid, "state": "started"}
    if path == "/reward":
        # a started task is done by the next reward query; each reward is answered once
        if tid not in acc["started"] and tid not in acc["done"]:
            return 404, {"error": "no reward"}
        acc["started"].discard(tid)
        acc["done"].discard(tid)
        acc["rewarded"].add(tid)
        return 200, {"id": tid, "reward": TASKS[tid]["reward"]}
    return 404, {"error": "unknown request"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path.startswith("/images/"):
            name = os.path.join(HERE, "images", os.path.basename(url.path))
            if os.path.isfile(name):
                with open(name, "rb") as f:
                    return self.send(200, f.read(), "image/png")
            return self.send(404, b'{"error": "no such image"}', "application/json")
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        code, body = handle(url.path, q, self.headers.get("Host"))
        self.send(code, json.dumps(body).encode(), "application/json")

    def send(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("more-game stand-in on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()
