/*
 * Strategy that combines the results of a head strategy and a tail strategy into a
 * ConsOrExpressionDisjunction. Through the environment, visit(Introspector) visits the head,
 * restores the original subject, visits the tail, and replaces the subject with the pair built
 * from both outputs. A child's non-SUCCESS status is returned unchanged and stops the build.
 * visitLight works without this strategy's environment, calling each child on the given object and
 * combining what they return. The two outer visit methods bind an environment and turn a
 * non-SUCCESS status into VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.ConsOrExpressionDisjunction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ConsOrExpressionDisjunction implements Strategy 
{


	/**
	 * Shared with the children once AbstractStrategy.init runs; each child writes its result into
	 * this environment's subject, which visit(Introspector) reads back.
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
		return 2;
	}
	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			case 0: 
				return _HeadOrExpressionDisjunction;
			case 1: 
				return _TailOrExpressionDisjunction;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0: 
				this._HeadOrExpressionDisjunction=(Strategy)child;
				return this;
			case 1: 
				this._TailOrExpressionDisjunction=(Strategy)child;
				return this;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable [] getChildren()
	{
		return (Visitable [] ) new Visitable[]{ _HeadOrExpressionDisjunction, _TailOrExpressionDisjunction};
	}
	/**
	 * Entry 0 becomes the head strategy and entry 1 the tail; entries past index 1 are ignored.
	 */
	public Visitable setChildren(Visitable [] children)
	{
		this._HeadOrExpressionDisjunction=(Strategy)children[0];
		this._TailOrExpressionDisjunction=(Strategy)children[1];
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
									
							AbstractStrategy.init(this,envt);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object) (environment.getRoot()); 
							}
							throw new VisitFailure();
						}
						/**
						 * Example: visit(t, i) roots a fresh environment at t, runs visit(i), and
						 * on SUCCESS returns the root; any other status becomes a VisitFailure.
						 */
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

	private Strategy _HeadOrExpressionDisjunction;
	private Strategy _TailOrExpressionDisjunction;

	public Make_ConsOrExpressionDisjunction(Strategy _HeadOrExpressionDisjunction,Strategy _TailOrExpressionDisjunction)
	{
		
		this._HeadOrExpressionDisjunction=_HeadOrExpressionDisjunction;
		this._TailOrExpressionDisjunction=_TailOrExpressionDisjunction;
	}

	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
// The head is computed first; its result must be an Expression or the cast throws
// ClassCastException, and a VisitFailure here skips the tail.
Expression new_HeadOrExpressionDisjunction= (Expression) ( this._HeadOrExpressionDisjunction.visit(any,i) );
	    				

Expression new_TailOrExpressionDisjunction= (Expression) ( this._TailOrExpressionDisjunction.visit(any,i) );
	    				

	   				return (Object)(ConsOrExpressionDisjunction.make( new_HeadOrExpressionDisjunction, new_TailOrExpressionDisjunction));
	   			}



	   public  int visit(Introspector i)
	   						{
						  	 					// Saved before the head runs so it can be put back
						  	 					// for the tail, which must start from the same
						  	 					// subject.
						  	 					Object subject = getEnvironment().getSubject();
						  	 					int status = this._HeadOrExpressionDisjunction.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_HeadOrExpressionDisjunction=(Expression)getEnvironment().getSubject();
								  
						  	 					getEnvironment().setSubject(subject);
						  	 					status = this._TailOrExpressionDisjunction.visit(i);
						  	 					// If the tail strategy fails, its status is returned
						  	 					// and the head's result read above is discarded.
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_TailOrExpressionDisjunction=(Expression)getEnvironment().getSubject();
								  
								  		getEnvironment().setSubject( ConsOrExpressionDisjunction.make( new_HeadOrExpressionDisjunction, new_TailOrExpressionDisjunction));
								
						  // The status is SUCCESS only if both children succeeded.
						  return Environment.SUCCESS;
					}


}
