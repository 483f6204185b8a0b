/*
 * Produces an EmptyDeclaration node whatever its input, and takes no child strategies. visitLight
 * ignores the object it is given and returns a new EmptyDeclaration, while visit(Introspector)
 * puts one into the environment's subject and reports success with status 0, so neither path has a
 * failing case of its own. The public visit overloads wrap these with an environment and the
 * VisitableIntrospector.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

/**
 * Strategy that builds an EmptyDeclaration.
 */
public class Make_EmptyDeclaration implements tom.library.sl.Strategy  {

  /*
   * Attributes
   */
  protected tom.library.sl.Environment environment;

  /*
   * Environment Management
   */
  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment=env;
  }
  /**
   * Throws when no environment is set; visit(i) relies on this instead of a null check.
   */
  public tom.library.sl.Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  /*
   * Children Handling
   */
  public int getChildCount() {
    // With no children, the index accessors reject every index.
    return 0;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      // The switch has only a default, so every index throws.
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[] {  };
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The array is ignored, whether null, empty or not, and this instance is returned unchanged.
    return this;
  }

  /*
   * Visit Entry Points
   */
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
  }

  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Sets the environment directly, before visit(i) reads it through getEnvironment().
    this.setEnvironment(envt);
    int status = visit(i);
    if(status == 0) {
      // visit(i) returns 0 in this class, so the root is returned here and the new
      // EmptyDeclaration stays in the subject.
      return  this.environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public Object visit(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Each call gets a fresh Environment whose root is any.
    tom.library.sl.AbstractStrategy.init(this,new tom.library.sl.Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return this.getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  /*
   * Basic Constructor
   */
  public Make_EmptyDeclaration() {
  }

  /*
   * Strategy Visit
   */
  public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Neither any nor i is read; every input gives an EmptyDeclaration.
    return tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration.make();
  }

  public int visit(tom.library.sl.Introspector i) {
    // Replaces the subject without reading it, so the previous subject is lost.
    this.getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration.make());
    return 0;
  }
}
