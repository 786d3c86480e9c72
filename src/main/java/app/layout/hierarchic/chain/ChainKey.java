/*
 * Ordered pair key for hash maps. Two keys are equal when both parts are equal in order, and the
 * hash is 31 times the first part's hash plus the second's.
 */
package app.layout.hierarchic.chain;

class ChainKey {
    final Object first;
    final Object second;

    ChainKey(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            ChainKey that = (ChainKey) obj;
            // Neither part may be null, because equals and hashCode call methods on both parts
            // directly.
            return !this.first.equals(that.first) ? false : this.second.equals(that.second);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.first.hashCode();
        result = 31 * result + this.second.hashCode();
        return result;
    }
}
