/*
 * Carries the items added and the items removed by one change; an update fills both lists.
 */
package util.events;

import java.util.List;

public class CollectionChangedEvent<T> {
  public final List<T> newItems;
  public final List<T> oldItems;

  public CollectionChangedEvent(List<T> newItems, List<T> oldItems) {
    this.newItems = newItems;
    this.oldItems = oldItems;
  }
}
