/*
 * Pairs an item with the rank it is ordered by.
 */
package app.layout.hierarchic.chain;

/**
 * An item waiting to be chosen, with the info it is ranked by.
 */
class Candidate {
    /**
     * Never replaced after construction.
     */
    final Object item;
    private final Info info;

    Candidate(Object item, int rank) {
        this.item = item;
        // The info is built once here and handed out as is.
        this.info = new Info(rank);
    }

    Info info() {
        return this.info;
    }

    /**
     * What a candidate is ranked by; a lower rank comes first.
     */
    static final class Info {
        private final int rank;

        Info(int rank) {
            this.rank = rank;
        }

        int rank() {
            return this.rank;
        }
    }
}
