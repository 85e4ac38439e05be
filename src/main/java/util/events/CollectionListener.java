/*
 * Receives one event per change made to an observed collection.
 */
package util.events;

import java.util.EventListener;

public interface CollectionListener<T> extends EventListener {
  void onCollectionChanged(CollectionChangedEvent<T> event);
}
