package location.pincode;

/**
 * Class used to store common values and to update them
 * where ever they are needed using static attributes
 */
public class DatabaseConstants {

	/**
	 * Shared static fields, null until assigned, and seen by every caller.
	 */
	public static String value1;
	public static String value2;
	public static String value3;
	public static String value4;
}
