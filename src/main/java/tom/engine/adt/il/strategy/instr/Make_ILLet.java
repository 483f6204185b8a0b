/*
 * Builds a new ILLet node whose three fields are each produced by a child strategy run against the
 * same current term. The children, held in the order Var, T, Body, are exposed through the child
 * accessors so the strategy library can walk or rebuild this strategy. visitLight runs each child
 * with its own visit on the raw input, while visit(Introspector) runs them over the shared
 * environment. Either path succeeds only when all three children succeed and yield a Variable, a
 * Term and an Instr respectively.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.engine.adt.il.types.instr.ILLet;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ILLet implements Strategy 
{

	/**
	 * Stays null until setEnvironment or AbstractStrategy.init runs, and getEnvironment refuses to
	 * hand it out before then.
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
		// Index 0 is Var, 1 is T and 2 is Body; for example, getChildAt(2) returns the body
		// strategy, while 3 or -1 throws.
		switch(index)
		{
			case 0: return _Var;
			case 1: return _T;
			case 2: return _Body;
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0:
			// The cast throws ClassCastException for a Visitable that is not a Strategy; this
			// strategy itself is returned after the replacement.
			_Var = (Strategy)child;
			return this;
			case 1:
			_T = (Strategy)child;
			return this;
			case 2:
			_Body = (Strategy)child;
			return this;
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren()
	{
		Visitable[] args = new Visitable[3];
		args[0] = _Var;
		args[1] = _T;
		args[2] = _Body;
		return args;
	}

	public Visitable setChildren(Visitable[] children)
	{
		// Reads exactly indices 0 to 2, so a shorter array throws ArrayIndexOutOfBoundsException
		// and any extra entries are ignored.
		_Var = (Strategy)children[0];
		_T = (Strategy)children[1];
		_Body = (Strategy)children[2];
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
		// Binds this strategy to the caller's environment before the status-based visit; on status
		// 0 the environment's root is returned, otherwise a message-less VisitFailure is thrown.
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
		// Wraps a bare term in a fresh Environment rooted at the input, so the status-based path
		// can run without a caller-supplied environment.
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
	 * Child strategies for the let variable, the bound term and the body, in the index order used
	 * by the child accessors.
	 */
	private Strategy  _Var;
	private Strategy  _T;
	private Strategy  _Body;

	public  Make_ILLet( Strategy  Var2,
		 Strategy  T2,
		 Strategy  Body2)
	{
		this._Var = Var2;
		this._T = T2;
		this._Body = Body2;
	}
  
	public Object visitLight(Object any,Introspector i) throws VisitFailure {
		// Every child sees the same input, not the output of the previous child. A VisitFailure
		// from any child propagates before the node is built, and a result of the wrong type fails
		// its cast.
		Variable  new_Var = (Variable )_Var.visit(any,i);
		Term  new_T = (Term )_T.visit(any,i);
		Instr  new_Body = (Instr )_Body.visit(any,i);

		return ILLet.make(
			new_Var,
			new_T,
			new_Body);
	}
  
	public int visit(Introspector i) {
		// Each child starts from the original subject, which is restored before every later
		// child.
		Object subject = getEnvironment().getSubject();
		// A nonzero status from a child is returned unchanged, so the later children are skipped
		// and no ILLet is built.
		int status = _Var.visit(i);
		if(status != 0) { return status; }
		Variable new_Var =  ((Variable )getEnvironment().getSubject());
		getEnvironment().setSubject(subject);
		status = _T.visit(i);
		if(status != 0) { return status; }
		Term new_T =  ((Term )getEnvironment().getSubject());
		getEnvironment().setSubject(subject);
		status = _Body.visit(i);
		if(status != 0) { return status; }
		// The subject is not restored after the last child because it is overwritten with the new
		// ILLet just below.
		Instr new_Body =  ((Instr )getEnvironment().getSubject());

		getEnvironment().setSubject(
			ILLet.make(
			new_Var,
			new_T,
			new_Body)
		);
			// The built node is delivered through the environment's subject, not through the
			// return value, which only carries the status.
			return 0;
		}
	}
