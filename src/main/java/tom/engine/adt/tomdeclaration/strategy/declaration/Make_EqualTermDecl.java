/*
 * Builds an EqualTermDecl node from two terms, an expression and an option, each produced by a
 * child strategy run on the same input. visitLight calls the four children's visit(Object,
 * Introspector) in order and hands their cast results to EqualTermDecl.make. visit(Introspector)
 * works on the shared Environment: it saves the subject, lets each child rewrite it, takes that
 * output, puts the saved subject back, and after the last child stores the new node as the subject
 * and returns 0. A nonzero status from a child ends the run early, and the outer visit overloads
 * turn it into VisitFailure.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

/**
 * Strategy that builds an EqualTermDecl from the results of its child strategies.
 */
public class Make_EqualTermDecl implements tom.library.sl.Strategy  {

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
   * Throws instead of returning null, so every visit(i) call needs an environment set first.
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
  private tom.library.sl.Strategy _TermArg1;
  private tom.library.sl.Strategy _TermArg2;
  private tom.library.sl.Strategy _Expr;
  private tom.library.sl.Strategy _OrgTrack;

  /*
   * Children Handling
   */
  public int getChildCount() {
    // Four children, indexed 0 to 3 as first term, second term, expression, option.
    return 4;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._TermArg1;
      case 1: return this._TermArg2;
      case 2: return this._Expr;
      case 3: return this._OrgTrack;
      // Indices outside 0..3 throw.
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0:
        // A non-Strategy v throws ClassCastException here; the child is swapped in place and this
        // instance is returned.
        this._TermArg1 = (tom.library.sl.Strategy)v;
        return this;
      case 1:
        this._TermArg2 = (tom.library.sl.Strategy)v;
        return this;
      case 2:
        this._Expr = (tom.library.sl.Strategy)v;
        return this;
      case 3:
        this._OrgTrack = (tom.library.sl.Strategy)v;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // Fresh array per call; editing it leaves the children untouched.
    return new tom.library.sl.Visitable[] { this._TermArg1 , this._TermArg2 , this._Expr , this._OrgTrack  };
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs at least four elements, or ArrayIndexOutOfBoundsException is thrown once the earlier
    // slots are already set; elements past index 3 are ignored.
    this._TermArg1 = (tom.library.sl.Strategy)children[0];
    this._TermArg2 = (tom.library.sl.Strategy)children[1];
    this._Expr = (tom.library.sl.Strategy)children[2];
    this._OrgTrack = (tom.library.sl.Strategy)children[3];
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
    // Attaches envt so that visit(i) can read the subject through getEnvironment() without
    // throwing.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    // visit(i) returns a nonzero status when a child fails, and the exception below is then thrown.
    if(status == 0) {
      // Success returns the root; the built EqualTermDecl is left in the subject by visit(i).
      return  this.environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public Object visit(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // A new Environment per call, with any as its root, so no subject or root carries over from a
    // previous call.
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
  public Make_EqualTermDecl(
      tom.library.sl.Strategy _TermArg1, 
      tom.library.sl.Strategy _TermArg2, 
      tom.library.sl.Strategy _Expr, 
      tom.library.sl.Strategy _OrgTrack) {
    // No null check; a null child fails with NullPointerException when it is visited.
    this._TermArg1= _TermArg1;
    this._TermArg2= _TermArg2;
    this._Expr= _Expr;
    this._OrgTrack= _OrgTrack;
  }

  /*
   * Strategy Visit
   */
  public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Each child runs on the same any; a VisitFailure from any child propagates immediately,
    // skipping the rest, and a result of the wrong type throws ClassCastException at the cast.
    tom.engine.adt.tomterm.types.TomTerm new_TermArg1 = (tom.engine.adt.tomterm.types.TomTerm) _TermArg1.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_TermArg2 = (tom.engine.adt.tomterm.types.TomTerm) _TermArg2.visit(any,i);
    tom.engine.adt.tomexpression.types.Expression new_Expr = (tom.engine.adt.tomexpression.types.Expression) _Expr.visit(any,i);
    tom.engine.adt.tomoption.types.Option new_OrgTrack = (tom.engine.adt.tomoption.types.Option) _OrgTrack.visit(any,i);
    return tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl.make(new_TermArg1,new_TermArg2,new_Expr,new_OrgTrack);
  }

  public int visit(tom.library.sl.Introspector i) {
    // Saved so every child starts from this input instead of the output of the child before it.
    Object subject = this.getEnvironment().getSubject();
    int status = _TermArg1.visit(i);
    // The failing status is returned as is and the subject is not restored, leaving whatever that
    // child put there.
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_TermArg1 = (tom.engine.adt.tomterm.types.TomTerm)this.getEnvironment().getSubject();
    // Without this reset _TermArg2 would be applied to the first term just built rather than to
    // the original subject.
    this.getEnvironment().setSubject(subject);
    status = _TermArg2.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_TermArg2 = (tom.engine.adt.tomterm.types.TomTerm)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Expr.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomexpression.types.Expression new_Expr = (tom.engine.adt.tomexpression.types.Expression)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomoption.types.Option new_OrgTrack = (tom.engine.adt.tomoption.types.Option)this.getEnvironment().getSubject();
    // Example: from subject s the children give terms a and b, expression e and option o, and the
    // subject becomes EqualTermDecl.make(a, b, e, o); s is not restored after this.
    this.getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl.make(new_TermArg1,new_TermArg2,new_Expr,new_OrgTrack));
    return 0;
  }
}
