/*
 * Builds a zor node from two sub-strategies, _Lte and _Rte, each producing a ZExpr. In the
 * environment path, visit(Introspector) runs _Lte, saves its output and restores the subject. It
 * then runs _Rte and replaces the subject with the new node. The public visit overloads bind an
 * Environment around this and raise VisitFailure on any failing status. visitLight runs both
 * children on the raw input and builds the node from their results.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_zor implements Strategy  { 

	/**
	 * Unset until setEnvironment or AbstractStrategy.init assigns it, and getEnvironment throws
	 * before that.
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
	 * Index 0 holds _Lte and index 1 holds _Rte.
	 */
	public int getChildCount() { return 2; }

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0: return this._Lte;
			case 1: return this._Rte;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {
			// A child that is not a Strategy throws ClassCastException at the cast; this instance
			// is changed and returned.
			case 0: this._Lte = (Strategy)child; return this;
			case 1: this._Rte = (Strategy)child; return this;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
    return new Visitable[] {
      _Lte,
      _Rte
    };
	}

	/**
	 * Needs at least two entries, or ArrayIndexOutOfBoundsException is thrown; extra entries are
	 * ignored.
	 */
	public Visitable setChildren(Visitable[] children) {
		_Lte = (Strategy)children[0];
		_Rte = (Strategy)children[1];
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
	 * On SUCCESS returns the root of envt, read after the subject became the zor node; otherwise
	 * throws VisitFailure.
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

  private Strategy _Lte;
  private Strategy _Rte;

	public Make_zor(Strategy _Lte, Strategy _Rte) {
    this._Lte = _Lte;
    this._Rte = _Rte;
	}

	/**
	 * _Rte only runs if _Lte returns without VisitFailure; both get the same any, and each result
	 * must be a ZExpr.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.zenon.types.ZExpr new_Lte;
    tom.engine.adt.zenon.types.ZExpr new_Rte;

    new_Lte = 
      (tom.engine.adt.zenon.types.ZExpr) _Lte.visit(any,i);
    
    new_Rte = 
      (tom.engine.adt.zenon.types.ZExpr) _Rte.visit(any,i);
    
    return tom.engine.adt.zenon.types.zexpr.zor.make(new_Lte,new_Rte);

	}

	public int visit(Introspector i) {

    tom.engine.adt.zenon.types.ZExpr new_Lte;
    tom.engine.adt.zenon.types.ZExpr new_Rte;

    // Saved before _Lte so it can be restored for _Rte; an early return on failure skips the
    // restore.
    Object subject = this.getEnvironment().getSubject();
    int status = _Lte.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Lte = 
      (tom.engine.adt.zenon.types.ZExpr) this.getEnvironment().getSubject();
    
    // The subject is reset after _Lte runs, so _Rte starts from the original subject.
    this.getEnvironment().setSubject(subject);
    status = _Rte.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Rte = 
      (tom.engine.adt.zenon.types.ZExpr) this.getEnvironment().getSubject();
    
    this.getEnvironment().setSubject(tom.engine.adt.zenon.types.zexpr.zor.make(new_Lte,new_Rte));
    // Reports SUCCESS once both children have succeeded.
    return Environment.SUCCESS;
	}
}
