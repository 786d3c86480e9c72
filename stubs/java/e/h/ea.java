// Stand-in for the outside layout library's double option item; only its minimum attribute key.
package e.h;

public final class ea {
    public static final Object i = "MIN";
}
