/*
 * Provides the child storage and entry points shared by strategies. subterms holds child
 * strategies or terms, and the visit methods bind an Environment to the whole strategy tree, run
 * the subclass's visit(Introspector) and return the root on success. initSubterm must be called
 * before any child accessor or visit, because subterms starts null. visit(Introspector) and
 * visitLight(Object, Introspector) come from subclasses.
 */
package tom.library.sl;

public abstract class AbstractStrategy implements Strategy {
  protected Environment environment;
  private Visitable[] subterms;

  protected void initSubterm(Visitable... subterms) {
    this.subterms = subterms;
  }

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  /**
   * Gives env to s and, through getChildAt, to every child of s that is a Strategy.
   */
  public static void init(Strategy s, Environment env) {
    s.setEnvironment(env);
    for(int i = 0; i < s.getChildCount(); i++) {
      Visitable child = s.getChildAt(i);
      if(child instanceof Strategy) {
        init((Strategy) child, env);
      }
    }
  }

  public int getChildCount() {
    return subterms.length;
  }

  public Visitable getChildAt(int index) {
    return subterms[index];
  }

  public Visitable setChildAt(int index, Visitable child) {
    // Changes this strategy in place and returns it, unlike the term classes, which return new
    // objects.
    subterms[index] = child;
    return this;
  }

  public Visitable[] getChildren() {
    // Returns a copy, so callers cannot alter the stored array.
    return subterms.clone();
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length != subterms.length) {
      throw new IndexOutOfBoundsException();
    }
    // Stores a copy, so later changes to the caller's array do not reach this strategy.
    subterms = children.clone();
    return this;
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    // The unchecked cast means a root of another type fails with ClassCastException in the caller.
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(Visitable any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Every nested strategy must share envt before the run, because each child reads the
    // environment it was given.
    init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    }
    // Any status other than SUCCESS is reported as VisitFailure.
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // Creates a fresh Environment rooted at the given object; the result is its root after the
    // run.
    init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
}
