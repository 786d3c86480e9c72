// Stand-in for the outside layout library's integer option item; only its minimum attribute key.
package e.h;

public final class e3 {
    public static final Object j = "MIN";
}
