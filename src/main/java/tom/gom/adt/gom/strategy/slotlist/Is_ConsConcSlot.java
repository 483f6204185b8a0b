/*
 * Tests whether a term is a ConsConcSlot node and never changes it. The three single-argument
 * entry points pass the shared VisitableIntrospector instance to the two-argument overloads.
 * visitLight returns its input or throws VisitFailure. visit(Introspector) inspects the
 * environment's current subject and reports SUCCESS or FAILURE as a status code instead of
 * throwing.
 */
package tom.gom.adt.gom.strategy.slotlist;

import tom.gom.adt.gom.types.slotlist.ConsConcSlot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Visitable;

public class Is_ConsConcSlot extends AbstractStrategy  {
    /**
     * Message carried by the VisitFailure that visitLight throws when the test fails.
     */
    private static final String msg = "Not an ConsConcSlot";  

    public Is_ConsConcSlot() {
        initSubterm();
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

    /* basic traversal */
    public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
        // instanceof is false for null, so a null input also fails here.
        if(any instanceof ConsConcSlot) {
            return any;
        } else {
            throw new tom.library.sl.VisitFailure(msg);
        } 
    } 

    public int visit(tom.library.sl.Introspector i) {
        Object any = environment.getSubject();
        // The subject is left as it was on both outcomes, so after a success the caller still sees
        // the same term.
        if(any instanceof ConsConcSlot ) {
            return tom.library.sl.Environment.SUCCESS;
        } else {
            return tom.library.sl.Environment.FAILURE;
        } 
    } 
}
