/*
 * Accepts a Getter of T, so the receiver pulls the value itself when it needs it.
 */
package app.callback;

public interface Receiver<T> {
  void accept(Getter<T> t);
}
