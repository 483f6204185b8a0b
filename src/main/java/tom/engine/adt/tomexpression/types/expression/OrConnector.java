/*
 * Provides the shared list operations for OrConnector lists. These are chains of ConsOrConnector
 * cells that end either in EmptyOrConnector or in a bare Expression tail, which counts as the last
 * element. Most methods follow getTailOrConnector while the current value is a Cons cell, then
 * treat a final non-empty tail as one more element. The list itself is an immutable Collection
 * whose mutators throw; getCollection wraps it in a CollectionOrConnector whose add and clear
 * replace the wrapped list with a new one.
 */
package tom.engine.adt.tomexpression.types.expression;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomexpression.types.Expression;

public abstract class OrConnector extends tom.engine.adt.tomexpression.types.Expression implements Collection<tom.engine.adt.tomexpression.types.Expression> {
  /**
   * Counts recursively: an Empty list is 0, and a cell whose tail is not an OrConnector counts
   * itself plus the bare tail as 2. For Cons(a, Cons(b, c)) with c a plain Expression the result
   * is 1 + 2 = 3.
   */
  public int length() {
    if(this instanceof ConsOrConnector) {
      tom.engine.adt.tomexpression.types.Expression tl = ((ConsOrConnector)this).getTailOrConnector();
      if(tl instanceof OrConnector) {
        return 1+((OrConnector)tl).length();
      } else {
        return 2;
      }
    }
    return 0;
}
  public static Expression fromArray(Expression[] array) {
    Expression res =  EmptyOrConnector.make() ;
    // Builds from the last element backwards so the order is kept: [x, y] becomes Cons(x, Cons(y,
    // Empty)), and an empty array gives Empty.
    for(int i = array.length; i>0;) {
      res =  ConsOrConnector.make(array[--i], res) ;
    }
    return res;
}
  public Expression reverse() {    if(this instanceof ConsOrConnector) {
      Expression cur =  this ;
      Expression rev =  EmptyOrConnector.make() ;
      // Prepending each head reverses the order; a bare tail is prepended last, so Cons(a, b)
      // becomes Cons(b, Cons(a, Empty)).
      while(cur instanceof ConsOrConnector ) {
        rev =  ConsOrConnector.make(((ConsOrConnector)cur).getHeadOrConnector(), rev) ;
        cur =  ((ConsOrConnector)cur).getTailOrConnector() ;
      }
      if(!(cur instanceof EmptyOrConnector)) {
        rev =  ConsOrConnector.make(cur, rev) ;
      }
      return rev;
    }
    // A non-Cons receiver, such as Empty, is returned as is.
    return this;
}
  public Expression append(Expression element) {
    if(this instanceof ConsOrConnector) {
      Expression tl = ((ConsOrConnector)this).getTailOrConnector();
      // Rebuilds every cell down to the end because cells are immutable; a bare tail tl becomes
      // Cons(tl, element), so element ends up as the new bare tail rather than followed by Empty.
      if(tl instanceof OrConnector) {
        return ConsOrConnector.make(getHeadOrConnector(),((OrConnector)tl).append(element));
      } else {
        return ConsOrConnector.make(getHeadOrConnector(),ConsOrConnector.make(tl,element));
      }
    }
    // On an Empty receiver this yields Cons(element, Empty).
    return ConsOrConnector.make(element,this);
}
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("OrConnector" + "(");
    if(this instanceof ConsOrConnector) {
      Expression cur =  this ;
      while(cur instanceof ConsOrConnector ) {
        Expression elem = ((ConsOrConnector)cur).getHeadOrConnector();
        cur =  ((ConsOrConnector)cur).getTailOrConnector() ;
        elem.toStringBuilder(buffer);
        // Commas go only between elements, so Cons(a, Cons(b, Empty)) prints as OrConnector(a,b)
        // and Empty prints as OrConnector().
        if(cur instanceof ConsOrConnector) {
          buffer.append(",");
        }
      }
      // A bare tail is printed as the last element, after its own comma.
      if(!(cur instanceof EmptyOrConnector)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
}
  public static Expression fromTerm(aterm.ATerm trm) {
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if( "OrConnector".equals(appl.getName())) {
        Expression res =  EmptyOrConnector.make() ;
        aterm.ATerm[] array = appl.getArgumentArray();
        // Arguments are consed from the right so the list keeps the argument order; a
        // non-application or a different name gives null.
        for(int i = array.length-1; i >=0;i--) {
          Expression elem = Expression.fromTerm(array[i]);
          res =  ConsOrConnector.make(elem, res) ;
        }
        return res;
      }
    }
    return null;
}
  public boolean containsAll(Collection c) {
    for(Object el:c) {
      if(!contains(el)) {
        return false;
      }
    }
    return true;
}
  public boolean contains(Object o) {
    Expression cur =  this ;
    // Null is never an element; otherwise membership uses o.equals on each head and finally on a
    // bare tail.
    if(o == null) { return false; }
    if(cur instanceof ConsOrConnector ) {
      while(cur instanceof ConsOrConnector ) {
        if(o.equals(((ConsOrConnector)cur).getHeadOrConnector())) { return true; }
        cur =  ((ConsOrConnector)cur).getTailOrConnector() ;
      }
      if(cur instanceof EmptyOrConnector) { return false; }
      if(o.equals(cur)) { return true; }
      return false;
    } else { return false; }
}
  public boolean isEmpty() {
    return this.isEmptyOrConnector() ;
}
  public Iterator<Expression> iterator() {
    return new Iterator<Expression>() {
      private Expression list =  OrConnector.this;
      public boolean hasNext() {
        // list becomes null once a bare tail has been returned, which ends the iteration.
        return list!= null && !list.isEmptyOrConnector() ;
      }
      public Expression next() {
        if(list.isEmptyOrConnector()) {
          throw new NoSuchElementException() ;
        }
        // A value that is neither Cons nor Empty is a bare tail: it is returned once and the
        // cursor is cleared.
        if(list.isConsOrConnector()) {
          Expression head =  ((ConsOrConnector)list).getHeadOrConnector() ;
          list =  ((ConsOrConnector)list).getTailOrConnector() ;
          return head;
        } else {
          Expression res =  list ;
          this.list =  null ;
          return res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException( "Not yet implemented" ) ;
      }
    }
;
}
  public boolean add(Expression o) {
    // This and the other mutators below throw UnsupportedOperationException; changes go through
    // getCollection, whose wrapper swaps in new lists.
    throw new UnsupportedOperationException( "This object " +  this.getClass().getName() +  " is not mutable" ) ;
}
  public boolean addAll(Collection<? extends Expression> c) {
    throw new UnsupportedOperationException( "This object " +  this.getClass().getName() +  " is not mutable" ) ;
}
  public boolean remove(Object o) {
    throw new UnsupportedOperationException( "This object " +  this.getClass().getName() +  " is not mutable" ) ;
}
  public void clear() {
    throw new UnsupportedOperationException( "This object " +  this.getClass().getName() +  " is not mutable" ) ;
}
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException( "This object " +  this.getClass().getName() +  " is not mutable" ) ;
}
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException( "This object " +  this.getClass().getName() +  " is not mutable" ) ;
}
  public int size() {
    return length() ;
}
  public Object[] toArray() {
    // The array is sized by length, which already counts a bare tail, so that tail fits at the
    // last index.
    int size =  length() ;
    Object[] array = new Object[size];
    int i =  0 ;
    if(this instanceof ConsOrConnector) {
      Expression cur =  this ;
      while(cur instanceof ConsOrConnector ) {
        Expression elem =  ((ConsOrConnector)cur).getHeadOrConnector() ;
        (array)[i] =  elem ;
        cur =  ((ConsOrConnector)cur).getTailOrConnector() ;
        i++ ;
      }
      if(!(cur instanceof EmptyOrConnector)) {
        (array)[i] =  cur ;
      }
    }
    return array;
}
  public <T> T[] toArray(T[] array) {
    int size =  length() ;
    // A too-small array is replaced by a new one of the same component type; a longer one gets
    // null right after the last element, as the Collection contract asks.
    if( array.length < size ) {
      array =  (T[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size ) ;
    } else if( array.length > size ) {
      (array)[size] =  null ;
    }
    int i =  0 ;
    if(this instanceof ConsOrConnector) {
      Expression cur =  this ;
      while(cur instanceof ConsOrConnector ) {
        Expression elem =  ((ConsOrConnector)cur).getHeadOrConnector() ;
        (array)[i] =  (T) elem ;
        cur =  ((ConsOrConnector)cur).getTailOrConnector() ;
        i++ ;
      }
      if(!(cur instanceof EmptyOrConnector)) {
        (array)[i] =  (T) cur ;
      }
    }
    return array;
}
  public Collection<Expression> getCollection() {
    // The wrapper starts from this list; later add or clear calls on it never change this list.
    return new CollectionOrConnector(this);
}
  public Collection<Expression> getCollectionOrConnector() {
    return new CollectionOrConnector(this);
}
  /**
   * Mutable view over a current list: reads delegate to that list, while add and clear replace it
   * with a new list.
   */
  private static class CollectionOrConnector implements Collection<Expression> {
    private OrConnector list;
    public OrConnector getExpression() {
      { return list; }
}
    public CollectionOrConnector(OrConnector list) {
      this.list =  list ;
}
    public boolean addAll(Collection<? extends Expression> c) {
      boolean modified =  false ;
      Iterator<? extends Expression> it =  c.iterator() ;
      while(it.hasNext()) {
        // The non-short-circuit | makes every element get added; since add always returns true,
        // the result is true unless c is empty.
        modified =  modified  | add(it.next());
      }
      return modified;
}
    public boolean contains(Object o) {
      return getExpression().contains(o);
}
    public boolean containsAll(Collection<?> c) {
      return getExpression().containsAll(c);
}
    public boolean equals(Object o) {
      // Equality and hash come from the currently wrapped list, so they change after add or clear.
      return getExpression().equals(o);
}
    public int hashCode() {
      return getExpression().hashCode();
}
    public Iterator<Expression> iterator() {
      return getExpression().iterator();
}
    public int size() {
      return getExpression().size();
}
    public Object[] toArray() {
      return getExpression().toArray();
}
    public <T> T[] toArray(T[] array) {
      return getExpression().toArray(array);
}
    public boolean add(Expression o) {
      // Prepends, so elements added one by one come out in reverse insertion order.
      list =  (OrConnector)ConsOrConnector.make(o,list) ;
      return true;
}
    public void clear() {
      list =  EmptyOrConnector.make() ;
}
    public boolean isEmpty() {
      return list.isEmptyOrConnector() ;
}
    public boolean remove(Object o) {
      throw new UnsupportedOperationException( "Not yet implemented" ) ;
}
    public boolean removeAll(Collection<?> c) {
      throw new UnsupportedOperationException( "Not yet implemented" ) ;
}
    public boolean retainAll(Collection<?> c) {
      throw new UnsupportedOperationException( "Not yet implemented" ) ;
}
  }
}
