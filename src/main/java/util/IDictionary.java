package util;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Ordered key-value store whose mutators return the dictionary itself so calls can be chained.
 */
public interface IDictionary<TKey,TValue> extends Iterable<KeyValuePair<TKey,TValue>> {
    // ---------------------- //
    // DICTIONARY OPERATIONS  //
    // ---------------------- //

    /*
       * Getters
    */

    public List<TKey> keys();
    /**
     * Views returned here cannot be modified and follow the dictionary's insertion order.
     */
    public List<TValue> values();

    /*
       * Methods
    */

    /**
     * 
     * 
     * Method clears the value of this dictionary.
     * 
     * @return This Dictionary structure, for chained calls.
     */
    public IDictionary<TKey, TValue> clear();

    /**
     * 
     * Method evaluates if a key exists in this Dictionary structure.
     * 
     * @param key
     * @return True if the key exists, false otherwise.
     */
    public boolean containsKey(TKey key);

    public boolean containsValue(TValue value);

    public boolean contains(KeyValuePair<TKey, TValue> kvp);

    /**
     * 
     * Method retrieves a value whose key matches the one provided as parameter.
     * 
     * @param key
     * @return The matching value, or null if the key is absent.
     */
    public TValue get(TKey key);


    public boolean isEmpty();

    /**
     * An existing key keeps its value; it is not overwritten.
     */
    public IDictionary<TKey, TValue> put(TKey key, TValue value);

    public IDictionary<TKey, TValue> put(KeyValuePair<TKey, TValue> kvp);

    public IDictionary<TKey, TValue> putAll(List<KeyValuePair<TKey, TValue>> source);

    public IDictionary<TKey, TValue> putAll(Map<TKey, TValue> source);

    /**
     * Removing an absent key does nothing and is not an error.
     */
    public IDictionary<TKey, TValue> remove(TKey key);

    /**
     * Number of entries; always matches the lengths of keys() and values().
     */
    public int size();








    /*
       * Conversions    
    */

    public List<KeyValuePair<TKey, TValue>> asList();

    public Stream<KeyValuePair<TKey, TValue>> stream();

    /**
     * The map produced by Dictionary carries no ordering.
     */
    public Map<TKey, TValue> asMap();
}
