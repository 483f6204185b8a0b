/*
 * Builds an ITE node from a condition Expr and two Instr branches, each computed by a child
 * strategy applied to the current term. The three children are kept in the order E, Ift, Iff and
 * are readable and replaceable through the child accessors. visitLight calls each child's visit on
 * the raw input and combines the results. visit(Introspector) runs the children one after another
 * on the shared environment, restoring the original subject between them and finally storing the
 * new ITE as the subject.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.instr.ITE;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ITE implements Strategy 
{

	/**
	 * Null until set; every environment-based step below goes through getEnvironment, which throws
	 * if this was never initialised.
	 */
	protected Environment environment;

	public void setEnvironment(Environment env)
	{
		this.environment = env;
	}

	public Environment getEnvironment()
	{
		if(environment != null)
		{
			return environment;
		}
		throw new RuntimeException("environment not initialized");
	}

	public int getChildCount()
	{
		return 3;
	}

	public Visitable getChildAt(int index)
	{
		// Position 0 is the condition, 1 the then branch and 2 the else branch; any other index
		// throws IndexOutOfBoundsException.
		switch(index)
		{
			case 0: return _E;
			case 1: return _Ift;
			case 2: return _Iff;
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0:
			// A non-Strategy child throws ClassCastException here. The method returns this
			// strategy so the caller keeps a reference to the updated node.
			_E = (Strategy)child;
			return this;
			case 1:
			_Ift = (Strategy)child;
			return this;
			case 2:
			_Iff = (Strategy)child;
			return this;
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren()
	{
		Visitable[] args = new Visitable[3];
		args[0] = _E;
		args[1] = _Ift;
		args[2] = _Iff;
		return args;
	}

	public Visitable setChildren(Visitable[] children)
	{
		// Needs at least three entries; entries past index 2 are never read.
		_E = (Strategy)children[0];
		_Ift = (Strategy)children[1];
		_Iff = (Strategy)children[2];
		return this;
	}

	public Visitable visit(Environment env) throws VisitFailure
	{
		return (Visitable)visit(env,VisitableIntrospector.getInstance());
	}

	public Visitable visit(Visitable v) throws VisitFailure
	{
		return (Visitable)visit(v,VisitableIntrospector.getInstance());
	}

	public Visitable visitLight(Visitable v) throws VisitFailure
	{
		return (Visitable)visitLight(v,VisitableIntrospector.getInstance());
	}

	public Object visit(Environment env, Introspector i) throws VisitFailure
	{
		// Shares the caller's environment, so on success the returned root reflects the ITE
		// written into the subject.
		AbstractStrategy.init(this,env);
		int status = visit(i);
		if(status == 0)
		{
			return environment.getRoot();
		}
		else
		{
			throw new VisitFailure();
		}
	}

	public Object visit(Object any, Introspector i) throws VisitFailure
	{
		// Starts from a new Environment rooted at the given term, then reuses the status-based
		// path and converts a nonzero status into VisitFailure.
		AbstractStrategy.init(this,new Environment());
		getEnvironment().setRoot(any);
		int status = visit(i);
		if(status == 0)
		{
			return getEnvironment().getRoot();
		}
		else
		{
			throw new VisitFailure();
		}
	}


  

	/**
	 * Strategies producing the condition and the two branches; visitLight and visit(Introspector)
	 * each run them in this order.
	 */
	private Strategy  _E;
	private Strategy  _Ift;
	private Strategy  _Iff;

	public  Make_ITE( Strategy  E2,
		 Strategy  Ift2,
		 Strategy  Iff2)
	{
		this._E = E2;
		this._Ift = Ift2;
		this._Iff = Iff2;
	}
  
	public Object visitLight(Object any,Introspector i) throws VisitFailure {
		// All three children receive the same input; the casts fail if a child returns something
		// other than an Expr or an Instr.
		Expr  new_E = (Expr )_E.visit(any,i);
		Instr  new_Ift = (Instr )_Ift.visit(any,i);
		Instr  new_Iff = (Instr )_Iff.visit(any,i);

		return ITE.make(
			new_E,
			new_Ift,
			new_Iff);
	}
  
	public int visit(Introspector i) {
		// Each child starts from the original subject, which is restored before every later
		// child.
		Object subject = getEnvironment().getSubject();
		// For example, if _E returns 0 and _Ift returns 1, this visit returns 1 and _Iff is never
		// run.
		int status = _E.visit(i);
		if(status != 0) { return status; }
		Expr new_E =  ((Expr )getEnvironment().getSubject());
		getEnvironment().setSubject(subject);
		status = _Ift.visit(i);
		if(status != 0) { return status; }
		Instr new_Ift =  ((Instr )getEnvironment().getSubject());
		getEnvironment().setSubject(subject);
		status = _Iff.visit(i);
		if(status != 0) { return status; }
		// No restore follows the else branch, since the subject is replaced by the assembled ITE
		// immediately after.
		Instr new_Iff =  ((Instr )getEnvironment().getSubject());

		getEnvironment().setSubject(
			ITE.make(
			new_E,
			new_Ift,
			new_Iff)
		);
			// Success is reported only after all three children returned 0 and the new node has
			// been stored.
			return 0;
		}
	}
