/*
 * Builds a VisitTerm from three child strategies, each applied to the same subject, and joins
 * their results with VisitTerm.make. visitLight does this directly on an object and lets a child's
 * VisitFailure escape. visit(Introspector) works on the subject held in the shared environment and
 * reports failure as a non-zero status. The overloads taking an Environment or a plain object
 * first bind an environment, then run visit(Introspector), and turn a non-zero status into
 * VisitFailure.
 */
package tom.engine.adt.tomsignature.strategy.tomvisit;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_VisitTerm implements Strategy  {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) { 
      return environment;
    }
    // Reached when neither setEnvironment nor a binding visit overload has run, so
    // visit(Introspector) fails on a fresh instance.
    throw new  RuntimeException("environment not initialized");
  }
  /**
   * Children keep the fixed order 0, 1, 2 in getChildAt, setChildAt, getChildren and setChildren.
   */
  private Strategy _VNode;
  private Strategy _AstConstraintInstructionList;
  private Strategy _Option;
  public int getChildCount() {
    return 3;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (_VNode);
      case 1: return (_AstConstraintInstructionList);
      case 2: return (_Option);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: 
        // The cast throws ClassCastException when the child is not a Strategy, and the field then
        // keeps its old value.
        _VNode = (Strategy) child;
        return this;
      case 1: 
        _AstConstraintInstructionList = (Strategy) child;
        return this;
      case 2: 
        _Option = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_VNode, _AstConstraintInstructionList, _Option};
    return array;
  }

  public Visitable setChildren(Visitable[] children) {
     // The array needs at least three entries. Fields are assigned in order, so a bad entry at
     // index 2 still leaves indexes 0 and 1 replaced.
     _VNode = (Strategy) children[0];
     _AstConstraintInstructionList = (Strategy) children[1];
     _Option = (Strategy) children[2];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // A new environment is created for every call, with any as its root.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_VisitTerm(Strategy _VNode,Strategy _AstConstraintInstructionList,Strategy _Option)  {
    this._VNode=_VNode;
    this._AstConstraintInstructionList=_AstConstraintInstructionList;
    this._Option=_Option;
  
  }
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Every child gets the original any, not an earlier child's result. A child's VisitFailure
    // stops the build and propagates, and a result of the wrong type fails its cast.
    tom.engine.adt.tomtype.types.TomType new_VNode = (tom.engine.adt.tomtype.types.TomType)_VNode.visit(any,i);
    tom.engine.adt.tominstruction.types.ConstraintInstructionList new_AstConstraintInstructionList = (tom.engine.adt.tominstruction.types.ConstraintInstructionList)_AstConstraintInstructionList.visit(any,i);
    tom.engine.adt.tomoption.types.OptionList new_Option = (tom.engine.adt.tomoption.types.OptionList)_Option.visit(any,i);
    return (tom.engine.adt.tomsignature.types.tomvisit.VisitTerm.make(new_VNode,new_AstConstraintInstructionList,new_Option));
  }

  /**
   * Each field is read from the subject right after its child runs, and each child starts from
   * the original subject. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // Saved because each child replaces the environment subject with its own result.
    Object subject = getEnvironment().getSubject();
    int status = _VNode.visit(i);
    // On failure the saved subject is not put back. For example, with statuses 0 then 1, the
    // subject is left as the second child set it, and the third child never runs.
    if(status != 0) { return status; }
    tom.engine.adt.tomtype.types.TomType new_VNode = (tom.engine.adt.tomtype.types.TomType)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _AstConstraintInstructionList.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tominstruction.types.ConstraintInstructionList new_AstConstraintInstructionList = (tom.engine.adt.tominstruction.types.ConstraintInstructionList)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Option.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomoption.types.OptionList new_Option = (tom.engine.adt.tomoption.types.OptionList)getEnvironment().getSubject();
    // No restore follows the last child, because the subject is overwritten with the new
    // VisitTerm.
    getEnvironment().setSubject(tom.engine.adt.tomsignature.types.tomvisit.VisitTerm.make(new_VNode,new_AstConstraintInstructionList,new_Option));
    return 0;
  }

}
