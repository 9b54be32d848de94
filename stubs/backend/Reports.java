// Stand-in for the operator's HTTP backend (tests, start command): AndroidApi.asmx methods and the report Cmds of APIAndroid.aspx; to be filled in.
package backend;

import java.util.Map;

class Reports {
    static String answer(Backend b, String method, Map<String, String> q) {
        return null;
    }
}
