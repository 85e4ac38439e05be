/*
 * Wraps an ArrayList and forwards list operations to it, announcing each add, remove, set and
 * clear to registered listeners as a CollectionChangedEvent of added and removed items. Listeners
 * are called synchronously on the calling thread, in registration order, after the inner list
 * changes, except for clear, which announces first. Both listIterator methods and retainAll throw
 * UnsupportedOperationException.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import util.events.CollectionChangedEvent;
import util.events.CollectionListener;

public class ObservableList<T> implements ObservableCollection<T>, List<T> {
  private List<T> source;
  private List<CollectionListener<T>> listeners;

  public ObservableList() {
    this.source = new ArrayList<>();
    this.listeners = new ArrayList<>();
  }

  /**
   * Elements are copied in before any listener can be registered, so no events fire.
   */
  public ObservableList(List<T> origin) {
    this();
    this.source.addAll(origin);
  }

  /**
   * The same listener added twice is called twice per change, and one removal drops only one
   * occurrence.
   */
  public ObservableList<T> addCollectionListener(CollectionListener<T> observer) {
    listeners.add(observer);
    return this;
  }

  public ObservableList<T> removeCollectionListener(CollectionListener<T> observer) {
    listeners.remove(observer);
    return this;
  }

  @Override
  public boolean add(T element) {
    source.add(element);
    notifyOfAddition(element);
    return true;
  }

  @Override
  public void add(int index, T element) {
    source.add(index, element);
    notifyOfAddition(element);
  }

  /**
   * The incoming elements are copied into a new list for the event, so listeners do not hold the
   * caller's collection. An empty collection still sends an event with an empty list.
   */
  @Override
  public boolean addAll(Collection<? extends T> elements) {
    source.addAll(elements);
    notifyOfAddition(elements.stream().collect(Collectors.toList()));

    return true;
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> elements) {
    source.addAll(index, elements);
    notifyOfAddition(elements.stream().collect(Collectors.toList()));

    return true;
  }

  /**
   * Listeners are told before clearing; the event holds a copy of the removed elements.
   */
  @Override
  public void clear() {
    notifyOfDeletion(new ArrayList<>(source));
    source.clear();
  }

  @Override
  public boolean contains(Object o) {
    return source.contains(o);
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    return source.containsAll(c);
  }

  @Override
  public int indexOf(Object o) {
    return source.indexOf(o);
  }

  @Override
  public boolean isEmpty() {
    return source.isEmpty();
  }

  @Override
  public T get(int index) {
    return source.get(index);
  }

  @Override
  public int lastIndexOf(Object o) {
    return source.lastIndexOf(o);
  }

  @Override
  public ListIterator<T> listIterator() {
    throw new UnsupportedOperationException();
  }

  @Override
  public ListIterator<T> listIterator(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public boolean remove(Object o) {
    // Only the first equal element is removed, and listeners hear of it only when something was
    // actually removed.
    if (source.remove(o)) {
      notifyOfDeletion((T) o);
    }
    return true;
  }

  @Override
  public T remove(int index) {
    // Reading first means a bad index throws before any change or event, and it supplies the
    // removed element to report.
    T elem = source.get(index);

    source.remove(index);
    notifyOfDeletion(elem);

    return elem;
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    // Each element of c removes at most one occurrence, with one event per removal: source [x, x,
    // y] and c [x] leave [x, y] and send one event.
    c.forEach(e -> {
      if (source.remove(e)) {
        notifyOfDeletion((T) e);
      }
    });
    return true;
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    throw new UnsupportedOperationException();
  }

  @Override
  public T set(int index, T element) {
    T elem = source.get(index);
    source.set(index, element);
    // newItems holds the incoming element and oldItems holds the element it replaced.
    notifyOfUpdate(element, elem);
    return elem;
  }

  @Override
  public int size() {
    return source.size();
  }

  @Override
  public Object[] toArray() {
    return source.toArray(new Object[this.source.size()]);
  }

  @Override
  public <Q> Q[] toArray(Q[] a) {
    return source.toArray(a);
  }

  @Override
  public Iterator<T> iterator() {
    return source.iterator();
  }

  /**
   * iterate limited to 1 yields a one-element list holding elem, and oldItems stays empty.
   */
  private void notifyOfAddition(T elem) {
    listeners.forEach(l -> l.onCollectionChanged(
        new CollectionChangedEvent<>(Stream.iterate(elem, n -> n).limit(1).collect(Collectors.toList()), new ArrayList<>())));
  }

  private void notifyOfDeletion(T elem) {
    listeners
        .forEach(l -> l.onCollectionChanged(new CollectionChangedEvent<>(new ArrayList<>(), Stream.iterate(elem, n -> n).limit(1).collect(Collectors.toList()))));
  }

  private void notifyOfUpdate(T _new, T old) {
    listeners.forEach(l -> l.onCollectionChanged(new CollectionChangedEvent<T>(Stream.iterate(_new, n -> n) 
                                            .limit(1).collect(Collectors.toList()), Stream.iterate(old, n -> n).limit(1).collect(Collectors.toList()))));
  }

  /**
   * The list overloads pass the given list into the event as is; their callers supply a fresh
   * list.
   */
  private void notifyOfAddition(List<T> elems) {
    listeners.forEach(l -> l.onCollectionChanged(new CollectionChangedEvent<>(elems, new ArrayList<>())));
  }

  private void notifyOfDeletion(List<T> elems) {
    listeners.forEach(l -> l.onCollectionChanged(new CollectionChangedEvent<>(new ArrayList<>(), elems)));
  }

  @Override
  public List<T> subList(int fromIndex, int toIndex) {
    return source.subList(fromIndex, toIndex);
  }

}
