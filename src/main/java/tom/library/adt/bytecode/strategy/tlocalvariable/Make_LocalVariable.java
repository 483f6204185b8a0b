/*
 * Builds a LocalVariable term whose name, type descriptor and index are fixed at construction and
 * whose signature, start and end parts come from three child strategies, each run on the same
 * input. visitLight calls each child's visit(Object, Introspector) and assembles the term
 * directly. visit(Introspector) instead runs the children against the shared Environment, reads
 * each result from its subject, and writes the built term back as the subject. The
 * visit(Environment, Introspector) and visit(Object, Introspector) entry points set up the
 * environment, run visit(Introspector), and turn any non-zero status into a VisitFailure.
 */
package tom.library.adt.bytecode.strategy.tlocalvariable;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TSignature;
import tom.library.adt.bytecode.types.tlocalvariable.LocalVariable;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_LocalVariable implements Strategy {

  /**
   * Set by setEnvironment or through AbstractStrategy.init; getEnvironment throws a
   * RuntimeException while it is null, so visit(Introspector) cannot run before an entry point has
   * set it.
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
   * The identifier _name
   */
  private  String _name;
  /**
   * The identifier _typeDesc
   */
  private  String _typeDesc;
  /**
   * The identifier _signature
   */
  private  Strategy _signature;
  /**
   * The identifier _start
   */
  private  Strategy _start;
  /**
   * The identifier _end
   */
  private  Strategy _end;
  /**
   * The identifier _index
   */
  private  int _index;
      /**
       * Only the three Strategy fields count as children, so traversals through getChildAt or
       * getChildren never see _name, _typeDesc or _index.
       */
      public int getChildCount(){
        return 3;
    }

    public Visitable getChildAt(int index) {
        switch(index) {
            case 0: return this._signature;                    case 1: return this._start;                    case 2: return this._end;
            default: throw new IndexOutOfBoundsException();
        }
    }

   /**
    * Uses the same index order as getChildAt and getChildren (0 signature, 1 start, 2 end); a v
    * that is not a Strategy fails the cast with ClassCastException.
    */
   @SuppressWarnings("unchecked")
   public Visitable setChildAt(int index, Visitable v) {
        switch(index) {
          case 0: this._signature = (Strategy)v; return this;                   case 1: this._start = (Strategy)v; return this;                   case 2: this._end = (Strategy)v; return this;
            default: throw new IndexOutOfBoundsException();
        }
    }

    public Visitable[] getChildren() {
        Visitable[] children = new Visitable[3];
        children[0] = this._signature;                children[1] = this._start;                children[2] = this._end;        return children;
    }

    /**
     * Reads positions 0 to 2 only, so the array needs at least three elements; further entries are
     * ignored.
     */
    @SuppressWarnings("unchecked")
    public Visitable setChildren(Visitable[] children) {
        this._signature = (Strategy) children[0];                    this._start = (Strategy) children[1];                    this._end = (Strategy) children[2];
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

	/**
	 * Wraps a bare subject: a new Environment gets any as its root, visit(i) runs, and the root is
	 * returned. For example, if _start returns status 1, _end never runs and a VisitFailure
	 * without a message is thrown.
	 */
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
  public Make_LocalVariable(  String _name,   String _typeDesc,   Strategy _signature,   Strategy _start,   Strategy _end,   int _index) {
    this._name = _name;      this._typeDesc = _typeDesc;      this._signature = _signature;      this._start = _start;      this._end = _end;      this._index = _index;
  }
	
	/**
	 * Each child receives the original any, not the previous child's output; a VisitFailure from a
	 * child propagates, and a child result of the wrong type fails the cast with
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    TSignature new_signature = (TSignature) _signature.visit(any, introspector);
              TLabel new_start = (TLabel) _start.visit(any, introspector);
              TLabel new_end = (TLabel) _end.visit(any, introspector);
            return LocalVariable.make(_name, _typeDesc, new_signature, new_start, new_end, _index);
	}



  /**
   * Each child starts from the original subject, and its result is read from the environment's
   * subject right after it runs. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector introspector) {
    // Saved so it can be restored before _start and _end run; otherwise they would see the
    // TSignature just produced.
    Object subject = getEnvironment().getSubject();
    int status = this._signature.visit(introspector);
    // An early return skips the remaining children and leaves the subject as the failing child set
    // it.
    if(status != 0) { return status; }
    TSignature new_signature = (TSignature) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._start.visit(introspector);
    if(status != 0) { return status; }
    TLabel new_start = (TLabel) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._end.visit(introspector);
    if(status != 0) { return status; }
    TLabel new_end = (TLabel) getEnvironment().getSubject();
    // The built term replaces the subject, and the entry points read the result back through
    // getRoot.
    getEnvironment().setSubject(LocalVariable.make(_name, _typeDesc, new_signature, new_start, new_end, _index));
    return 0;
  }

}
