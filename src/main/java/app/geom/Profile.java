/*
 * Keeps the function as three parallel lists, one entry per piece, sorted by start, with the first
 * piece at -Double.MAX_VALUE so every x falls in a piece. setSegment rebuilds the lists around a
 * new piece, merge rebuilds them from the breakpoints of two profiles, and addInterval works
 * through merge. Each change builds new lists and swaps them in at the end, so lookups during a
 * rebuild still read the old profile.
 */
package app.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A piecewise-linear function over the whole x axis. Each piece starts at its x with a value and a
 * slope and runs up to the next piece. Merging keeps the larger value everywhere.
 */
public class Profile {

    // piece i starts at xs[i] with value ys[i] and runs up to xs[i + 1]
    private List xs = new ArrayList();
    /**
     * The value of each piece at its own start.
     */
    private List ys = new ArrayList();
    private List slopes = new ArrayList();

    /**
     * One flat piece over the whole axis.
     */
    public Profile(double value) {
        add(xs, ys, slopes, -Double.MAX_VALUE, value, 0d);
    }

    private static void add(List xs, List ys, List slopes, double x, double y, double slope) {
        xs.add(Double.valueOf(x));
        ys.add(Double.valueOf(y));
        slopes.add(Double.valueOf(slope));
    }

    private double x(int i) {
        return ((Double) xs.get(i)).doubleValue();
    }

    private double slope(int i) {
        return ((Double) slopes.get(i)).doubleValue();
    }

    private double at(int i, double x) {
        double y = ((Double) ys.get(i)).doubleValue();
        // The flat case skips the product: far from a start at -Double.MAX_VALUE, x - x(i) can
        // overflow to infinity, and 0 times infinity gives NaN.
        return slope(i) == 0d ? y : y + slope(i) * (x - x(i));
    }

    private int pieceAt(double x) {
        int i = xs.size() - 1;
        // Scans back from the last piece to the first whose start is at or below x; with equal
        // starts the later entry wins.
        while (i > 0 && x(i) > x) {
            i--;
        }
        return i;
    }

    /** The value at x. */
    public double getValue(double x) {
        return at(pieceAt(x), x);
    }

    /** Overwrites [x1, x2) with the line that has value y1 at x1 and the given slope. */
    public void setSegment(double x1, double x2, double y1, double slope) {
        List nx = new ArrayList();
        List ny = new ArrayList();
        List ns = new ArrayList();
        for (int i = 0; i < xs.size() && x(i) < x1; i++) {
            // Pieces starting before x1 are copied unchanged; each keeps its slope and now runs up
            // to x1.
            add(nx, ny, ns, x(i), at(i, x(i)), slope(i));
        }
        add(nx, ny, ns, x1, y1, slope);
        // With x2 at Double.MAX_VALUE the new piece runs to the end and no old piece follows.
        if (x2 < Double.MAX_VALUE) {
            int k = pieceAt(x2);
            // The old function resumes at x2 with its value there, and later pieces follow, while
            // pieces starting in [x1, x2) are dropped. For example, on Profile(0), setSegment(2,
            // 5, 1, 0.5) gives 0 below 2, 1 + 0.5 * (x - 2) on [2, 5) and 0 from 5 on.
            add(nx, ny, ns, x2, at(k, x2), slope(k));
            for (int i = k + 1; i < xs.size(); i++) {
                add(nx, ny, ns, x(i), at(i, x(i)), slope(i));
            }
        }
        xs = nx;
        ys = ny;
        slopes = ns;
    }

    /** Overwrites [x1, x2) with the constant y. */
    public void setInterval(double x1, double x2, double y) {
        setSegment(x1, x2, y, 0d);
    }

    /** Raises the profile to y over [x1, x2) where it lies lower. */
    public void addInterval(double x1, double x2, double y) {
        // The helper profile is -Double.MAX_VALUE outside [x1, x2), so in the merge it only wins
        // inside the interval.
        Profile p = new Profile(-Double.MAX_VALUE);
        p.setInterval(x1, x2, y);
        merge(p);
    }

    /** Keeps at every x the larger of this and the other profile. */
    public void merge(Profile other) {
        TreeSet cuts = new TreeSet(xs);
        cuts.addAll(other.xs);
        // The sorted union of both profiles' starts, without duplicates; between two neighbouring
        // cuts each profile is a single line.
        Double[] c = (Double[]) cuts.toArray(new Double[0]);
        List nx = new ArrayList();
        List ny = new ArrayList();
        List ns = new ArrayList();
        for (int k = 0; k < c.length; k++) {
            double a = c[k].doubleValue();
            // The last cut has no next cut, so b is set to a.
            double b = k + 1 < c.length ? c[k + 1].doubleValue() : a;
            int i = pieceAt(a);
            int j = other.pieceAt(a);
            double da = at(i, a) - other.at(j, a);
            double db = at(i, b) - other.at(j, b);
            // The larger value at a wins; on a tie at a this profile wins unless the other is
            // larger at b.
            boolean mineFirst = da > 0 || da == 0 && db >= 0;
            Profile p = mineFirst ? this : other;
            int pi = mineFirst ? i : j;
            add(nx, ny, ns, a, p.at(pi, a), p.slope(pi));
            if (da < 0 && db > 0 || da > 0 && db < 0) {
                // the two lines cross inside the piece, where the other one becomes the larger
                double xc = a + da / (da - db) * (b - a);
                Profile q = mineFirst ? other : this;
                int qi = mineFirst ? j : i;
                add(nx, ny, ns, xc, q.at(qi, xc), q.slope(qi));
            }
        }
        xs = nx;
        ys = ny;
        slopes = ns;
    }
}
