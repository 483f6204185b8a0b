/*
 * Builds an accept instruction from two ATerm values fixed at construction, ignoring whatever term
 * it is applied to. It has no child strategies, so the child accessors report zero children,
 * reject every index and take any replacement array without effect. visitLight returns the new
 * node directly, while visit(Introspector) stores it as the environment's subject. Neither path
 * reports a failure of its own.
 */
package tom.engine.adt.il.strategy.instr;

import aterm.ATerm;

import tom.engine.adt.il.types.instr.accept;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_accept implements Strategy 
{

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
		// Zero children, so strategy traversals treat this builder as a leaf.
		return 0;
	}

	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			// Every index, including 0, throws IndexOutOfBoundsException because the switch has no
			// other case.
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren()
	{
		Visitable[] args = new Visitable[0];
		return args;
	}

	/**
	 * The array is ignored, even a null one, since there are no children to replace.
	 */
	public Visitable setChildren(Visitable[] children)
	{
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
		// Only stores the caller's environment before the status-based visit. A nonzero status
		// would raise VisitFailure, although visit(Introspector) here always returns 0.
		setEnvironment(env);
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
	 * Arguments handed to accept.make on every visit; they are fixed at construction and not
	 * exposed as children.
	 */
	private ATerm  _Positive;
	private ATerm  _Negative;

	public  Make_accept( ATerm  Positive2,
		 ATerm  Negative2)
	{
		this._Positive = Positive2;
		this._Negative = Negative2;
	}
  
	/**
	 * Both the input and the introspector are ignored, so each call builds a new accept from the
	 * same two fields.
	 */
	public Object visitLight(Object any,Introspector i) throws VisitFailure {

		return accept.make(
			_Positive,
			_Negative);
	}
  
	/**
	 * Replaces the current subject outright, discarding whatever term was there.
	 */
	public int visit(Introspector i) {

		getEnvironment().setSubject(
			accept.make(
			_Positive,
			_Negative)
		);
			return 0;
		}
	}
