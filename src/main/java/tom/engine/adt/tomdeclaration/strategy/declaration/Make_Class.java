/*
 * Builds a Class declaration node from four child strategies, by either of two visit paths.
 * visitLight runs each child on the same input object and passes the four results, cast to name,
 * type, term and declaration, to Class.make. visit(Introspector) does the same work through the
 * shared Environment: it saves the subject, runs each child against it, reads the child's output
 * from the subject, then puts the saved subject back before the next child. The public visit
 * overloads set up the environment, run visit(Introspector), and turn a nonzero status into
 * VisitFailure.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

/**
 * Strategy that builds a Class declaration from the results of its child strategies.
 */
public class Make_Class implements tom.library.sl.Strategy  {

  /*
   * Attributes
   */
  protected tom.library.sl.Environment environment;

  /*
   * Environment Management
   */
  public void setEnvironment(tom.library.sl.Environment env) {
    // Replaces any earlier environment; visit(i) and the visit overloads read the subject and root
    // through this field.
    this.environment=env;
  }
  /**
   * Throws rather than returning null, so calling visit(i) before an environment is set fails at
   * its first line with this RuntimeException.
   */
  public tom.library.sl.Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  /*
   * Strategy Arguments
   */
  private tom.library.sl.Strategy _AstName;
  private tom.library.sl.Strategy _ExtendsType;
  private tom.library.sl.Strategy _SuperTerm;
  private tom.library.sl.Strategy _Declaration;

  /*
   * Children Handling
   */
  public int getChildCount() {
    // Fixed at four, matching indices 0 to 3 in getChildAt, setChildAt and setChildren, in the
    // order name, extends type, super term, declaration.
    return 4;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._AstName;
      case 1: return this._ExtendsType;
      case 2: return this._SuperTerm;
      case 3: return this._Declaration;
      // Any index outside 0..3, negatives included, throws.
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0:
        // The cast throws ClassCastException when v is not a Strategy; the child is replaced in
        // place and this same instance is returned.
        this._AstName = (tom.library.sl.Strategy)v;
        return this;
      case 1:
        this._ExtendsType = (tom.library.sl.Strategy)v;
        return this;
      case 2:
        this._SuperTerm = (tom.library.sl.Strategy)v;
        return this;
      case 3:
        this._Declaration = (tom.library.sl.Strategy)v;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // A new array is built on each call, so writing into it does not change the children;
    // setChildAt or setChildren must be used for that.
    return new tom.library.sl.Visitable[] { this._AstName , this._ExtendsType , this._SuperTerm , this._Declaration  };
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Reads indices 0 to 3: an array shorter than four throws ArrayIndexOutOfBoundsException after
    // the earlier slots were already assigned, and extra elements are ignored.
    this._AstName = (tom.library.sl.Strategy)children[0];
    this._ExtendsType = (tom.library.sl.Strategy)children[1];
    this._SuperTerm = (tom.library.sl.Strategy)children[2];
    this._Declaration = (tom.library.sl.Strategy)children[3];
    return this;
  }

  /*
   * Visit Entry Points
   */
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt)  throws tom.library.sl.VisitFailure {
    // Uses the shared VisitableIntrospector and casts the Object result back to Visitable.
    return (tom.library.sl.Visitable) this.visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
  }

  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Must run before visit(i), which reads the subject through getEnvironment() and throws if no
    // environment is set.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    // visit(i) returns a nonzero status when one of the child strategies fails.
    if(status == 0) {
      // The value returned is the environment's root, while visit(i) leaves the built Class in the
      // subject.
      return  this.environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public Object visit(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // A new Environment is made on each call, so nothing carries over from earlier calls, and any
    // becomes its root.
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
  public Make_Class(
      tom.library.sl.Strategy _AstName, 
      tom.library.sl.Strategy _ExtendsType, 
      tom.library.sl.Strategy _SuperTerm, 
      tom.library.sl.Strategy _Declaration) {
    // References are stored as given with no null check; a null child gives a NullPointerException
    // once it is visited.
    this._AstName= _AstName;
    this._ExtendsType= _ExtendsType;
    this._SuperTerm= _SuperTerm;
    this._Declaration= _Declaration;
  }

  /*
   * Strategy Visit
   */
  public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Children run in order on the same any; a failing child's VisitFailure propagates at once so
    // later children are not run, and a result of the wrong sort throws ClassCastException at its
    // cast.
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) _AstName.visit(any,i);
    tom.engine.adt.tomtype.types.TomType new_ExtendsType = (tom.engine.adt.tomtype.types.TomType) _ExtendsType.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_SuperTerm = (tom.engine.adt.tomterm.types.TomTerm) _SuperTerm.visit(any,i);
    tom.engine.adt.tomdeclaration.types.Declaration new_Declaration = (tom.engine.adt.tomdeclaration.types.Declaration) _Declaration.visit(any,i);
    return tom.engine.adt.tomdeclaration.types.declaration.Class.make(new_AstName,new_ExtendsType,new_SuperTerm,new_Declaration);
  }

  public int visit(tom.library.sl.Introspector i) {
    // Kept so that every child is visited against the same input rather than the previous child's
    // output.
    Object subject = this.getEnvironment().getSubject();
    int status = _AstName.visit(i);
    // On failure the status is passed up unchanged and the subject is not restored, so it holds
    // whatever the failing child left there.
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName)this.getEnvironment().getSubject();
    // Restoring here is what makes the next child see the original subject; without it
    // _ExtendsType would run on the name just built.
    this.getEnvironment().setSubject(subject);
    status = _ExtendsType.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomtype.types.TomType new_ExtendsType = (tom.engine.adt.tomtype.types.TomType)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _SuperTerm.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_SuperTerm = (tom.engine.adt.tomterm.types.TomTerm)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Declaration.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomdeclaration.types.Declaration new_Declaration = (tom.engine.adt.tomdeclaration.types.Declaration)this.getEnvironment().getSubject();
    // Example: subject s yields name n, type t, term u and declaration d, each child running on s,
    // and the subject becomes Class.make(n, t, u, d); s is not put back after this step.
    this.getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.Class.make(new_AstName,new_ExtendsType,new_SuperTerm,new_Declaration));
    return 0;
  }
}
