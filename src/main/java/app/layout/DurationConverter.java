/*
 * Turns a duration in seconds into milliseconds.
 */
package app.layout;

/**
 * Turns the maximal duration option, in seconds, into the router's milliseconds.
 */
public class DurationConverter {
    public static long convert(int seconds) {
        // The long factor makes the product long, so 3,000,000 seconds gives 3,000,000,000 without
        // the int overflow it would hit.
        return seconds * 1000L;
    }
}
