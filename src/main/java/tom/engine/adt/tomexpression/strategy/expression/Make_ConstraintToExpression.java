/*
 * Strategy that wraps the Constraint produced by its single child strategy into a
 * ConstraintToExpression. visit(Introspector) runs the child on the current subject through the
 * shared environment and replaces the subject with the wrapped result. It stops with the child's
 * status if that status is not SUCCESS. visitLight calls the child directly on the given object
 * and wraps its return value.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomexpression.types.expression.ConstraintToExpression;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ConstraintToExpression implements Strategy 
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
		// One child, at index 0; any other index throws IndexOutOfBoundsException.
		return 1;
	}
	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			case 0: 
				return _cons;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0: 
				this._cons=(Strategy)child;
				return this;

			default: 
				throw new IndexOutOfBoundsException();
		}
	}
	public Visitable [] getChildren()
	{
		return (Visitable [] ) new Visitable[]{ _cons};
	}
	public Visitable setChildren(Visitable [] children)
	{
		this._cons=(Strategy)children[0];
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
									
							// Binds envt to this strategy and its child so the child's output
							// lands in the subject that visit(Introspector) reads.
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
									
							AbstractStrategy.init(this,new Environment());
							getEnvironment().setRoot(any);
							int status = visit(i);
							
							if (status == Environment.SUCCESS)
							{
								return (Object)(getEnvironment().getRoot()); 
							}
							throw new VisitFailure();
						}

	/**
	 * Child strategy whose output is wrapped; set by the constructor or by setChildAt and
	 * setChildren.
	 */
	private Strategy _cons;

	public Make_ConstraintToExpression(Strategy _cons)
	{
		
		this._cons=_cons;
	}

	   public Object visitLight(Object any, Introspector i) throws VisitFailure
	   			{
// The child's result must be a Constraint, not an Expression; any other type throws
// ClassCastException.
Constraint new_cons= (Constraint) ( this._cons.visit(any,i) );
	    				

	   				return (Object)(ConstraintToExpression.make( new_cons));
	   			}



	   public  int visit(Introspector i)
	   						{
						  	 					// No subject is saved here: with a single child, no
						  	 					// later child needs the original subject back.
						  	 					int status = this._cons.visit(i);
						  	 					if(status != Environment.SUCCESS) { return status; }
										
										// Reads what the child left as the subject; it must be a
										// Constraint or the cast fails.
										Constraint new_cons=(Constraint)getEnvironment().getSubject();
								  
								  		getEnvironment().setSubject( ConstraintToExpression.make( new_cons));
								
						  // SUCCESS is returned only if the child's visit succeeded.
						  return Environment.SUCCESS;
					}


}
