/*
 * Builds a MakeAddArray declaration term from five child strategies, whose results become the five
 * arguments of MakeAddArray.make in order. The children sit at indexes 0 to 4 in constructor
 * order, and getChildAt, setChildAt, getChildren and setChildren all share that order. visitLight
 * applies each child directly to its input and returns the new term. visit(Introspector) instead
 * reads each child's result from the shared environment, restores the original subject between
 * children, and leaves the new term as the subject. The public visit overloads prepare an
 * environment, call visit(Introspector) and turn any non-success status into VisitFailure.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

public class Make_MakeAddArray implements tom.library.sl.Strategy  {
  /**
   * visit(Introspector) reads its input and the children's results from this environment, so it
   * must be set first; getEnvironment throws RuntimeException while it is null.
   */
  protected tom.library.sl.Environment environment;
  /**
   * One child strategy per argument of MakeAddArray.make; the field order is also the child index
   * order and the argument order.
   */
  private tom.library.sl.Strategy  _AstName;
  private tom.library.sl.Strategy  _VarElt;
  private tom.library.sl.Strategy  _VarList;
  private tom.library.sl.Strategy  _Instr;
  private tom.library.sl.Strategy  _OrgTrack;

  @SuppressWarnings("unchecked")
  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment = env;
  }

  public tom.library.sl.Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Fixed at 5; getChildren sizes its array from this, so it must match the five indexes handled
   * below.
   */
  public int getChildCount() {
    return 5;
  }

  /**
   * Index 0 is _AstName and 4 is _OrgTrack, the constructor order; any other index, such as 5 or
   * -1, throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _VarElt;
      case 2: return _VarList;
      case 3: return _Instr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Changes this strategy in place and returns this, not a copy. A child that is not a Strategy
   * fails the cast with ClassCastException, and a bad index throws before any field changes.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      case 0: 
        _AstName = (tom.library.sl.Strategy) child;
        break;
      case 1: 
        _VarElt = (tom.library.sl.Strategy) child;
        break;
      case 2: 
        _VarList = (tom.library.sl.Strategy) child;
        break;
      case 3: 
        _Instr = (tom.library.sl.Strategy) child;
        break;
      case 4: 
        _OrgTrack = (tom.library.sl.Strategy) child;
        break;
      default: throw new IndexOutOfBoundsException();
    }
    return this;
  }

  /**
   * Returns a new array on each call, so writing into it does not replace any child; only
   * setChildAt and setChildren do that.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _AstName;
    children[1] = _VarElt;
    children[2] = _VarList;
    children[3] = _Instr;
    children[4] = _OrgTrack;
    return children;
  }

  /**
   * Reads exactly indexes 0 to 4. An array of length 4 assigns the first four fields and then
   * throws ArrayIndexOutOfBoundsException at children[4]; entries past index 4 are ignored.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    _AstName = (tom.library.sl.Strategy) children[0];
    _VarElt = (tom.library.sl.Strategy) children[1];
    _VarList = (tom.library.sl.Strategy) children[2];
    _Instr = (tom.library.sl.Strategy) children[3];
    _OrgTrack = (tom.library.sl.Strategy) children[4];
    return this;
  }

  /**
   * These overloads supply the VisitableIntrospector singleton and cast the result back to
   * Visitable.
   */
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(envt, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(any, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visitLight(any, tom.library.sl.VisitableIntrospector.getInstance());
  }

  /**
   * Works on the caller's environment. On SUCCESS it returns the environment's root, not the
   * subject that visit(Introspector) replaced; any other status becomes a VisitFailure that does
   * not carry the status value.
   */
  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, envt);
    // here the visit is applied
    int status = visit(i);
    if(status == tom.library.sl.Environment.SUCCESS) {
      return this.environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  /**
   * A fresh Environment is created on each call with any as its root, so no state from an earlier
   * visit is carried over; the result is read back from that environment's root.
   */
  public Object visit(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
    {
      getEnvironment().setRoot(any);
    }
    // here the visit is applied
    int status = visit(i);
    if(status == tom.library.sl.Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  /**
   * Stores the strategies as given, with no null check; a null child fails only when a visit
   * reaches it.
   */
  public Make_MakeAddArray(tom.library.sl.Strategy  _AstName,tom.library.sl.Strategy  _VarElt,tom.library.sl.Strategy  _VarList,tom.library.sl.Strategy  _Instr,tom.library.sl.Strategy  _OrgTrack) {
    this._AstName = _AstName;
    this._VarElt = _VarElt;
    this._VarList = _VarList;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
  }

  /**
   * Every child runs on the same input any, independently of the others. visit(Introspector) does
   * the same, restoring the environment's subject before each child.
   */
  public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Each child's visit throws VisitFailure on failure, which ends this method at once: later
    // children do not run and no term is built.
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) _AstName.visit(any, i);
    tom.engine.adt.tomterm.types.TomTerm new_VarElt = (tom.engine.adt.tomterm.types.TomTerm) _VarElt.visit(any, i);
    tom.engine.adt.tomterm.types.TomTerm new_VarList = (tom.engine.adt.tomterm.types.TomTerm) _VarList.visit(any, i);
    tom.engine.adt.tominstruction.types.Instruction new_Instr = (tom.engine.adt.tominstruction.types.Instruction) _Instr.visit(any, i);
    tom.engine.adt.tomoption.types.Option new_OrgTrack = (tom.engine.adt.tomoption.types.Option) _OrgTrack.visit(any, i);
    // The arguments follow the child index order. A child that returns a value of the wrong type
    // has already failed at its cast above with ClassCastException, before make runs.
    return  tom.engine.adt.tomdeclaration.types.declaration.MakeAddArray.make(new_AstName, new_VarElt, new_VarList, new_Instr, new_OrgTrack) ;
  }

  /**
   * Results are read back from this strategy's environment, so the children must act on that same
   * environment. The subject is reset between children: each one starts from the original
   * subject. The term built at the end then replaces the subject.
   */
  public int visit(tom.library.sl.Introspector i) {
    // visit children; the first child that fails ends the visit with its status
    Object subject = getEnvironment().getSubject();
    int status = _AstName.visit(i);
    // On failure the method returns at once: the subject stays as the failing child left it and is
    // not set back to the saved one.
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
    // The child's result is the subject it left in the environment; the cast requires it to be a
    // TomName.
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // Restores the saved subject so that _VarElt starts from the original input rather than from
    // _AstName's result.
    getEnvironment().setSubject(subject);
    status = _VarElt.visit(i);
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_VarElt = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _VarList.visit(i);
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_VarList = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Instr.visit(i);
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
    tom.engine.adt.tominstruction.types.Instruction new_Instr = (tom.engine.adt.tominstruction.types.Instruction) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
    tom.engine.adt.tomoption.types.Option new_OrgTrack = (tom.engine.adt.tomoption.types.Option) getEnvironment().getSubject();
    // The last child's subject is not restored but overwritten by the new term, so after SUCCESS
    // the original subject is no longer in the environment.
    getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.MakeAddArray.make(new_AstName, new_VarElt, new_VarList, new_Instr, new_OrgTrack));
    return tom.library.sl.Environment.SUCCESS;
  }



}// end class Make_MakeAddArray
