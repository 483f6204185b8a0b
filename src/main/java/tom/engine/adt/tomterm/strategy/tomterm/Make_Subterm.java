/*
 * Builds a Subterm from three child strategies, which yield two TomNames and one TomTerm. All
 * three children run against the same starting subject, not against one another's output.
 * visit(Introspector) saves the current subject, restores it before each later child, and stops at
 * the first nonzero status. visitLight gives each child the same input object and combines the
 * three results. The remaining visit overloads set up an environment, run visit(Introspector), and
 * raise VisitFailure on failure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.tomterm.Subterm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Subterm implements Strategy   {

private  Strategy  _AstName     ;
private  Strategy  _SlotName     ;
private  Strategy  _GroundTerm     ;
/**
 * Shared by all three children during visit(Introspector), because each child reads and writes the
 * current subject through it.
 */
protected Environment environment;
  
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
      
  public Environment getEnvironment()
  {
    // Throws when no environment has been set, so visit(Introspector) cannot run before
    // setEnvironment or AbstractStrategy.init.
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }  
  
  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
    case 0: return _AstName;
    case 1: return _SlotName;
    case 2: return _GroundTerm;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    // Slots 0, 1 and 2 follow the constructor order of name, slot name and ground term. Other
    // indexes throw IndexOutOfBoundsException.
    switch(index) {
    case 0: _AstName = (Strategy)child; return this;
    case 1: _SlotName = (Strategy)child; return this;
    case 2: _GroundTerm = (Strategy)child; return this;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[getChildCount()];
    result[0] = (Visitable) _AstName;
    result[1] = (Visitable) _SlotName;
    result[2] = (Visitable) _GroundTerm;
    return result;
  }

  public Visitable setChildren(Visitable[] children) {
    // The array needs at least three entries in slot order, or ArrayIndexOutOfBoundsException is
    // thrown. Entries past the third are ignored.
    _AstName = (Strategy) children[0];
    _SlotName = (Strategy) children[1];
    _GroundTerm = (Strategy) children[2];
    return this;
  }

  public Visitable  visit(Environment envt) throws VisitFailure {
    return (Visitable)  visit(envt,VisitableIntrospector.getInstance());
  }  
   
  public Visitable  visit(Visitable any) throws VisitFailure {
    return (Visitable)  visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object  visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getRoot();
  }  

  public Object  visit(Object any, Introspector i) throws VisitFailure {
    // A fresh Environment for each call means any becomes the root, and the visit starts from
    // there.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return getEnvironment().getRoot();
  }


  
  public Make_Subterm(Strategy  _AstName,Strategy  _SlotName,Strategy  _GroundTerm)
  {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Each child receives the original any, so the name, the slot name and the ground term are all
    // computed from the same input.
    tom.engine.adt.tomname.types.TomName new_AstName= (tom.engine.adt.tomname.types.TomName) _AstName.visit(any,i);
    tom.engine.adt.tomname.types.TomName new_SlotName= (tom.engine.adt.tomname.types.TomName) _SlotName.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_GroundTerm= (tom.engine.adt.tomterm.types.TomTerm) _GroundTerm.visit(any,i);
    return Subterm.make( new_AstName, new_SlotName, new_GroundTerm ) ;
  }

  public int visit( Introspector i) {
    // Saved so that every child starts from this same subject. Each child leaves its own result as
    // the current subject.
    Object subject = getEnvironment().getSubject();
    int status = _AstName.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_AstName= (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // Restoring is needed because otherwise _SlotName would run on the TomName that _AstName
    // produced. For example, from subject s, _AstName gives a and the subject goes back to s,
    // _SlotName gives b and the subject goes back to s, then _GroundTerm gives t and
    // Subterm(a,b,t) becomes the subject.
    getEnvironment().setSubject(subject);
    status = _SlotName.visit(i);
    // On failure, any remaining children are skipped and the status is returned.
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomName new_SlotName= (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _GroundTerm.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_GroundTerm= (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    // Only reached when all three children return 0. The built Subterm replaces the last child's
    // result as the current subject.
    getEnvironment().setSubject( Subterm.make( new_AstName, new_SlotName, new_GroundTerm ) );
    return 0;
  }

}
