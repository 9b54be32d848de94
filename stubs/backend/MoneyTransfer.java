// Stand-in for the operator's HTTP backend (tests, start command): the moneyTransfer.asmx methods of
// the money transfer (DMT) screens FragmentDMTValidate, FragmentDMTRegistration, FragmentDMTBenifiList
// (BankList is answered by Recharge). Customers, beneficiaries and transfers live in State
// (Backend.dmt), seeded from seed.txt (dmtbank, bankaccount, dmtcustomer, beneficiary records).
// Every call checks the agent's MobileNo + PinNo; transfers debit the agent's balance (txn kind DMT),
// refunds credit it back once (kind REFUND). Replies: {"Status","Message","Data"}, Data as JSON text.
// A transfer to a bank account seeded as "fail" is failed by the bank after the debit: it waits as
// refund pending (TransactionStatus 3) until Refund with the OTP of RefundResendOTP returns the money.
package backend;

import backend.Backend.Account;
import backend.Backend.Bank;
import backend.Backend.Txn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MoneyTransfer {

    /** The app sends transfers above this as split transfers (SplitTransferMoney). */
    static final int SPLIT_ABOVE = 5000;

    static class Customer {
        String mobile, name;
        boolean registered;   // OTP verified
    }

    static class Ben {
        String id, customer, mobile, bank, account, name, ifsc;
    }

    /** An account the simulated banks know: VerifyAccount tells its holder; fails = bank fails transfers. */
    static class BankAccount {
        String bank, account, holder, ifsc;
        boolean fails;
    }

    static class Transfer {
        long id;            // TransactionId
        Txn txn;            // the agent's DMT txn; its id is the RechargeId
        Ben ben;
        String agent, channel, ref = "", status;   // status: 0 success, 3 refund pending, 4 refunded
    }

    static class State {
        final Map<String, boolean[]> banks = new LinkedHashMap<>();   // short code -> {IsVarify, Ifsc}
        final Map<String, BankAccount> accounts = new LinkedHashMap<>(); // "code|account"
        final Map<String, Customer> customers = new LinkedHashMap<>();
        final List<Ben> bens = new ArrayList<>();
        final List<Transfer> transfers = new ArrayList<>();
        long nextId;   // recipient and transaction ids (own counter: the seed must not shift Backend's txn ids)

        void clear() {
            nextId = 10001;
            banks.clear();
            accounts.clear();
            customers.clear();
            bens.clear();
            transfers.clear();
        }
    }

    /** Reads a DMT seed record; false when the record is not one of them. */
    static boolean seed(Backend b, String[] f) {
        State s = b.dmt;
        switch (f[0]) {
            case "dmtbank":
                s.banks.put(f[1], new boolean[] {Boolean.parseBoolean(f[2]), Boolean.parseBoolean(f[3])});
                return true;
            case "bankaccount": {
                BankAccount a = new BankAccount();
                a.bank = f[1];
                a.account = f[2];
                a.holder = f[3];
                a.ifsc = f[4];
                a.fails = f[5].equals("fail");
                s.accounts.put(a.bank + "|" + a.account, a);
                return true;
            }
            case "dmtcustomer": {
                Customer c = new Customer();
                c.mobile = f[1];
                c.name = f[2];
                c.registered = true;
                s.customers.put(c.mobile, c);
                return true;
            }
            case "beneficiary":
                addBen(b, f[1], f[1], f[2], f[3], f[4], f[5]);
                return true;
            default:
                return false;
        }
    }

    static String answer(Backend b, String method, Map<String, String> q) {
        switch (method) {
            case "ValidateCustomer": case "RegisterCustomer": case "VerifyCustomer": case "ResendOTP":
            case "AllBankDetailByEKOAPI": case "VerifyAccount": case "AddBeneficiary": case "AllBeneficiary":
            case "DeleteBeneficiary": case "TransferMoney": case "SplitTransferMoney": case "TransactionList":
            case "RefundResendOTP": case "Refund": case "StatusCheck":
                break;
            default:
                return null;
        }
        String err = b.check(q);
        if (err != null) {
            return method.equals("AllBankDetailByEKOAPI") ? bankDetail(false, err, false, false)
                    : Backend.json(false, err, "");
        }
        Account agent = b.account(q.get("MobileNo"));
        switch (method) {
            case "ValidateCustomer": return validate(b, q.get("MobileNumber"));
            case "RegisterCustomer": return register(b, q.get("MobileNumber"), q.get("Name"));
            case "VerifyCustomer": return verify(b, q.get("MobileNumber"), q.get("OTP"));
            case "ResendOTP": return resend(b, q.get("MobileNumber"));
            case "AllBankDetailByEKOAPI": return bankDetail(b, q.get("BankCode"));
            case "VerifyAccount": return verifyAccount(b, q);
            case "AddBeneficiary": return addBeneficiary(b, q);
            case "AllBeneficiary": return beneficiaries(b, q.get("MobileNumber"));
            case "DeleteBeneficiary": return delete(b, q.get("MobileNumber"), q.get("recipientid"));
            case "TransferMoney": return transfer(b, agent, q, false);
            case "SplitTransferMoney": return transfer(b, agent, q, true);
            case "TransactionList": return transactions(b, agent, q.get("MobileNumber"));
            case "RefundResendOTP": return refundOtp(b, agent, q.get("TransactionId"));
            case "Refund": return refund(b, agent, q);
            default: return statusCheck(b, agent, q.get("TransactionId"), q.get("RechargeId"));
        }
    }

    // ---- replies ----

    /** A JSON object of string members: obj("k1", v1, "k2", v2, ...). */
    private static String obj(String... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(Backend.q(kv[i])).append(':').append(Backend.q(kv[i + 1]));
        }
        return sb.append('}').toString();
    }

    /** Outer Status True, Data {"Status":ok,"Message":msg}: the answer of a processed request. */
    private static String reply(boolean ok, String msg) {
        return Backend.json(true, msg, obj("Status", ok ? "True" : "False", "Message", msg));
    }

    private static String tf(boolean x) {
        return x ? "True" : "False";
    }

    private static boolean isMobile(String m) {
        return m != null && m.matches("\\d{10}");
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    // ---- customers ----

    private static Customer customer(Backend b, String mobile) {
        Customer c = b.dmt.customers.get(trimmed(mobile));
        return c != null && c.registered ? c : null;
    }

    private static String validate(Backend b, String mob) {
        if (!isMobile(mob)) return Backend.json(false, "Invalid Customer Mobile Number.", "");
        Customer c = customer(b, mob);
        return c != null ? reply(true, "Customer " + c.name + " (" + mob + ") is registered.")
                : reply(false, "Customer " + mob + " is not registered. Please register.");
    }

    private static String register(Backend b, String mob, String name) {
        if (!isMobile(mob)) return Backend.json(false, "Invalid Customer Mobile Number.", "");
        name = trimmed(name);
        if (!name.matches("\\S+ \\S.*")) return reply(false, "Please enter the customer's first and last name.");
        if (customer(b, mob) != null) return reply(false, "Customer " + mob + " is already registered.");
        Customer c = new Customer();
        c.mobile = mob;
        c.name = name;
        b.dmt.customers.put(mob, c);
        b.newOtp(mob);
        return reply(true, "OTP sent to " + mob + ". Enter it to complete the registration.");
    }

    private static String verify(Backend b, String mob, String otp) {
        Customer c = b.dmt.customers.get(trimmed(mob));
        if (c == null) return reply(false, "Customer " + mob + " not found. Please register.");
        if (c.registered) return reply(true, "Customer " + c.name + " is already registered.");
        if (!b.checkOtp(c.mobile, otp)) return reply(false, "Invalid OTP.");
        b.otps.remove(c.mobile);
        c.registered = true;
        return reply(true, "Customer " + c.name + " registered successfully.");
    }

    private static String resend(Backend b, String mob) {
        Customer c = b.dmt.customers.get(trimmed(mob));
        if (c == null || c.registered) return reply(false, "No registration pending for " + mob + ".");
        b.newOtp(c.mobile);
        return reply(true, "OTP sent again to " + c.mobile + ".");
    }

    // ---- banks and beneficiaries ----

    private static String bankDetail(boolean ok, String msg, boolean verify, boolean ifsc) {
        return "{\"Status\":" + Backend.q(tf(ok)) + ",\"Message\":" + Backend.q(msg) + ",\"Data1\":"
                + obj("IsVarify", tf(verify)) + ",\"Data2\":" + obj("Ifsc", tf(ifsc)) + "}";
    }

    private static String bankDetail(Backend b, String code) {
        boolean[] f = b.dmt.banks.get(trimmed(code));
        if (f == null) return bankDetail(false, "Bank " + code + " is not available for money transfer.", false, false);
        return bankDetail(true, "Bank Details", f[0], f[1]);
    }

    private static String bankName(Backend b, String code) {
        for (Bank k : b.banks) if (k.shortCode.equals(code)) return k.name;
        return code;
    }

    private static String verifyAccount(Backend b, Map<String, String> q) {
        if (customer(b, q.get("MobileNumber")) == null) return Backend.json(false, "Customer not registered.", "");
        String code = trimmed(q.get("BankCode")), ifsc = trimmed(q.get("IfscCode")).toUpperCase(Locale.ROOT);
        BankAccount a = b.dmt.accounts.get(code + "|" + trimmed(q.get("AccountNo")));
        if (a == null) return reply(false, "Invalid Account Number: no such account in " + bankName(b, code) + ".");
        if (!ifsc.isEmpty() && !ifsc.equals(a.ifsc)) return reply(false, "Invalid IFSC Code for this account.");
        return Backend.json(true, "Account verified.", obj("Status", "True", "Message", "Account verified.",
                "RecipientName", a.holder, "IFSC", a.ifsc));
    }

    private static Ben addBen(Backend b, String customer, String mob, String code, String account, String name,
                              String ifsc) {
        Ben n = new Ben();
        n.id = String.valueOf(b.dmt.nextId++);
        n.customer = customer;
        n.mobile = mob;
        n.bank = code;
        n.account = account;
        n.name = name;
        BankAccount a = b.dmt.accounts.get(code + "|" + account);
        n.ifsc = !ifsc.isEmpty() ? ifsc : a != null ? a.ifsc : "";
        b.dmt.bens.add(n);
        return n;
    }

    private static String addBeneficiary(Backend b, Map<String, String> q) {
        String cust = trimmed(Backend.get(q, "CustomerMobileNo", "MobileNumber"));
        if (customer(b, cust) == null) return Backend.json(false, "Customer not registered.", "");
        String code = trimmed(q.get("BankCode")), acc = trimmed(q.get("AccountNo")), name = trimmed(q.get("Name"));
        String ifsc = trimmed(q.get("IfscCode")).toUpperCase(Locale.ROOT);
        boolean[] f = b.dmt.banks.get(code);
        if (f == null) return reply(false, "Please select a proper bank.");
        if (!acc.matches("\\d{6,20}")) return reply(false, "Invalid Account Number.");
        if (name.length() < 2) return reply(false, "Invalid Account Name.");
        if (f[1] && ifsc.isEmpty()) return reply(false, "IFSC Code is required for " + bankName(b, code) + ".");
        if (!ifsc.isEmpty() && !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return reply(false, "Invalid IFSC Code.");
        for (Ben n : b.dmt.bens) {
            if (n.customer.equals(cust) && n.bank.equals(code) && n.account.equals(acc)) {
                return reply(false, "Beneficiary with account " + acc + " already added.");
            }
        }
        Ben n = addBen(b, cust, trimmed(Backend.get(q, "MobileNumber", "CustomerMobileNo")), code, acc, name, ifsc);
        return reply(true, "Beneficiary " + n.name + " added successfully.");
    }

    /** Verified: the bank knows the account and its holder's name is the beneficiary's. */
    private static boolean verified(Backend b, Ben n) {
        BankAccount a = b.dmt.accounts.get(n.bank + "|" + n.account);
        return a != null && a.holder.equalsIgnoreCase(n.name);
    }

    private static String beneficiaries(Backend b, String mob) {
        Customer c = customer(b, mob);
        if (c == null) return Backend.json(false, "Customer not registered.", "");
        StringBuilder sb = new StringBuilder("[");
        int count = 0;
        for (Ben n : b.dmt.bens) {
            if (!n.customer.equals(c.mobile)) continue;
            if (count++ > 0) sb.append(',');
            boolean[] f = b.dmt.banks.get(n.bank);
            sb.append(obj("is_verified", verified(b, n) ? "1" : "0", "is_otp_required", "0", "recipient_id", n.id,
                    "recipient_mobile", n.mobile, "recipient_name", n.name, "recipient_id_type", "acc_ifsc",
                    "is_self_account", "0", "allowed_channel", "0", "is_rblbc_recipient", "0",
                    "account", n.account, "ifsc_status", f != null && f[1] ? "2" : "1",
                    "bank", bankName(b, n.bank), "channel", "0", "available_channel", "0", "ifsc", n.ifsc,
                    "account_type", "Savings"));
        }
        String msg = count + " beneficiaries of " + c.name + ".";
        return Backend.json(true, msg, "{\"Status\":\"True\",\"Message\":" + Backend.q(msg) + ",\"Data\":"
                + sb.append(']') + "}");
    }

    private static Ben ben(Backend b, String id) {
        for (Ben n : b.dmt.bens) if (n.id.equals(trimmed(id))) return n;
        return null;
    }

    private static String delete(Backend b, String mob, String id) {
        Ben n = ben(b, id);
        if (n == null || !n.customer.equals(trimmed(mob))) return Backend.json(false, "Beneficiary not found.", "");
        b.dmt.bens.remove(n);
        return reply(true, "Beneficiary " + n.name + " deleted successfully.");
    }

    // ---- transfers ----

    /** How a transfer above SPLIT_ABOVE is split: parts of at most SPLIT_ABOVE, e.g. "7000 = 5000 + 2000". */
    static String plan(int amount) {
        StringBuilder sb = new StringBuilder(amount + " =");
        for (int left = amount; left > 0; left -= SPLIT_ABOVE) {
            sb.append(left == amount ? " " : " + ").append(Math.min(left, SPLIT_ABOVE));
        }
        return sb.toString();
    }

    /**
     * TransferMoney (GET) and SplitTransferMoney (POST, + Result). Up to SPLIT_ABOVE TransferMoney sends
     * the money; above, it only answers the split plan (Data.Message), and SplitTransferMoney, given that
     * plan back as Result, sends each part.
     */
    private static String transfer(Backend b, Account agent, Map<String, String> q, boolean split) {
        if (b.check(agent.mobile, q.get("OTP")) != null) return reply(false, "Invalid Transaction PIN.");
        Ben n = ben(b, q.get("recipientid"));
        if (n == null || !n.account.equals(trimmed(q.get("recipient_accountno")))) return reply(false, "Invalid Recipient.");
        int amount;
        try {
            amount = Integer.parseInt(trimmed(q.get("Amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return reply(false, "Invalid Amount.");
        String channel = trimmed(q.get("Channel"));
        if (!channel.equals("1") && !channel.equals("2")) return reply(false, "Invalid Transfer Type.");
        if (agent.balance < amount) {
            return reply(false, "Insufficient Balance. Your Balance is Rs " + Backend.money(agent.balance));
        }
        if (amount > SPLIT_ABOVE && !split) return reply(true, plan(amount));
        if (split && !plan(amount).equals(trimmed(q.get("Result")))) return reply(false, "Invalid Split Request.");
        String ifsc = trimmed(q.get("IfscCode"));
        boolean[] f = b.dmt.banks.get(n.bank);
        if (channel.equals("1") && ifsc.isEmpty() && n.ifsc.isEmpty() && f != null && f[1]) {
            return reply(false, "IFSC Code is required for NEFT.");
        }
        StringBuilder ids = new StringBuilder();
        int failed = 0;
        for (int left = amount; left > 0; left -= SPLIT_ABOVE) {
            Transfer t = send(b, agent, n, Math.min(left, SPLIT_ABOVE), channel);
            ids.append(ids.length() > 0 ? ", " : "").append(t.txn.id);
            if (t.status.equals("3")) failed++;
        }
        String to = " to " + n.name + " (" + bankName(b, n.bank) + " " + n.account + ") by " + channelName(channel);
        String bal = " Your Balance is Rs " + Backend.money(agent.balance) + ".";
        if (failed > 0) {
            return reply(false, "Transfer of Rs " + amount + to + " failed at the bank. Refund pending: ask for the"
                    + " refund in the transaction history. Txn Id: " + ids + "." + bal);
        }
        return reply(true, "Rs " + amount + " transferred" + to + ". Txn Id: " + ids + "." + bal);
    }

    private static String channelName(String channel) {
        return channel.equals("1") ? "NEFT" : "IMPS";
    }

    private static Transfer send(Backend b, Account agent, Ben n, int amount, String channel) {
        BankAccount a = b.dmt.accounts.get(n.bank + "|" + n.account);
        boolean fails = a != null && a.fails;
        Transfer t = new Transfer();
        t.id = 800000000L + b.dmt.nextId++;
        t.ben = n;
        t.agent = agent.mobile;
        t.channel = channel;
        t.status = fails ? "3" : "0";
        t.txn = b.move(agent, "DMT", n.account, amount, fails ? "Pending" : "Success",
                "Money Transfer " + channelName(channel), "To " + n.name + " " + bankName(b, n.bank)
                        + " for customer " + n.customer + (fails ? ": failed at the bank, refund pending" : ""));
        if (!fails) t.ref = String.format(Locale.US, "%012d", 510000000000L + t.txn.id);
        b.dmt.transfers.add(t);
        return t;
    }

    private static String statusText(String status) {
        switch (status) {
            case "0": return "Success";
            case "3": return "Refund Pending";
            case "4": return "Refunded";
            default: return "Unknown";
        }
    }

    private static String name(Backend b, String mobile) {
        Account a = b.account(mobile);
        return a == null ? "NA" : a.name;
    }

    private static String parent(Backend b, String mobile) {
        Account a = b.account(mobile);
        return a == null ? null : a.parent;
    }

    // CreatedDate /Date(<ms>)/ as .NET's JavaScriptSerializer writes it: the history row strips
    // \ / Date ( ) and reads the rest as milliseconds (no +0530 offset here).
    private static String transactions(Backend b, Account agent, String mob) {
        StringBuilder sb = new StringBuilder("[");
        int count = 0;
        List<Transfer> l = b.dmt.transfers;
        for (int i = l.size() - 1; i >= 0; i--) {
            Transfer t = l.get(i);
            if (!t.agent.equals(agent.mobile) || !t.ben.customer.equals(trimmed(mob))) continue;
            if (count++ > 0) sb.append(',');
            sb.append(obj("Id", String.valueOf(t.id), "MobileNo", t.ben.customer, "RecipientId", t.ben.id,
                    "recipient_mobile", t.ben.mobile, "recipient_name", t.ben.name, "accountno", t.ben.account,
                    "bankName", bankName(b, t.ben.bank), "ifsc", t.ben.ifsc, "Amount", Backend.money(t.txn.amount),
                    "ServiceName", channelName(t.channel), "MDSName", name(b, parent(b, parent(b, agent.mobile))),
                    "DistName", name(b, agent.parent), "CreateByUserName", agent.name,
                    "CreatedDate", "/Date(" + t.txn.time + ")/", "RechargeId", String.valueOf(t.txn.id),
                    "TransactionId", String.valueOf(t.id), "BankRefrenceNo", t.ref, "TransactionStatus", t.status));
        }
        return Backend.json(true, count + " transactions.", sb.append(']').toString());
    }

    private static Transfer transferOf(Backend b, Account agent, String id) {
        for (Transfer t : b.dmt.transfers) {
            if (String.valueOf(t.id).equals(trimmed(id)) && t.agent.equals(agent.mobile)) return t;
        }
        return null;
    }

    // The refund OTP goes to the customer's mobile.
    private static String refundOtp(Backend b, Account agent, String id) {
        Transfer t = transferOf(b, agent, id);
        if (t == null || !t.status.equals("3")) return Backend.json(false, "No refund pending for " + id + ".", "");
        b.newOtp(t.ben.customer);
        return reply(true, "OTP sent to the customer's mobile " + t.ben.customer + ".");
    }

    private static String refund(Backend b, Account agent, Map<String, String> q) {
        Transfer t = transferOf(b, agent, q.get("TransactionId"));
        if (t == null || !String.valueOf(t.txn.id).equals(trimmed(q.get("ClientRefferenceId")))) {
            return Backend.json(false, "Invalid Transaction Id.", "");
        }
        if (!t.status.equals("3")) {
            return Backend.json(false, "Transaction " + t.txn.id + " is " + statusText(t.status) + ": no refund.", "");
        }
        if (!b.checkOtp(t.ben.customer, q.get("OTP"))) return Backend.json(false, "Invalid OTP.", "");
        b.otps.remove(t.ben.customer);
        t.status = "4";
        t.txn.status = "Failure";
        b.move(agent, "REFUND", t.ben.account, t.txn.amount, "Success", "Money Transfer Refund",
                "Refund of Txn " + t.txn.id).refunded = t.txn;
        return Backend.json(true, "Refund successful: Rs " + Backend.money(t.txn.amount) + " of Txn " + t.txn.id
                + " returned. Your Balance is Rs " + Backend.money(agent.balance) + ".", "");
    }

    private static String statusCheck(Backend b, Account agent, String id, String rechargeId) {
        Transfer t = transferOf(b, agent, id);
        if (t == null || !String.valueOf(t.txn.id).equals(trimmed(rechargeId))) {
            return Backend.json(false, "Invalid Transaction Id.", "");
        }
        String text = "Txn Id " + t.txn.id + ": " + statusText(t.status) + ". Rs " + Backend.money(t.txn.amount)
                + " to " + t.ben.name + " (" + bankName(b, t.ben.bank) + " " + t.ben.account + ") by "
                + channelName(t.channel) + " on " + Backend.date(t.txn.time) + "."
                + (t.ref.isEmpty() ? "" : " Bank Ref No: " + t.ref + ".");
        return Backend.json(true, "Status", obj("Message", text));
    }
}
