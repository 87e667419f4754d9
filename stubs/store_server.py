#!/usr/bin/env python3
"""Stand-in for the store's web API, which can't be had: a small working replacement.

Every endpoint that the app's web-service classes call is served as POST /<EndpointName> (the name
and value of its Tags constant) with a flat JSON body; a GET with query parameters reaches the same
handler. Replies are {"data": {"status": "1"|"0", "msg": ..., ...}} with every scalar as a string,
except where a service reads another shape. The state (users, guests, catalogue, carts, orders, ...)
lives in memory, is seeded from store_data.json on each start, and changes with what is sent.

Also served:
  GET /images/<name>.png        a plain one-colour placeholder PNG (colours from the seed file)
  GET /videos/<name>.mp4        a placeholder MP4 (its file-type box only: nothing plays)
  GET /payment?order_id=<id>    the payment gateway stand-in: a plain page; orders stay unpaid
Test-only (for tests; no real store has them):
  GET /_test/last_code?email=|mobile=|request_id=|order_id=|userid=   latest verification/OTP code
  GET or POST /_test/pay?order_id=<id>   marks an order paid
  POST /_test/reset             back to the seed data

Run: python3 stubs/store_server.py [--port 8765] [--data stubs/store_data.json]
"""
import argparse
import copy
import json
import os
import random
import re
import struct
import sys
import threading
import traceback
import zlib
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
ROUTES = {}
USER_KEYS = ("qes_app_user_id", "app_user_email", "app_user_firstname", "app_user_lastname",
             "app_user_mobileno", "country_code", "group_id", "is_active", "referral_code",
             "address1", "address2", "country", "country_id", "state", "state_id", "city",
             "zipcode", "company_name", "contact_no")


def endpoint(*names):
    def register(fn):
        for name in names:
            ROUTES[name] = fn
        return fn
    return register


def strs(x):
    """Every scalar as a JSON string, as the app's readers expect."""
    if isinstance(x, dict):
        return {k: strs(v) for k, v in x.items()}
    if isinstance(x, list):
        return [strs(v) for v in x]
    if x is None:
        return ""
    if isinstance(x, bool):
        return "1" if x else "0"
    return str(x)


def ok(msg="", **kw):
    return {"data": dict(status="1", msg=msg, **kw)}


def no(msg, **kw):
    return {"data": dict(status="0", msg=msg, **kw)}


def val(b, *keys):
    """The first non-empty value among keys; a missing key counts as empty."""
    for k in keys:
        v = b.get(k)
        if v not in (None, ""):
            return v if isinstance(v, (list, dict)) else str(v).strip()
    return ""


def num(x, default=0.0):
    try:
        return float(x)
    except (TypeError, ValueError):
        return default


def money(x):
    return "%.2f" % num(x)


def now():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def png(rgb, w=64, h=48):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    raw = (b"\x00" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Store:
    def __init__(self, seed):
        d = copy.deepcopy(seed)
        self.base = "http://127.0.0.1/"
        self.settings = d["settings"]
        self.images = d["images"]
        self.users = {u["qes_app_user_id"]: u for u in d["users"]}
        self.categories = d["categories"]
        self.brands = d["brands"]
        self.products = {p["product_id"]: p for p in d["products"]}
        self.home = d["home"]
        self.addresses = d["addresses"]
        self.orders = {o["order_id"]: o for o in d["orders"]}
        self.reasons = d["return_reasons"]
        self.returns = d["returns"]
        self.reviews = d["reviews"]
        self.notifications = d["notifications"]
        self.banks = d["banks"]
        self.wallets = {w["userid"]: w for w in d["wallets"]}
        self.pages = d["pages"]
        self.social = d["social"]
        self.currencies = d["currencies"]
        self.countries = d["countries"]
        self.states = d["states"]
        self.zipcodes = {z["zipcode"]: z for z in d["zipcodes"]}
        self.coupons = d["coupons"]
        self.feedback_form = d["feedback_form"]
        self.sales_reps = d["sales_representatives"]
        self.help_us = d["help_us_serve"]
        self.carts, self.wishlists, self.recent = {}, {}, d["recently_viewed"]
        self.codes = []
        self.received = {"newsletter": [], "contact": [], "forms": [], "price_drop": [],
                         "bank_requests": [], "devices": []}
        self.seq = 2000
        self.rng = random.Random()

    def next_id(self):
        self.seq += 1
        return str(self.seq)

    def img(self, name):
        return self.base + "images/" + name + ".png" if name else ""

    def banner(self, x):
        """A home banner; a video banner's "image" is its video."""
        url = self.base + "videos/" + x["video"] + ".mp4" if "video" in x else self.img(x["image"])
        return {"image": url, "name": x["title"], "category_id": x.get("category_id", ""),
                "productid": x.get("product_id", ""), "product_id": x.get("product_id", ""),
                "brand": x.get("brand", ""), "external_url": x.get("external_url", ""),
                "product_tags": x.get("tags", [])}

    # ---- users and codes
    def find_user(self, ident):
        ident = (ident or "").strip()
        if not ident:
            return None
        if ident in self.users:
            return self.users[ident]
        for u in self.users.values():
            if u.get("is_active") != "2" and ident.lower() in (u.get("app_user_email", "").lower(),
                                                             u.get("app_user_mobileno", "")):
                return u
        return None

    def user(self, b):
        return (self.find_user(val(b, "userid", "user_id", "customer_id", "qes_app_user_id"))
                or self.find_user(val(b, "email")))

    def user_json(self, u):
        return {k: u.get(k, "") for k in USER_KEYS}

    def new_user(self, **kw):
        u = {k: "" for k in USER_KEYS}
        u.update(qes_app_user_id=self.next_id(), group_id="1", is_active="1", password="")
        u.update(kw)
        self.users[u["qes_app_user_id"]] = u
        return u

    def guest(self, device_id, token=""):
        for u in self.users.values():
            if device_id and u.get("is_active") == "2" and u.get("device_id") == device_id:
                return u
        return self.new_user(app_user_firstname="Guest", is_active="2", group_id="0",
                             device_id=device_id, device_token=token)

    def issue(self, purpose, **who):
        e = dict(who, purpose=purpose, code="%06d" % self.rng.randrange(1000000),
                 request_id=self.next_id(), used=False)
        self.codes.append(e)
        return e

    def code_user(self, e):
        """The account a code entry was issued for."""
        return self.users.get(e.get("userid") or "") or self.find_user(e.get("email")) or self.find_user(e.get("mobile"))

    def forgot_code(self, u):
        return self.issue("forgot", userid=u["qes_app_user_id"], email=u["app_user_email"], mobile=u["app_user_mobileno"])

    def match(self, code, **who):
        """The latest unused code entry for who (non-empty filters only) if its code is code."""
        who = {k: v for k, v in who.items() if v}
        if not who or not code:
            return None
        for e in reversed(self.codes):
            if not e["used"] and all(e.get(k) == v for k, v in who.items()):
                return e if e["code"] == code else None
        return None

    # ---- catalogue
    def top_categories(self):
        return [c for c in self.categories if c["parent_id"] == "0" and c["is_active"] == "1"]

    def descendants(self, cid):
        out, todo = set(), [cid]
        while todo:
            c = todo.pop()
            out.add(c)
            todo += [x["category_id"] for x in self.categories if x["parent_id"] == c]
        return out

    def product(self, b):
        p = self.products.get(val(b, "product_id", "productid"))
        if p is None and val(b, "sku"):
            p = next((x for x in self.products.values() if x["sku"] == val(b, "sku")), None)
        return p

    def item(self, p):
        price, special = num(p["price"]), num(p.get("special_price"))
        off = round(100 * (price - special) / price) if 0 < special < price else 0
        return {"productid": p["product_id"], "product_id": p["product_id"], "sku": p["sku"],
                "name": p["name"], "price": money(price), "specialprice": money(special or price),
                "discount": off, "custom_highest_price": money(price), "image": self.img(p["image"]),
                "smallimageurl": self.img(p["image"]), "category_id": p["category_id"],
                "brand": p["brand_id"], "manufacturer_id": p["manufacturer_id"],
                "product_detail_type": "simple", "product_type": "simple", "typeid": "simple",
                "stock_status": "1" if p["stock"] > 0 else "0", "custom_attribute_stock": p["stock"],
                "available_stock": p["stock"], "minimum_quantity": "1", "maximum_quantity": p["stock"],
                "qty_increment": "1", "external_url": "", "expiration_date": "", "restock_date": "",
                "product_tags": p.get("tags", [])}

    def unit_price(self, p):
        return num(p.get("special_price")) or num(p["price"])

    # ---- cart
    def cart_reply(self, uid, msg):
        lines = []
        for line in self.carts.get(uid, []):
            p = self.products[line["product_id"]]
            unit = self.unit_price(p)
            lines.append({"item_id": line["item_id"], "product_id": p["product_id"],
                          "productid": p["product_id"], "sku": p["sku"], "upc": p["sku"],
                          "name": p["name"], "image": self.img(p["image"]),
                          "image_url": self.img(p["image"]), "price": money(p["price"]),
                          "special_price": money(unit), "unit_price": money(unit),
                          "qty": line["qty"], "row_total": money(unit * line["qty"]),
                          "available_stock": p["stock"], "max_qty": p["stock"], "min_qty": "1",
                          "type_id": "simple", "product_detail_type": "simple",
                          "supplier_id": self.settings["seller_id"]})
        extra = dict(cart_id=uid, item_count=self.cart_count(uid),
                     subtotal=money(sum(num(x["row_total"]) for x in lines)), products=lines,
                     coupon_list=self.coupons)
        return ok(msg, **extra) if lines else no("Your cart is empty", **extra)

    def put_in_cart(self, uid, p, qty):
        """Adds qty of p to the user's cart; the message when stock does not allow it."""
        cart = self.carts.setdefault(uid, [])
        line = next((x for x in cart if x["product_id"] == p["product_id"]), None)
        have = line["qty"] if line else 0
        if p["stock"] <= 0:
            return p["name"] + " is out of stock"
        if have + qty > p["stock"]:
            return "Only %d of %s in stock" % (p["stock"], p["name"])
        if line:
            line["qty"] += qty
        else:
            cart.append({"item_id": self.next_id(), "product_id": p["product_id"], "qty": qty})
        return None

    def cart_line(self, cart, b):
        """The line of cart that b names by item_id, or by product_id when it names no item."""
        iid, pid = val(b, "item_id", "itemid"), val(b, "product_id", "productid")
        return next((x for x in cart if (iid and x["item_id"] == iid) or (not iid and x["product_id"] == pid)), None)

    def cart_count(self, uid):
        return sum(x["qty"] for x in self.carts.get(uid, []))

    def checkout_totals(self, uid, code):
        """Totals of uid's cart with coupon code; and whether the code (if any) applies."""
        lines = self.carts.get(uid, [])
        subtotal = sum(self.unit_price(self.products[x["product_id"]]) * x["qty"] for x in lines)
        c = next((x for x in self.coupons if code and x["coupon_code"].lower() == code.lower()), None)
        discount, msg = 0.0, ""
        if code and not c:
            msg = "Coupon code %s is not valid" % code
        elif c and subtotal <= num(c.get("min_total")):
            msg = "Coupon %s needs an order over %s" % (c["coupon_code"], money(c["min_total"]))
            c = None
        elif c:
            off = num(c["discount"])
            discount = subtotal * off / 100 if c["discount_type"] == "percent" else min(off, subtotal)
            msg = "Coupon %s applied" % c["coupon_code"]
        tax = subtotal * num(self.settings["tax_percent"]) / 100
        shipping = num(self.settings["shipping"]) if lines else 0.0
        return dict(subtotal=money(subtotal), tax=money(tax), shipping=money(shipping), discount=money(discount),
                    grandtotal=money(subtotal + tax + shipping - discount), coupon_msg=msg,
                    coupon_code=c["coupon_code"] if c else ""), not code or c is not None

    # ---- orders
    def address(self, aid):
        return next((a for a in self.addresses if a["address_id"] == aid), None)

    def country_name(self, cid):
        return next((c["name"] for c in self.countries if c["country_id"] == cid), cid)

    def address_json(self, a):
        return dict(a, country_name=self.country_name(a["country_id"]), region_name=a["region"])

    def order_json(self, o):
        u = self.users.get(o["userid"], {})
        items, subtotal = [], 0.0
        for i in o["items"]:
            p = self.products.get(i["product_id"], {})
            subtotal += num(i["price"]) * int(i["qty"])
            items.append({"product_id": i["product_id"], "name": p.get("name", ""), "sku": p.get("sku", ""),
                          "product_type": "simple", "price": money(i["price"]), "qty": i["qty"],
                          "row_total": money(num(i["price"]) * int(i["qty"])), "attribute_string": "",
                          "image": self.img(p.get("image", ""))})
        tax = subtotal * num(self.settings["tax_percent"]) / 100
        shipping = num(self.settings["shipping"])
        grand = subtotal + tax + shipping - num(o.get("discount")) - num(o.get("wallet_amt"))
        a = self.address(o.get("address_id")) or {}
        ship = {"ship_fullname": (a.get("firstname", "") + " " + a.get("lastname", "")).strip(),
                "ship_address": ", ".join(x for x in (a.get("street"), a.get("street1")) if x),
                "ship_country": self.country_name(a.get("country_id", "")), "ship_state": a.get("region", ""),
                "ship_city": a.get("city", ""), "ship_zipcode": a.get("postcode", ""),
                "ship_phone": a.get("telephone", "")}
        return {"order_id": o["order_id"], "order_code": o["order_id"], "status": o["status"],
                "payment_status": o["payment_status"], "payment_method": o["payment_method"],
                "created_date": o["created_date"], "updated_date": o.get("updated_date", o["created_date"]),
                "customer_firstname": u.get("app_user_firstname", ""),
                "customer_lastname": u.get("app_user_lastname", ""),
                "customer_email": u.get("app_user_email", ""), "subtotal": money(subtotal),
                "tax": money(tax), "shipping": money(shipping), "discount": money(o.get("discount")),
                "wallet_amt": money(o.get("wallet_amt")), "grand_total": money(grand),
                "store_currency": self.settings["currency"], "delivery_type": o.get("delivery_type", ""),
                "shipping_method": o.get("shipping_method", ""), "cancel_remarks": o.get("cancel_remarks", ""),
                "can_cancel": o["status"].lower() == "pending", "delivery_address": ship, "item_list": items}

    def user_order(self, b):
        o = self.orders.get(val(b, "order_id", "orderid", "request_id"))
        u = self.user(b)
        return o if o and u and o["userid"] == u["qes_app_user_id"] else None

    # ---- returns
    def return_json(self, r):
        p = self.products.get(r["product_id"], {})
        reason = next((x["reason"] for x in self.reasons if x["reason_id"] == r["reason_id"]), "")
        return dict(r, product_name=p.get("name", ""), reason=reason)


# ============================== users, guests, sign-in ==============================

@endpoint("GuestUserWebservice")
def guest_user(s, b):
    g = s.guest(val(b, "device_id"), val(b, "device_token"))
    return ok("Welcome", qes_app_user_id=g["qes_app_user_id"], is_active="2", group_id=g["group_id"])


@endpoint("SignOutWebservice")
def sign_out(s, b):
    g = s.guest(val(b, "device_id", "device_token"))
    return ok("You are signed out", qes_app_user_id=g["qes_app_user_id"], is_active="2",
              guest_login="1", group_id=g["group_id"])


@endpoint("LoginWebservice")
def login(s, b):
    ident, pw = val(b, "email", "mobileno"), val(b, "user_password", "password")
    if not ident:
        return no("Enter your email")
    u = s.find_user(ident)
    if not u:
        return no("No account found for " + ident)
    if not u.get("password"):
        return no("This account has no password yet", password_available="0")
    if u["password"] != pw:
        return no("Wrong password", password_available="1")
    return ok("Signed in", password_available="1", user=s.user_json(u))


@endpoint("VerifyUserWebservice")
def verify_user(s, b):
    """Sign-up step 1: a known account with a password is told to sign in; otherwise a code is sent."""
    email, mobile = val(b, "email"), val(b, "mobileno", "mobile")
    if not email and not mobile:
        return no("Enter your email or mobile number")
    u = s.find_user(email) or s.find_user(mobile)
    if u and u.get("password"):
        return ok("Enter your password", password_available="1", sms_country="0")
    e = s.issue("signup", email=email, mobile=mobile, country_code=val(b, "country_code"),
                userid=u["qes_app_user_id"] if u else None)
    return ok("A verification code has been sent", password_available="0",
              sms_country="1" if mobile else "0", request_id=e["request_id"])


@endpoint("VerifyCodeWebservice")
def verify_code(s, b):
    """Sign-up step 2: the code sent by VerifyUser, and the new account's password."""
    code, rid, pw = val(b, "verification_code", "code", "otp"), val(b, "request_id"), val(b, "password")
    email, mobile = val(b, "email"), val(b, "app_user_phn_no", "mobileno")
    e = s.match(code, request_id=rid) if rid else (s.match(code, email=email) or s.match(code, mobile=mobile))
    if not e:
        return no("Wrong verification code")
    u = s.code_user(e)
    if not pw and not (u and u.get("password")):
        return no("Enter a password")
    e["used"] = True
    if not u:
        u = s.new_user(app_user_email=e.get("email") or "", app_user_mobileno=e.get("mobile") or "",
                       country_code=e.get("country_code") or "", referral_code="")
    u["is_active"] = "1"
    if pw:
        u["password"] = pw
    return ok("Your account is verified", password_available="1", user=s.user_json(u))


@endpoint("SocialLoginWebservice")
def social_login(s, b):
    sid, email = val(b, "social_id"), val(b, "email")
    if not sid and not email:
        return no("No social account given")
    u = next((x for x in s.users.values() if sid and x.get("social_id") == sid), None) or s.find_user(email)
    if not u:
        u = s.new_user(app_user_email=email, social_id=sid, social_type=val(b, "social_type"))
    u["social_id"] = u.get("social_id") or sid
    for key, field in (("app_user_firstname", "firstname"), ("app_user_lastname", "lastname"),
                       ("app_user_mobileno", "mobileno"), ("country_code", "country_code")):
        u[key] = u.get(key) or val(b, field)
    return ok("Signed in", password_available="1" if u.get("password") else "0",
              sms_country="1" if u.get("app_user_mobileno") else "0", user=s.user_json(u))


@endpoint("LoginWithOtpWebservice")
def login_with_otp(s, b):
    """Read at the top level, not under "data". No otp: sends one; with otp: signs in."""
    mobile, otp = val(b, "mobileno", "mobile", "contact_number"), val(b, "otp")
    u = s.find_user(mobile) if mobile else None
    if not u:
        return {"status": "0", "msg": "No account with this mobile number", "mobile": mobile, "email": ""}
    if not otp:
        e = s.issue("login", mobile=u["app_user_mobileno"], userid=u["qes_app_user_id"])
        return {"status": "1", "msg": "OTP sent", "mobile": mobile, "email": u["app_user_email"],
                "request_id": e["request_id"]}
    e = s.match(otp, mobile=u["app_user_mobileno"])
    if not e:
        return {"status": "0", "msg": "Wrong OTP", "mobile": mobile, "email": u["app_user_email"]}
    e["used"] = True
    return {"status": "1", "msg": "Signed in", "mobile": mobile, "email": u["app_user_email"],
            "data": {"status": "1", "msg": "Signed in", "user": s.user_json(u)}}


@endpoint("ResendLoginOtpWebservice")
def resend_login_otp(s, b):
    """Read at the top level. A new code for the same request, or for the user (id or mobile)."""
    rid = val(b, "request_id")
    old = next((e for e in reversed(s.codes) if rid and e["request_id"] == rid), None)
    u = s.user(b) or s.find_user(val(b, "userid", "mobileno"))
    if old:
        who = {k: old[k] for k in old if k not in ("purpose", "code", "request_id", "used")}
        old["used"] = True
        e = s.issue(old["purpose"], **who)
    elif u and u.get("app_user_mobileno"):
        e = s.issue("login", mobile=u["app_user_mobileno"], userid=u["qes_app_user_id"])
    else:
        return {"status": "0", "msg": "Nothing to resend"}
    return {"status": "1", "msg": "A new code has been sent", "request_id": e["request_id"]}


@endpoint("VerifyLoginOtpWebservice")
def verify_login_otp(s, b):
    e = s.match(val(b, "verification_code", "code", "otp"), request_id=val(b, "request_id"))
    if not e:
        return no("Wrong verification code")
    u = s.code_user(e)
    if not u:
        return no("No account for this code")
    e["used"] = True
    return ok("Signed in", user=s.user_json(u))


@endpoint("VerifyUserOtpWebservice")
def verify_user_otp(s, b):
    """A user's new mobile number: no otp sends one; the right otp saves the number."""
    u, mobile, otp = s.user(b), val(b, "mobileno", "mobile"), val(b, "otp")
    if not u or not mobile:
        return no("Unknown user" if not u else "Enter your mobile number")
    if not otp:
        s.issue("mobile", userid=u["qes_app_user_id"], mobile=mobile)
        return ok("OTP sent to " + mobile)
    e = s.match(otp, userid=u["qes_app_user_id"], mobile=mobile)
    if not e:
        return no("Wrong OTP")
    e["used"] = True
    u["app_user_mobileno"], u["country_code"] = mobile, val(b, "country_code") or u.get("country_code", "")
    return ok("Mobile number verified")


@endpoint("ForgotPasswordWebservice")
def forgot_password(s, b):
    u = s.user(b) or s.find_user(val(b, "phone", "mobileno"))
    if not u or u.get("is_active") == "2":
        return no("No account found")
    e = s.forgot_code(u)
    return ok("A verification code has been sent", password_available="1" if u.get("password") else "0",
              sms_country="1" if val(b, "phone", "mobileno") else "0", request_id=e["request_id"])


@endpoint("VerifyCodeForgotWebservice")
def verify_code_forgot(s, b):
    """Forgot password: checks the code that ForgotPassword sent; ResetPassword then sets one."""
    u = s.user(b) or s.find_user(val(b, "customer_id")) or s.find_user(val(b, "phone_number", "mobileno"))
    if not u:
        return no("No account found")
    e = s.match(val(b, "verification_code", "code", "otp", "password"), userid=u["qes_app_user_id"])
    if not e or e["purpose"] != "forgot":
        return no("Wrong verification code")
    e["used"] = True
    u["may_reset"] = True
    return ok("Code verified")


@endpoint("ResendPasswordWebservice")
def resend_password(s, b):
    """Without a password: a new code. With one: the code and the new password (twice)."""
    u = s.user(b)
    if not u:
        return no("No account found")
    pw, pw2 = val(b, "password"), val(b, "confirm_password", "cpassword")
    if not pw:
        e = s.forgot_code(u)
        return ok("A new verification code has been sent", request_id=e["request_id"])
    if pw != pw2:
        return no("Passwords do not match")
    e = s.match(val(b, "resend_code", "verification_code", "code"), userid=u["qes_app_user_id"])
    if not e or e["purpose"] != "forgot":
        return no("Wrong verification code")
    e["used"], u["password"] = True, pw
    return ok("Your password has been changed")


@endpoint("ResetPasswordWebservice")
def reset_password(s, b):
    u, pw, pw2 = s.user(b), val(b, "password"), val(b, "confirm_password", "cpassword")
    if not u:
        return no("No account found")
    if not pw or pw != pw2:
        return no("Passwords do not match" if pw else "Enter a password")
    if not u.pop("may_reset", False):
        return no("Verify the code first")
    u["password"] = pw
    return ok("Your password has been changed")


@endpoint("ChangePasswordWebservice")
def change_password(s, b):
    u = s.user(b)
    if not u:
        return no("No account found")
    if u.get("password") != val(b, "old_password"):
        return no("Old password is wrong")
    if not val(b, "new_password"):
        return no("Enter a new password")
    u["password"] = val(b, "new_password")
    return ok("Your password has been changed")


@endpoint("ViewProfileWebservice")
def view_profile(s, b):
    u = s.user(b)
    if not u:
        return no("No account found")
    return ok("", password_available="1" if u.get("password") else "0",
              sms_country="1" if u.get("app_user_mobileno") else "0", user=s.user_json(u))


@endpoint("UpdateProfileWebservice")
def update_profile(s, b):
    u = s.user(b)
    if not u:
        return no("No account found")
    if not val(b, "firstname"):
        return no("Enter your first name")
    fields = {"app_user_firstname": "firstname", "app_user_lastname": "lastname",
              "app_user_mobileno": "mobileno", "country_code": "phone_code"}
    fields.update({k: k for k in ("address1", "address2", "country", "country_id", "state", "state_id",
                                  "city", "zipcode", "company_name", "contact_no")})
    for key, field in fields.items():
        if field in b:
            u[key] = val(b, field)
    return ok("Your profile has been saved", user=s.user_json(u))


@endpoint("WalletAmountWebservice")
def wallet_amount(s, b):
    u = s.user(b)
    if not u:
        return no("No account found", wallet_amt_use="0.00")
    return ok("", wallet_amt_use=money(s.wallets.get(u["qes_app_user_id"], {}).get("w_amount")))


# ============================== codes for orders ==============================

@endpoint("VerifyOrderOtpWebservice")
def verify_order_otp(s, b):
    o, otp = s.user_order(b), val(b, "otp")
    if not o:
        return no("Order not found")
    if not otp:
        s.issue("order", order_id=o["order_id"], userid=o["userid"])
        return ok("OTP sent")
    e = s.match(otp, order_id=o["order_id"])
    if not e:
        return no("Wrong OTP")
    e["used"], o["otp_verified"] = True, "1"
    return ok("Order confirmed")


@endpoint("VerifyCODOTPWebservice")
def verify_cod_otp(s, b):
    e = s.match(val(b, "otp"), request_id=val(b, "token", "request_id"))
    if not e:
        return no("Wrong OTP")
    e["used"] = True
    if e.get("order_id") in s.orders:
        s.orders[e["order_id"]]["otp_verified"] = "1"
    return ok("OTP verified")


@endpoint("CODCheckWebservice")
def cod_check(s, b):
    z = s.zipcodes.get(val(b, "zipcode"))
    if z and z["cod"] == "1":
        return ok("Cash on delivery is available")
    return no("Cash on delivery is not available for this zip code")


@endpoint("GetZipcodeWebservice")
def zipcode(s, b):
    """Read at the top level, not under "data"."""
    z = s.zipcodes.get(val(b, "zipcode"))
    if not z:
        return {"status": "0", "msg": "Unknown zip code"}
    return {"status": "1", "msg": "", "details": {k: z[k] for k in ("city", "state", "country")}}


# ============================== store, pages, lists ==============================

@endpoint("SocialURLWebservice")
def social_url(s, b):
    st = s.settings
    cats = [{"category_id": c["category_id"], "name": c["name"],
             "icon": s.img(c["icon"])} for c in s.top_categories()]
    return ok("", about_page=st["about_page"], is_brand_available=st["is_brand_available"],
              is_manufacture_available=st["is_manufacture_available"], pages=page_list(s), info=s.social,
              categories=cats)


def page_list(s):
    return [{k: p[k] for k in ("page_name", "page_content", "external_url")} for p in s.pages]


@endpoint("GetPagesWebservice")
def pages(s, b):
    return ok("", pages=page_list(s))


@endpoint("WebPopupWebservice")
def web_popup(s, b):
    found = [{"page_content": p["page_content"], "page_name": p["page_name"]}
             for p in s.pages if p["page_key"] == val(b, "page_key")]
    return ok("", pages=found) if found else no("No such page", pages=[])


@endpoint("GetCurrencyWebservice")
def currency(s, b):
    return ok("", details=s.currencies)


@endpoint("GetAllCountriesWebservice")
def countries(s, b):
    return ok("", detail=s.countries)


@endpoint("GetStatesWebservice")
def states(s, b):
    found = [{k: x[k] for k in ("region_id", "code", "name")} for x in s.states
             if x["country_id"] == val(b, "country_id", "countries")]
    return ok("", detail=found) if found else no("No states for this country", detail=[])


@endpoint("FeedbackFormWebservice")
def feedback_form(s, b):
    """This reader takes "message" and "detail" (msg is sent too)."""
    return ok("", message="", detail=s.feedback_form)


@endpoint("SalesRepHelpUsWebservice")
def sales_rep(s, b):
    return ok("", sales_representative=s.sales_reps, help_us_serve=s.help_us)


@endpoint("GetSellerIdWebservice")
def seller_id(s, b):
    if val(b, "company_id") == s.settings["company_id"]:
        return ok("", seller_id=s.settings["seller_id"])
    return no("Unknown company", seller_id="")


@endpoint("GetVersionWebservice")
def version(s, b):
    s.received["devices"].append(dict(b))
    return ok("", version=s.settings["app_version"],
              update_available="1" if val(b, "app_version") not in ("", s.settings["app_version"]) else "0")


@endpoint("subscribeForNewsWebservice")
def newsletter(s, b):
    email = val(b, "email").lower()
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
        return no("Enter a valid email")
    if email in s.received["newsletter"]:
        return no("You are already subscribed")
    s.received["newsletter"].append(email)
    return ok("Thank you for subscribing")


@endpoint("ContactUsWebservice")
def contact_us(s, b):
    for key, label in (("name", "your name"), ("email", "your email"), ("message", "a message")):
        if not val(b, key):
            return no("Enter " + label)
    s.received["contact"].append(dict(b))
    return ok("Thank you, we will get back to you")


@endpoint("SubmitFormWebservice")
def submit_form(s, b):
    if not val(b, "brand_name"):
        return no("Enter the brand name")
    s.received["forms"].append(dict(b))
    return ok("Thank you, we will contact you")


# ============================== catalogue ==============================

@endpoint("GetCategoryWebservice")
def category_tree(s, b):
    """data.categories, as GetCategoriesService reads them; a plain category has no "type" (a type
    makes HeaderHolder open the brands of that type)."""
    def node(c):
        kids = [node(x) for x in s.categories if x["parent_id"] == c["category_id"] and x["is_active"] == "1"]
        return {"category_id": c["category_id"], "name": c["name"], "icon": s.img(c["icon"]),
                "image": s.img(c["icon"]), "is_active": c["is_active"], "children": kids}
    return ok("", categories=[node(c) for c in s.top_categories()])


@endpoint("GetBrandsWebservice")
def brands(s, b):
    kind = "2" if val(b, "type") in ("2", "Manufacture", "manufacturers", "manufactures") else "1"
    cat = val(b, "categoryid", "category_id")
    found = []
    for x in s.brands:
        covered = set().union(*(s.descendants(c) for c in x["categories"]))
        if x["type"] == kind and (not cat or cat in covered or covered & s.descendants(cat)):
            found.append({"id": x["id"], "title": x["title"], "logo": s.img(x["logo"]), "categoryid": x["id"]})
    return ok("", details=found) if found else no("No brands found", details=[])


@endpoint("GetCategoryProductSearchWebservice")
def product_list(s, b):
    cat, kind, search = val(b, "categoryid", "category_id"), val(b, "type"), val(b, "search").lower()
    found = list(s.products.values())
    if cat and kind in ("Brand", "brands", "1"):
        found = [p for p in found if p["brand_id"] == cat]
    elif cat and kind in ("Manufacture", "manufacturers", "manufactures", "2"):
        found = [p for p in found if p["manufacturer_id"] == cat]
    elif cat:
        found = [p for p in found if p["category_id"] in s.descendants(cat)]
    if search:
        found = [p for p in found if search in p["name"].lower() or search in p["sku"].lower()]
    lo, hi = num(val(b, "minprice"), None), num(val(b, "maxprice"), None)
    found = [p for p in found if (lo is None or s.unit_price(p) >= lo) and (hi is None or s.unit_price(p) <= hi)]
    sort = val(b, "sort").lower()
    if "name" in sort:
        found.sort(key=lambda p: p["name"])
    elif "desc" in sort or "high" in sort:
        found.sort(key=s.unit_price, reverse=True)
    elif "asc" in sort or "low" in sort or "price" in sort:
        found.sort(key=s.unit_price)
    size, page = int(s.settings["page_size"]), max(1, int(num(val(b, "page"), 1)))
    shown = [s.item(p) for p in found[(page - 1) * size:page * size]]
    if not shown:
        return no("No products found", total_count=len(found), page=page, item_list=[])
    return ok("", total_count=len(found), page=page, item_list=shown)


@endpoint("GetProductDetailWebservice")
def product_detail(s, b):
    p = s.product(b)
    if not p:
        return no("Product not found")
    u = s.user(b)
    if u:
        seen = s.recent.setdefault(u["qes_app_user_id"], [])
        seen[:] = [p["product_id"]] + [x for x in seen if x != p["product_id"]][:9]
    revs = [r for r in s.reviews if r["product_id"] == p["product_id"]]
    avg = sum(num(r["rating"]) for r in revs) / len(revs) if revs else 0
    cat = next((c["name"] for c in s.categories if c["category_id"] == p["category_id"]), "")
    uid = u["qes_app_user_id"] if u else ""
    d = dict(s.item(p), shortdescription=p["description"], product_image=[s.img(p["image"])],
             category_name=cat, average_rating="%.1f" % avg, total_reviews=len(revs),
             upc=p["sku"], currency=s.settings["currency"],
             in_wishlist=p["product_id"] in s.wishlists.get(uid, []),
             in_cart=any(x["product_id"] == p["product_id"] for x in s.carts.get(uid, [])))
    return ok("", details=d)


@endpoint("NewGETProductRelatedsWebservice")
def related(s, b):
    p = s.product(b)
    if not p:
        return no("Product not found")
    others = [x for x in s.products.values() if x is not p]
    groups = [("Similar products", p["category_id"], [x for x in others if x["category_id"] == p["category_id"]]),
              ("More from this brand", p["category_id"], [x for x in others if x["brand_id"] == p["brand_id"]])]
    items = [{"category_id": c, "index": i + 1, "title": t, "item_list": [s.item(x) for x in xs]}
             for i, (t, c, xs) in enumerate(groups) if xs]
    if not items:
        return no("No related products")
    return ok("", details={"related_items": items})


@endpoint("HomeScreenWebservice", "NewHomeScreenWebservice")
def home(s, b):
    """The seed's home sections in order: their banners, the products the user viewed last
    (products_horizontal_recently) or those of their category. An empty one is left out."""
    u = s.user(b)
    groups = []
    for h in s.home:
        if "banners" in h:
            xs = [s.banner(x) for x in h["banners"]]
        elif h["view_type"] == "products_horizontal_recently":
            xs = [s.item(s.products[x]) for x in s.recent.get(u["qes_app_user_id"] if u else "", [])]
        else:
            xs = [s.item(p) for p in s.products.values() if p["category_id"] in s.descendants(h["category_id"])]
        if xs:
            groups.append({"index": len(groups) + 1, "title": h.get("title", ""), "view_type": h["view_type"],
                           "category_id": h.get("category_id", ""), "item_list": xs})
    return ok("", view_type=s.settings["view_type"], details=groups)


@endpoint("GetHomeCountWebservice")
def home_count(s, b):
    u = s.user(b)
    uid = u["qes_app_user_id"] if u else ""
    return ok("", view_type=s.settings["view_type"],
              item_list=[s.item(s.products[x]) for x in s.recent.get(uid, [])],
              cart_count=s.cart_count(uid),
              wishlist_count=len(s.wishlists.get(uid, [])),
              notification_count=sum(1 for n in s.notifications if n["userid"] == uid and n["is_read"] == "0"))


@endpoint("IntelligentSearchWebservice")
def search(s, b):
    q = val(b, "searchstring").lower()
    found = [p for p in s.products.values() if q and (q in p["name"].lower() or q in p["sku"].lower())]
    found.sort(key=s.unit_price if "price" in val(b, "sortingtype").lower() else (lambda p: p["name"]))
    rows = [{"sku": p["sku"], "name": p["name"], "productid": p["product_id"], "product_detail_type": "simple"}
            for p in found]
    return ok("", details=rows) if rows else no("No products found", details=[])


@endpoint("CustomerCheckWebservice")
def customer_check(s, b):
    if val(b, "seller_id") != s.settings["seller_id"]:
        return no("Unknown store")
    p = s.product({"product_id": val(b, "itemcode"), "sku": val(b, "itemcode")})
    if not p:
        return no("No such item")
    return ok("Item available") if p["stock"] > 0 else no(p["name"] + " is out of stock")


@endpoint("PriceDropWebservice")
def price_drop(s, b):
    p, u = s.product(b), s.user(b)
    if not p or not u:
        return no("Product not found" if not p else "Unknown user")
    alerts = s.received["price_drop"]
    key = (u["qes_app_user_id"], p["product_id"])
    msg = "You already get a price drop alert for this product" if key in alerts else \
        "We will tell you when the price drops"
    if key not in alerts:
        alerts.append(key)
    extra = {"count": sum(1 for a in alerts if a[0] == key[0])} if val(b, "need_count") == "1" else {}
    return ok(msg, **extra)


# ============================== cart and wishlist ==============================

@endpoint("AddCartWebservice")
def add_cart(s, b):
    u, items = s.user(b), b.get("products") or []
    if not u:
        return no("Unknown user")
    if not isinstance(items, list) or not items:
        return no("No product given")
    wanted = []
    for x in items:
        p = s.product(x) if isinstance(x, dict) else None
        qty = int(num(val(x, "qty", "quantity"), 1)) if isinstance(x, dict) else 0
        if not p or qty < 1:
            return no("Unknown product" if not p else "Quantity must be at least 1")
        wanted.append((p, qty))
    uid = u["qes_app_user_id"]
    before = copy.deepcopy(s.carts.get(uid, []))
    for p, qty in wanted:
        err = s.put_in_cart(uid, p, qty)
        if err:
            s.carts[uid] = before
            return no(err)
    return ok("Added to cart", item_count=s.cart_count(uid))


@endpoint("GetAllCartWebservice")
def all_cart(s, b):
    u = s.user(b)
    return s.cart_reply(u["qes_app_user_id"], "") if u else no("Unknown user")


@endpoint("DeleteCartWebservice")
def delete_cart(s, b):
    u = s.user(b)
    if not u:
        return no("Unknown user")
    cart = s.carts.get(u["qes_app_user_id"], [])
    line = s.cart_line(cart, b)
    if not line:
        return no("This item is not in your cart")
    cart.remove(line)
    return ok("Removed from cart", item_count=s.cart_count(u["qes_app_user_id"]))


@endpoint("UpdateCartWebservice")
def update_cart(s, b):
    u = s.user(b) or s.users.get(val(b, "cart_id"))
    if not u:
        return no("Unknown user")
    uid = u["qes_app_user_id"]
    cart = s.carts.setdefault(uid, [])
    for x in b.get("products") or []:
        line, qty = s.cart_line(cart, x), int(num(val(x, "qty"), 1))
        if not line:
            return no("This item is not in your cart")
        if qty > s.products[line["product_id"]]["stock"]:
            return no("Only %d in stock" % s.products[line["product_id"]]["stock"])
        if qty <= 0:
            cart.remove(line)
        else:
            line["qty"] = qty
    return s.cart_reply(uid, "Cart updated")


@endpoint("AddWishlistWebservice")
def add_wishlist(s, b):
    u, items = s.user(b), b.get("products") or []
    if not u:
        return no("Unknown user")
    ps = [s.product(x) if isinstance(x, dict) else None for x in items] if isinstance(items, list) else []
    if not ps or None in ps:
        return no("Unknown product")
    wl = s.wishlists.setdefault(u["qes_app_user_id"], [])
    new = [p["product_id"] for p in ps if p["product_id"] not in wl]
    wl += list(dict.fromkeys(new))
    return ok("Added to your wishlist" if new else "Already in your wishlist")


@endpoint("GetWishlistWebservice")
def wishlist(s, b):
    u = s.user(b)
    if not u:
        return no("Unknown user", details=[])
    rows = [s.item(s.products[x]) for x in s.wishlists.get(u["qes_app_user_id"], [])]
    return ok("", details=rows) if rows else no("Your wishlist is empty", details=[])


@endpoint("DeleteWishlistWebservice")
def delete_wishlist(s, b):
    u, pid = s.user(b), val(b, "product_id", "productid")
    wl = s.wishlists.get(u["qes_app_user_id"], []) if u else []
    if pid not in wl:
        return no("This product is not in your wishlist")
    wl.remove(pid)
    return ok("Removed from your wishlist")


# ============================== addresses ==============================

ADDRESS_KEYS = ("firstname", "lastname", "company", "street", "street1", "city", "region", "region_id",
                "country_id", "postcode", "telephone")


def address_check(b):
    for key, label in (("firstname", "a first name"), ("street", "the street"), ("city", "the city"),
                       ("postcode", "the zip code"), ("country_id", "the country"), ("telephone", "a phone number")):
        if not val(b, key):
            return "Enter " + label
    return None


def set_default(s, uid, a):
    if a.get("is_default") == "1":
        for x in s.addresses:
            if x["userid"] == uid and x is not a:
                x["is_default"] = "0"


@endpoint("GetAllAddressWebservice")
def all_address(s, b):
    u = s.user(b)
    rows = [s.address_json(a) for a in s.addresses if u and a["userid"] == u["qes_app_user_id"]]
    return ok("", address=rows) if rows else no("No saved address", address=[])


@endpoint("AddAddressWebservice")
def add_address(s, b):
    u = s.user(b)
    if not u:
        return no("Unknown user")
    err = address_check(b)
    if err:
        return no(err)
    uid = u["qes_app_user_id"]
    first = not any(a["userid"] == uid for a in s.addresses)
    a = {k: val(b, k) for k in ADDRESS_KEYS}
    a.update(address_id=s.next_id(), userid=uid, is_default="1" if first or val(b, "is_default") == "1" else "0")
    s.addresses.append(a)
    set_default(s, uid, a)
    return ok("Address saved", address_id=a["address_id"])


def own_address(s, b):
    u, a = s.user(b), s.address(val(b, "address_id"))
    return a if u and a and a["userid"] == u["qes_app_user_id"] else None


@endpoint("EditAddressWebservice")
def edit_address(s, b):
    a = own_address(s, b)
    if not a:
        return no("Address not found")
    err = address_check(b)
    if err:
        return no(err)
    a.update({k: val(b, k) for k in ADDRESS_KEYS})
    if val(b, "is_default") == "1":
        a["is_default"] = "1"
        set_default(s, a["userid"], a)
    return ok("Address updated", address_id=a["address_id"])


@endpoint("DeleteAddressWebservice")
def delete_address(s, b):
    a = own_address(s, b)
    if not a:
        return no("Address not found")
    s.addresses.remove(a)
    rest = [x for x in s.addresses if x["userid"] == a["userid"]]
    if a["is_default"] == "1" and rest:
        rest[0]["is_default"] = "1"
    return ok("Address deleted")


# ============================== orders and payment ==============================

@endpoint("GetAllOrdersWebservice")
def all_orders(s, b):
    u = s.user(b)
    rows = sorted((s.order_json(o) for o in s.orders.values() if u and o["userid"] == u["qes_app_user_id"]),
                  key=lambda o: o["created_date"], reverse=True)
    return ok("", details=rows) if rows else no("You have no orders yet", details=[])


@endpoint("GetOrdersDetailWebservice")
def order_detail(s, b):
    o = s.user_order(b)
    return ok("", details=[s.order_json(o)]) if o else no("Order not found", details=[])


@endpoint("GetPendingOrderDetails")
def pending_order(s, b):
    u = s.user(b)
    rows = sorted((o for o in s.orders.values() if u and o["userid"] == u["qes_app_user_id"]
                   and o["status"].lower() == "pending"), key=lambda o: o["created_date"])
    return ok("", details=[s.order_json(rows[-1])]) if rows else no("No pending order", details=[])


@endpoint("CancelOrderWebservice")
def cancel_order(s, b):
    """Cancel is allowed only while the order is pending."""
    o = s.user_order(b)
    if not o:
        return no("Order not found", details=[])
    if o["status"].lower() != "pending":
        return no("Order %s is %s and can no longer be cancelled" % (o["order_id"], o["status"]),
                  details=[s.order_json(o)])
    o.update(status="Canceled", cancel_remarks=val(b, "cancel_remarks"), updated_date=now())
    for i in o["items"]:
        if i["product_id"] in s.products:
            s.products[i["product_id"]]["stock"] += int(i["qty"])
    return ok("Order %s has been cancelled" % o["order_id"], details=[s.order_json(o)])


@endpoint("ReOrderWebservice")
def re_order(s, b):
    o = s.user_order(b)
    if not o:
        return no("Order not found", details=[])
    left = [err for err in (s.put_in_cart(o["userid"], s.products[i["product_id"]], int(i["qty"]))
                            for i in o["items"] if i["product_id"] in s.products) if err]
    if len(left) == len(o["items"]):
        return no("; ".join(left), details=[s.order_json(o)])
    return ok("Items added to your cart" + ("; " + "; ".join(left) if left else ""), details=[s.order_json(o)])


@endpoint("FetchVerifyPayment")
def verify_payment(s, b):
    """The payment gateway can't be had: an order is unpaid until a test marks it paid (/_test/pay)."""
    o = s.orders.get(val(b, "order_id", "orderid"))
    u = s.users.get(o["userid"], {}) if o else {}
    if not o or val(b, "session_id") not in ("", u.get("app_user_email")):
        return no("Order not found", order_number=val(b, "order_id"), order_status="")
    paid = o["payment_status"] == "Paid"
    return ok("Payment received" if paid else "Payment not received", order_number=o["order_id"],
              order_status=o["status"])


@endpoint("GetTaxChargeWebservice")
def tax_charge(s, b):
    """The checkout totals of the user's cart with the coupon sent; status "0" when the coupon is not valid."""
    u = s.user(b)
    if not u:
        return no("Unknown user")
    totals, valid = s.checkout_totals(u["qes_app_user_id"], val(b, "coupon_code"))
    coupons = [{k: c[k] for k in ("coupon_code", "coupon_description")} for c in s.coupons]
    if not s.carts.get(u["qes_app_user_id"]):
        return no("Your cart is empty", coupon_list=coupons, **totals)
    return (ok if valid else no)(totals["coupon_msg"], coupon_list=coupons, **totals)


@endpoint("PlaceOrderWebservice")
def place_order(s, b):
    """The user's cart becomes an order; an online order is paid on the payment page (payment_url)."""
    u = s.user(b)
    if not u:
        return no("Unknown user")
    uid = u["qes_app_user_id"]
    lines = s.carts.get(uid, [])
    a = s.address(val(b, "address_id"))
    method = val(b, "payment_method").lower()
    if not lines:
        return no("Your cart is empty")
    if not a or a["userid"] != uid:
        return no("Choose a delivery address")
    if method not in ("cod", "online"):
        return no("Choose a payment method")
    if method == "cod" and s.zipcodes.get(a["postcode"], {}).get("cod") != "1":
        return no("Cash on delivery is not available for this zip code")
    totals, valid = s.checkout_totals(uid, val(b, "coupon_code"))
    if not valid:
        return no(totals["coupon_msg"])
    for line in lines:
        p = s.products[line["product_id"]]
        if line["qty"] > p["stock"]:
            return no("Only %d of %s in stock" % (p["stock"], p["name"]))
    oid = s.next_id()
    s.orders[oid] = {"order_id": oid, "userid": uid, "status": "Pending", "payment_status": "Pending",
                     "payment_method": method, "created_date": now(), "shipping_method": "Standard",
                     "delivery_type": val(b, "type"), "discount": totals["discount"], "wallet_amt": "0.00",
                     "address_id": a["address_id"],
                     "items": [{"product_id": x["product_id"], "qty": x["qty"],
                                "price": money(s.unit_price(s.products[x["product_id"]]))} for x in lines]}
    for line in lines:
        s.products[line["product_id"]]["stock"] -= line["qty"]
    s.carts[uid] = []
    extra = dict(order_number=oid, order_status="Pending", grandtotal=totals["grandtotal"],
                 total_items=sum(x["qty"] for x in lines))
    if method == "online":
        extra["payment_url"] = s.base + "payment?order_id=" + oid
    return ok("Your order %s has been placed" % oid, **extra)


# ============================== returns and reviews ==============================

@endpoint("OrderReasonWebservice")
def reasons(s, b):
    if val(b, "order_id", "orderid") and val(b, "order_id", "orderid") not in s.orders:
        return no("Order not found", details=[])
    return ok("", details=s.reasons)


@endpoint("AddReturnWebservice")
def add_return(s, b):
    o = s.user_order(b)
    if not o:
        return no("Order not found")
    if o["status"].lower() not in ("complete", "delivered"):
        return no("Only a delivered order can be returned")
    pid = val(b, "product_id")
    bought = sum(int(i["qty"]) for i in o["items"] if i["product_id"] == pid)
    back = sum(int(r["qty"]) for r in s.returns if r["order_id"] == o["order_id"]
               and r["product_id"] == pid and r["status"] != "Canceled")
    qty = int(num(val(b, "product_qty"), 0))
    if not bought:
        return no("This product is not in the order")
    if bought <= back:
        return no("This product has already been returned")
    if qty < 1 or qty > bought - back:
        return no("You can return at most %d of this product" % (bought - back))
    if not any(r["reason_id"] == val(b, "reason_id") for r in s.reasons):
        return no("Choose a reason")
    r = {"return_id": s.next_id(), "order_id": o["order_id"], "product_id": pid, "qty": str(qty),
         "reason_id": val(b, "reason_id"), "userid": o["userid"], "status": "Pending",
         "resolution_type": val(b, "resolution_type"), "created_at": now(), "comments": []}
    if val(b, "additional_information"):
        r["comments"].append({"comment": val(b, "additional_information"), "date": now(), "msg_name": "Customer"})
    s.returns.append(r)
    return ok("Your return request has been sent", return_id=r["return_id"])


@endpoint("ReturnDetailWebservice")
def return_detail(s, b):
    u = s.user(b)
    rows = [s.return_json(r) for r in s.returns if u and r["userid"] == u["qes_app_user_id"]
            and val(b, "order_id", "orderid") in ("", r["order_id"]) and val(b, "status") in ("", r["status"])]
    return ok("", details=rows) if rows else no("No returns found", details=[])


def own_return(s, b):
    r = next((x for x in s.returns if x["return_id"] == val(b, "return_id")), None)
    u = s.users.get(r["userid"], {}) if r else {}
    if r and (val(b, "userid") in ("", r["userid"]) and val(b, "email").lower() in ("", u.get("app_user_email"))):
        return r
    return None


@endpoint("CancelReturnWebservice")
def cancel_return(s, b):
    r = own_return(s, b)
    if not r:
        return no("Return not found")
    if r["status"] != "Pending":
        return no("Only a pending return can be cancelled")
    r["status"] = "Canceled"
    return ok("Your return has been cancelled")


@endpoint("ReturnMessageWebservice")
def return_message(s, b):
    r = own_return(s, b)
    if not r:
        return no("Return not found", rstatus="", comments=[])
    text, reopen = val(b, "return_message"), val(b, "reopen") == "1"
    if not text and not reopen:
        return no("Enter a message", rstatus=r["status"], comments=r["comments"])
    if reopen and r["status"] in ("Canceled", "Closed"):
        r["status"] = "Pending"
    if val(b, "customer_consignment_number"):
        r["consignment"] = val(b, "customer_consignment_number")
    if text:
        u = s.users.get(r["userid"], {})
        name = (u.get("app_user_firstname", "") + " " + u.get("app_user_lastname", "")).strip()
        r["comments"].append({"comment": text, "date": now(), "msg_name": name})
    return ok("Message sent", rstatus=r["status"], comments=r["comments"])


@endpoint("AddReviewWebservice")
def add_review(s, b):
    p, u = s.product(b), s.user(b)
    if not p:
        return no("Product not found")
    rating = int(num(val(b, "rating"), 0))
    if not 1 <= rating <= 5:
        return no("Give a rating from 1 to 5")
    if not val(b, "review_title") and not val(b, "review_description"):
        return no("Write a title or a review")
    name = val(b, "full_name") or (u and (u["app_user_firstname"] + " " + u["app_user_lastname"]).strip()) or "Guest"
    s.reviews.append({"product_id": p["product_id"], "userid": u["qes_app_user_id"] if u else "", "name": name,
                      "rating": str(rating), "review_title": val(b, "review_title"),
                      "review_description": val(b, "review_description"), "created_at": now()})
    return ok("Thank you for your review")


@endpoint("GetReviewsWebservice")
def reviews(s, b):
    rows = [{k: r[k] for k in ("name", "rating", "review_title", "review_description", "created_at")}
            for r in s.reviews if r["product_id"] == val(b, "product_id", "productid")]
    if not rows:
        return no("No reviews yet", reviews=[])
    return ok("", average_rating="%.1f" % (sum(num(r["rating"]) for r in rows) / len(rows)),
              total_reviews=len(rows), reviews=rows)


# ============================== notifications ==============================

def notes(s, uid):
    rows = [{k: n[k] for k in ("notification_id", "title", "message", "link", "is_read", "created_date")}
            for n in s.notifications if n["userid"] == uid]
    return sorted(rows, key=lambda n: n["created_date"], reverse=True)


@endpoint("NotificationListWebservice")
def notification_list(s, b):
    u = s.user(b)
    rows = notes(s, u["qes_app_user_id"]) if u else []
    return ok("", details=rows) if rows else no("No notifications", details=[])


def own_note(s, b):
    u = s.user(b)
    return u, next((n for n in s.notifications if u and n["userid"] == u["qes_app_user_id"]
                    and n["notification_id"] == val(b, "notification_id")), None)


@endpoint("UpdateNotificationWebservice")
def read_notification(s, b):
    u, n = own_note(s, b)
    if not n:
        return no("Notification not found")
    n["is_read"] = "1"
    return ok("Marked as read")


@endpoint("DeleteNotificationWebservice")
def delete_notification(s, b):
    u, n = own_note(s, b)
    if not n:
        return no("Notification not found", details=notes(s, u["qes_app_user_id"]) if u else [])
    s.notifications.remove(n)
    return ok("Notification deleted", details=notes(s, u["qes_app_user_id"]))


# ============================== bank details and wallet ==============================

@endpoint("AddBankDeatils")
def add_bank(s, b):
    """Add and update share this endpoint, told apart by type ("add" | "update" with bank_id)."""
    u = s.user(b)
    if not u:
        return no("Unknown user")
    fields = {k: val(b, k) for k in ("bank_name", "bank_account_number", "bank_ifsc")}
    if val(b, "type") == "update":
        bank = next((x for x in s.banks if x["bank_id"] == val(b, "bank_id")
                     and x["userid"] == u["qes_app_user_id"]), None)
        if not bank:
            return no("Bank details not found")
        bank.update({k: v for k, v in fields.items() if v})
        return ok("Bank details updated", bank_id=bank["bank_id"])
    missing = [k for k, v in fields.items() if not v]
    if missing:
        return no("Enter " + missing[0].replace("_", " "))
    bank = dict(fields, bank_id=s.next_id(), userid=u["qes_app_user_id"], status="1", created_at=now())
    s.banks.append(bank)
    return ok("Bank details saved", bank_id=bank["bank_id"])


@endpoint("DeleteBankDeatils")
def delete_bank(s, b):
    u = s.user(b)
    bank = next((x for x in s.banks if u and x["bank_id"] == val(b, "bank_id")
                 and x["userid"] == u["qes_app_user_id"]), None)
    if not bank:
        return no("Bank details not found")
    s.banks.remove(bank)
    return ok("Bank details deleted")


@endpoint("WalletTransction")
def wallet(s, b):
    u = s.user(b)
    if not u:
        return no("Unknown user")
    uid, seller = u["qes_app_user_id"], s.settings["seller_id"]
    names = {"first_name": u["app_user_firstname"], "last_name": u["app_user_lastname"]}
    w = s.wallets.get(uid, {"wallet_id": "", "w_amount": "0", "last_updated_at": "", "transactions": []})
    banks = [dict(names, bank_id=x["bank_id"], seller_id=seller, app_customer_id=uid, bank_name=x["bank_name"],
                  bank_account_number=x["bank_account_number"], bank_ifsc=x["bank_ifsc"], status=x["status"],
                  created_at=x["created_at"]) for x in s.banks if x["userid"] == uid]
    sym = next((c["currency_symbol"] for c in s.currencies if c["currency"] == s.settings["currency"]), "")
    total, details = 0.0, []
    for t in w["transactions"]:
        credit = t["w_type"] == "credit"
        total += num(t["w_amount"]) * (1 if credit else -1)
        details.append(dict(names, transaction_id=t["transaction_id"], wallet_id=w["wallet_id"], seller_id=seller,
                            to_customer_id=uid, from_customer_id="0", w_amount=money(t["w_amount"]),
                            w_desc=t["w_desc"], w_type=t["w_type"], credit=money(t["w_amount"] if credit else 0),
                            debit=money(0 if credit else t["w_amount"]), total_summary=money(total),
                            currency_symbol=sym, currency=s.settings["currency"], status="1",
                            created_at=t["created_at"]))
    info = [{"wallet_id": w["wallet_id"], "seller_id": seller, "app_customer_id": uid,
             "w_amount": money(w["w_amount"]), "last_updated_at": w["last_updated_at"]}] if w["wallet_id"] else []
    return ok("", referral_code=u.get("referral_code", ""), bank_info=banks, details=details, wallet_info=info)


@endpoint("SendBankRequestWebservice")
def bank_request(s, b):
    bank = next((x for x in s.banks if x["bank_id"] == val(b, "bank_id")), None)
    if not bank:
        return no("Bank details not found")
    s.received["bank_requests"].append({"bank_id": bank["bank_id"], "request_id": val(b, "request_id"),
                                        "status": "Pending"})
    return ok("Your request has been sent")


# ============================== HTTP ==============================

class Handler(BaseHTTPRequestHandler):
    server_version = "StoreStandIn/1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("%s\n" % (fmt % args))

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        data = body if isinstance(body, bytes) else (
            body.encode() if isinstance(body, str) else json.dumps(strs(body), ensure_ascii=False).encode())
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.route({})

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        try:
            body = json.loads(raw) if raw.strip() else {}
        except ValueError:
            body = dict(parse_qsl(raw))
        self.route(body if isinstance(body, dict) else {})

    def route(self, body):
        url = urlsplit(self.path)
        name = url.path.strip("/")
        body = dict(parse_qsl(url.query), **body)
        srv = self.server
        with srv.lock:
            s = srv.store
            s.base = "http://%s/" % self.headers.get("Host", "127.0.0.1:%d" % srv.server_port)
            try:
                if name.startswith("images/") and name.endswith(".png"):
                    colour = s.images.get(name[7:-4])
                    if not colour:
                        return self.send(404, {"error": "no such image"})
                    return self.send(200, png(bytes.fromhex(colour.lstrip("#"))), "image/png")
                if name.startswith("videos/") and name.endswith(".mp4"):
                    return self.send(200, struct.pack(">I", 24) + b"ftypisom\0\0\2\0isomiso2", "video/mp4")
                if name == "payment":
                    o = s.orders.get(val(body, "order_id"))
                    state = ("order %s: %s" % (o["order_id"], o["payment_status"].lower())) if o else "no such order"
                    return self.send(200, "<html><body><h1>Payment gateway stand-in</h1><p>The real gateway "
                                          "can't be had; nothing is charged here.</p><p id='state'>%s</p>"
                                          "</body></html>" % state, "text/html; charset=utf-8")
                if name.startswith("_test/"):
                    return self.test_only(name[6:], body)
                fn = ROUTES.get(name)
                if not fn:
                    return self.send(404, no("Unknown endpoint " + name))
                return self.send(200, fn(s, body))
            except Exception as e:
                traceback.print_exc()
                return self.send(500, no("Server error: %s" % e))

    def test_only(self, what, b):
        """Test-only calls: no real store has them."""
        s = self.server.store
        if what == "last_code":
            who = {k: val(b, k) for k in ("email", "mobile", "request_id", "order_id", "userid") if val(b, k)}
            e = next((e for e in reversed(s.codes) if who and all(e.get(k) == v for k, v in who.items())), None)
            if not e:
                return self.send(404, {"error": "no code"})
            return self.send(200, {k: e[k] for k in ("code", "request_id", "purpose")})
        if what == "pay":
            o = s.orders.get(val(b, "order_id"))
            if not o:
                return self.send(404, {"error": "no such order"})
            o["payment_status"] = "Paid"
            if o["status"].lower() == "pending":
                o["status"] = "Processing"
            return self.send(200, {"order_id": o["order_id"], "payment_status": "Paid", "status": o["status"]})
        if what == "reset":
            self.server.store = Store(self.server.seed)
            return self.send(200, {"reset": "1"})
        return self.send(404, {"error": "unknown test call"})


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the store's web API (loopback only).")
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--data", default=os.path.join(HERE, "store_data.json"))
    ap.add_argument("--verbose", action="store_true", help="log each request")
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        seed = json.load(f)
    srv = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    srv.seed, srv.store, srv.lock, srv.verbose = seed, Store(seed), threading.Lock(), args.verbose
    print("store stand-in on http://127.0.0.1:%d/" % srv.server_port, flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
