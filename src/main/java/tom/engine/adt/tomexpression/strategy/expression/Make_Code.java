/*
 * Strategy that ignores whatever subject it visits and replaces it with a Code term built from the
 * string given at construction. The environment-based entry points bind an environment, call
 * visit(Introspector) to overwrite the subject, and return the environment's root. visitLight
 * skips the environment and returns the built term directly. There are no child strategies, so the
 * child accessors report none.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.Code;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Code implements Strategy 
{


	/**
	 * Null until setEnvironment or AbstractStrategy.init runs; getEnvironment throws until then,
	 * so visit(Introspector) must not be called before one of the outer visit methods.
	 */
	protected Environment environment;
	public void setEnvironment(Environment env)
	{
		this.environment = env;
	}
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
		// With no children there is nothing to replace, so the array is ignored.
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
									
							// No children exist, so binding the environment to this strategy alone
							// is enough.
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

	private String _Code;

	public Make_Code(String _Code)
	{
		
		this._Code=_Code;
	}

	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
	   				// Builds the term from _Code whatever any is; the argument is not read.
	   				return (Object)(Code.make( _Code ));
	   			}



	   public  int visit(Introspector i)
	   						{
								  getEnvironment().setSubject( Code.make( _Code ));
								
						  // No status other than SUCCESS is returned, whatever the subject was.
						  return Environment.SUCCESS;
				
					}


}
