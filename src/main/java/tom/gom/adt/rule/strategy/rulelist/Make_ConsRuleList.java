/*
 * Builds a ConsRuleList node from the results of two child strategies, the head and the tail,
 * which are both run against the same starting subject. The status-based visit(Introspector)
 * threads that subject through the shared Environment and replaces it with the new cons. The
 * visit(Object, Introspector) and visit(Environment, Introspector) entry points bind an
 * environment first and turn a non-SUCCESS status into a VisitFailure. visitLight skips the
 * environment and builds the cons directly from the two children's return values.
 */
package tom.gom.adt.rule.strategy.rulelist;

import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.gom.adt.rule.types.rulelist.ConsRuleList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_ConsRuleList  implements tom.library.sl.Strategy {

  /**
   * Stays null until setEnvironment or AbstractStrategy.init binds it; getEnvironment throws
   * rather than return null.
   */
  protected tom.library.sl.Environment environment;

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

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head strategy and 1 the tail; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0 : return _HeadRuleList ;
      case 1 : return _TailRuleList ;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast means a child that is not a Strategy fails with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0 : _HeadRuleList = (Strategy) child; return this;
      case 1 : _TailRuleList = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = new Visitable[2];
    array[0] = _HeadRuleList;
    array[1] = _TailRuleList;
    return array;
  }

  /**
   * Only the first two entries are read, so an array shorter than two throws.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadRuleList = (Strategy) children[0];
    _TailRuleList = (Strategy) children[1];
    return this;
  }
  private Strategy _HeadRuleList;
  private Strategy _TailRuleList;

  /**
   * Apply the strategy on a subject.
   * @param envt the initial environment
   * @return the result returned by the visitor
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt, VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on a subject.
   * @param any   the subject to be visited
   * @return the result returned by the visitor
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Must run before visit(i), because the children read and write the subject through
    // getEnvironment().
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status ==  Environment.SUCCESS ) {
      // Returns the environment's root, not the subject that visit(i) rebuilt.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
     // A fresh Environment whose root is any, so the status visit starts from the given term.
     AbstractStrategy.init(this, new  Environment()); 
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status ==  Environment.SUCCESS ) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public  Make_ConsRuleList(  Strategy  _HeadRuleList ,  Strategy  _TailRuleList  ) { 
    this._HeadRuleList  = _HeadRuleList ;
    this._TailRuleList  = _TailRuleList ;
  }

  /**
   * Both children receive the same original any, and their results must cast to Rule and RuleList.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    Rule new_HeadRuleList = (Rule) _HeadRuleList.visit(any,i);
    RuleList new_TailRuleList = (RuleList) _TailRuleList.visit(any,i);
    return ConsRuleList.make(new_HeadRuleList, new_TailRuleList);
  }

  public int  visit(Introspector introspector) {
    // Saved because the head strategy overwrites the subject with its result.
    Object subject = getEnvironment().getSubject();
    int status = _HeadRuleList.visit(introspector);
    // On failure, the child's status is passed on unchanged, and the subject keeps whatever the
    // head left in it.
    if(status != Environment.SUCCESS) { return status; }
    Rule new_HeadRuleList = (Rule) getEnvironment().getSubject();
    // Restored so the tail sees the original subject rather than the head's result.
    getEnvironment().setSubject(subject);
    status = _TailRuleList.visit(introspector);
    if(status != Environment.SUCCESS) { return status; }
    RuleList new_TailRuleList = (RuleList) getEnvironment().getSubject();
    getEnvironment().setSubject(ConsRuleList.make(new_HeadRuleList, new_TailRuleList));
    // Reports success only when both children returned success.
    return  Environment.SUCCESS ;
  }

}
