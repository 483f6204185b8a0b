/*
 * Strategy that rebuilds a Conditional expression from the results of three child strategies:
 * condition, then-branch and else-branch. In the environment path, visit(Introspector) runs the
 * children in that order on the same subject. It reads each child's output back from the shared
 * environment and sets the subject to the new Conditional; the first non-SUCCESS status ends the
 * run. visitLight instead calls each child's visit on the object directly and assembles the term
 * from their return values. Children can be read or replaced by index 0 to 2 for generic
 * traversal.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.Conditional;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Conditional implements Strategy 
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
		return 3;
	}
	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			case 0: 
				return _Cond;
			case 1: 
				return _Then;
			case 2: 
				return _Else;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0: 
				// Replaces the child in place and returns this; a child that is not a Strategy
				// fails with ClassCastException.
				this._Cond=(Strategy)child;
				return this;
			case 1: 
				this._Then=(Strategy)child;
				return this;
			case 2: 
				this._Else=(Strategy)child;
				return this;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable [] getChildren()
	{
		return (Visitable [] ) new Visitable[]{ _Cond, _Then, _Else};
	}
	/**
	 * Expects at least three entries in the order Cond, Then, Else; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable [] children)
	{
		this._Cond=(Strategy)children[0];
		this._Then=(Strategy)children[1];
		this._Else=(Strategy)children[2];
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
									
							// This strategy and its children are bound to the given environment.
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
									
							// A fresh environment rooted at any is set on this strategy and its
							// children, so the children write into the same environment this
							// method reads.
							AbstractStrategy.init(this,new Environment());
							getEnvironment().setRoot(any);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object)(getEnvironment().getRoot()); 
							}
							throw new VisitFailure();
						}

	private Strategy _Cond;
	private Strategy _Then;
	private Strategy _Else;

	public Make_Conditional(Strategy _Cond,Strategy _Then,Strategy _Else)
	{
		
		this._Cond=_Cond;
		this._Then=_Then;
		this._Else=_Else;
	}

	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
// Each child's result must be an Expression, otherwise the cast throws ClassCastException; a child
// failure propagates as VisitFailure before later children run.
Expression new_Cond= (Expression) ( this._Cond.visit(any,i) );
	    				

Expression new_Then= (Expression) ( this._Then.visit(any,i) );
	    				

Expression new_Else= (Expression) ( this._Else.visit(any,i) );
	    				

	   				return (Object)(Conditional.make( new_Cond, new_Then, new_Else));
	   			}



	   public  int visit(Introspector i)
	   						{
						  	 					// Saved so that each child starts from the original
						  	 					// subject rather than from the previous child's
						  	 					// output.
						  	 					Object subject = getEnvironment().getSubject();
						  	 					int status = this._Cond.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_Cond=(Expression)getEnvironment().getSubject();
								  
						  	 					// Without this reset the then-strategy would visit
						  	 					// the term produced by the condition strategy.
						  	 					getEnvironment().setSubject(subject);
						  	 					status = this._Then.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_Then=(Expression)getEnvironment().getSubject();
								  
						  	 					getEnvironment().setSubject(subject);
						  	 					status = this._Else.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										Expression new_Else=(Expression)getEnvironment().getSubject();
								  
								  		getEnvironment().setSubject( Conditional.make( new_Cond, new_Then, new_Else));
								
						  // SUCCESS is returned only when every child reports SUCCESS.
						  return Environment.SUCCESS;
					}


}
