package tom.library.sl;

/**
 * Holds the term a strategy works on. The subject always stands at the root.
 */
public class Environment {
  public static final int SUCCESS = 0;
  public static final int FAILURE = 1;

  private Object root;

  public Object getRoot() {
    return root;
  }

  public void setRoot(Object root) {
    this.root = root;
  }

  public Object getSubject() {
    return root;
  }

  public void setSubject(Object subject) {
    this.root = subject;
  }
}
