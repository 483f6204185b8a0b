/*
 * Strategy that rebuilds a ConsOrConnector expression from a head and a tail, each produced by its
 * own child strategy. visit(Introspector) runs the head child and then the tail child on the same
 * saved subject through the shared environment. It then replaces the subject with the combined
 * term. visitLight does the same by calling each child on the given object and using the returned
 * values. The entry points taking an environment or a plain object bind an environment first and
 * return its root, throwing VisitFailure when the status is not SUCCESS.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.ConsOrConnector;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ConsOrConnector implements Strategy 
{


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
	/**
	 * Two children: index 0 is the head strategy, index 1 the tail strategy; other indexes throw
	 * IndexOutOfBoundsException.
	 */
	public int getChildCount()
	{
		return 2;
	}
	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			case 0: 
				return _HeadOrConnector;
			case 1: 
				return _TailOrConnector;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0: 
				this._HeadOrConnector=(Strategy)child;
				return this;
			case 1: 
				this._TailOrConnector=(Strategy)child;
				return this;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	/**
	 * Returns a new array on each call, so writing into it does not change the children; use
	 * setChildren or setChildAt instead.
	 */
	public Visitable [] getChildren()
	{
		return (Visitable [] ) new Visitable[]{ _HeadOrConnector, _TailOrConnector};
	}
	public Visitable setChildren(Visitable [] children)
	{
		this._HeadOrConnector=(Strategy)children[0];
		this._TailOrConnector=(Strategy)children[1];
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
									
							// The given environment is set on this strategy and passed down to
							// the children.
							AbstractStrategy.init(this,envt);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object) (environment.getRoot()); 
							}
							throw new VisitFailure();
						}
						public Object visit(Object any, Introspector i) throws VisitFailure
						{
									
							// A new environment is created on each call, so repeated calls on the
							// same strategy do not share subject or root.
							AbstractStrategy.init(this,new Environment());
							getEnvironment().setRoot(any);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object)(getEnvironment().getRoot()); 
							}
							throw new VisitFailure();
						}

	private Strategy _HeadOrConnector;
	private Strategy _TailOrConnector;

	public Make_ConsOrConnector(Strategy _HeadOrConnector,Strategy _TailOrConnector)
	{
		
		this._HeadOrConnector=_HeadOrConnector;
		this._TailOrConnector=_TailOrConnector;
	}

	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
// Each child runs its own visit on any rather than using this strategy's environment; a failing
// head throws VisitFailure and the tail is not visited.
Expression new_HeadOrConnector= (Expression) ( this._HeadOrConnector.visit(any,i) );
	    				

Expression new_TailOrConnector= (Expression) ( this._TailOrConnector.visit(any,i) );
	    				

	   				return (Object)(ConsOrConnector.make( new_HeadOrConnector, new_TailOrConnector));
	   			}



	   public  int visit(Introspector i)
	   						{
						  	 					// Kept so the tail child sees the same subject the
						  	 					// head child saw, not the head's result.
						  	 					Object subject = getEnvironment().getSubject();
						  	 					int status = this._HeadOrConnector.visit(i);
						  	 					// A non-SUCCESS status is handed back at once and no
						  	 					// ConsOrConnector is built.
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_HeadOrConnector=(Expression)getEnvironment().getSubject();
								  
						  	 					getEnvironment().setSubject(subject);
						  	 					status = this._TailOrConnector.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_TailOrConnector=(Expression)getEnvironment().getSubject();
								  
								  		getEnvironment().setSubject( ConsOrConnector.make( new_HeadOrConnector, new_TailOrConnector));
								
						  // Reports SUCCESS only if both children succeeded.
						  return Environment.SUCCESS;
					}


}
