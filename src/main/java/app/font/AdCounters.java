/*
 * Holds two static ints that ImageActivity reads and updates across instances.
 */
package app.font;

public class AdCounters {
	public static int offlineLimit = 4;
	public static int clickCount = 1;
}
