package tom.gom.adt.gom.strategy.field;

import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.field.StarredField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
   The <code>Make_StarredField</code> constructor.
*/
public class Make_StarredField implements Strategy  {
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
    // One child, the field-type strategy, so index 0 is the only valid position.
    return 1;  
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _FieldType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // A child that is not a Strategy fails here with ClassCastException.
      case 0: _FieldType = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array on every call, so writing into it does not change the field.
    return new Visitable[] { _FieldType };
  }

  public Visitable setChildren(Visitable[] children) {
    // Only index 0 is read: extra entries are ignored, and an empty array throws
    // ArrayIndexOutOfBoundsException.
    _FieldType = (Strategy)children[0];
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


 private Strategy _FieldType;

  /**
  *  Constructor of the visitable
  */
  public Make_StarredField(Strategy _FieldType) {
    this._FieldType = _FieldType;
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

      // The child strategy gets the same input term. Its result must be a GomType or the cast
      // throws.
      GomType new_FieldType = (GomType) this._FieldType.visit(any, i);

      return StarredField.make(new_FieldType);
    }

    /**
     * Apply this strategy on a given Visitable.
     * Use the declared introspector and the current environment subject.
     *
     * @param i a specific introspector (such as {@link VisitableIntrospector})
     * @return the result of the strategy
     */
    public int visit(Introspector i) {

      // The child runs first and its result is then read from the subject. Only after that is the
      // subject replaced by the new StarredField.
      int status = this._FieldType.visit(i);
      if(status != Environment.SUCCESS) {
        return status;
      }
      GomType new_FieldType = (GomType) this.getEnvironment().getSubject();

      this.getEnvironment().setSubject( StarredField.make(new_FieldType));
      // Returns SUCCESS once the child has succeeded and no exception escapes.
      return Environment.SUCCESS;
    }
    
}
