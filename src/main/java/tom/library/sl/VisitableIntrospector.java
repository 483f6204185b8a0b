/*
 * Singleton holder: the private constructor means getInstance always returns the one instance
 * created when the class loads.
 */
package tom.library.sl;

public class VisitableIntrospector implements Introspector {
  private static final Introspector instance = new VisitableIntrospector();

  private VisitableIntrospector() {}

  public static Introspector getInstance() {
    return instance;
  }
}
