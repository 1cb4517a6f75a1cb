/*
 * Supplies a value of type T on demand through get().
 */
package app.callback;

public interface Getter<T> {
  T get();
}
