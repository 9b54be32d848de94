// Stand-in for the operator's HTTP backend, used by the tests and the start command:
// what the login and home screens send. APIs.aspx SMS-style commands (the `message` parameter,
// first word is the command) and the home screen's APIAndroid.aspx Cmds, plus the BankList method.
// Every answer is worked out from the Backend's state, in the form the app parses.
package backend;

import backend.Backend.Account;
import backend.Backend.Bank;
import backend.Backend.Complaint;
import backend.Backend.PayRequest;
import backend.Backend.Txn;

import java.util.List;
import java.util.Locale;
import java.util.Map;

class Recharge {

    // The app's list parsers skip the last piece (for i < parts.length-1): a list reply ends, as an
    // .aspx page's output does, with a line break after its last separator.
    private static final String END = "\r\n";

    /** APIs.aspx?Mob=..&message=<command words>&source=ANDROID */
    static String apis(Backend b, Map<String, String> q) {
        String mob = Backend.get(q, "Mob", "mob");
        String msg = q.get("message");
        if (msg == null || msg.trim().isEmpty()) return null;
        String[] w = msg.trim().split("\\s+");
        switch (w[0].toLowerCase(Locale.ROOT)) {
            case "newauth": return newAuth(b, mob, arg(w, 1));
            case "rstpin": return resetPin(b, mob);
            case "bal": return balance(b, mob, arg(w, 1));
            case "news": return news(b, mob, arg(w, 1));
            case "tfr": return transfer(b, mob, w, false);
            case "ret": return transfer(b, mob, w, true);
            case "last5": return lastTxns(b, mob, arg(w, 1));
            case "srcmob": return searchMobile(b, mob, w);
            case "com": return complaint(b, mob, msg.trim().split("\\s+", 4));
            case "comstatus": return complaintStatus(b, mob, w);
            case "crlist": return creditDebitList(b, mob, arg(w, 1), true);
            case "dblist": return creditDebitList(b, mob, arg(w, 1), false);
            default: return null;
        }
    }

    /** APIAndroid.aspx Cmds of the home screen, and the BankList method; null for others. */
    static String answer(Backend b, String cmd, Map<String, String> q) {
        if (cmd == null) return null;
        switch (cmd) {
            case "GETCHILD": return children(b, q);
            case "BNM": return operatorBanks(b, q);
            case "PayReq": return payRequest(b, q);
            case "BankList": return bankList(b, q);
            default: return null;
        }
    }

    private static String arg(String[] w, int i) {
        return i < w.length ? w[i] : "";
    }

    // NewAuth <pin> -> true,<type>,<balance>,<name>
    private static String newAuth(Backend b, String mob, String pin) {
        String err = b.check(mob, pin);
        if (err != null) return err;
        Account a = b.account(mob);
        return "true," + Backend.field(a.type) + "," + Backend.money(a.balance) + "," + Backend.field(a.name);
    }

    // Rstpin: a new PIN goes to the registered number by SMS (stand-in: console).
    private static String resetPin(Backend b, String mob) {
        Account a = b.account(mob);
        if (a == null) return Backend.UNKNOWN_MOBILE;
        String pin;
        do {
            pin = b.newPin();
        } while (pin.equals(a.pin));
        a.pin = pin;
        b.sendSms(a.mobile, "Your new PIN is " + pin);
        return "Your new PIN has been sent to your registered mobile number " + a.mobile + ".";
    }

    // Bal <pin> -> Your Balance is Rs <x>
    private static String balance(Backend b, String mob, String pin) {
        String err = b.check(mob, pin);
        if (err != null) return err;
        return "Your Balance is Rs " + Backend.money(b.account(mob).balance);
    }

    private static String news(Backend b, String mob, String pin) {
        String err = b.check(mob, pin);
        return err != null ? err : b.news;
    }

    // TFR|RET <mobile> <amount> <pin>: move balance to / back from a child the account owns.
    private static String transfer(Backend b, String mob, String[] w, boolean revert) {
        if (w.length != 4) return "Invalid Message Format. Send " + w[0] + " <Mobile No> <Amount> <PIN>.";
        String err = b.check(mob, w[3]);
        if (err != null) return err;
        Account me = b.account(mob);
        Account child = b.account(w[1]);
        if (child == null) return "Mobile Number " + w[1] + " is not registered.";
        if (!me.mobile.equals(child.parent)) return "Mobile Number " + w[1] + " is not in your downline.";
        double amt = Backend.amount(w[2]);
        if (amt <= 0) return "Invalid Amount.";
        if (!revert) {
            if (me.balance < amt) return "Insufficient Balance. Your Balance is Rs " + Backend.money(me.balance);
            Txn t = b.move(me, "TRANSFER", child.mobile, amt, "Success", "Transfer", "Transfer to " + child.mobile);
            b.move(child, "CREDIT", me.mobile, amt, "Success", "Transfer", "Transfer from " + me.mobile);
            return "Transfer Successful. Rs " + Backend.money(amt) + " transferred to " + child.name + " ("
                    + child.mobile + "). Txn Id: " + t.id + ". Your Balance is Rs " + Backend.money(me.balance);
        }
        if (child.balance < amt) {
            return "Insufficient Balance in " + child.mobile + ". Its Balance is Rs " + Backend.money(child.balance);
        }
        Txn t = b.move(me, "REVERT", child.mobile, amt, "Success", "Revert", "Revert from " + child.mobile);
        b.move(child, "DEBIT", me.mobile, amt, "Success", "Revert", "Revert by " + me.mobile);
        return "Revert Successful. Rs " + Backend.money(amt) + " reverted from " + child.name + " ("
                + child.mobile + "). Txn Id: " + t.id + ". Your Balance is Rs " + Backend.money(me.balance);
    }

    // Transaction rows: Status:<s>*<txn id>*<mobile>*<operator>*<opening>*<amount>*<closing>*<commission>*<date>
    private static String row(Txn t) {
        return "Status:" + t.status + "*" + t.id + "*" + Backend.field(t.number) + "*" + Backend.field(t.operator)
                + "*" + Backend.money(t.before) + "*" + Backend.money(t.amount) + "*" + Backend.money(t.after)
                + "*" + Backend.money(t.commission) + "*" + Backend.date(t.time);
    }

    /** The account's own operations (recharges, transfers, reverts, money transfers, refunds). */
    private static boolean operation(Txn t) {
        return !t.kind.equals("CREDIT") && !t.kind.equals("DEBIT");
    }

    private static String rows(List<Txn> list) {
        if (list.isEmpty()) return "No Record Found.";
        StringBuilder sb = new StringBuilder();
        for (Txn t : list) sb.append(row(t)).append("<br>");
        return sb.append(END).toString();
    }

    // Last5 <pin>: the last 10 operations (the menu says "Last10 Transaction").
    private static String lastTxns(Backend b, String mob, String pin) {
        String err = b.check(mob, pin);
        if (err != null) return err;
        List<Txn> l = new java.util.ArrayList<>();
        for (Txn t : b.txnsOf(mob)) if (operation(t) && l.size() < 10) l.add(t);
        return rows(l);
    }

    // srcmob <mobile> <pin>: the account's operations on that number.
    private static String searchMobile(Backend b, String mob, String[] w) {
        if (w.length != 3) return "Invalid Message Format. Send srcmob <Mobile No> <PIN>.";
        String err = b.check(mob, w[2]);
        if (err != null) return err;
        List<Txn> l = new java.util.ArrayList<>();
        for (Txn t : b.txnsOf(mob)) if (operation(t) && w[1].equals(t.number)) l.add(t);
        return rows(l);
    }

    // com <recharge id> <pin> <remarks, URL-encoded by the app>
    private static String complaint(Backend b, String mob, String[] w) {
        if (w.length < 3) return "Invalid Message Format. Send com <Recharge Id> <PIN> <Remarks>.";
        String err = b.check(mob, w[2]);
        if (err != null) return err;
        Txn t = null;
        try {
            t = b.txn(Long.parseLong(w[1]));
        } catch (NumberFormatException e) {
            // not a number: no such transaction
        }
        if (t == null || !t.mobile.equals(mob)) return "Invalid Recharge Id " + w[1] + ".";
        for (Complaint c : b.complaints) {
            if (c.txnId == t.id && c.status.equals("Pending")) {
                return "Complaint already registered for Recharge Id " + t.id + ". Complaint Id: " + c.id;
            }
        }
        Complaint c = new Complaint();
        c.id = 5001 + b.complaints.size();
        c.txnId = t.id;
        c.mobile = mob;
        c.time = System.currentTimeMillis();
        c.remarks = w.length > 3 ? Backend.decode(w[3]).trim() : "";
        b.complaints.add(c);
        return "Complaint registered successfully for Recharge Id " + t.id + ". Complaint Id: " + c.id;
    }

    // comstatus <complaint id> <pin>
    private static String complaintStatus(Backend b, String mob, String[] w) {
        if (w.length != 3) return "Invalid Message Format. Send comstatus <Complaint Id> <PIN>.";
        String err = b.check(mob, w[2]);
        if (err != null) return err;
        for (Complaint c : b.complaints) {
            if (String.valueOf(c.id).equals(w[1]) && c.mobile.equals(mob)) {
                return "Complaint Id: " + c.id + "\nRecharge Id: " + c.txnId + "\nStatus: " + c.status
                        + "\nRemarks: " + (c.remarks.isEmpty() ? "NA" : c.remarks)
                        + (c.reply.isEmpty() ? "" : "\nReply: " + c.reply)
                        + "\nDate-Time: " + Backend.date(c.time);
            }
        }
        return "Invalid Complaint Id " + w[1] + ".";
    }

    // crlist|dblist <pin>: Amount*Current Amt*Txn Type*UserName*PaymentType*Date-Time*Remark
    private static String creditDebitList(Backend b, String mob, String pin, boolean credits) {
        String err = b.check(mob, pin);
        if (err != null) return err;
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (Txn t : b.txnsOf(mob)) {
            boolean fund = t.kind.equals("CREDIT") || t.kind.equals("REVERT")
                    || t.kind.equals("DEBIT") || t.kind.equals("TRANSFER");
            if (!fund || Backend.isCredit(t.kind) != credits) continue;
            Account other = b.account(t.number);
            sb.append(Backend.money(t.amount)).append('*').append(Backend.money(t.after)).append('*')
                    .append(credits ? "Credit" : "Debit").append('*')
                    .append(Backend.field(other != null ? other.name : t.number)).append('*')
                    .append(Backend.field(t.operator)).append('*').append(Backend.date(t.time)).append('*')
                    .append(Backend.field(t.remark.isEmpty() ? "NA" : t.remark)).append("<br>");
            n++;
        }
        return n == 0 ? "No Record Found." : sb.append(END).toString();
    }

    // Cmd=GETCHILD: name,phone,balance# for each child
    private static String children(Backend b, Map<String, String> q) {
        String err = b.check(q);
        if (err != null) return err;
        List<Account> kids = b.children(Backend.get(q, "Mob", "mob"));
        if (kids.isEmpty()) return "Child not found.";
        StringBuilder sb = new StringBuilder();
        for (Account a : kids) {
            sb.append(Backend.field(a.name)).append(',').append(a.mobile).append(',')
                    .append(Backend.money(a.balance)).append('#');
        }
        return sb.append(END).toString();
    }

    private static String bankLabel(Bank k) {
        return k.name + " - " + k.account;
    }

    // Cmd=BNM: id,BANK - ACCOUNT# for each of the operator's banks
    private static String operatorBanks(Backend b, Map<String, String> q) {
        String err = b.check(q);
        if (err != null) return err;
        StringBuilder sb = new StringBuilder();
        for (Bank k : b.banks) sb.append(k.id).append(',').append(Backend.field(bankLabel(k))).append('#');
        return sb.append(END).toString();
    }

    // POST Cmd=PayReq: Amount, PBank (a BNM label), CBank, CAC, TID, PType, Remark
    private static String payRequest(Backend b, Map<String, String> q) {
        String err = b.check(q);
        if (err != null) return err;
        double amt = Backend.amount(String.valueOf(q.get("Amount")));
        if (amt <= 0) return "Invalid Amount.";
        String pbank = String.valueOf(q.get("PBank")).trim();
        Bank bank = null;
        for (Bank k : b.banks) if (bankLabel(k).equalsIgnoreCase(pbank)) bank = k;
        if (bank == null) return "Invalid Bank Name.";
        String ref = String.valueOf(q.get("TID")).trim();
        if (ref.length() <= 1 || ref.equals("null")) return "Invalid UTR/REF No.";
        // branch deposits send the branch name in TID (not unique): only UTR/REF numbers are checked for repeats
        boolean branch = String.valueOf(q.get("PType")).toLowerCase(Locale.ROOT).contains("branch");
        for (PayRequest p : b.payRequests) {
            if (!branch && p.ref.equalsIgnoreCase(ref)) return "Payment Request with UTR/REF No. " + ref + " already submitted.";
        }
        PayRequest p = new PayRequest();
        p.id = 7001 + b.payRequests.size();
        p.time = System.currentTimeMillis();
        p.mobile = Backend.get(q, "Mob", "mob");
        p.amount = amt;
        p.bank = bankLabel(bank);
        p.clientBank = String.valueOf(q.get("CBank"));
        p.clientAccount = String.valueOf(q.get("CAC"));
        p.ref = ref;
        p.payType = String.valueOf(q.get("PType"));
        p.remark = q.get("Remark") == null ? "NA" : q.get("Remark");
        b.payRequests.add(p);
        return "Payment Request submitted successfully. Request Id: " + p.id + ", Amount: Rs "
                + Backend.money(amt) + ", Bank: " + p.bank + ", Status: " + p.status + ".";
    }

    // moneyTransfer.asmx/BankList: {"Status":"True","Message":..,"Data":"[{\"BankName\":..,\"ShortCode\":..}]"}
    private static String bankList(Backend b, Map<String, String> q) {
        String err = b.check(q);
        if (err != null) return Backend.json(false, err, "");
        StringBuilder sb = new StringBuilder("[");
        for (Bank k : b.banks) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"BankId\":").append(Backend.q(k.id)).append(",\"BankName\":").append(Backend.q(k.name))
                    .append(",\"ShortCode\":").append(Backend.q(k.shortCode)).append(",\"IFSC\":")
                    .append(Backend.q(k.ifsc)).append('}');
        }
        return Backend.json(true, "Bank List", sb.append(']').toString());
    }
}
