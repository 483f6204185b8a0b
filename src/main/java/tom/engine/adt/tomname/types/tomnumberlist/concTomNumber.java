/*
 * Gives the list sort TomNumberList a cons-list shape: a list is either an empty cell or a
 * ConsconcTomNumber holding a head TomNumber and a tail, and each operation walks that chain with
 * instanceof tests. Lists are immutable, so fromArray, fromTerm, append and reverse build new
 * cells or return the list itself, and the Collection mutators throw. getCollection hands out a
 * separate wrapper that keeps its own list reference and replaces it on add or clear. Length,
 * printing, contains and both toArray methods also treat a chain ending in a non-empty, non-cons
 * tail as having that tail as one more element.
 */
package tom.engine.adt.tomname.types.tomnumberlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;

public abstract class concTomNumber extends TomNumberList implements Collection<TomNumber>{ 

  /**
   * Counts recursively, one per cons cell; a tail that is not a concTomNumber counts with the head
   * as two, and an empty list gives 0. Recursion depth equals the list length.
   */
  public int length() {
    if(this instanceof ConsconcTomNumber) {
      TomNumberList tl = ((ConsconcTomNumber)this).getTailconcTomNumber();
      if(tl instanceof concTomNumber) {
        return 1+((concTomNumber)tl).length();
      } else {
        return 2;
      }
    } else {
      return 0;
         }
  } 


  /**
   * Builds from the last index down so the first array element ends up at the head: for {a, b},
   * i=2 gives Cons(b, Empty) and i=1 gives Cons(a, Cons(b, Empty)). An empty array yields the
   * empty list.
   */
  public static TomNumberList fromArray(TomNumber[] array) {
    TomNumberList res = EmptyconcTomNumber.make();
    for(int i = array.length; i>0;) {
      res = ConsconcTomNumber.make(array[--i], res);
    }
    return res;
  }

  /**
   * Walks the chain once, pushing each head onto a new list, so the first element ends up last; an
   * empty list is returned as it is.
   */
  public TomNumberList reverse() {
    if(this instanceof ConsconcTomNumber) {
      TomNumberList rev = EmptyconcTomNumber.make();
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        rev = ConsconcTomNumber.make(((ConsconcTomNumber)cur).getHeadconcTomNumber(), rev);
        cur = ((ConsconcTomNumber)cur).getTailconcTomNumber();
      }
      return rev;
    } else {
      return this;
         }
  } 

  /**
   * Rebuilds every cons cell on the way down, since cells are immutable, and adds the element at
   * the far end: appending c to (a, b) gives (a, b, c). When the tail is not a concTomNumber, the
   * element is put in front of that tail.
   */
  public TomNumberList append(TomNumber element) {
    if(this instanceof ConsconcTomNumber) {
      TomNumberList tl = ((ConsconcTomNumber)this).getTailconcTomNumber();
      if(tl instanceof concTomNumber) {
        return ConsconcTomNumber.make(getHeadconcTomNumber(),((concTomNumber)tl).append(element));
      } else {
        return ConsconcTomNumber.make(getHeadconcTomNumber(),ConsconcTomNumber.make(element,tl));
      }
    } else {
      return ConsconcTomNumber.make(element,this);
         }
  } 

  /**
   * Writes the symbol name, the elements separated by commas and a closing parenthesis: (a, b)
   * prints concTomNumber(a,b) and the empty list prints concTomNumber().
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("concTomNumber(");
    if(this instanceof ConsconcTomNumber) {
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        TomNumber elem = ((ConsconcTomNumber)cur).getHeadconcTomNumber();
        cur = ((ConsconcTomNumber)cur).getTailconcTomNumber();
        elem.toStringBuilder(buffer);
        // A comma goes only before another cons cell, so none trails the last head.
        if(cur instanceof ConsconcTomNumber) {
          buffer.append(",");
        }
      }

      // A chain that ends in something other than the empty cell prints that tail as a last,
      // comma-separated item.
      if(!(cur instanceof EmptyconcTomNumber)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }

    }

    buffer.append(")");
  }

  /**
   * Accepts only an ATermAppl named concTomNumber and returns null for anything else. Arguments
   * are read from last to first and pushed on the front, so the list keeps the argument order;
   * each one is converted by TomNumber.fromTerm.
   */
  public static TomNumberList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTomNumber".equals(appl.getName())) {
        TomNumberList res = EmptyconcTomNumber.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length-1; i>=0; i--) {
          TomNumber elem = TomNumber.fromTerm(array[i]);
          res = ConsconcTomNumber.make(elem, res);
        }
        return res;
      }
    }
    return null;
  }

  /* collection interface */

  public boolean containsAll(Collection c) {
    // Stops at the first element of c that is not found; an empty c yields true.
    Iterator it = c.iterator();
    while(it.hasNext()) {
      if(!contains(it.next())) {
        return false;
         }
    }
    return true;
         }

  public boolean contains(Object o) {
    TomNumberList cur = this;
    // A null is never an element, so it is rejected before any equals call.
    if( o == null) {
      return false;
    }
    if(cur instanceof ConsconcTomNumber) {
      while(cur instanceof ConsconcTomNumber) {
        // Equality is tested with the argument's equals against each head in turn.
        if(o.equals(((ConsconcTomNumber)cur).getHeadconcTomNumber())) {
          return true;
        }
        cur = ((ConsconcTomNumber)cur).getTailconcTomNumber();
      }
      // A non-empty, non-cons tail is compared as one more element.
      if(!(cur instanceof EmptyconcTomNumber)) {
        if(o.equals(cur)) {
          return true;
        }
      }

    }
    return false;
  }

  public boolean isEmpty() {
    return isEmptyconcTomNumber();
  }

  /**
   * The iterator keeps its own cursor over the immutable cells, so it sees the list as it was when
   * created.
   */
  public Iterator<TomNumber> iterator() {
    return new Iterator<TomNumber>() {
      TomNumberList list = concTomNumber.this;
      public boolean hasNext() {
        // The cursor becomes null after a trailing non-cons tail has been returned, which ends
        // iteration.
        return list != null && !list.isEmptyconcTomNumber();
             }
      public TomNumber next() {
        if(list.isEmptyconcTomNumber()) {
          throw new NoSuchElementException();
        }
        if(list.isConsconcTomNumber()) {
          TomNumber head = ((ConsconcTomNumber)list).getHeadconcTomNumber();
          list = ((ConsconcTomNumber)list).getTailconcTomNumber();
          return head;

        } else {
          // A cursor that is neither empty nor cons is the trailing tail itself; it is returned
          // once and the cursor is set to null.
          Object res = list;
          list = null;
          return (TomNumber) res;
        }
      }
      public void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  
  /**
   * Each mutator of the list itself throws, since its cells cannot change; getCollection gives a
   * view that can grow.
   */
  public boolean add(TomNumber o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean addAll(Collection<? extends TomNumber> c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public void clear() {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }

  public int size() {
    return length();
  }
  
  /**
   * Fills one slot per head in order, and the last slot with a trailing non-cons tail when there
   * is one.
   */
  public Object[] toArray() {
    // set the size of the array
    int size = length();
    // create an array to hold all object and fill it
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof ConsconcTomNumber) {
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        TomNumber elem = ((ConsconcTomNumber)cur).getHeadconcTomNumber();
        array[i] = elem;
        cur = ((ConsconcTomNumber)cur).getTailconcTomNumber();
        i++;
      }

      if(!(cur instanceof EmptyconcTomNumber)) {
        array[i] = cur;
      }

    }
    return array;
  }

  /**
   * A too-short array is replaced by a new one of the same component type, and in a longer one the
   * slot right after the last element is set to null: for a list of 2 and an array of length 5,
   * slots 0 and 1 get the elements and slot 2 gets null.
   */
  public <T> T[] toArray(T[] array) {
    int size = length();
    if (array.length < size) {
      array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
    } else if (array.length > size) {
      array[size] = null;
    }
    int i=0;
    if(this instanceof ConsconcTomNumber) {
      TomNumberList cur = this;
      while(cur instanceof ConsconcTomNumber) {
        TomNumber elem = ((ConsconcTomNumber)cur).getHeadconcTomNumber();
        array[i] = (T)elem;
        cur = ((ConsconcTomNumber)cur).getTailconcTomNumber();
        i++;
      }

      if(!(cur instanceof EmptyconcTomNumber)) {
        array[i] = (T)cur;
      }

    }
    return array;
  }

  /**
	* Mutable collections over this TomNumberList
	*/

  public java.util.Collection<TomNumber> getCollection() {
    // Each call makes a new wrapper starting from this list; changes made through it never alter
    // this list.
    return new CollectionconcTomNumber(this);
  }

  public java.util.Collection<TomNumber> getCollectionconcTomNumber() {
    return new CollectionconcTomNumber(this);
  }

  /**
   * Mutable view over an immutable list: it keeps a reference and swaps it for a new list on add
   * or clear, while reads delegate to the current list.
   */
  private static class CollectionconcTomNumber implements Collection<TomNumber> {
    private concTomNumber list;
    public concTomNumber getTomNumberList() {
      return this.list;
         }

    public CollectionconcTomNumber(concTomNumber list) {
      this.list = list;
    }

    public boolean addAll(Collection<? extends TomNumber> c) {
      boolean modified = false;
      Iterator<? extends TomNumber> it = c.iterator();
      while(it.hasNext()) {
        // The non-short-circuit | makes every element get added; since add always returns true,
        // the result is true exactly when c is non-empty.
        modified = modified | add(it.next());
      }
      return modified;
    }

    public boolean contains(Object o) {
      return getTomNumberList().contains(o);
    }
    
    public boolean containsAll(Collection<?> c) {
      return getTomNumberList().containsAll(c);
    }
    
    @Override
    public boolean equals(Object o) {
      // Equality and hash delegate to the wrapped list, so the wrapper compares as that list's
      // value.
      return getTomNumberList().equals(o);
    }
    
    @Override
    public int hashCode() {
      return getTomNumberList().hashCode();
    }
    
    public Iterator<TomNumber> iterator() {
      return getTomNumberList().iterator();
    }

    public int size() {
      return getTomNumberList().size();
    }

    public Object[] toArray() {
      return getTomNumberList().toArray();
    }
    
    public <T> T[] toArray(T[] array) {
      return getTomNumberList().toArray(array);
    }
    
    public boolean add(TomNumber o) {
      // Prepends, so elements come out in reverse order of addition: adding a then b to an empty
      // view gives (b, a).
      list = (concTomNumber)ConsconcTomNumber.make(o, list);
      return true;
    }
    public void clear() {
      // Swaps in the empty list; lists read earlier keep their contents.
      list = EmptyconcTomNumber.make();
    }

    public boolean isEmpty() {
      return list.isEmptyconcTomNumber();
    }

    public boolean remove(Object o) {
      throw new UnsupportedOperationException("Not yet implemented");
    }
    
    public boolean removeAll(Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    }
    
    public boolean retainAll(Collection<?> c) {
      throw new UnsupportedOperationException("Not yet implemented");
    }

  }

}
