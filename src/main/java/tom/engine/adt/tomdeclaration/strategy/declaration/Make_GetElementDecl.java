/*
 * Builds a GetElementDecl node from five child strategies yielding an operator name, a variable
 * term, an index term, an expression and an option. visitLight applies each child to the same
 * object and passes the cast results to GetElementDecl.make. visit(Introspector) reaches the same
 * node through the shared Environment: it saves the subject, runs each child on it, takes the
 * child's output from the subject, and restores the saved value before moving on. After the last
 * child the new node is stored as the subject and 0 is returned, while a nonzero status from a
 * child ends the run and the outer visit overloads turn it into VisitFailure.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

/**
 * Strategy that builds a GetElementDecl from the results of its child strategies.
 */
public class Make_GetElementDecl implements tom.library.sl.Strategy  {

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
   * Throws rather than returning null, so visit(i) cannot run on an instance without an
   * environment.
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
  private tom.library.sl.Strategy _Opname;
  private tom.library.sl.Strategy _Variable;
  private tom.library.sl.Strategy _Index;
  private tom.library.sl.Strategy _Expr;
  private tom.library.sl.Strategy _OrgTrack;

  /*
   * Children Handling
   */
  public int getChildCount() {
    // Five children, indexed 0 to 4 as operator name, variable, index, expression, option.
    return 5;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Opname;
      case 1: return this._Variable;
      case 2: return this._Index;
      case 3: return this._Expr;
      case 4: return this._OrgTrack;
      // Indices other than 0..4, negatives included, throw.
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0:
        // A v that is not a Strategy throws ClassCastException; the child is replaced in place and
        // this instance is returned.
        this._Opname = (tom.library.sl.Strategy)v;
        return this;
      case 1:
        this._Variable = (tom.library.sl.Strategy)v;
        return this;
      case 2:
        this._Index = (tom.library.sl.Strategy)v;
        return this;
      case 3:
        this._Expr = (tom.library.sl.Strategy)v;
        return this;
      case 4:
        this._OrgTrack = (tom.library.sl.Strategy)v;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // New array per call; assigning into it does not alter the children.
    return new tom.library.sl.Visitable[] { this._Opname , this._Variable , this._Index , this._Expr , this._OrgTrack  };
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Requires at least five elements, otherwise ArrayIndexOutOfBoundsException is thrown after
    // the slots before the missing one are already set; extra elements are not read.
    this._Opname = (tom.library.sl.Strategy)children[0];
    this._Variable = (tom.library.sl.Strategy)children[1];
    this._Index = (tom.library.sl.Strategy)children[2];
    this._Expr = (tom.library.sl.Strategy)children[3];
    this._OrgTrack = (tom.library.sl.Strategy)children[4];
    return this;
  }

  /*
   * Visit Entry Points
   */
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt)  throws tom.library.sl.VisitFailure {
    // Calls through to the two-argument visit with the shared VisitableIntrospector and casts the
    // result to Visitable.
    return (tom.library.sl.Visitable) this.visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
  }

  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Runs before visit(i) so that the environment it reads through getEnvironment() is in place.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    // visit(i) returns nonzero in this class when a child fails, and the failure branch is taken.
    if(status == 0) {
      // On success the root is returned; visit(i) leaves the built GetElementDecl in the subject.
      return  this.environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public Object visit(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Every call uses a new Environment with any as root, so no state from a previous call
    // remains.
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
  public Make_GetElementDecl(
      tom.library.sl.Strategy _Opname, 
      tom.library.sl.Strategy _Variable, 
      tom.library.sl.Strategy _Index, 
      tom.library.sl.Strategy _Expr, 
      tom.library.sl.Strategy _OrgTrack) {
    // No null check on any argument; a null child throws NullPointerException when visited.
    this._Opname= _Opname;
    this._Variable= _Variable;
    this._Index= _Index;
    this._Expr= _Expr;
    this._OrgTrack= _OrgTrack;
  }

  /*
   * Strategy Visit
   */
  public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Each child is applied to the same any, in order; the first VisitFailure propagates and skips
    // the rest, and a wrong result type throws ClassCastException at the cast.
    tom.engine.adt.tomname.types.TomName new_Opname = (tom.engine.adt.tomname.types.TomName) _Opname.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Variable = (tom.engine.adt.tomterm.types.TomTerm) _Variable.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Index = (tom.engine.adt.tomterm.types.TomTerm) _Index.visit(any,i);
    tom.engine.adt.tomexpression.types.Expression new_Expr = (tom.engine.adt.tomexpression.types.Expression) _Expr.visit(any,i);
    tom.engine.adt.tomoption.types.Option new_OrgTrack = (tom.engine.adt.tomoption.types.Option) _OrgTrack.visit(any,i);
    return tom.engine.adt.tomdeclaration.types.declaration.GetElementDecl.make(new_Opname,new_Variable,new_Index,new_Expr,new_OrgTrack);
  }

  public int visit(tom.library.sl.Introspector i) {
    // Saved so all five children see this input, not each other's output.
    Object subject = this.getEnvironment().getSubject();
    int status = _Opname.visit(i);
    // The failing status goes up unchanged, and the subject is left as the failing child set it,
    // because it is not restored on this path.
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_Opname = (tom.engine.adt.tomname.types.TomName)this.getEnvironment().getSubject();
    // Without this reset _Variable would run on the name just built; the resets after later
    // children keep the same rule.
    this.getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_Variable = (tom.engine.adt.tomterm.types.TomTerm)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Index.visit(i);
    if(status != 0) { return status; }
    // Both _Variable and _Index must leave a TomTerm in the subject, or their casts throw
    // ClassCastException.
    tom.engine.adt.tomterm.types.TomTerm new_Index = (tom.engine.adt.tomterm.types.TomTerm)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Expr.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomexpression.types.Expression new_Expr = (tom.engine.adt.tomexpression.types.Expression)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomoption.types.Option new_OrgTrack = (tom.engine.adt.tomoption.types.Option)this.getEnvironment().getSubject();
    // Example: from subject s the children give name n, variable v, index k, expression e and
    // option o, and the subject becomes GetElementDecl.make(n, v, k, e, o); s itself is not
    // restored.
    this.getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.GetElementDecl.make(new_Opname,new_Variable,new_Index,new_Expr,new_OrgTrack));
    return 0;
  }
}
