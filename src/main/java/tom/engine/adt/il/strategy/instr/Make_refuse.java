/*
 * Produces a refuse instruction that takes no arguments, regardless of the term it is applied to.
 * With no fields and no child strategies, the child accessors report zero children and throw for
 * every index. visitLight returns refuse.make() directly. visit(Introspector) writes it into the
 * environment as the new subject and returns status 0 on every call.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.instr.refuse;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_refuse implements Strategy 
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
		// A leaf strategy: there are no children to visit or replace.
		return 0;
	}

	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			// Every index throws, since the switch holds only a default case.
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

	public Visitable setChildren(Visitable[] children)
	{
		// Accepts any array, including null, and changes nothing.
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
		// Stores the given environment only; success then returns that environment's root.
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


  

	public  Make_refuse( )
	{
	}
  
	/**
	 * Ignores the visited term and the introspector, returning a new refuse each time.
	 */
	public Object visitLight(Object any,Introspector i) throws VisitFailure {

		return refuse.make();
	}
  
	/**
	 * Overwrites the subject with a refuse and always reports status 0.
	 */
	public int visit(Introspector i) {

		getEnvironment().setSubject(
			refuse.make()
		);
			return 0;
		}
	}
