#!/usr/bin/env python3
"""Recomputes build/kept-out.txt: brings every source file back, compiles, keeps out each file that fails
(with its first error), and repeats until the build compiles. Lines whose reason is not 'does not compile'
stay as they are. Run from the project: python3 build/keptout.py"""
import re, subprocess, os
root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
os.chdir(root)
KO = "build/kept-out.txt"
keep = [l.rstrip("\n") for l in open(KO) if not re.search(r"#\s*does not compile", l)]
open(KO, "w").write("\n".join(keep) + "\n")
esc = re.escape(root)
for rnd in range(40):
    r = subprocess.run("mvn -o -q compile 2>&1", shell=True, capture_output=True, text=True)
    out = r.stdout
    open(f"{root}/target/shrink{rnd}.log", "w").write(out)
    bad = {}
    for m in re.finditer(rf"file://{esc}/target/src-main/(\S+?\.kt):\d+:\d+ (.*)", out):
        bad.setdefault("src/main/java/" + m.group(1), m.group(2).strip())
    for m in re.finditer(rf"{esc}/target/src-main/(\S+?\.java):\[[\d,]+\] (.*)", out):
        bad.setdefault("src/main/java/" + m.group(1), m.group(2).strip())
    print(f"round {rnd}: rc={r.returncode} failing={len(bad)}", flush=True)
    if r.returncode == 0: break
    if not bad:
        print(out[-3000:]); raise SystemExit("the build fails with errors that name no source file")
    lines = [l.rstrip("\n") for l in open(KO)]
    have = {l.split()[0] for l in lines if l.strip() and not l.startswith("#")}
    add = [f"{p}  # does not compile: {why[:160]}" for p, why in sorted(bad.items()) if p not in have]
    open(KO, "w").write("\n".join(lines + add) + "\n")
n = sum(1 for l in open(KO) if l.strip() and not l.startswith("#"))
print(f"kept out: {n}")
