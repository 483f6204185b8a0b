/*
 * Builds an XMLAppl term by running five child strategies on the same subject and assembling their
 * results in argument order: option list, name list, attribute list, child list and constraint
 * list. The environment-based visit saves the current subject, runs each child from that saved
 * subject, and keeps each child's result. It stops on the first non-zero status; otherwise it
 * replaces the subject with the new term. The light variant does the same directly on a term, with
 * no environment. Children are readable and replaceable by index 0 to 4 in the same order.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.library.sl.Environment;
import tom.library.sl.Strategy;

public class Make_XMLAppl implements Strategy {
  
  
  /**
   * Stays null until setEnvironment is called, and getEnvironment throws while it is null, so
   * visit(Introspector) needs an environment installed first, as both visit overloads that take an
   * introspector do.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }
    
  /**
   * Index order 0 to 4 matches the constructor parameters and the order the children are applied,
   * so getChildAt, setChildAt, getChildren and setChildren must change together.
   */
  public int getChildCount() { return 5; }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _NameList;
      case 2: return _AttrList;
      case 3: return _ChildList;
      case 4: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates this strategy in place and returns it; a child that is not a Strategy fails the cast
   * with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      case 0: _Option = (Strategy)child; return this;
      case 1: _NameList = (Strategy)child; return this;
      case 2: _AttrList = (Strategy)child; return this;
      case 3: _ChildList = (Strategy)child; return this;
      case 4: _Constraints = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array on each call, so writing into it does not replace the children; use
    // setChildren for that.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[5];
    children[0] = _Option;
    children[1] = _NameList;
    children[2] = _AttrList;
    children[3] = _ChildList;
    children[4] = _Constraints;
    return children;
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs at least five elements: a shorter array throws ArrayIndexOutOfBoundsException, and
    // elements past index 4 are ignored.
    _Option = (Strategy)children[0];
    _NameList = (Strategy)children[1];
    _AttrList = (Strategy)children[2];
    _ChildList = (Strategy)children[3];
    _Constraints = (Strategy)children[4];
    return this;
  }
  
  private Strategy _Option;
  private Strategy _NameList;
  private Strategy _AttrList;
  private Strategy _ChildList;
  private Strategy _Constraints;
  /**
  * Constructor
  */
  public  Make_XMLAppl(Strategy _Option, Strategy _NameList, Strategy _AttrList, Strategy _ChildList, Strategy _Constraints) {
    super();
    this._Option = _Option;
    this._NameList = _NameList;
    this._AttrList = _AttrList;
    this._ChildList = _ChildList;
    this._Constraints = _Constraints;
  }
          
              
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt)  throws tom.library.sl.VisitFailure {
    // Both single-argument entry points use the shared VisitableIntrospector and narrow the Object
    // result back to Visitable.
    return (tom.library.sl.Visitable)visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
  }
  
  
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable)visit(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any)  throws tom.library.sl.VisitFailure {
    return (tom.library.sl.Visitable)visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
    
  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector introspector)  throws tom.library.sl.VisitFailure {
    tom.library.sl.AbstractStrategy.init(this,envt);
    // Status 0 means every child succeeded; any other status becomes a VisitFailure, and the
    // environment's root is returned only on success.
    int status = visit(introspector);
    if( status == 0 ) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }
  
  public Object visit(Object any, tom.library.sl.Introspector introspector)  throws tom.library.sl.VisitFailure {
    // A new environment rooted at the given term, so the value returned on success is the rebuilt
    // term rather than the original.
    tom.library.sl.AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if( status == 0 ) { return getEnvironment().getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }
  
  /**
   * Children run in field order on the shared environment, each starting from the original
   * subject. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(tom.library.sl.Introspector introspector) {
    {
      // Saved before any child runs; each later child is reset to it, so, for example, _NameList
      // sees the input term and not the option list _Option produced.
      Object subject = getEnvironment().getSubject();
      int status = _Option.visit(introspector);
      if(status != 0) { return status; }
      // The child's result must be an OptionList; a child that leaves a term of another sort fails
      // here with ClassCastException.
      tom.engine.adt.tomoption.types.OptionList new_Option = (tom.engine.adt.tomoption.types.OptionList)getEnvironment().getSubject();
      getEnvironment().setSubject(subject);
      status = _NameList.visit(introspector);
      if(status != 0) { return status; }
      tom.engine.adt.tomname.types.TomNameList new_NameList = (tom.engine.adt.tomname.types.TomNameList)getEnvironment().getSubject();
      getEnvironment().setSubject(subject);
      status = _AttrList.visit(introspector);
      if(status != 0) { return status; }
      tom.engine.adt.tomterm.types.TomList new_AttrList = (tom.engine.adt.tomterm.types.TomList)getEnvironment().getSubject();
      getEnvironment().setSubject(subject);
      status = _ChildList.visit(introspector);
      if(status != 0) { return status; }
      tom.engine.adt.tomterm.types.TomList new_ChildList = (tom.engine.adt.tomterm.types.TomList)getEnvironment().getSubject();
      getEnvironment().setSubject(subject);
      status = _Constraints.visit(introspector);
      if(status != 0) { return status; }
      tom.engine.adt.tomconstraint.types.ConstraintList new_Constraints = (tom.engine.adt.tomconstraint.types.ConstraintList)getEnvironment().getSubject();
      // Replaces the subject only after all five children succeeded, so a failing child leaves the
      // subject as that child left it.
      getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.XMLAppl.make(new_Option, new_NameList, new_AttrList, new_ChildList, new_Constraints));
      
      return 0;
    }
      
  }
  
  /**
   * As in visit(Introspector), every child is applied to the same input term, but no environment
   * is used.
   */
  public Object visitLight(Object any, tom.library.sl.Introspector introspector)  throws tom.library.sl.VisitFailure {
    {
      // Each child gets the same input term; a child's VisitFailure propagates at once and the
      // remaining children are not run.
      tom.engine.adt.tomoption.types.OptionList new_Option = (tom.engine.adt.tomoption.types.OptionList)_Option.visit(any,introspector);
      tom.engine.adt.tomname.types.TomNameList new_NameList = (tom.engine.adt.tomname.types.TomNameList)_NameList.visit(any,introspector);
      tom.engine.adt.tomterm.types.TomList new_AttrList = (tom.engine.adt.tomterm.types.TomList)_AttrList.visit(any,introspector);
      tom.engine.adt.tomterm.types.TomList new_ChildList = (tom.engine.adt.tomterm.types.TomList)_ChildList.visit(any,introspector);
      tom.engine.adt.tomconstraint.types.ConstraintList new_Constraints = (tom.engine.adt.tomconstraint.types.ConstraintList)_Constraints.visit(any,introspector);
      return tom.engine.adt.tomterm.types.tomterm.XMLAppl.make(new_Option, new_NameList, new_AttrList, new_ChildList, new_Constraints);
    }
      
  }
  
}
