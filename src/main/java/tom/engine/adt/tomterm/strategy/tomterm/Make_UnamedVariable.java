/*
 * Builds an UnamedVariable term from the results of three child strategies, which produce an
 * OptionList, a TomType and a ConstraintList in that order. The children occupy slots 0, 1 and 2
 * of the child-access methods, matching the order of the constructor arguments. visitLight runs
 * each child on the same subject and passes the three results to UnamedVariable.make. The
 * environment path in visit(Introspector) runs the children one after another on a shared
 * environment, using its subject to carry each child's output. The outer visit methods turn status
 * 0 into the root and any other status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_UnamedVariable implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
       return environment;
    } else {
       throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * The count is 3, matching the three slots that getChildAt and setChildAt accept.
   */
  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _AstType;
      case 2: return _Constraints;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * The index fixes the role: 0 is the option strategy, 1 is the type strategy and 2 is the
   * constraints strategy. Swapping them would cause the wrong casts in visit(Introspector).
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Option = (tom.library.sl.Strategy) child; return this;
      case 1: _AstType = (tom.library.sl.Strategy) child; return this;
      case 2: _Constraints = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _Option, _AstType, _Constraints };
  }

  /**
   * Uses the same index order as getChildAt. An array shorter than 3 throws
   * ArrayIndexOutOfBoundsException, and a longer one has its extra entries ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _Option = (tom.library.sl.Strategy) children[0];
    _AstType = (tom.library.sl.Strategy) children[1];
    _Constraints = (tom.library.sl.Strategy) children[2];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Builds a new Environment rooted at the given object, so all three children start from that
   * object as the subject.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * The argument order gives the slot order: the option strategy goes to slot 0, the type strategy
   * to 1 and the constraints strategy to 2.
   */
  public Make_UnamedVariable(Strategy _Option, Strategy _AstType, Strategy _Constraints) {
    this._Option = _Option;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
  }
  private tom.library.sl.Strategy _Option;
  private tom.library.sl.Strategy _AstType;
  private tom.library.sl.Strategy _Constraints;
  /**
   * Each child is called on the original any, not on the previous child's result. The first
   * VisitFailure stops the chain, and the later children never run.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    OptionList new_Option = (OptionList) _Option.visit(any,i);
    TomType new_AstType = (TomType) _AstType.visit(any,i);
    ConstraintList new_Constraints = (ConstraintList) _Constraints.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.UnamedVariable.make(new_Option,new_AstType,new_Constraints);
  }

  public int visit(Introspector i) {
    // Each child visits the original subject, which is restored before the next child runs, so
    // the type child does not see the OptionList.
    Object subject = getEnvironment().getSubject();
    // Holds the subject as it was before any child ran, so it can be put back between children.
    int status = _Option.visit(i);
    // On the first non-zero status, the later children are skipped and the subject stays as the
    // failing child left it.
    if(status != 0) { return status; }
    OptionList new_Option = (OptionList) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _AstType.visit(i);
    if(status != 0) { return status; }
    TomType new_AstType = (TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    // For example, if the option and type children return 0 but the constraints child returns a
    // non-zero status, no UnamedVariable is built and that status reaches the caller.
    status = _Constraints.visit(i);
    if(status != 0) { return status; }
    ConstraintList new_Constraints = (ConstraintList) getEnvironment().getSubject();
    // A non-zero child status is returned above. A subject of the wrong type surfaces as a
    // ClassCastException.
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.UnamedVariable.make(new_Option,new_AstType,new_Constraints));
    // Reaching this line means all three children returned 0 and the subject now holds the new
    // UnamedVariable term.
    return 0;
  }
}
