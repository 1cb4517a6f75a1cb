package location.pincode;

/**
 * Class used to store common values and to update them
 * where ever they are needed using static attributes
 */
public class DatabaseConstants {

	/**
	 * Shared static fields, null until assigned, and seen by every caller.
	 */
	public static String operatorName;
	public static String operatorCode;
	public static String circleName;
	public static String circleCode;
}
