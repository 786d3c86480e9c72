/*
 * Gives static int and double comparisons that return a negative, zero or positive result like a
 * Comparator. They delegate to Integer.compare and Double.compare.
 */
package app.util;

/**
 * Comparison of primitive values, as for Comparator results.
 */
public final class Comparators {
    private Comparators() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compare(double a, double b) {
        // Double.compare orders NaN above every other value and -0.0 below 0.0, unlike the <
        // operator.
        return Double.compare(a, b);
    }
}
