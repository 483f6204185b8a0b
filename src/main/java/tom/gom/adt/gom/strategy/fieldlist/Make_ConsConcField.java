package tom.gom.adt.gom.strategy.fieldlist;

import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.FieldList;
import tom.gom.adt.gom.types.fieldlist.ConsConcField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
   The <code>Make_ConsConcField</code> constructor.
*/
public class Make_ConsConcField implements Strategy  {
  /**
   * Null until setEnvironment or a visit entry point assigns it; getEnvironment throws until then.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    // Two children, in a fixed order: index 0 is the head strategy and index 1 is the tail
    // strategy.
    return 2;  
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcField;
      case 1: return _TailConcField;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // A child that is not a Strategy fails here with ClassCastException.
      case 0: _HeadConcField = (Strategy) child; return this;
      case 1: _TailConcField = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array on every call, head first, so writing into it does not change the fields.
    return new Visitable[] { _HeadConcField, _TailConcField };
  }

  public Visitable setChildren(Visitable[] children) {
    // Reads indexes 0 and 1 only. An array shorter than two throws ArrayIndexOutOfBoundsException,
    // and any further entries are ignored.
    _HeadConcField = (Strategy)children[0];
    _TailConcField = (Strategy)children[1];
    return this;
  }

      /**
    * Apply this strategy to its environment subject.
    *
    * @param envt the environment that will be applied by the strategy
    * @return the result of the strategy
    * @throws VisitFailure if the visitor fails
    */
   public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt, VisitableIntrospector.getInstance() );
  }

  /**
    * Apply this strategy to a data structure.
    *
    * @param any the data structure that will be visited
    * @return the result of the strategy
    * @throws VisitFailure if the visitor fails
    */
  public Visitable visit(Visitable any ) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance() );
  }

  /**
    * Apply this strategy to an arbitrary term.
    *
    * @param any the term to visit
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
    * Apply this strategy to its environment.
    *
    * @param envt the environment that will be applied by the strategy
    * @param i the specific introspector used (such as {@link VisitableIntrospector})
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Must come before visit(i), which reaches the environment through getEnvironment.
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

 /**
    * Apply this strategy to a data structure using a specific introspector.
    *
    * @param any the visitable that will be visited
    * @param i the specific introspector used (such as {@link VisitableIntrospector})
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    // Each call gets a fresh Environment, so nothing carries over from an earlier visit.
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }


 private Strategy _HeadConcField;
  private Strategy _TailConcField;

  /**
  *  Constructor of the visitable
  */
  public Make_ConsConcField(Strategy _HeadConcField, Strategy _TailConcField) {
    this._HeadConcField = _HeadConcField;
    this._TailConcField = _TailConcField;
  }

        /**
     * Apply this strategy to an arbitrary term using a specific introspector.
     *
     * @param any the data structure that will be visited
     * @param i the specific introspector used (such as {@link VisitableIntrospector})
     * @return the result of the strategy
     * @throws VisitFailure if visitor strategy fails
     */
   public Object visitLight(Object any, Introspector i) throws VisitFailure {

      // Both children get the same original input term, head first. The head result must be a
      // Field and the tail result a FieldList, or the casts throw.
      Field new_HeadConcField = (Field) this._HeadConcField.visit(any, i);
      FieldList new_TailConcField = (FieldList) this._TailConcField.visit(any, i);

      return ConsConcField.make(new_HeadConcField, new_TailConcField);
    }

    /**
     * Apply this strategy on a given Visitable.
     * Use the declared introspector and the current environment subject.
     *
     * @param i a specific introspector (such as {@link VisitableIntrospector})
     * @return the result of the strategy
     */
    public int visit(Introspector i) {

      // The head result is taken from the subject right after the head runs. The tail's visit
      // replaces the subject, so reading both at the end would lose the head.
      Object subject = this.getEnvironment().getSubject();
      int status = this._HeadConcField.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      Field new_HeadConcField = (Field) this.getEnvironment().getSubject();

      // The tail starts from the original subject, restored here, not from the subject the head
      // left behind.
      this.getEnvironment().setSubject(subject);
      status = this._TailConcField.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      FieldList new_TailConcField = (FieldList) this.getEnvironment().getSubject();

      this.getEnvironment().setSubject( ConsConcField.make(new_HeadConcField, new_TailConcField));
      // Returns SUCCESS once both children have succeeded.
      return Environment.SUCCESS;
    }
    
}
