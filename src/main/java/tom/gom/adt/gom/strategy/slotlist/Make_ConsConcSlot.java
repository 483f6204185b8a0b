/*
 * Builds a ConsConcSlot node from the results of two child strategies, one producing the head Slot
 * and one the tail SlotList. Both children run against the same input term. The new node replaces
 * the subject in the environment form and is returned in the light form. The two children live in
 * fields exposed through the Visitable child accessors at indexes 0 and 1, so generic traversal
 * code can read or replace them. The environment-based path needs an Environment attached before
 * visit(Introspector) runs, since getEnvironment throws otherwise.
 */
package tom.gom.adt.gom.strategy.slotlist;

import tom.gom.adt.gom.types.slotlist.ConsConcSlot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_ConsConcSlot implements Strategy  {
    protected Environment environment; 

    public void setEnvironment(Environment env) {
        environment=env;
    }      
    /**
     * Fails fast with a RuntimeException when no environment has been attached, either by
     * setEnvironment or by one of the visit overloads.
     */
    public Environment getEnvironment() { 
        if(environment!=null) {
            return environment;
        } else { 
            throw new RuntimeException("environment not initialized");
        } 
    } 
    public int getChildCount() { 
        return 2; 
    }      
    public Visitable getChildAt(int index) { 
        switch(index) { 
            case 0: return _HeadConcSlot;
            case 1: return _TailConcSlot;
            default: throw new IndexOutOfBoundsException();
        } 
    }       
    /**
     * Index 0 is the head strategy and index 1 the tail. A child that is not a Strategy throws
     * ClassCastException, and any other index throws IndexOutOfBoundsException.
     */
    public Visitable setChildAt(int index, Visitable child) { 
        switch(index) { 
            case 0: 
                _HeadConcSlot = (Strategy)child;
                return this;
            case 1: 
                _TailConcSlot = (Strategy)child;
                return this;
            default: throw new IndexOutOfBoundsException();
        } 
    }       
    public Visitable[] getChildren() { 
        Visitable[] children = new Visitable[getChildCount()]; 
        children[0] = _HeadConcSlot; 
        children[1] = _TailConcSlot; 
        return children; 
    }        
    /**
     * Reads only the first two entries. An array shorter than two throws
     * ArrayIndexOutOfBoundsException, and extra entries are ignored.
     */
    public Visitable setChildren(Visitable[] children) { 
        _HeadConcSlot = (Strategy)children[0]; 
        _TailConcSlot = (Strategy)children[1]; 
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
     * Attaches the given environment and builds the node at its current subject. It returns the
     * environment's root on success and turns a child's failure status into a VisitFailure.
     */
    public Object visit(Environment envt, Introspector i) throws VisitFailure { 
        AbstractStrategy.init(this,envt);
        int status = visit(i);
        if (status == Environment.SUCCESS) {
            return environment.getRoot();
        } 
        throw new VisitFailure();
    } 

    /**
     * Starts from a fresh Environment whose root is any, which replaces any environment attached
     * earlier.
     */
    public Object visit(Object any, Introspector i) throws VisitFailure { 
        AbstractStrategy.init(this,new tom.library.sl.Environment());
        this.getEnvironment().setRoot(any);
        int status = visit(i);
        if (status == Environment.SUCCESS) {
            return this.getEnvironment().getRoot();
        } 
        throw new VisitFailure();
    } 

    public Make_ConsConcSlot(Strategy _HeadConcSlot,Strategy _TailConcSlot) {
        this._HeadConcSlot = _HeadConcSlot;
        this._TailConcSlot = _TailConcSlot;
    }

    /* basic traversal */
    public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
        // Both children receive the same input any, not each other's output. For input t the
        // result is ConsConcSlot(head(t), tail(t)). A child's VisitFailure propagates before any
        // node is built, and a child result of the wrong type throws ClassCastException at these
        // casts.
        tom.gom.adt.gom.types.Slot new_HeadConcSlot = (tom.gom.adt.gom.types.Slot)_HeadConcSlot.visit(any ,i);
        tom.gom.adt.gom.types.SlotList new_TailConcSlot = (tom.gom.adt.gom.types.SlotList)_TailConcSlot.visit(any ,i);
        return ConsConcSlot.make(new_HeadConcSlot,new_TailConcSlot);
    } 

    private Strategy _HeadConcSlot;
    private Strategy _TailConcSlot;

    public int visit(tom.library.sl.Introspector i) {
        tom.gom.adt.gom.types.Slot new_HeadConcSlot;
        // The child's status is checked, and its result is read back from the subject.
        Object subject = getEnvironment().getSubject();
        int status = _HeadConcSlot.visit(i);
        // When the head fails, its status is returned at once. The tail never runs, and the
        // subject keeps whatever the head left in it.
        if(status != tom.library.sl.Environment.SUCCESS) { return status; }
        new_HeadConcSlot=(tom.gom.adt.gom.types.Slot)getEnvironment().getSubject();  
        tom.gom.adt.gom.types.SlotList new_TailConcSlot;
        // The tail child runs on the original subject, restored here. For example, if the head
        // turns subject s into h, the tail still visits s.
        getEnvironment().setSubject(subject);
        status = _TailConcSlot.visit(i);
        if(status != tom.library.sl.Environment.SUCCESS) { return status; }
        new_TailConcSlot=(tom.gom.adt.gom.types.SlotList)getEnvironment().getSubject();  
        getEnvironment().setSubject(
                ConsConcSlot.make(new_HeadConcSlot,new_TailConcSlot)
                );
        // Reports success only when both children succeeded. The casts above are the only check on
        // the children's output.
        return tom.library.sl.Environment.SUCCESS;
    }
}
