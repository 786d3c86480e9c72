/*
 * Pair key that allows null parts. Two keys are equal when both parts match in order, with null
 * matching only null. The owner reference plays no part in equals or hashCode, so equal pairs from
 * different owners are interchangeable as map keys.
 */
package app.layout.hierarchic.chain;

class LayerPairKey {
    final Object first;
    final Object second;
    private final ChainLayerData owner;

    LayerPairKey(ChainLayerData owner, Object first, Object second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            LayerPairKey other = (LayerPairKey) obj;
            if (this.first != null) {
                if (!this.first.equals(other.first)) {
                    return false;
                }
            } else if (other.first != null) {
                return false;
            }

            if (this.second != null) {
                return this.second.equals(other.second);
            } else {
                return other.second == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Null parts hash as 0 and the first part is weighted by 31. So (null, null) hashes to 0,
        // and (a, b) usually differs from (b, a).
        int result = this.first != null ? this.first.hashCode() : 0;
        result = 31 * result + (this.second != null ? this.second.hashCode() : 0);
        return result;
    }
}
