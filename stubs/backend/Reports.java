// Stand-in for the operator's HTTP backend (tests, start command): the report screens' requests.
// AndroidApi.asmx CommissionList, DateWiseCommission, MyTopUp, MydownLinePayment, RefundReport and
// the APIAndroid.aspx Cmds DailyStatement, Statement, RechargeReport, FosStatement. Every answer is
// worked out from the recorded transactions: {"Status","Message","Data":"[rows]"}, rows keyed as the
// screens read them, dates as .NET /Date(ms+0530)/. Date ranges (StartDate, EndDate, Date) are
// MM-dd-yyyy days of the operator's clock (IST), both ends included; an empty range answers "[]".
package backend;

import backend.Backend.Account;
import backend.Backend.Txn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

class Reports {

    private static final Set<String> METHODS = Set.of("CommissionList", "DateWiseCommission", "MyTopUp",
            "MydownLinePayment", "RefundReport", "DailyStatement", "Statement", "RechargeReport", "FosStatement");

    static String answer(Backend b, String method, Map<String, String> q) {
        if (!METHODS.contains(String.valueOf(method))) return null;
        String err = b.check(q);
        if (err != null) return Backend.json(false, err, "");
        boolean all = method.equals("CommissionList"), oneDay = method.equals("DateWiseCommission");
        String from = day(q.get(oneDay ? "Date" : "StartDate")), to = day(q.get(oneDay ? "Date" : "EndDate"));
        if (!all && (from == null || to == null)) return Backend.json(false, "Invalid Date.", "");
        List<Txn> in = new ArrayList<>();   // the account's transactions in the range, newest first
        for (Txn t : b.txnsOf(Backend.get(q, "Mob", "mob", "MobileNo").trim())) {
            if (all || (day(t.time).compareTo(from) >= 0 && day(t.time).compareTo(to) <= 0)) in.add(t);
        }
        StringBuilder rows = new StringBuilder("[");
        switch (method) {
            case "CommissionList": commissions(in, rows, false); break;
            case "DateWiseCommission": commissions(in, rows, true); break;
            case "MyTopUp": payments(b, in, "CREDIT", rows); break;
            case "MydownLinePayment": payments(b, in, "TRANSFER", rows); break;
            case "RefundReport": refunds(in, rows); break;
            case "DailyStatement": daily(in, rows); break;
            case "Statement": case "FosStatement": statement(b, in, rows, method.equals("FosStatement")); break;
            default: recharges(in, rows); break;
        }
        return Backend.json(true, rows.length() == 1 ? "No Record Found." : "Success", rows.append(']').toString());
    }

    // ---- the reports ----

    // CommissionList: the account's rate per operator, as its successful recharges earned it
    // (ServiceName, Commission in %); DateWiseCommission: that day's recharge and commission sums.
    private static void commissions(List<Txn> in, StringBuilder rows, boolean sums) {
        Map<String, double[]> byOperator = new LinkedHashMap<>();
        for (Txn t : in) {
            if (!t.kind.equals("RECHARGE") || !t.status.equalsIgnoreCase("Success")) continue;
            double[] s = byOperator.computeIfAbsent(t.operator, k -> new double[2]);
            s[0] += t.amount;
            s[1] += t.commission;
        }
        for (Map.Entry<String, double[]> e : byOperator.entrySet()) {
            double[] s = e.getValue();
            if (sums) row(rows, "ServiceName", e.getKey(), "RechargeAmount", money(s[0]), "Commission", money(s[1]));
            else row(rows, "ServiceName", e.getKey(), "Commission", money(s[1] * 100 / s[0]));
        }
    }

    // MyTopUp (CREDIT: balance received from the parent), MydownLinePayment (TRANSFER: paid to the downline).
    private static void payments(Backend b, List<Txn> in, String kind, StringBuilder rows) {
        for (Txn t : in) {
            if (!t.kind.equals(kind) || !moved(t)) continue;
            row(rows, "CreateDate", Backend.netDate(t.time), "UserName", name(b, t.number), "MobileNo", t.number,
                    "Amount", money(t.amount), "PaymentType", t.operator, "Remark", t.remark);
        }
    }

    // RefundReport: REFUND rows, with the transaction refunded (its id, number and service).
    private static void refunds(List<Txn> in, StringBuilder rows) {
        for (Txn t : in) {
            if (!t.kind.equals("REFUND") || !moved(t)) continue;
            Txn of = t.refunded;
            row(rows, "CreateDate", Backend.netDate(t.time), "RechargeId", String.valueOf(of.id),
                    "MobileNo", of.number, "ServiceName", of.operator, "Amount", money(t.amount), "Remark", t.remark);
        }
    }

    // DailyStatement: one row per day with balance movements, newest day first; every other kind is a booking.
    private static final List<String> FUNDS = List.of("CREDIT", "TRANSFER", "REVERT", "DEBIT", "REFUND");

    private static void daily(List<Txn> in, StringBuilder rows) {
        Map<String, List<Txn>> days = new LinkedHashMap<>();
        for (Txn t : in) if (moved(t)) days.computeIfAbsent(day(t.time), k -> new ArrayList<>()).add(t);
        for (List<Txn> d : days.values()) {
            double[] sum = new double[FUNDS.size()];
            double booked = 0;
            for (Txn t : d) {
                int i = FUNDS.indexOf(t.kind);
                if (i >= 0) sum[i] += t.amount;
                else booked += t.amount;
            }
            Txn first = d.get(d.size() - 1), last = d.get(0);
            row(rows, "CreatedDate", Backend.netDate(dayStart(first.time)), "Openingbal", money(first.before),
                    "Closingbal", money(last.after), "Paymentin", money(sum[0]), "Paymentout", money(sum[1]),
                    "Revertin", money(sum[2]), "Revertout", money(sum[3]), "Refundin", money(sum[4]),
                    "Refundout", money(0), "Compayin", money(0), "Compayout", money(0),
                    "Surchargein", money(0), "Surchargeout", money(0), "Bookingin", money(booked));
        }
    }

    // Statement / FosStatement: every balance movement; PaymentTypeId / TransactionType 1 Balance,
    // 2 Recharge (recharges and money transfers), 4 Revert, 5 Refund; FOS rows add Type C (credit) / D.
    private static void statement(Backend b, List<Txn> in, StringBuilder rows, boolean fos) {
        for (Txn t : in) {
            if (!moved(t)) continue;
            int type = t.kind.equals("TRANSFER") || t.kind.equals("CREDIT") ? 1
                    : t.kind.equals("REVERT") || t.kind.equals("DEBIT") ? 4 : t.kind.equals("REFUND") ? 5 : 2;
            String id = String.valueOf(t.id);
            List<Object> r = new ArrayList<>(Arrays.asList("CreateDate", Backend.netDate(t.time), "Remark", t.remark,
                    "PaymentType", t.operator, "Amount", money(t.amount), "UserAmount", money(t.after),
                    fos ? "TransactionType" : "PaymentTypeId", type, "UserName", name(b, t.number),
                    "MobileNo", t.number, "RechargeId", type == 1 || type == 4 ? "" : id,
                    "PayTrfId", type == 1 || type == 4 ? id : ""));
            if (fos) r.addAll(List.of("Type", Backend.isCredit(t.kind) ? "C" : "D"));
            row(rows, r.toArray());
        }
    }

    // RechargeReport: every recharge, failed ones too.
    private static void recharges(List<Txn> in, StringBuilder rows) {
        for (Txn t : in) {
            if (!t.kind.equals("RECHARGE")) continue;
            row(rows, "Id", String.valueOf(t.id), "MobileNo", t.number, "Amount", money(t.amount),
                    "ServiceName", t.operator, "OpeningBal", money(t.before), "ClosingBal", money(t.after),
                    "Commission", money(t.commission), "Surcharge", money(0), "PSurcharge", money(0),
                    "Incentive", money(0), "RechargeType", "", "RequestDate", Backend.netDate(t.time),
                    "TransactionId", String.valueOf(t.id), "ClientTxid", "", "Source", "", "Circle", "",
                    "Status", t.status);
        }
    }

    // ---- helpers ----

    /** Whether it moved the balance (a money transfer refunded later is marked Failure, yet it moved it). */
    private static boolean moved(Txn t) {
        return Math.abs(t.after - t.before) >= 0.005;
    }

    private static String money(double x) {
        return Backend.money(x);
    }

    private static String name(Backend b, String mobile) {
        Account a = b.account(mobile);
        return a == null ? "" : a.name;
    }

    /** {"k":"v",...} appended to rows; Integer values stay numbers. */
    private static void row(StringBuilder rows, Object... kv) {
        rows.append(rows.length() > 1 ? ",{" : "{");
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            rows.append(i > 0 ? "," : "").append(Backend.q((String) kv[i])).append(':')
                    .append(v instanceof Integer ? v.toString() : Backend.q(String.valueOf(v)));
        }
        rows.append('}');
    }

    private static final TimeZone IST = TimeZone.getTimeZone("Asia/Kolkata");

    private static SimpleDateFormat istFormat(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(IST);
        f.setLenient(false);
        return f;
    }

    /** The IST day of a time, as yyyyMMdd (sorts as the days do). */
    private static String day(long ms) {
        return istFormat("yyyyMMdd").format(ms);
    }

    /** MM-dd-yyyy as yyyyMMdd, or null when it is not a date. */
    private static String day(String mmddyyyy) {
        try {
            return mmddyyyy != null && mmddyyyy.trim().length() == 10
                    ? day(istFormat("MM-dd-yyyy").parse(mmddyyyy.trim()).getTime()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static long dayStart(long ms) {
        try {
            return istFormat("yyyyMMdd").parse(day(ms)).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
