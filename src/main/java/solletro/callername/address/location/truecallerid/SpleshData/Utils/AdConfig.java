/*
 * Plain static fields shared across the process; despite the same name, this is a different class
 * from the AppAds.AdConfig of the ad settings.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Utils;

import java.util.ArrayList;

/**
 * The more-apps grid of the exit screen: which ids it shows, where the list is fetched from, and
 * the list cached for this process.
 */
public class AdConfig {
    public static String moreAppIds = "101,102,103,104";
    public static boolean showMoreApps = true;
    public static int exitCount = 0;
    /**
     * Empty until filled; it is not saved, so a new process starts empty.
     */
    public static ArrayList<MoreAppModel> moreAppsList = new ArrayList<>();
    public static String urlPath = "my_apps/";
    public static String urlFile = "more_apps.php";
}
