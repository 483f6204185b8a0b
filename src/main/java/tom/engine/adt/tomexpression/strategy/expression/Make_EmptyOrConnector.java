/*
 * Strategy with no children that replaces any subject with an EmptyOrConnector term built with no
 * arguments. visit(Introspector) writes that term into the environment's subject and returns
 * SUCCESS; visitLight returns it without touching any environment. The outer visit methods bind an
 * environment, run visit(Introspector) and return the environment's root.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.EmptyOrConnector;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_EmptyOrConnector implements Strategy 
{


	protected Environment environment;
	public void setEnvironment(Environment env)
	{
		this.environment = env;
	}
	/**
	 * Throws until an environment has been set, so visit(Introspector) depends on one of the outer
	 * visit methods running first.
	 */
	public Environment getEnvironment()
	{
		if(this.environment != null)
		{
			return this.environment;
		}
		throw new RuntimeException("environment not initialized");
	}
	public int getChildCount()
	{
		return 0;
	}
	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable [] getChildren()
	{
		return (Visitable [] ) new Visitable[] {};
	}
	public Visitable setChildren(Visitable [] children)
	{
		return this;
	}



						public Visitable visit(Environment envt) throws VisitFailure
						{
							return (Visitable) visit(envt,VisitableIntrospector.getInstance());
						}
						public Visitable visit(Visitable any) throws VisitFailure
						{
							return (Visitable) visit(any,VisitableIntrospector.getInstance());
						}
							public Visitable visitLight(Visitable any) throws VisitFailure
							{
								return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
							}
						public Object visit(Environment envt, Introspector i) throws VisitFailure
						{
									
							// With no children, setting the field directly is enough; nothing else
							// needs the environment.
							setEnvironment(envt);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object) (environment.getRoot()); 
							}
							throw new VisitFailure();
						}
						public Object visit(Object any, Introspector i) throws VisitFailure
						{
									
							AbstractStrategy.init(this,new Environment());
							getEnvironment().setRoot(any);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object)(getEnvironment().getRoot()); 
							}
							throw new VisitFailure();
						}



	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
	   				// any is not read; every input yields a term built the same way.
	   				return (Object)(EmptyOrConnector.make(  ));
	   			}



	   public  int visit(Introspector i)
	   						{
								  // Overwrites the subject regardless of its current value, so
								  // this method never returns a failure status.
								  getEnvironment().setSubject( EmptyOrConnector.make(  ));
								
						  return Environment.SUCCESS;
				
					}


}
