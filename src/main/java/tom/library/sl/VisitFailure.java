/*
 * Checked exception, with an optional message, raised when a visit fails.
 */
package tom.library.sl;

public class VisitFailure extends Exception {
  public VisitFailure() {
    super();
  }

  public VisitFailure(String message) {
    super(message);
  }
}
