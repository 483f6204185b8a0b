/*
 * Produces an EmptyLocalVariableList term whatever its input, so it has no child strategies and no
 * state beyond the environment. visitLight returns the empty list directly. visit(Introspector)
 * writes it as the environment's subject and returns 0, after which the visit entry points return
 * the environment root.
 */
package tom.library.adt.bytecode.strategy.tlocalvariablelist;

import tom.library.adt.bytecode.types.tlocalvariablelist.EmptyLocalVariableList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_EmptyLocalVariableList implements Strategy {

  /**
   * getEnvironment throws a RuntimeException while this is null, so visit(Introspector) needs an
   * entry point or setEnvironment to run first.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

      /**
       * With zero children, getChildAt and setChildAt throw IndexOutOfBoundsException for every
       * index.
       */
      public int getChildCount(){
        return 0;
    }

    public Visitable getChildAt(int index) {
        switch(index) {
            default: throw new IndexOutOfBoundsException();
        }
    }

   @SuppressWarnings("unchecked")
   public Visitable setChildAt(int index, Visitable v) {
        switch(index) {
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable[] getChildren() {
        Visitable[] children = new Visitable[0];
        return children;
    }

    /**
     * Ignores the array entirely, since there are no children to replace.
     */
    @SuppressWarnings("unchecked")
    public Visitable setChildren(Visitable[] children) {
        return this;
    }
	/**
	 * Apply the strategy on the subject contained in the environment
	 * @param envt environment containing the subject
	 * @return the environment containing the result of the application.
	 */
	@SuppressWarnings("unchecked")
	public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable) visit(envt, VisitableIntrospector.getInstance());
	}

	/**
	 * Apply the strategy on the first parameter
	 * @param any subject of the strategy
	 * @return the result of the strategy application.
	 */
	@SuppressWarnings("unchecked")
	public Visitable visit(Visitable any) throws VisitFailure {
		return (Visitable) visit(any, VisitableIntrospector.getInstance());
	}

	public Visitable visitLight(Visitable any) throws VisitFailure {
		return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
	}
	
	/**
	 * Stores envt through setEnvironment directly; a null envt makes visit(i) throw a
	 * RuntimeException from getEnvironment.
	 */
	@SuppressWarnings("unchecked")
	public Object visit(Environment envt, Introspector i) throws VisitFailure {
		this.setEnvironment(envt);
		int status = visit(i);
		if (status == 0) {
			return this.environment.getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	@SuppressWarnings("unchecked")
	public Object visit(Object any, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, new Environment());
		this.getEnvironment().setRoot(any);
		int status = visit(i);
		if (status == 0) {
			return this.getEnvironment().getRoot();
		} else {
			throw new VisitFailure();
		}
	}

      @SuppressWarnings("unchecked")
  public Make_EmptyLocalVariableList() {
  }
	
	/**
	 * Both any and introspector are unused; each call returns EmptyLocalVariableList.make().
	 */
	@SuppressWarnings("unchecked")
	public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
            return EmptyLocalVariableList.make();
	}



  /**
   * Overwrites the current subject without reading it, and returns status 0 whenever an
   * environment is set.
   */
  public int visit(Introspector introspector) {
    getEnvironment().setSubject(EmptyLocalVariableList.make());
    return 0;
  }

}
