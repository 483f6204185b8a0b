/*
 * Produces the empty list EmptyConcSlot whatever the input term is. It has no child strategies, so
 * the Visitable child accessors report zero children and an empty array. visitLight returns the
 * result of EmptyConcSlot.make(). visit(Introspector) writes that result into the environment's
 * subject and returns SUCCESS in every case, so the environment-based overloads do not throw
 * VisitFailure once an environment is set.
 */
package tom.gom.adt.gom.strategy.slotlist;

import tom.gom.adt.gom.types.slotlist.EmptyConcSlot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_EmptyConcSlot implements Strategy  {
    protected Environment environment; 

    public void setEnvironment(Environment env) {
        environment=env;
    }      
    public Environment getEnvironment() { 
        if(environment!=null) {
            return environment;
        } else { 
            throw new RuntimeException("environment not initialized");
        } 
    } 
    public int getChildCount() { 
        return 0; 
    }      
    /**
     * Every index is out of range because there are no children.
     */
    public Visitable getChildAt(int index) { 
        switch(index) { 
            default: throw new IndexOutOfBoundsException();
        } 
    }       
    public Visitable setChildAt(int index, Visitable child) { 
        switch(index) { 
            default: throw new IndexOutOfBoundsException();
        } 
    }       
    public Visitable[] getChildren() { 
        Visitable[] children = new Visitable[getChildCount()]; 
        return children; 
    }        
    /**
     * Accepts any array, even null, since there is nothing to assign.
     */
    public Visitable setChildren(Visitable[] children) { 
        return this; 
    }        
    /* visitable */
    public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
        return (tom.library.sl.Visitable)visit(envt,(tom.library.sl.Introspector)tom.library.sl.VisitableIntrospector.getInstance());
    }

    public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure {
        return (Visitable) visit(any, (tom.library.sl.Introspector)tom.library.sl.VisitableIntrospector.getInstance());
    }

    public Visitable visitLight(Visitable any) throws tom.library.sl.VisitFailure {
        return (Visitable) visitLight(any, (tom.library.sl.Introspector)tom.library.sl.VisitableIntrospector.getInstance());
    }

    /**
     * Attaches envt with setEnvironment directly instead of AbstractStrategy.init. It then returns
     * the root once the subject has been replaced.
     */
    public Object visit(Environment envt, Introspector i) throws VisitFailure { 
        this.setEnvironment(envt);
        int status = visit(i);
        if (status == Environment.SUCCESS) {
            return environment.getRoot();
        } 
        throw new VisitFailure();
    } 

    public Object visit(Object any, Introspector i) throws VisitFailure { 
        AbstractStrategy.init(this,new tom.library.sl.Environment());
        this.getEnvironment().setRoot(any);
        int status = visit(i);
        if (status == Environment.SUCCESS) {
            return this.getEnvironment().getRoot();
        } 
        throw new VisitFailure();
    } 

    public Make_EmptyConcSlot() {
    }

    /* basic traversal */
    public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
        // The input is not inspected, so any value, null included, yields the empty list.
        return EmptyConcSlot.make();
    } 

    public int visit(tom.library.sl.Introspector i) {
        // Overwrites whatever the subject was. As the tail child in Make_ConsConcSlot(h, new
        // Make_EmptyConcSlot()), applied to t, it gives the one-element list ConsConcSlot(h(t),
        // EmptyConcSlot).
        getEnvironment().setSubject(
                EmptyConcSlot.make()
                );
        return tom.library.sl.Environment.SUCCESS;
    }
}
