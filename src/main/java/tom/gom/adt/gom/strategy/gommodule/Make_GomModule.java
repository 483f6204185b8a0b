/*
 * Builds a GomModule node from the results of two child strategies, one for the module name and
 * one for the section list. Both children are applied to the same input term, and their results
 * are cast to GomModuleName and SectionList and joined with GomModule.make. visitLight does this
 * directly on an object, while the environment path runs visit(Introspector), which passes each
 * result through the environment's subject. The children are exposed in fixed order, index 0 for
 * the name and 1 for the sections.
 */
package tom.gom.adt.gom.strategy.gommodule;

import tom.gom.adt.gom.types.GomModuleName;
import tom.gom.adt.gom.types.SectionList;
import tom.gom.adt.gom.types.gommodule.GomModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GomModule implements tom.library.sl.Strategy {
  /**
   * Left null until set; getEnvironment throws a RuntimeException rather than returning null.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  private Strategy _ModuleName;
  private Strategy _SectionList;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ModuleName;
      case 1: return _SectionList;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _ModuleName = (Strategy)child;
        return this;
      case 1:
        _SectionList = (Strategy)child;
        return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_ModuleName, _SectionList};
  }

  /**
   * Only the first two entries are read: a shorter array throws ArrayIndexOutOfBoundsException and
   * extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _ModuleName = (Strategy)children[0];
    _SectionList = (Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)this.visit(envt,VisitableIntrospector
        .getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)this.visit(any,VisitableIntrospector
        .getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)this.visitLight(any,VisitableIntrospector
        .getInstance());
  }

  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Wraps the input in a fresh Environment as its root, replacing any earlier environment. A
   * status of 0 returns the possibly rebuilt root, and any other status, for example 1 from a
   * failing name child, becomes a VisitFailure.
   */
  public Object visit(Object any,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_GomModule(Strategy _ModuleName,Strategy _SectionList) {
    this._ModuleName = _ModuleName;
    this._SectionList = _SectionList;
  }
  

  /**
   * Neither child sees the other's output; a child result of the wrong type makes the cast throw
   * ClassCastException.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    GomModuleName new_ModuleName = (GomModuleName)_ModuleName.visit(any,i);
    SectionList new_SectionList = (SectionList)_SectionList.visit(any,i);
    return GomModule.make(new_ModuleName,new_SectionList);
      
  }

  /**
   * Requires an environment, else getEnvironment throws. Each child's result is read from the
   * subject right after that child runs, so each call must stay paired with its read. Returns the
   * first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _ModuleName.visit(i);
    if(status != 0) { return status; }
    GomModuleName new_ModuleName = (GomModuleName)getEnvironment().getSubject();
    // Restoring the saved subject makes _SectionList start from the original input instead of the
    // module name just produced.
    getEnvironment().setSubject(subject);
    status = _SectionList.visit(i);
    if(status != 0) { return status; }
    SectionList new_SectionList = (SectionList)getEnvironment().getSubject();
    getEnvironment().setSubject(GomModule.make(new_ModuleName,new_SectionList));
    return 0;
  }


}
