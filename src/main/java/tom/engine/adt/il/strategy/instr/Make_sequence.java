/*
 * Wraps the result of one child strategy in a sequence instruction. The child must yield an
 * InstrList, which becomes the sequence's content. visitLight applies the child to the raw input
 * and wraps what it returns. visit(Introspector) lets the child rewrite the shared environment's
 * subject, then replaces that subject with the sequence built from it. A failing child stops both
 * paths before any node is made.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.InstrList;
import tom.engine.adt.il.types.instr.sequence;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_sequence implements Strategy 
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
		// One child, at index 0; every other index throws IndexOutOfBoundsException.
		return 1;
	}

	public Visitable getChildAt(int index)
	{
		switch(index)
		{
			case 0: return _Instrlist;
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child)
	{
		switch(index)
		{
			case 0:
			// The replacement must be a Strategy, or the cast throws ClassCastException.
			_Instrlist = (Strategy)child;
			return this;
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren()
	{
		Visitable[] args = new Visitable[1];
		args[0] = _Instrlist;
		return args;
	}

	public Visitable setChildren(Visitable[] children)
	{
		// Only the first entry is read; an empty array throws ArrayIndexOutOfBoundsException.
		_Instrlist = (Strategy)children[0];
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
		// Binds this strategy to the caller's environment, so the returned root includes the
		// sequence written into the subject.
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
		// Creates a new Environment rooted at the input before running the status-based visit.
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
	 * Strategy computing the instruction list to wrap.
	 */
	private Strategy  _Instrlist;

	public  Make_sequence( Strategy  Instrlist2)
	{
		this._Instrlist = Instrlist2;
	}
  
	public Object visitLight(Object any,Introspector i) throws VisitFailure {
		// A child result that is not an InstrList fails this cast, and a VisitFailure from the
		// child propagates before any sequence is built.
		InstrList  new_Instrlist = (InstrList )_Instrlist.visit(any,i);

		return sequence.make(
			new_Instrlist);
	}
  
	public int visit(Introspector i) {
		// With a single child there is nothing to save or restore, so the subject left by the
		// child is read directly as the list.
		int status = _Instrlist.visit(i);
		if(status != 0) { return status; }
		InstrList new_Instrlist =  ((InstrList )getEnvironment().getSubject());

		getEnvironment().setSubject(
			sequence.make(
			new_Instrlist)
		);
			// Returns 0 only after the child succeeded and the new sequence replaced the subject.
			return 0;
		}
	}
