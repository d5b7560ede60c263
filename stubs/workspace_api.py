"""Stand-in for the Workspace API server: serves the two operations of workspace-api.yaml from a
JSON data file.

Usage: python3 stubs/workspace_api.py [PORT=8089] [DATA=stubs/workspace-data.json]
"""
import json
import math
import re
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
with open(sys.argv[2] if len(sys.argv) > 2 else "stubs/workspace-data.json") as f:
    TENANTS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        match = re.fullmatch(r"/internal/tenants/([^/]+)/(assignments|info)", url.path)
        tenant = TENANTS.get(match.group(1)) if match else None
        if tenant is None:
            return self.send(404, {"error": "unknown tenant or path"})
        if match.group(2) == "info":
            return self.send(200, {"tenantName": match.group(1), "name": tenant["name"]})
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        page, size = int(query.pop("page", 0)), int(query.pop("size", 20))
        matches = [
            {k: a[k] for k in ("id", "name", "directLink")}
            for a in tenant["assignments"]
            if all(set(v.split(",")) & set(a["attributes"].get(k, [])) for k, v in query.items())
        ]
        self.send(200, {
            "content": matches[page * size:(page + 1) * size],
            "page": page,
            "size": size,
            "totalElements": len(matches),
            "totalPages": math.ceil(len(matches) / size) if size else 0,
        })

    def send(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
