/*
 * Builds a ConsConcGomType node whose head and tail come from running two child strategies on the
 * same input. The children are exposed at index 0 (head) and index 1 (tail), so generic traversals
 * can read or replace them. In visitLight both children are applied directly to the input object.
 * In the environment path, visit(Introspector) runs head then tail against the shared subject and
 * writes the combined node back as the new subject.
 */
package tom.gom.adt.gom.strategy.gomtypelist;

import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.GomTypeList;
import tom.gom.adt.gom.types.gomtypelist.ConsConcGomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcGomType
  implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment=env;
  }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_HeadConcGomType;
      case 1: return (Visitable)_TailConcGomType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The child is cast to Strategy, so a Visitable that is not a Strategy throws
   * ClassCastException. The instance is updated in place and returned.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._HeadConcGomType = (Strategy)child; return this;
      case 1: this._TailConcGomType = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{this._HeadConcGomType,this._TailConcGomType};
  }

  /**
   * Reads indices 0 and 1 only, so an array shorter than two throws ArrayIndexOutOfBoundsException
   * and extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadConcGomType=(Strategy)children[0];
    this._TailConcGomType=(Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(introspector);
    if(status==0) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
    public Object visit(Object any, Introspector introspector) throws VisitFailure {
      AbstractStrategy.init(this,new Environment());
      this.getEnvironment().setRoot(any);
      int status = visit(introspector);
      if(status==0) {
        return this.getEnvironment().getRoot();
      } else {
        throw new VisitFailure();
      }
    }
private Strategy _HeadConcGomType;
private Strategy _TailConcGomType;
public Make_ConsConcGomType(Strategy _HeadConcGomType,Strategy _TailConcGomType) {
  this._HeadConcGomType=_HeadConcGomType;
  this._TailConcGomType=_TailConcGomType;
}
public Object visitLight(Object any, tom.library.sl.Introspector introspector)
throws tom.library.sl.VisitFailure{
// Both children receive the same input any, and their results are cast. A head that does not yield
// a GomType, or a tail that does not yield a GomTypeList, throws ClassCastException, and a
// VisitFailure from either child propagates.
GomType new_HeadConcGomType = (GomType)_HeadConcGomType.visit(any,introspector);
GomTypeList new_TailConcGomType = (GomTypeList)_TailConcGomType.visit(any,introspector);
return ConsConcGomType.make( new_HeadConcGomType, new_TailConcGomType );
}

  /**
   * Order matters: each child overwrites the subject, so the head result is read back before the
   * tail runs. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector introspector) {
 Object subject = getEnvironment().getSubject();
 int status = _HeadConcGomType.visit(introspector);
     if(status!=0) {
       return status;
     }
     GomType new_HeadConcGomType = (GomType)getEnvironment().getSubject();
 // Restores the original subject so the tail sees the same input as the head. For example, with
 // subject s, head result h and tail result t, the final subject becomes ConsConcGomType of h and
 // t.
 getEnvironment().setSubject(subject);
 status = _TailConcGomType.visit(introspector);
     if(status!=0) {
       return status;
     }
     GomTypeList new_TailConcGomType = (GomTypeList)getEnvironment().getSubject();
    getEnvironment().setSubject(ConsConcGomType.make( new_HeadConcGomType, new_TailConcGomType ));
    return 0;
  }


}
