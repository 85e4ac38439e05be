/*
 * Stores key-value pairs in two parallel ArrayLists, where index i of keys pairs with index i of
 * values, so entries keep insertion order and lookups scan linearly. Each mutator keeps both lists
 * the same length and keys unique. `asList`, `stream`, `forEach` and `asMap` build fresh
 * snapshots, while the inner iterator walks positions over the live read-only views.
 */
package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class Dictionary<TKey,TValue> implements IDictionary<TKey, TValue> {
    /**
     * Initial capacity of both lists, not a limit on the number of entries.
     */
    private static final int DEFAULT_SIZE = 20;
    
    /**
     * Walks positions 0 to size-1, and pos is the index last returned, starting at -1. Reads go
     * through the read-only views and removal goes through the dictionary's own remove, so both
     * parallel lists shrink together.
     */
    class DictionaryIterator implements Iterator<KeyValuePair<TKey, TValue>> {
        
        private IDictionary<TKey, TValue> source;
        private int pos = -1;

        public DictionaryIterator(IDictionary<TKey, TValue> source) {
            this.source = source;
        }

        @Override
        public boolean hasNext() {
            if(pos+1 < source.size()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Example: with keys [a, b, c] and pos -1, this returns the pair at index 0 and leaves pos
         * at 0. A fourth call finds pos 3 not below size 3 and throws.
         */
        @Override
        public KeyValuePair<TKey, TValue> next() {
            if(++pos < source.size()) {
                return new KeyValuePair<>(source.keys().get(pos), source.values().get(pos));
            } else {
                throw new NoSuchElementException();
            }
        }

        @Override
        public void remove() {
            if(hasNext()) {
                // Step back so the element shifted into this slot is returned next
                source.remove(source.keys().get(pos--));
            } else {
                // After removing the last entry, pos is not moved: with size 3 and pos 2, size
                // drops to 2 and pos+1 is 3, so hasNext stays false.
                source.remove(source.keys().get(pos));
            }
        }
    }

    private List<TKey> keys;
    private List<TValue> values;

    public Dictionary()
    {
        keys = new ArrayList<>(DEFAULT_SIZE);
        values = new ArrayList<>(DEFAULT_SIZE);
    }

    public Dictionary(int size)
    {
        keys = new ArrayList<>(size);
        values = new ArrayList<>(size);
    }

    // ---------------------- //
    // DICTIONARY OPERATIONS  //
    // ---------------------- //

    /*
       * Getters 
    */

    @Override
    public List<TKey> keys() {
        // A read-only view: later puts and removes show through it, but callers cannot change the
        // list directly.
        return Collections.unmodifiableList(keys);
    }

    @Override
    public List<TValue> values() {
        return Collections.unmodifiableList(values);
    }

    /*
       * Methods
    */

    @Override
    public IDictionary<TKey, TValue> clear() {
        keys.clear();
        values.clear();
        return this;
    }

    @Override
    public boolean containsKey(TKey tKey) {
        return keys.contains(tKey);
    }

    @Override
    public boolean containsValue(TValue tValue) {
        return values.contains(tValue);
    }

    @Override
    public boolean contains(KeyValuePair<TKey, TValue> kvp) {
        return asList().contains(kvp);
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; `containsKey`
     * tells the two apart.
     */
    @Override
    public TValue get(TKey tKey) {
        if(containsKey(tKey)) {
            return values.get(keys.indexOf(tKey));
        } else {
            return null;
        }
    }

    @Override
    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /**
     * A key already present is ignored and its old value kept, so the first value put for a key
     * wins; keys are matched with equals.
     */
    @Override
    public IDictionary<TKey, TValue> put(TKey tKey, TValue tValue) {
        if(keys.contains(tKey)) {
            return this;
        } else {
            keys.add(tKey);
            values.add(tValue);
            return this;
        }
    }

    public IDictionary<TKey, TValue> put(KeyValuePair<TKey, TValue> kvp) {
        if(keys.contains(kvp.key)) {
            return this;
        } else {
            keys.add(kvp.key);
            values.add(kvp.value);
            return this;
        }
    }

    /**
     * When source holds the same key more than once, the pair that comes first is kept.
     */
    public IDictionary<TKey, TValue> putAll(List<KeyValuePair<TKey, TValue>> source) {
        source.forEach(this::put);
        return this;
    }

    /**
     * The map's iteration order decides the order in which the new entries are appended.
     */
    public IDictionary<TKey, TValue> putAll(Map<TKey, TValue> source) {
        source.forEach(this::put);
        return this;
    }

    @Override
    public IDictionary<TKey, TValue> remove(TKey tKey) {
        if(!keys.contains(tKey)) {
            return this;
        } else {
            // The value is removed by index first, while indexOf can still find the key; removing
            // the key first would lose the position.
            values.remove(keys.indexOf(tKey));
            keys.remove(tKey);
        }
        return this;
    }

    @Override
    public int size() {
        return keys.size();
    }
    
    /*
       * Conversions
    */

    @Override
    public List<KeyValuePair<TKey, TValue>> asList() {
        // indexOf finds each key's own slot because keys are unique; for example, keys [a, b]
        // yield pairs from indexes 0 and 1. Each lookup scans the list, so building the result is
        // quadratic in size.
        List<KeyValuePair<TKey, TValue>> result = new ArrayList<>(keys.size());
        keys.forEach(key -> {
            result.add(new KeyValuePair<>(key, values.get(keys.indexOf(key))));
        });
        return result;
    }

    @Override
    public Stream<KeyValuePair<TKey, TValue>> stream() {
        return asList().stream();
    }

    @Override
    public Iterator<KeyValuePair<TKey, TValue>> iterator() {
        return new DictionaryIterator(this);
    }

    /**
     * The consumer runs over a snapshot, so it may change the dictionary without disturbing this
     * loop.
     */
    @Override
    public void forEach(Consumer<? super KeyValuePair<TKey, TValue>> consumer) {
        asList().forEach(consumer);
    }

    @Override
    public Map<TKey, TValue> asMap() {
        // Insertion order is not kept in the HashMap.
        Map<TKey, TValue> result = new HashMap<>(size());
        forEach(kvp -> {result.put(kvp.key, kvp.value);});
        return result;
    }

    /**
     * Keys in a map are already unique, so every entry of source is added.
     */
    public static <TKey, TValue> Dictionary<TKey, TValue> ofMap(Map<TKey, TValue> source) {
        Dictionary<TKey, TValue> result = new Dictionary<>(source.size());
        source.forEach((key, value) -> {result.put(key, value);});
        return result;
    }
}
