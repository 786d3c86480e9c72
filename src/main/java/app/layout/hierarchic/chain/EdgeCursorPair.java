/*
 * Holds two list cursors. Each one is taken from a preferred cursor or, when that is null, from a
 * fallback, and a flag records that the fallback was used. Static accessors read the four values.
 */
package app.layout.hierarchic.chain;

final class EdgeCursorPair {
    private app.graph.ListCursor firstCursor;
    private app.graph.ListCursor secondCursor;
    private boolean firstIsFront;
    private boolean secondIsFront;

    /**
     * When both cursors of a pair are null, that cursor stays null and its flag false; a non-null
     * preferred cursor wins even if a fallback is also given.
     */
    public EdgeCursorPair(app.graph.ListCursor first, app.graph.ListCursor firstFallback, app.graph.ListCursor second, app.graph.ListCursor secondFallback) {
        if (first != null) {
            this.firstCursor = first;
            this.firstIsFront = false;
        } else if (firstFallback != null) {
            this.firstCursor = firstFallback;
            this.firstIsFront = true;
        }

        if (second != null) {
            this.secondCursor = second;
            this.secondIsFront = false;
        } else if (secondFallback != null) {
            this.secondCursor = secondFallback;
            this.secondIsFront = true;
        }

    }

    static app.graph.ListCursor firstOf(EdgeCursorPair pair) {
        return pair.firstCursor;
    }

    static app.graph.ListCursor secondOf(EdgeCursorPair pair) {
        return pair.secondCursor;
    }

    static boolean secondFlag(EdgeCursorPair pair) {
        return pair.secondIsFront;
    }

    static boolean firstFlag(EdgeCursorPair pair) {
        return pair.firstIsFront;
    }
}
