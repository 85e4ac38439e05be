/*
 * A callback that takes no arguments and returns nothing, usable as a lambda.
 */
package util;

@FunctionalInterface
public interface Action {
  void execute();
}
