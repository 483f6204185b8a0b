/*
 * Builds a ConsLocalVariableList cell from a head TLocalVariable and a tail TLocalVariableList,
 * each produced by its own child strategy run on the same input. visitLight calls the two children
 * directly and joins their results. visit(Introspector) runs them against the shared Environment,
 * takes each result from the subject, and finally stores the new cell as the subject. The two
 * visit entry points prepare the environment, call visit(Introspector) and throw VisitFailure when
 * it returns a non-zero status.
 */
package tom.library.adt.bytecode.strategy.tlocalvariablelist;

import tom.library.adt.bytecode.types.TLocalVariable;
import tom.library.adt.bytecode.types.TLocalVariableList;
import tom.library.adt.bytecode.types.tlocalvariablelist.ConsLocalVariableList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ConsLocalVariableList implements Strategy {

  /**
   * Stays null until setEnvironment or AbstractStrategy.init assigns it; getEnvironment throws a
   * RuntimeException in that state.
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
   * The identifier _HeadLocalVariableList
   */
  private  Strategy _HeadLocalVariableList;
  /**
   * The identifier _TailLocalVariableList
   */
  private  Strategy _TailLocalVariableList;
      /**
       * Both children are strategies: index 0 is the head producer and index 1 the tail producer,
       * the order shared by getChildAt, setChildAt, getChildren and setChildren.
       */
      public int getChildCount(){
        return 2;
    }

    public Visitable getChildAt(int index) {
        switch(index) {
            case 0: return this._HeadLocalVariableList;                    case 1: return this._TailLocalVariableList;
            default: throw new IndexOutOfBoundsException();
        }
    }

   @SuppressWarnings("unchecked")
   public Visitable setChildAt(int index, Visitable v) {
        switch(index) {
          case 0: this._HeadLocalVariableList = (Strategy)v; return this;                   case 1: this._TailLocalVariableList = (Strategy)v; return this;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable[] getChildren() {
        Visitable[] children = new Visitable[2];
        children[0] = this._HeadLocalVariableList;                children[1] = this._TailLocalVariableList;        return children;
    }

    @SuppressWarnings("unchecked")
    public Visitable setChildren(Visitable[] children) {
        // Needs an array of at least two elements; a shorter array throws
        // ArrayIndexOutOfBoundsException, and an element that is not a Strategy throws
        // ClassCastException.
        this._HeadLocalVariableList = (Strategy) children[0];                    this._TailLocalVariableList = (Strategy) children[1];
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
	 * Runs on a caller's environment handed to AbstractStrategy.init; the root is returned only
	 * when visit(i) gives status 0.
	 */
	@SuppressWarnings("unchecked")
	public Object visit(Environment envt, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, envt);
		int status = visit(i);
		if (status == 0) {
			return this.environment.getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	@SuppressWarnings("unchecked")
	public Object visit(Object any, Introspector i) throws VisitFailure {
		// A fresh Environment is used on each call, with any as its root, so nothing carries over
		// from an earlier visit.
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
  public Make_ConsLocalVariableList(  Strategy _HeadLocalVariableList,   Strategy _TailLocalVariableList) {
    this._HeadLocalVariableList = _HeadLocalVariableList;      this._TailLocalVariableList = _TailLocalVariableList;
  }
	
	/**
	 * Head and tail each receive the original any; if the tail returns something other than a
	 * TLocalVariableList, the cast throws ClassCastException rather than a VisitFailure.
	 */
	@SuppressWarnings("unchecked")
	public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    TLocalVariable new_HeadLocalVariableList = (TLocalVariable) _HeadLocalVariableList.visit(any, introspector);
              TLocalVariableList new_TailLocalVariableList = (TLocalVariableList) _TailLocalVariableList.visit(any, introspector);
            return ConsLocalVariableList.make(new_HeadLocalVariableList, new_TailLocalVariableList);
	}



  /**
   * Head runs before tail, and each result is taken from the environment's subject straight after
   * its call. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector introspector) {
    Object subject = getEnvironment().getSubject();
    int status = this._HeadLocalVariableList.visit(introspector);
    // If the head fails, the tail never runs, and the subject is left as the head strategy set it.
    if(status != 0) { return status; }
    TLocalVariable new_HeadLocalVariableList = (TLocalVariable) getEnvironment().getSubject();
    // Restoring the saved subject makes the tail run on the original input instead of the head
    // just produced.
    getEnvironment().setSubject(subject);
    status = this._TailLocalVariableList.visit(introspector);
    if(status != 0) { return status; }
    TLocalVariableList new_TailLocalVariableList = (TLocalVariableList) getEnvironment().getSubject();
    // With head result h and tail result t, the subject becomes ConsLocalVariableList.make(h, t).
    getEnvironment().setSubject(ConsLocalVariableList.make(new_HeadLocalVariableList, new_TailLocalVariableList));
    return 0;
  }

}
