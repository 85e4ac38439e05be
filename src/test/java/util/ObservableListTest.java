/*
 * Checks that each change to an ObservableList sends one event with its added and removed items. A
 * remove of an absent item sends none: six events from seven changes.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import util.events.CollectionChangedEvent;

class ObservableListTest {

  @Test
  void tellsListenersOfEachChange() {
    List<CollectionChangedEvent<String>> events = new ArrayList<>();
    ObservableList<String> list = new ObservableList<>();
    list.addCollectionListener(events::add);
    list.add("a");
    list.addAll(List.of("b", "c"));
    // Replacing index 0 shows as adding z and removing a.
    list.set(0, "z");
    list.remove("b");
    list.remove("absent");
    // clear reports every item it removed, here z and c.
    list.clear();
    list.add("d");

    List<List<String>> seen = new ArrayList<>();
    events.forEach(e -> {
      seen.add(e.newItems);
      seen.add(e.oldItems);
    });
    assertEquals(List.of(
        List.of("a"), List.of(),
        List.of("b", "c"), List.of(),
        List.of("z"), List.of("a"),
        List.of(), List.of("b"),
        List.of(), List.of("z", "c"),
        List.of("d"), List.of()), seen);
  }
}
