/*
 * Collects the app's fixed strings and a little shared state as static members: URL templates for
 * plan, recharge, report, profile and money-transfer calls, key names, a share message, and one
 * helper that comma-joins strings. Tokens in angle brackets inside the templates mark where
 * request values go. Nothing here substitutes them, so each caller must replace every token
 * itself. Some templates are split into a base with no query and a suffix that starts the query.
 * Others hold a complete URL in one string. Three static fields are not final and are shared by
 * all code in the process.
 */
package com.galsadex.recharge;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class is used through its name and no instance carries state.
 */
public class AppUtils {
    /**
     * The <mobno> token is a path segment rather than a query value, so the text that replaces it
     * must not contain a slash or it changes the path.
     */
    public static final String Operator_Api="https://www.freecharge.in/rest/operators/mapping/V/<mobno>";
    /**
     * Two path tokens, <opr> then <cir>; swapping the values given for them builds a different
     * path rather than failing.
     */
    public static final String Plan_Api="https://www.freecharge.in/rest/plans/<opr>/<cir>/Mobile";
    /**
     * From here the *_PREFERENCE and *_PREF constants are bare key strings, not values. Anything
     * stored under a key is found again only through the exact same text, so editing a string
     * detaches whatever was saved under the old one.
     */
    public static final String SERVER_PREFERENCE = "server_pref";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String UB_PREFERENCE = "ub_balance";
    public static final String UN_PREFERENCE = "un_name";

    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String REMEMBER_PREFERENCE = "rememberMe";
    public static final String TOAST_MSG_PREFERENCE = "toast_msg";
    public static final String ACTIVITY_STACK_PREFERENCE = "activitystack";
    public static final String DROP_IN_INBOX_PREFERENCE = "drop_in_inbox";
    /**
     * %7C is the percent-encoding of '|', so the single Url query value carries pipe-separated
     * key=value fields. The texts put in place of <mobi> and <optr> sit inside that value and must
     * not contain '|' or '&', or they would add a field or end the Url parameter.
     */
    public static final String DTH_INFO_URL = "http://plans-api.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String AUTO_DTHINFO_PREF = "autodthinfo";
    /**
     * Same shape as DTH_INFO_URL with a different method path, so the same <mobi> and <optr>
     * replacement serves both.
     */
    public static final String ELECTRICITY_INFO_URL = "http://plans-api.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * A complete request with the command fixed in the text; only <mobile_number> and <pin> remain
     * to be filled.
     */
    public static final String OFFER_URL = "http://recharge-api.example/ReCharge/APIAndroid.aspx?Mob=<mobile_number>&pin=<pin>&Cmd=OFFERLIST&source=ANDROID";
    /**
     * Identical text to PLAN_OFFER_URL, DTH_PAYMENT_REQUEST_URL and MOBILE_SECURITY_REQUEST_URL.
     * None refers to another, so changing the endpoint means editing each constant.
     */
    public static final String OFFER_SUBMIT_URL = "http://recharge-api.example/ReCharge/APIAndroid.aspx";
    /**
     * Has no trailing slash, so any path appended to it must start with '/'.
     */
    public static final String OFFER_IMAGE_URL = "http://recharge-api.example/Recharge";
    public static final String ROFFER_URL= "http://plans-api.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * The token here is <cirl>, not the <cir> of Plan_Api, so code written to fill one template
     * leaves the other's token in place.
     */
    public static final String SIMPLE_PLAN_URL="http://plans-api.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
    public static final String DTH_PLANSIMPLE_URL="http://plans-api.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    /**
     * Differs from DTH_PLANSIMPLE_URL only in the method path; both need just <optr>.
     */
    public static final String DTH_PLANCHANNEL_URL="http://plans-api.example/MPLAN/Services/API.asmx/DTHPLANS?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String VALIDATE_MOB_PREF= "valimob";
    /**
     * Starts with '?' and holds only a query, so it completes a base such as PLAN_OFFER_URL that
     * has none. Unlike OFFER_URL, the command here is the open <comm> token.
     */
    public static final String PLAN_OFFER_URL_PARAMETERS="?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&Circle=<circle>&Service=<service>&source=ANDROID";
    public static final String PLAN_OFFER_URL="http://recharge-api.example/ReCharge/APIAndroid.aspx";
    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS="?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
    public static final String DTH_PAYMENT_REQUEST_URL="http://recharge-api.example/ReCharge/APIAndroid.aspx";
    public static final String MOBILE_SECURITY_REQUEST_URL_PARAMETERS="?mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&rechargemob=<mob>&email=<email>&name=<name>&source=ANDROID";
    public static final String MOBILE_SECURITY_REQUEST_URL="http://recharge-api.example/ReCharge/APIAndroid.aspx";
    /**
     * A query-only suffix like the ones above, with an extra <serviceid> token for the ServiceId
     * field.
     */
    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS="?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";
    /**
     * Despite the suffix in the names, this and the constants through GETCITY_URL_PARAMETERS hold
     * complete URLs, host and query both, so nothing is put in front of them.
     */
    public static final String CREDIT_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/MyTopUp?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String COMMISION_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String REFUND_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/RefundReport?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * Adds a <dt1> token for the Date field; the format of the date text is not set here.
     */
    public static final String COMMISIONDATE_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mobile_number>&PinNo=<pinnumber>&Date=<dt1>";
    public static final String DEBIT_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/MydownLinePayment?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * Starts with '&', so it can only follow a URL that already has a query, such as the complete
     * URLs above.
     */
    public static final String DMR_EXTRA_PARAMETERS = "&balance=DMR";
    /**
     * Unlike the other query suffixes, this one has no leading '?'. That matches
     * RECHARGE_REQUEST_URL, which already ends in '?', so joining the two gives exactly one
     * separator.
     */
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";
    /**
     * Fifteen tokens, each sent as literal bracketed text if left unreplaced. Free text such as an
     * address must be URL-encoded before insertion, or a '&' in it would split the query.
     */
    public static final String UPDATEMYPROFILE_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/UpdateUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>&UserName=<usrnm>&PhoneNo=<usrmob>&FirstName=<usrfirstnm>&LastName=<usrlastnm>&Email=<email>&PinNumber=<usrpin>&Address=<usraddress>&CompanyName=<usrcompany>&AddharNo=<usraadhaar>&PanNo=<usrpan>&GSTNo=<usrgst>&StateId=<stid>&CityId=<ctid>";
    public static final String GETMYPROFILE_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String FOS_Statements = "http://recharge-api.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";
    /**
     * Takes a date range through <startdt> and <enddt> and differs from FOS_Statements only in
     * leaving the Cmd value open as <cmd>.
     */
    public static final String Reports = "http://recharge-api.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
    public static final String GETSTATE_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/statelist?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * <stid> is the same token name that fills StateId in UPDATEMYPROFILE_URL_PARAMETERS.
     */
    public static final String GETCITY_URL_PARAMETERS = "http://recharge-api.example/ReCharge/AndroidApi.asmx/citylist?MobileNo=<mobile_number>&PinNo=<pinnumber>&StateId=<stid>";
    /**
     * Here the <message> token fills the pin field, so a caller filling tokens by name must put
     * the PIN into <message>.
     */
    public static final String GETCHILD_URL_PARAMETERS = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";

    public static final String RECHARGE_REQUEST_URL = "http://recharge-api.example/ReCharge/APIs.aspx?";// no parameter
    public static final String BANNER_URL="http://plans-api.example/MPLAN/Image/xpbanner.png";

    public static final String NewMsg_PREFERENCE="newmsg";
    /**
     * Message text with \n line breaks, ending in a store link whose id equals this package name.
     * Renaming the package does not change this text.
     */
    public static final String share_text = "Hello, \nFirstPay Recharge is now on Google Play Store \nhttps://play.google.com/store/apps/details?id=com.galsadex.recharge";

    /**
     * Every money-transfer template from here starts with the <mobile_number> and <pinno> pair,
     * then adds the fields of its own call.
     */
    public static final String Register_Cust_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&Name=<flname>";
    /**
     * <validation_mobileno> and <validation_mobileno2> are separate tokens. The closing '>' keeps
     * the shorter one from matching inside the longer, so each can be replaced by plain text
     * search.
     */
    public static final String AddBeneficiary_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&MobileNumber=<validation_mobileno>&Name=<accname>&CustomerMobileNo=<validation_mobileno2>&AccountNo=<accno>&BankCode=<bnkcd>";
    public static final String RegisterOTP_Cust_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/VerifyCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&OTP=<otp>";
    public static final String ResendOTP_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/ResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String BeneficiaryList_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/AllBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    /**
     * Twelve tokens; <pinno2> fills OTP and stays distinct from <pinno> for the same reason as in
     * AddBeneficiary_DMT.
     */
    public static final String TransferMoney_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/TransferMoney?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&Amount=<amt>&BankName=<bnknm>&OTP=<pinno2>&recipientid=<rid>&recipient_mobileno=<rmob>&recipient_name=<rname>&recipient_id_type=<rtyp>&recipient_accountno=<raccno>&Channel=<chnl>";
    /**
     * No query in the text; every field of this call must be supplied apart from the string.
     */
    public static final String TransferMoneySplit_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/SplitTransferMoney";
    /**
     * Ends in '?', so a query without its own '?' goes straight after it.
     */
    public static final String TransferMoney_DMTCopy="http://recharge-api.example/ReCharge/moneyTransfer.asmx/TransferMoney?";
    public static final String Banklist_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String Bankeko_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/AllBankDetailByEKOAPI?MobileNo=<mobile_number>&PinNo=<pinno>&BankCode=<bnkcd>";
    public static final String TransactionList_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String VarifyAcc_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/VerifyAccount?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BankCode=<bnkcd>&AccountNo=<accno>&IfscCode=<ifsccd>";
    /**
     * <rid> fills ClientRefferenceId here, RechargeId in CheckStatus_DMT and recipientid in
     * TransferMoney_DMT, so the token name alone does not say which field it sets.
     */
    public static final String Refund_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/Refund?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&ClientRefferenceId=<rid>&OTP=<otp>";
    public static final String RefundOTP_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>";
    public static final String CheckStatus_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";
    public static final String Validate_Cust_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String BeneficiaryDelete_DMT="http://recharge-api.example/ReCharge/moneyTransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&recipientid=<rid>&recipientidtype=<rtyp>";
    /**
     * These two are not final: any code may reassign them, and the value is shared by the whole
     * process.
     */
    public static String RECHARGE_REQUEST_MOBILENO="9000000000";
    public static String RECHARGE_REQUEST_PIN="";
    /**
     * A shared, mutable list of BankBean, the type BankAdapter displays, and it starts empty.
     * ArrayList is unsynchronized, so filling it on one thread while another reads it needs
     * outside locking.
     */
    public static List<BankBean> allbanklist =new ArrayList<BankBean>();

    /**
     * Joins the non-null, non-empty entries with single commas in array order; skipped entries
     * leave no gap. For {"a", null, "", "b"}, "a" is appended, the null and "" are passed over,
     * and at "b" the builder is non-empty so ",b" follows, giving "a,b". An empty array gives "",
     * and a null array throws NullPointerException at filterArray.length.
     */
    public static String arrayToString(String[] filterArray) {
        StringBuilder result = new StringBuilder();
        // The whole if/else below is the loop body, even without braces.
        for(int i=0;i<filterArray.length;i++)
        if (i == 0){
            if(filterArray[i]!=null && !filterArray[i].equals(""))
                        result.append(filterArray[i]);
        }
        else{
            if(filterArray[i]!=null && !filterArray[i].equals(""))
            result.append((result.length() > 0 ? "," : "") + filterArray[i]);
        }

        return result.toString();
    }
}
