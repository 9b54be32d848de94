// Stand-in for the operator's HTTP backend (tests, start command): moneyTransfer.asmx methods (DMT); to be filled in.
package backend;

import java.util.Map;

class MoneyTransfer {
    static String answer(Backend b, String method, Map<String, String> q) {
        return null;
    }
}
