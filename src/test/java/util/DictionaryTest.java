/*
 * Tests that Dictionary keeps entries in insertion order, ignores a put for a key it already
 * holds, and keeps keys and values paired through removal, iteration and conversion to and from a
 * Map.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DictionaryTest {

    private Dictionary<String, Integer> abc() {
        Dictionary<String, Integer> d = new Dictionary<>();
        // put returns the dictionary, so calls can be chained.
        d.put("a", 1).put("b", 2).put("c", 3);
        return d;
    }

    @Test
    void keepsEntriesInOrderAndTheFirstPutWins() {
        Dictionary<String, Integer> d = abc();
        // Both puts target keys already present and change nothing, so b stays 2 and c stays 3.
        d.put("b", 20).put(new KeyValuePair<>("c", 30));
        assertEquals(2, d.get("b"));
        assertEquals(List.of("a", "b", "c"), d.keys());
        assertEquals(List.of(1, 2, 3), d.values());
        assertTrue(d.contains(new KeyValuePair<>("b", 2)));
        // contains compares the value as well as the key.
        assertFalse(d.contains(new KeyValuePair<>("b", 20)));
    }

    @Test
    void removeKeepsKeysAndValuesPaired() {
        Dictionary<String, Integer> d = abc();
        // Removing the absent "z" does nothing.
        d.remove("a").remove("z");
        assertEquals(List.of(new KeyValuePair<>("b", 2), new KeyValuePair<>("c", 3)), d.asList());
    }

    @Test
    void iteratorRemovesInTheMiddleAndAtTheEnd() {
        Dictionary<String, Integer> d = abc();
        Iterator<KeyValuePair<String, Integer>> it = d.iterator();
        it.next();
        it.next();
        // Removes b, the element last returned. The next call returns c, and removing that last
        // element leaves only a.
        it.remove();
        assertEquals("c", it.next().key);
        it.remove();
        assertFalse(it.hasNext());
        assertEquals(List.of(new KeyValuePair<>("a", 1)), d.asList());
    }

    @Test
    void convertsFromAndToMap() {
        Map<String, Integer> map = Map.of("x", 1, "y", 2);
        Dictionary<String, Integer> d = Dictionary.ofMap(map);
        assertEquals(2, d.size());
        // Map.of gives no order, so only map equality is checked.
        assertEquals(map, d.asMap());
    }
}
