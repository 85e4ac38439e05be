/*
 * Holds an immutable key and value pair. Two pairs are equal when both keys and both values are
 * equal, with nulls compared safely, and hashCode agrees with that.
 */
package util;

import java.util.Objects;

/**
 * One entry of a dictionary: a key together with its value.
 */
public class KeyValuePair<TKey, TValue> {
    public final TKey key;
    public final TValue value;

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Null fails this check. Type arguments are erased, so only the stored key and value
        // decide equality.
        if(!(o instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
