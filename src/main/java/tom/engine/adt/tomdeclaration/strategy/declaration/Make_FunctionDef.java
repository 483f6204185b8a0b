/*
 * Builds a FunctionDef node from five child strategies: a name, an argument list, a codomain type,
 * a throws type and an instruction. visitLight runs each child directly on the given object and
 * passes the cast results to FunctionDef.make. visit(Introspector) does the same through the
 * shared Environment, saving the subject, running each child on it, collecting the child's output,
 * and restoring the saved subject before the next child. After the fifth child the new node
 * becomes the subject and 0 is returned; a nonzero child status stops the run and becomes
 * VisitFailure in the outer visit overloads.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

/**
 * Strategy that builds a FunctionDef from the results of its child strategies.
 */
public class Make_FunctionDef implements tom.library.sl.Strategy  {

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
   * Throws when unset, so visit(i) fails immediately if neither init nor setEnvironment has run.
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
  private tom.library.sl.Strategy _ArgumentList;
  private tom.library.sl.Strategy _Codomain;
  private tom.library.sl.Strategy _ThrowsType;
  private tom.library.sl.Strategy _Instruction;

  /*
   * Children Handling
   */
  public int getChildCount() {
    // Five children, indexed 0 to 4 as name, argument list, codomain, throws type, instruction.
    return 5;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._AstName;
      case 1: return this._ArgumentList;
      case 2: return this._Codomain;
      case 3: return this._ThrowsType;
      case 4: return this._Instruction;
      // Any index outside 0..4 throws.
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0:
        // Throws ClassCastException when v is not a Strategy; otherwise the child is replaced in
        // place and this instance is returned, not a copy.
        this._AstName = (tom.library.sl.Strategy)v;
        return this;
      case 1:
        this._ArgumentList = (tom.library.sl.Strategy)v;
        return this;
      case 2:
        this._Codomain = (tom.library.sl.Strategy)v;
        return this;
      case 3:
        this._ThrowsType = (tom.library.sl.Strategy)v;
        return this;
      case 4:
        this._Instruction = (tom.library.sl.Strategy)v;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // Builds a new array on every call, so changes to it do not reach the fields.
    return new tom.library.sl.Visitable[] { this._AstName , this._ArgumentList , this._Codomain , this._ThrowsType , this._Instruction  };
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Reads indices 0 to 4: a shorter array throws ArrayIndexOutOfBoundsException after the slots
    // before the missing one are already replaced, and any extra elements are ignored.
    this._AstName = (tom.library.sl.Strategy)children[0];
    this._ArgumentList = (tom.library.sl.Strategy)children[1];
    this._Codomain = (tom.library.sl.Strategy)children[2];
    this._ThrowsType = (tom.library.sl.Strategy)children[3];
    this._Instruction = (tom.library.sl.Strategy)children[4];
    return this;
  }

  /*
   * Visit Entry Points
   */
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt)  throws tom.library.sl.VisitFailure {
    // Delegates with the shared VisitableIntrospector and casts the Object result to Visitable.
    return (tom.library.sl.Visitable) this.visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visit(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable) this.visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
  }

  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Has to precede visit(i), whose first call to getEnvironment() throws when no environment is
    // in place.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    // visit(i) returns nonzero here when a child fails, and this failure branch is then reached.
    if(status == 0) {
      // What is returned is the root; the FunctionDef made by visit(i) is held in the subject.
      return  this.environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public Object visit(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Each call creates its own Environment rooted at any, so earlier calls leave no trace.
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
  public Make_FunctionDef(
      tom.library.sl.Strategy _AstName, 
      tom.library.sl.Strategy _ArgumentList, 
      tom.library.sl.Strategy _Codomain, 
      tom.library.sl.Strategy _ThrowsType, 
      tom.library.sl.Strategy _Instruction) {
    // Stored as given with no null check; a null child throws NullPointerException once visited.
    this._AstName= _AstName;
    this._ArgumentList= _ArgumentList;
    this._Codomain= _Codomain;
    this._ThrowsType= _ThrowsType;
    this._Instruction= _Instruction;
  }

  /*
   * Strategy Visit
   */
  public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // The five children run in order on the same any; the first VisitFailure propagates and stops
    // the rest, and a result of the wrong sort throws ClassCastException at its cast.
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName) _AstName.visit(any,i);
    tom.engine.adt.tomterm.types.TomList new_ArgumentList = (tom.engine.adt.tomterm.types.TomList) _ArgumentList.visit(any,i);
    tom.engine.adt.tomtype.types.TomType new_Codomain = (tom.engine.adt.tomtype.types.TomType) _Codomain.visit(any,i);
    tom.engine.adt.tomtype.types.TomType new_ThrowsType = (tom.engine.adt.tomtype.types.TomType) _ThrowsType.visit(any,i);
    tom.engine.adt.tominstruction.types.Instruction new_Instruction = (tom.engine.adt.tominstruction.types.Instruction) _Instruction.visit(any,i);
    return tom.engine.adt.tomdeclaration.types.declaration.FunctionDef.make(new_AstName,new_ArgumentList,new_Codomain,new_ThrowsType,new_Instruction);
  }

  public int visit(tom.library.sl.Introspector i) {
    // Held so each of the five children starts from this same input.
    Object subject = this.getEnvironment().getSubject();
    int status = _AstName.visit(i);
    // A failing status is returned unchanged, and the subject keeps whatever the failing child
    // left, since it is not restored on this path.
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName)this.getEnvironment().getSubject();
    // This reset is what keeps _ArgumentList from seeing the name just produced; every later reset
    // serves the same purpose.
    this.getEnvironment().setSubject(subject);
    status = _ArgumentList.visit(i);
    if(status != 0) { return status; }
    // The argument list child must leave a TomList in the subject, or this cast throws
    // ClassCastException.
    tom.engine.adt.tomterm.types.TomList new_ArgumentList = (tom.engine.adt.tomterm.types.TomList)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Codomain.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomtype.types.TomType new_Codomain = (tom.engine.adt.tomtype.types.TomType)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _ThrowsType.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomtype.types.TomType new_ThrowsType = (tom.engine.adt.tomtype.types.TomType)this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Instruction.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tominstruction.types.Instruction new_Instruction = (tom.engine.adt.tominstruction.types.Instruction)this.getEnvironment().getSubject();
    // Example: from subject s the children yield name n, arguments l, codomain c, throws type t
    // and instruction x, and the subject becomes FunctionDef.make(n, l, c, t, x); s is not put
    // back afterwards.
    this.getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.FunctionDef.make(new_AstName,new_ArgumentList,new_Codomain,new_ThrowsType,new_Instruction));
    return 0;
  }
}
