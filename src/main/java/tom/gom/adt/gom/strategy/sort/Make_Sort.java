/*
 * Builds a Sort node from the outputs of two child strategies, one yielding the SortDecl and one
 * the OperatorDeclList. Each child is applied to the same input term. The new Sort replaces the
 * environment's subject in the environment form and is returned in the light form. The child
 * strategies are stored in two fields and exposed at indexes 0 and 1 through the Visitable
 * accessors, so traversal code can swap them. visit(Introspector) relies on an Environment already
 * being attached, because getEnvironment throws when none is set.
 */
package tom.gom.adt.gom.strategy.sort;

import tom.gom.adt.gom.types.sort.Sort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_Sort implements Strategy  {
    protected Environment environment; 

    public void setEnvironment(Environment env) {
        environment=env;
    }      
    /**
     * Throws a RuntimeException if no environment was attached by setEnvironment or a visit
     * overload.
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
            case 0: return _Decl;
            case 1: return _OperatorDecls;
            default: throw new IndexOutOfBoundsException();
        } 
    }       
    /**
     * Index 0 replaces the declaration strategy and index 1 the operator-list strategy.
     * Non-Strategy children throw ClassCastException, and other indexes throw
     * IndexOutOfBoundsException.
     */
    public Visitable setChildAt(int index, Visitable child) { 
        switch(index) { 
            case 0: 
                _Decl = (Strategy)child;
                return this;
            case 1: 
                _OperatorDecls = (Strategy)child;
                return this;
            default: throw new IndexOutOfBoundsException();
        } 
    }       
    public Visitable[] getChildren() { 
        Visitable[] children = new Visitable[getChildCount()]; 
        children[0] = _Decl; 
        children[1] = _OperatorDecls; 
        return children; 
    }        
    /**
     * Uses entries 0 and 1 only. A shorter array throws ArrayIndexOutOfBoundsException, and later
     * entries are ignored.
     */
    public Visitable setChildren(Visitable[] children) { 
        _Decl = (Strategy)children[0]; 
        _OperatorDecls = (Strategy)children[1]; 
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
     * Attaches envt, runs the build at its current subject and returns the root on success. Any
     * non-success status from a child becomes a VisitFailure.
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
     * Creates a new Environment rooted at any, displacing any environment set earlier, before
     * building.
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

    public Make_Sort(Strategy _Decl,Strategy _OperatorDecls) {
        this._Decl = _Decl;
        this._OperatorDecls = _OperatorDecls;
    }

    /* basic traversal */
    public Object visitLight(Object any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
        // Both children are applied to the same input any, so for input t the result is
        // Sort(decl(t), ops(t)). A failing child throws before the Sort is made, and a result of
        // the wrong type throws ClassCastException at these casts.
        tom.gom.adt.gom.types.SortDecl new_Decl = (tom.gom.adt.gom.types.SortDecl)_Decl.visit(any ,i);
        tom.gom.adt.gom.types.OperatorDeclList new_OperatorDecls = (tom.gom.adt.gom.types.OperatorDeclList)_OperatorDecls.visit(any ,i);
        return Sort.make(new_Decl,new_OperatorDecls);
    } 

    private Strategy _Decl;
    private Strategy _OperatorDecls;

    public int visit(tom.library.sl.Introspector i) {
        tom.gom.adt.gom.types.SortDecl new_Decl;
        // The child's status is checked, and its result is read back from the subject.
        Object subject = getEnvironment().getSubject();
        int status = _Decl.visit(i);
        // If _Decl fails, its status is returned straight away. _OperatorDecls is skipped, and the
        // subject keeps whatever _Decl left there.
        if(status != tom.library.sl.Environment.SUCCESS) { return status; }
        new_Decl=(tom.gom.adt.gom.types.SortDecl)getEnvironment().getSubject();  
        tom.gom.adt.gom.types.OperatorDeclList new_OperatorDecls;
        // _OperatorDecls runs on the original subject, restored here. For example, if _Decl turns
        // subject s into d, _OperatorDecls still visits s.
        getEnvironment().setSubject(subject);
        status = _OperatorDecls.visit(i);
        if(status != tom.library.sl.Environment.SUCCESS) { return status; }
        new_OperatorDecls=(tom.gom.adt.gom.types.OperatorDeclList)getEnvironment().getSubject();  
        getEnvironment().setSubject(
                Sort.make(new_Decl,new_OperatorDecls)
                );
        // Reports success only when both children succeeded. The casts above are the only check on
        // the children's output.
        return tom.library.sl.Environment.SUCCESS;
    }
}
