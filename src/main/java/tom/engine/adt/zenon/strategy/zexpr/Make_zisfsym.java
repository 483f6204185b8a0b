/*
 * Builds a zisfsym node from two sub-strategies, _T and _Symbol, run in that order. In the
 * environment path, visit(Introspector) saves the subject, collects what _T leaves and restores
 * the saved subject. It then collects what _Symbol leaves and sets the new node as the subject.
 * The visit overloads set up the Environment and map a failing status to VisitFailure. visitLight
 * calls both children directly on the input and builds the node from their return values.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_zisfsym implements Strategy  { 

	/**
	 * Remains null until setEnvironment or AbstractStrategy.init runs, and getEnvironment throws
	 * in that state.
	 */
	protected Environment environment;
	public void setEnvironment(Environment env) {
		this.environment = env;
	}
	public Environment getEnvironment() {
		if(this.environment != null) {
			return this.environment;
		} else {
			throw new RuntimeException("environment not initialized");
		}
	}

	/**
	 * Two children: index 0 is _T and index 1 is _Symbol.
	 */
	public int getChildCount() { return 2; }

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0: return this._T;
			case 1: return this._Symbol;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {
			// Casting a non-Strategy child throws ClassCastException; the strategy is updated in
			// place.
			case 0: this._T = (Strategy)child; return this;
			case 1: this._Symbol = (Strategy)child; return this;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
    return new Visitable[] {
      _T,
      _Symbol
    };
	}

	/**
	 * An array with fewer than two entries throws ArrayIndexOutOfBoundsException, and entries past
	 * index 1 are ignored.
	 */
	public Visitable setChildren(Visitable[] children) {
		_T = (Strategy)children[0];
		_Symbol = (Strategy)children[1];
		return this;
	}

	public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable) this.visit(envt,VisitableIntrospector.getInstance());
	}

	public Visitable visit(Visitable any) throws VisitFailure {
		return (Visitable) this.visit(any,VisitableIntrospector.getInstance());
	}

	public Visitable visitLight(Visitable any) throws VisitFailure {
		return (Visitable) this.visitLight(any,VisitableIntrospector.getInstance());
	}

	/**
	 * Returns the environment root after visit(i) succeeds, or throws VisitFailure when either
	 * child reports a non-SUCCESS status.
	 */
	public Object visit(Environment envt, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, envt);
		int status = visit(i);
		if(status == Environment.SUCCESS) {
			return this.environment.getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	public Object visit(Object any, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, new Environment());
		this.getEnvironment().setRoot(any);
		int status = visit(i);
		if(status == Environment.SUCCESS) {
			return this.getEnvironment().getRoot();
		} else {
			throw new VisitFailure();
		}
	}

  private Strategy _T;
  private Strategy _Symbol;

	public Make_zisfsym(Strategy _T, Strategy _Symbol) {
    this._T = _T;
    this._Symbol = _Symbol;
	}

	/**
	 * _T and _Symbol each receive the same any; a VisitFailure from _T stops _Symbol from running.
	 * The two results must cast to ZTerm and ZSymbol.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.zenon.types.ZTerm new_T;
    tom.engine.adt.zenon.types.ZSymbol new_Symbol;

    new_T = 
      (tom.engine.adt.zenon.types.ZTerm) _T.visit(any,i);
    
    new_Symbol = 
      (tom.engine.adt.zenon.types.ZSymbol) _Symbol.visit(any,i);
    
    return tom.engine.adt.zenon.types.zexpr.zisfsym.make(new_T,new_Symbol);

	}

	public int visit(Introspector i) {

    tom.engine.adt.zenon.types.ZTerm new_T;
    tom.engine.adt.zenon.types.ZSymbol new_Symbol;

    // Kept so the subject can be put back after _T; if _T fails, it is not restored.
    Object subject = this.getEnvironment().getSubject();
    int status = _T.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_T = 
      (tom.engine.adt.zenon.types.ZTerm) this.getEnvironment().getSubject();
    
    // _Symbol starts from the original subject, not from the subject _T left behind.
    this.getEnvironment().setSubject(subject);
    status = _Symbol.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Symbol = 
      (tom.engine.adt.zenon.types.ZSymbol) this.getEnvironment().getSubject();
    
    this.getEnvironment().setSubject(tom.engine.adt.zenon.types.zexpr.zisfsym.make(new_T,new_Symbol));
    // SUCCESS once both children have succeeded.
    return Environment.SUCCESS;
	}
}
