/*
 * Builds a ConsConcSection from the results of two child strategies run on the same input term:
 * one produces the head Section and the other the tail SectionList. Both are exposed as visitable
 * children, so generic traversals can read and replace them. The entry points either wrap a term
 * in a fresh environment or reuse a given one, then call visit(Introspector). That method threads
 * the subject through the head and then the tail, and stores the new list as the subject.
 */
package tom.gom.adt.gom.strategy.sectionlist;

import tom.gom.adt.gom.types.Section;
import tom.gom.adt.gom.types.SectionList;
import tom.gom.adt.gom.types.sectionlist.ConsConcSection;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcSection implements Strategy {

  protected Environment environment;
  /**
   * Child 0; its result must be a Section, or the casts below throw ClassCastException.
   */
  private Strategy _HeadConcSection;
  /**
   * Child 1; its result must be a SectionList, or the casts below throw ClassCastException.
   */
  private Strategy _TailConcSection;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  /**
   * Throws if no environment has been set, either by setEnvironment or by one of the visit entry
   * points.
   */
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcSection;
      case 1: return _TailConcSection;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _HeadConcSection = (Strategy) child; return this;
      case 1: _TailConcSection = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_HeadConcSection, _TailConcSection};
  }

  /**
   * Expects at least two entries; a shorter array throws ArrayIndexOutOfBoundsException, and any
   * extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadConcSection = (Strategy) children[0];
    _TailConcSection = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,( VisitableIntrospector.getInstance()));
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,( VisitableIntrospector.getInstance()));
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,( VisitableIntrospector.getInstance()));
  }

  /**
   * Binds this strategy to the caller's environment. On success it returns the root, not the
   * subject; a failing child makes it throw VisitFailure.
   */
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Wraps the bare term as the root of a new environment so that the status-based visit can run on
   * it.
   */
  public Object visit(Object any, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Make_ConsConcSection(Strategy _HeadConcSection, Strategy _TailConcSection) {
    this._HeadConcSection = _HeadConcSection;
    this._TailConcSection = _TailConcSection;
  }

  /**
   * Runs both children on the same input without an environment. A VisitFailure from the head
   * propagates before the tail runs, and one from the tail propagates as well.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    Section new_HeadConcSection = (Section) _HeadConcSection.visit(any, introspector);
    SectionList new_TailConcSection = (SectionList) _TailConcSection.visit(any, introspector);
    return ConsConcSection.make(new_HeadConcSection, new_TailConcSection);
  }

  // the children's statuses are checked, and their results are read back from the subject
  public int visit(Introspector introspector) {
    // The input is saved so that the tail sees the same term the head saw, not the head's output.
    Object subject = getEnvironment().getSubject();
    int status = _HeadConcSection.visit(introspector);
    if(status != Environment.SUCCESS) { return status; }
    Section new_HeadConcSection = (Section) getEnvironment().getSubject();
    // Example: with subject s, the head turns s into h, the subject is reset to s, the tail turns
    // s into t, and the subject ends as a ConsConcSection of h followed by t.
    getEnvironment().setSubject(subject);
    status = _TailConcSection.visit(introspector);
    if(status != Environment.SUCCESS) { return status; }
    SectionList new_TailConcSection = (SectionList) getEnvironment().getSubject();
    getEnvironment().setSubject(ConsConcSection.make(new_HeadConcSection, new_TailConcSection));
    return Environment.SUCCESS;
  }

}
