// Stand-in for the operator's HTTP backend, used by the tests and the start command.
// A JDK-only HTTP server on a free loopback port. It sets the JVM's http.proxyHost/http.proxyPort
// to itself, so the app's own URLs (recharge-api.example, api.example, topup-service.example,
// dmt-api.example, play.google.com) reach it unchanged; it answers by path and query whatever the
// host. State lives in memory, seeded from seed.txt (read from the classpath as /backend/seed.txt).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    // Error texts the replies use (the app shows them as they come).
    public static final String UNKNOWN_MOBILE = "Mobile Number is not registered.";
    public static final String BAD_PIN = "Invalid PIN.";

    public static class Account {
        public String mobile, pin, type, name, parent;
        public double balance;
    }

    /** One balance movement (or attempt) of one account. */
    public static class Txn {
        public long id, time;
        public String mobile;      // the account it belongs to
        public String kind;        // RECHARGE, TRANSFER, REVERT, CREDIT, DEBIT, REFUND, DMT
        public String number;      // recharged number, or the other account / beneficiary
        public double amount, before, after, commission;
        public String status;      // Success, Failure, Pending
        public String operator;    // operator / service name, or payment type (Transfer, Revert)
        public String remark = "";
        public Txn refunded;       // a REFUND's refunded transaction
    }

    public static class Bank {
        public String id, name, shortCode, account, ifsc;
    }

    public static class Complaint {
        public long id, txnId, time;
        public String mobile, remarks, status = "Pending", reply = "";
    }

    public static class PayRequest {
        public long id, time;
        public String mobile, bank, clientBank, clientAccount, ref, payType, remark, status = "Pending";
        public double amount;
    }

    // State, reseeded by reset().
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<Txn> txns = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<PayRequest> payRequests = new ArrayList<>();
    public final Map<String, String> otps = new LinkedHashMap<>();
    public final Map<String, String> sms = new LinkedHashMap<>();
    final MoneyTransfer.State dmt = new MoneyTransfer.State();   // DMT customers, beneficiaries, transfers
    public String storeApp = "com.galsadex.recharge";
    public volatile String storeVersion = "5.4";
    public String news = "";
    public volatile long delay;   // ms each reply waits, as a slow network would
    private long nextId;
    private final Random random = new Random();

    public static boolean log = Boolean.getBoolean("backend.log");

    private HttpServer server;
    private ExecutorService pool;

    // ---- server ----

    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        Backend b = new Backend();
        b.reset();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen: " + e, e);
        }
        b.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::handle);
        b.server.start();
        b.useAsProxy();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy setting at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + b.port() + " (use it as HTTP proxy)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body, type;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), q);
            }
            if (log) System.out.println("backend: " + ex.getRequestMethod() + " " + path + " " + q);
            if (delay > 0) Thread.sleep(delay);
            body = answer(path, q);
            type = path.toLowerCase(Locale.ROOT).contains(".asmx/") ? "application/json; charset=utf-8"
                    : "text/html; charset=utf-8";
            if (body == null) {
                code = 404;
                body = "Not Found";
                type = "text/plain; charset=utf-8";
            }
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
            code = 500;
            body = "Server Error: " + e;
            type = "text/plain; charset=utf-8";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply body for a path and its (decoded) parameters, or null when unknown (404). */
    public synchronized String answer(String path, Map<String, String> q) {
        String p = path.toLowerCase(Locale.ROOT);
        String method = path.substring(path.lastIndexOf('/') + 1);
        if (p.endsWith("/apis.aspx")) {
            return Recharge.apis(this, q);
        }
        if (p.endsWith("/apiandroid.aspx")) {
            String cmd = get(q, "Cmd", "cmd");
            String r = Recharge.answer(this, cmd, q);
            return r != null ? r : Reports.answer(this, cmd, q);
        }
        if (p.contains("/androidapi.asmx/")) {
            return Reports.answer(this, method, q);
        }
        if (p.contains("/moneytransfer.asmx/")) {
            String r = MoneyTransfer.answer(this, method, q);
            return r != null ? r : Recharge.answer(this, method, q);
        }
        if (p.equals("/store/apps/details")) {
            return storePage(q.get("id"));
        }
        return null;
    }

    // The store page the update check reads: div:contains(Current Version) -> parent -> last span.
    private String storePage(String app) {
        if (app == null || !app.equals(storeApp)) return null;
        return "<!DOCTYPE html><html><head><title>" + esc(app) + " - Apps on Google Play</title></head><body>\n"
                + "<div class=\"details\">\n"
                + "<div class=\"row\"><div class=\"label\">Offered By</div><span class=\"value\">Demo Topup</span></div>\n"
                + "<div class=\"row\"><div class=\"label\">Current Version</div><span class=\"value\">"
                + esc(storeVersion) + "</span></div>\n"
                + "</div>\n</body></html>\n";
    }

    // ---- state ----

    /** Reseeds all state from seed.txt, so each test starts fresh. */
    public synchronized void reset() {
        accounts.clear();
        banks.clear();
        txns.clear();
        complaints.clear();
        payRequests.clear();
        otps.clear();
        sms.clear();
        dmt.clear();
        news = "";
        delay = 0;
        storeApp = "com.galsadex.recharge";
        storeVersion = "5.4";
        nextId = 100001;
        List<String[]> history = new ArrayList<>();
        for (String line : seedLines()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "account": {
                    Account a = new Account();
                    a.mobile = f[1];
                    a.pin = f[2];
                    a.type = f[3];
                    a.name = f[4];
                    a.balance = Double.parseDouble(f[5]);
                    a.parent = f[6].isEmpty() ? null : f[6];
                    accounts.put(a.mobile, a);
                    break;
                }
                case "bank": {
                    Bank k = new Bank();
                    k.id = f[1];
                    k.name = f[2];
                    k.shortCode = f[3];
                    k.account = f[4];
                    k.ifsc = f[5];
                    banks.add(k);
                    break;
                }
                case "store":
                    storeApp = f[1];
                    storeVersion = f[2];
                    break;
                case "news":
                    news = f[1];
                    break;
                case "txn":
                    history.add(f);
                    break;
                default:
                    if (MoneyTransfer.seed(this, f)) break;
                    throw new IllegalStateException("seed.txt: unknown record " + line);
            }
        }
        // Past transactions: work the balances back from each account's current balance.
        long now = System.currentTimeMillis();
        Map<String, Double> bal = new LinkedHashMap<>();
        for (Account a : accounts.values()) bal.put(a.mobile, a.balance);
        List<Txn> past = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            String[] f = history.get(i);
            Txn t = new Txn();
            t.mobile = f[1];
            t.kind = f[2];
            t.number = f[3];
            t.amount = Double.parseDouble(f[4]);
            t.status = f[5];
            t.operator = f[6];
            t.time = now - Long.parseLong(f[7]) * 60000L;
            t.commission = Double.parseDouble(f[8]);
            t.remark = f[9];
            t.after = bal.get(t.mobile);
            t.before = moves(t) ? t.after - sign(t.kind) * t.amount : t.after;
            bal.put(t.mobile, t.before);
            past.add(t);
        }
        Collections.reverse(past);
        for (Txn t : past) {
            t.id = nextId++;
            txns.add(t);
        }
    }

    private List<String> seedLines() {
        List<String> lines = new ArrayList<>();
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.txt");
        try {
            if (in == null) {
                // run from plain javac output: read the file beside the sources
                in = new FileInputStream(System.getProperty("backend.seed", "stubs/backend/seed.txt"));
            }
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String l; (l = r.readLine()) != null; ) lines.add(l);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read seed.txt: " + e, e);
        }
        return lines;
    }

    public Account account(String mobile) {
        return mobile == null ? null : accounts.get(mobile.trim());
    }

    /** The accounts whose parent is the given mobile, in seed order. */
    public List<Account> children(String parent) {
        List<Account> l = new ArrayList<>();
        for (Account a : accounts.values()) if (parent != null && parent.equals(a.parent)) l.add(a);
        return l;
    }

    /** Kinds that add to the balance; every other kind takes from it. */
    public static boolean isCredit(String kind) {
        return kind.equals("CREDIT") || kind.equals("REVERT") || kind.equals("REFUND");
    }

    private static double sign(String kind) {
        return isCredit(kind) ? 1 : -1;
    }

    private static boolean moves(Txn t) {
        return !t.status.equalsIgnoreCase("Failure");
    }

    /** Records a transaction as given (no balance change). */
    public synchronized Txn record(String mobile, String kind, String number, double amount, double after,
                                   String status, String operator) {
        Txn t = new Txn();
        t.id = nextId++;
        t.time = System.currentTimeMillis();
        t.mobile = mobile;
        t.kind = kind;
        t.number = number;
        t.amount = amount;
        t.after = after;
        t.before = status.equalsIgnoreCase("Failure") ? after : after - sign(kind) * amount;
        t.status = status;
        t.operator = operator;
        txns.add(t);
        return t;
    }

    /** Moves an account's balance by amount (added for credit kinds, taken otherwise) and records it. */
    public synchronized Txn move(Account a, String kind, String number, double amount, String status,
                                 String operator, String remark) {
        if (!status.equalsIgnoreCase("Failure")) a.balance = round(a.balance + sign(kind) * amount);
        Txn t = record(a.mobile, kind, number, amount, a.balance, status, operator);
        t.remark = remark == null ? "" : remark;
        return t;
    }

    public synchronized Txn txn(long id) {
        for (Txn t : txns) if (t.id == id) return t;
        return null;
    }

    /** An account's transactions, newest first. */
    public synchronized List<Txn> txnsOf(String mobile) {
        List<Txn> l = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) if (txns.get(i).mobile.equals(mobile)) l.add(txns.get(i));
        return l;
    }

    public synchronized long newId() {
        return nextId++;
    }

    // ---- SMS stand-in and OTPs ----

    /** "Sends" an SMS: prints it on the console and keeps the last one per mobile. */
    public synchronized void sendSms(String mobile, String text) {
        sms.put(mobile, text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    public synchronized String lastSms(String mobile) {
        return sms.get(mobile);
    }

    /** Makes a new 6-digit OTP for the mobile, sends it by SMS stand-in and keeps it. */
    public synchronized String newOtp(String mobile) {
        String otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        sendSms(mobile, "OTP " + otp);
        return otp;
    }

    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    public synchronized boolean checkOtp(String mobile, String otp) {
        return otp != null && otp.trim().equals(otps.get(mobile));
    }

    public synchronized String newPin() {
        return String.format(Locale.US, "%04d", random.nextInt(10000));
    }

    // ---- checks ----

    /** Checks mobile + PIN; null when right, else the error text to answer. */
    public synchronized String check(String mobile, String pin) {
        Account a = account(mobile);
        if (a == null) return UNKNOWN_MOBILE;
        if (pin == null || !a.pin.equals(pin.trim())) return BAD_PIN;
        return null;
    }

    /** check() with the mobile and PIN taken from the parameters, however the caller named them. */
    public String check(Map<String, String> q) {
        return check(get(q, "Mob", "mob", "MobileNo"), get(q, "pin", "PinNo"));
    }

    // ---- helpers for the handlers ----

    /** The first of the keys present in q, or null. */
    public static String get(Map<String, String> q, String... keys) {
        for (String k : keys) if (q.get(k) != null) return q.get(k);
        return null;
    }

    public static String money(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    public static double round(double x) {
        return Math.round(x * 100.0) / 100.0;
    }

    /** Parses a positive amount, or returns -1. */
    public static double amount(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d > 0 && !Double.isInfinite(d) ? round(d) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static final TimeZone IST = TimeZone.getTimeZone("Asia/Kolkata");

    /** Date-time as the SMS-style replies print it: dd-MM-yyyy HH:mm:ss (IST). */
    public static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        f.setTimeZone(IST);
        return f.format(new Date(ms));
    }

    /** A .NET JSON date: /Date(ms+0530)/ */
    public static String netDate(long ms) {
        return "/Date(" + ms + "+0530)/";
    }

    /** A JSON string literal. */
    public static String q(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        return b.append('"').toString();
    }

    /** The services' reply object: {"Status":"True|False","Message":...,"Data":...}, Data as JSON text. */
    public static String json(boolean ok, String message, String data) {
        return "{\"Status\":" + q(ok ? "True" : "False") + ",\"Message\":" + q(message)
                + ",\"Data\":" + q(data == null ? "" : data) + "}";
    }

    /** Text safe inside a field of the ',' '#' '*' separated replies. */
    public static String field(String s) {
        return s == null ? "" : s.replaceAll("[,#*\\r\\n]|<br>", " ").trim();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void parseForm(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            q.put(k, v);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // a stray '%': keep it as sent
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
