/*
 * Provides the shared list operations for OrExpressionDisjunction lists. These are chains of
 * ConsOrExpressionDisjunction cells that end either in EmptyOrExpressionDisjunction or in a bare
 * Expression tail, which counts as the final element. Most methods follow
 * getTailOrExpressionDisjunction while the current value is a Cons cell, then treat a remaining
 * non-empty tail as one more element. The list is an immutable Collection whose mutators throw;
 * getCollection returns a CollectionOrExpressionDisjunction wrapper whose add and clear replace
 * the wrapped list with a new one, leaving the original untouched.
 */
package tom.engine.adt.tomexpression.types.expression;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomexpression.types.Expression;

public abstract class OrExpressionDisjunction extends tom.engine.adt.tomexpression.types.Expression implements Collection<tom.engine.adt.tomexpression.types.Expression> {
  /**
   * Counts recursively: an Empty list is 0, and a cell whose tail is not an
   * OrExpressionDisjunction counts itself plus the bare tail as 2. For Cons(a, Cons(b, c)) with c
   * a plain Expression, the outer cell gives 1 plus the inner 2, so 3.
   */
  public int length() {
    if(this instanceof ConsOrExpressionDisjunction) {
      tom.engine.adt.tomexpression.types.Expression tl = ((ConsOrExpressionDisjunction)this).getTailOrExpressionDisjunction();
      if(tl instanceof OrExpressionDisjunction) {
        return 1+((OrExpressionDisjunction)tl).length();
      } else {
        return 2;
      }
    }
    return 0;
}
  public static Expression fromArray(Expression[] array) {
    Expression res =  EmptyOrExpressionDisjunction.make() ;
    // The index is decremented before use and elements are consed from the end, so [x, y] becomes
    // Cons(x, Cons(y, Empty)); an empty array returns Empty.
    for(int i = array.length; i>0;) {
      res =  ConsOrExpressionDisjunction.make(array[--i], res) ;
    }
    return res;
}
  public Expression reverse() {    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur =  this ;
      Expression rev =  EmptyOrExpressionDisjunction.make() ;
      // Each head is prepended to rev, which reverses the order; a bare tail is prepended last, so
      // Cons(a, b) becomes Cons(b, Cons(a, Empty)).
      while(cur instanceof ConsOrExpressionDisjunction ) {
        rev =  ConsOrExpressionDisjunction.make(((ConsOrExpressionDisjunction)cur).getHeadOrExpressionDisjunction(), rev) ;
        cur =  ((ConsOrExpressionDisjunction)cur).getTailOrExpressionDisjunction() ;
      }
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        rev =  ConsOrExpressionDisjunction.make(cur, rev) ;
      }
      return rev;
    }
    // A receiver that is not a Cons cell, such as Empty, is its own reverse.
    return this;
}
  public Expression append(Expression element) {
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression tl = ((ConsOrExpressionDisjunction)this).getTailOrExpressionDisjunction();
      // Every cell down to the end is rebuilt because cells are immutable; when the tail tl is
      // bare, the result ends in Cons(tl, element), so element becomes the new bare tail instead
      // of being followed by Empty.
      if(tl instanceof OrExpressionDisjunction) {
        return ConsOrExpressionDisjunction.make(getHeadOrExpressionDisjunction(),((OrExpressionDisjunction)tl).append(element));
      } else {
        return ConsOrExpressionDisjunction.make(getHeadOrExpressionDisjunction(),ConsOrExpressionDisjunction.make(tl,element));
      }
    }
    // On an Empty receiver the result is Cons(element, Empty).
    return ConsOrExpressionDisjunction.make(element,this);
}
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("OrExpressionDisjunction" + "(");
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur =  this ;
      while(cur instanceof ConsOrExpressionDisjunction ) {
        Expression elem = ((ConsOrExpressionDisjunction)cur).getHeadOrExpressionDisjunction();
        cur =  ((ConsOrExpressionDisjunction)cur).getTailOrExpressionDisjunction() ;
        elem.toStringBuilder(buffer);
        // A comma is written only when another Cons cell follows, so Cons(a, Cons(b, Empty))
        // prints as OrExpressionDisjunction(a,b) and Empty as OrExpressionDisjunction().
        if(cur instanceof ConsOrExpressionDisjunction) {
          buffer.append(",");
        }
      }
      // A bare tail is printed as the final element, preceded by its own comma.
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
}
  public static Expression fromTerm(aterm.ATerm trm) {
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if( "OrExpressionDisjunction".equals(appl.getName())) {
        Expression res =  EmptyOrExpressionDisjunction.make() ;
        aterm.ATerm[] array = appl.getArgumentArray();
        // Arguments are consed from the last to the first so list order equals argument order;
        // each argument goes through Expression.fromTerm, and a non-application or another name
        // returns null.
        for(int i = array.length-1; i >=0;i--) {
          Expression elem = Expression.fromTerm(array[i]);
          res =  ConsOrExpressionDisjunction.make(elem, res) ;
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
    // Null is never reported as contained; otherwise o.equals is tried against each head and
    // finally against a bare tail.
    if(o == null) { return false; }
    if(cur instanceof ConsOrExpressionDisjunction ) {
      while(cur instanceof ConsOrExpressionDisjunction ) {
        if(o.equals(((ConsOrExpressionDisjunction)cur).getHeadOrExpressionDisjunction())) { return true; }
        cur =  ((ConsOrExpressionDisjunction)cur).getTailOrExpressionDisjunction() ;
      }
      if(cur instanceof EmptyOrExpressionDisjunction) { return false; }
      if(o.equals(cur)) { return true; }
      return false;
    } else { return false; }
}
  public boolean isEmpty() {
    return this.isEmptyOrExpressionDisjunction() ;
}
  public Iterator<Expression> iterator() {
    return new Iterator<Expression>() {
      private Expression list =  OrExpressionDisjunction.this;
      public boolean hasNext() {
        // list is set to null after a bare tail has been returned, which is how the iteration ends
        // for lists without an Empty terminator.
        return list!= null && !list.isEmptyOrExpressionDisjunction() ;
      }
      public Expression next() {
        if(list.isEmptyOrExpressionDisjunction()) {
          throw new NoSuchElementException() ;
        }
        // A value that is neither Cons nor Empty is a bare tail: it is yielded once and the cursor
        // is cleared.
        if(list.isConsOrExpressionDisjunction()) {
          Expression head =  ((ConsOrExpressionDisjunction)list).getHeadOrExpressionDisjunction() ;
          list =  ((ConsOrExpressionDisjunction)list).getTailOrExpressionDisjunction() ;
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
    // This and the other mutators below throw UnsupportedOperationException because the list is
    // immutable; use getCollection to build changed lists.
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
    // length already counts a bare tail, so after the loop the tail is stored at the last index of
    // an array of exactly that size.
    int size =  length() ;
    Object[] array = new Object[size];
    int i =  0 ;
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur =  this ;
      while(cur instanceof ConsOrExpressionDisjunction ) {
        Expression elem =  ((ConsOrExpressionDisjunction)cur).getHeadOrExpressionDisjunction() ;
        (array)[i] =  elem ;
        cur =  ((ConsOrExpressionDisjunction)cur).getTailOrExpressionDisjunction() ;
        i++ ;
      }
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        (array)[i] =  cur ;
      }
    }
    return array;
}
  public <T> T[] toArray(T[] array) {
    int size =  length() ;
    // A too-small array is replaced by a new one with the same component type; a longer one gets a
    // null marker just past the last element, following the Collection contract.
    if( array.length < size ) {
      array =  (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size ) ;
    } else if( array.length > size ) {
      (array)[size] =  null ;
    }
    int i =  0 ;
    if(this instanceof ConsOrExpressionDisjunction) {
      Expression cur =  this ;
      while(cur instanceof ConsOrExpressionDisjunction ) {
        Expression elem =  ((ConsOrExpressionDisjunction)cur).getHeadOrExpressionDisjunction() ;
        (array)[i] =  (T) elem ;
        cur =  ((ConsOrExpressionDisjunction)cur).getTailOrExpressionDisjunction() ;
        i++ ;
      }
      if(!(cur instanceof EmptyOrExpressionDisjunction)) {
        (array)[i] =  (T) cur ;
      }
    }
    return array;
}
  public Collection<Expression> getCollection() {
    // Each call creates a new wrapper starting from this list; its later changes do not affect
    // this list.
    return new CollectionOrExpressionDisjunction(this);
}
  public Collection<Expression> getCollectionOrExpressionDisjunction() {
    return new CollectionOrExpressionDisjunction(this);
}
  /**
   * Mutable view holding a current list: reads delegate to that list, while add and clear swap in
   * a new list.
   */
  private static class CollectionOrExpressionDisjunction implements Collection<Expression> {
    private OrExpressionDisjunction list;
    public OrExpressionDisjunction getExpression() {
      { return list; }
}
    public CollectionOrExpressionDisjunction(OrExpressionDisjunction list) {
      this.list =  list ;
}
    public boolean addAll(Collection<? extends Expression> c) {
      boolean modified =  false ;
      Iterator<? extends Expression> it =  c.iterator() ;
      while(it.hasNext()) {
        // The non-short-circuit | ensures every element is added; add always returns true, so the
        // result is true unless c is empty.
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
      // Equality and hash follow the currently wrapped list, so they change after add or clear.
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
      // New elements are prepended, so adding a then b yields b before a when iterating.
      list =  (OrExpressionDisjunction)ConsOrExpressionDisjunction.make(o,list) ;
      return true;
}
    public void clear() {
      list =  EmptyOrExpressionDisjunction.make() ;
}
    public boolean isEmpty() {
      return list.isEmptyOrExpressionDisjunction() ;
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
