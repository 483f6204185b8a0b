/*
 * Builds a zforall node from the outputs of three sub-strategies, _Var, _Aztype and _Expr. In the
 * environment path, visit(Introspector) runs the children in that order and keeps what each leaves
 * as the subject. It then stores the new node as the subject. The public visit overloads set up
 * the Environment, call that method and raise VisitFailure on any non-SUCCESS status. visitLight
 * instead calls each child on the raw input object and builds the node from the returned values.
 * The child fields are shared by both paths and can be swapped through the Visitable accessors.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_zforall implements Strategy  { 

	/**
	 * Null until assigned by setEnvironment or AbstractStrategy.init; any use through
	 * getEnvironment before then throws a RuntimeException.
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
	 * Three children, addressed as 0 for _Var, 1 for _Aztype and 2 for _Expr.
	 */
	public int getChildCount() { return 3; }

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0: return this._Var;
			case 1: return this._Aztype;
			case 2: return this._Expr;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {
			// A child that is not a Strategy fails the cast with ClassCastException; on success
			// the same instance is returned after the change.
			case 0: this._Var = (Strategy)child; return this;
			case 1: this._Aztype = (Strategy)child; return this;
			case 2: this._Expr = (Strategy)child; return this;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
    return new Visitable[] {
      _Var,
      _Aztype,
      _Expr
    };
	}

	/**
	 * Only the first three entries are read, so a two-element array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children) {
		_Var = (Strategy)children[0];
		_Aztype = (Strategy)children[1];
		_Expr = (Strategy)children[2];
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
	 * On SUCCESS the root of envt is returned after visit(i) has set the zforall node as the
	 * subject; any other status is turned into VisitFailure.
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

	/**
	 * A new Environment is made per call with any as its root, so two calls do not share subject
	 * state.
	 */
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

  private Strategy _Var;
  private Strategy _Aztype;
  private Strategy _Expr;

	public Make_zforall(Strategy _Var, Strategy _Aztype, Strategy _Expr) {
    this._Var = _Var;
    this._Aztype = _Aztype;
    this._Expr = _Expr;
	}

	/**
	 * The children run one after another on the same any; if one throws VisitFailure, the children
	 * after it are skipped. A result of the wrong type fails its cast with ClassCastException.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.zenon.types.ZTerm new_Var;
    tom.engine.adt.zenon.types.ZType new_Aztype;
    tom.engine.adt.zenon.types.ZExpr new_Expr;

    new_Var = 
      (tom.engine.adt.zenon.types.ZTerm) _Var.visit(any,i);
    
    new_Aztype = 
      (tom.engine.adt.zenon.types.ZType) _Aztype.visit(any,i);
    
    new_Expr = 
      (tom.engine.adt.zenon.types.ZExpr) _Expr.visit(any,i);
    
    return tom.engine.adt.zenon.types.zexpr.zforall.make(new_Var,new_Aztype,new_Expr);

	}

	/**
	 * A failing child's status is returned at once, with the subject left as that child set it and
	 * no node built.
	 */
	public int visit(Introspector i) {

    tom.engine.adt.zenon.types.ZTerm new_Var;
    tom.engine.adt.zenon.types.ZType new_Aztype;
    tom.engine.adt.zenon.types.ZExpr new_Expr;

    // Each child starts from the original subject, which is restored before the next child runs.
    Object subject = this.getEnvironment().getSubject();
    int status = _Var.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Var = 
      (tom.engine.adt.zenon.types.ZTerm) this.getEnvironment().getSubject();
    
    this.getEnvironment().setSubject(subject);
    status = _Aztype.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Aztype = 
      (tom.engine.adt.zenon.types.ZType) this.getEnvironment().getSubject();
    
    this.getEnvironment().setSubject(subject);
    status = _Expr.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Expr = 
      (tom.engine.adt.zenon.types.ZExpr) this.getEnvironment().getSubject();
    
    this.getEnvironment().setSubject(tom.engine.adt.zenon.types.zexpr.zforall.make(new_Var,new_Aztype,new_Expr));
    // Success is returned once every child has succeeded.
    return Environment.SUCCESS;
	}
}
