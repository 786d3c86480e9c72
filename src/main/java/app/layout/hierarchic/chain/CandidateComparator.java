/*
 * Orders Candidate objects by the rank of their info, through the shared Comparators helper. The
 * constructor that takes a token only delegates to the private one.
 */
package app.layout.hierarchic.chain;

import java.util.Comparator;

class CandidateComparator implements Comparator {
    private CandidateComparator() {
    }

    public int compare(Object obj, Object obj1) {
        Candidate a = (Candidate) obj;
        Candidate b = (Candidate) obj1;
        return app.util.Comparators.compare(a.info().rank(), b.info().rank());
    }

    CandidateComparator(CandidateToken token) {
        this();
    }
}
