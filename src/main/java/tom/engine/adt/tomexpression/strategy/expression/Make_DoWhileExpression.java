/*
 * Strategy that rebuilds a DoWhileExpression from two child strategies, one for the end expression
 * and one for the loop condition. visit(Introspector) runs the end-expression child and then the
 * loop-condition child, each on the original subject, through the environment they share with this
 * strategy. It then sets the subject to the new DoWhileExpression, returning early with any
 * non-SUCCESS status. visitLight builds the same term from each child's direct visit of the given
 * object. The outer visit methods bind an environment first and return its root.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.DoWhileExpression;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_DoWhileExpression implements Strategy 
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
	public int getChildCount()
	{
		// Index 0 is the end-expression strategy and index 1 the loop-condition strategy, matching
		// the constructor's argument order.
		return 2;
	}
	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			case 0: 
				return _EndExpression;
			case 1: 
				return _LoopCondition;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0: 
				this._EndExpression=(Strategy)child;
				return this;
			case 1: 
				this._LoopCondition=(Strategy)child;
				return this;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable [] getChildren()
	{
		return (Visitable [] ) new Visitable[]{ _EndExpression, _LoopCondition};
	}
	/**
	 * Array order must match getChildren: end expression first, loop condition second.
	 */
	public Visitable setChildren(Visitable [] children)
	{
		this._EndExpression=(Strategy)children[0];
		this._LoopCondition=(Strategy)children[1];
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
									
							// This strategy and its children receive envt.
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
									
							// Creates a fresh environment for this call and passes it to the
							// children, so they record their outputs where visit(i) reads them.
							AbstractStrategy.init(this,new Environment());
							getEnvironment().setRoot(any);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object)(getEnvironment().getRoot()); 
							}
							throw new VisitFailure();
						}

	private Strategy _EndExpression;
	private Strategy _LoopCondition;

	public Make_DoWhileExpression(Strategy _EndExpression,Strategy _LoopCondition)
	{
		
		this._EndExpression=_EndExpression;
		this._LoopCondition=_LoopCondition;
	}

	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
// The end expression is computed before the loop condition; if the first child throws
// VisitFailure, the second never runs.
Expression new_EndExpression= (Expression) ( this._EndExpression.visit(any,i) );
	    				

Expression new_LoopCondition= (Expression) ( this._LoopCondition.visit(any,i) );
	    				

	   				return (Object)(DoWhileExpression.make( new_EndExpression, new_LoopCondition));
	   			}



	   public  int visit(Introspector i)
	   						{
						  	 					// Restored before the loop-condition child so both
						  	 					// children see the same starting subject.
						  	 					Object subject = getEnvironment().getSubject();
						  	 					int status = this._EndExpression.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_EndExpression=(Expression)getEnvironment().getSubject();
								  
						  	 					getEnvironment().setSubject(subject);
						  	 					status = this._LoopCondition.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_LoopCondition=(Expression)getEnvironment().getSubject();
								  
								  		// Example: if the children leave e and c as subjects, the
								  		// subject becomes DoWhileExpression.make(e, c).
								  		getEnvironment().setSubject( DoWhileExpression.make( new_EndExpression, new_LoopCondition));
								
						  // SUCCESS is returned only if both children succeeded.
						  return Environment.SUCCESS;
					}


}
