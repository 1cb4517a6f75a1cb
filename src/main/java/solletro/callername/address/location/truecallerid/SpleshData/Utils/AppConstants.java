/*
 * Constant strings; privacyPolicyUrl is built once from baseUrl at class load, so later changes to
 * baseUrl do not reach it.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Utils;

public class AppConstants {
    public static String privacyPolicyUrl = AppClass.baseUrl + "privacy_policy.html";
    public static String developerId = "Solletro";
}
