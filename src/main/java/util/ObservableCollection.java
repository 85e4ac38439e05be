/*
 * Joins Iterable and Collection into one type without adding methods.
 */
package util;

import java.util.Collection;

public interface ObservableCollection<T> extends Iterable<T>, Collection<T> {}
