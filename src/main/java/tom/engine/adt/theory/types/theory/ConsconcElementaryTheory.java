/*
 * A non-empty list cell of elementary theories, holding a head ElementaryTheory and a tail Theory.
 * make writes its arguments and their hash into one static prototype, then passes that prototype
 * to the shared-object factory and returns what the factory gives back. duplicate produces a
 * separate object carrying the same fields and hash. Setters and setChildAt never change this
 * cell; they build a new one through make. Printing, length and reverse are inherited from
 * concElementaryTheory.
 */
package tom.engine.adt.theory.types.theory;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.library.sl.Visitable;

public final class ConsconcElementaryTheory extends concElementaryTheory implements Visitable {
  private ConsconcElementaryTheory() {}
  /**
   * Computed once per cell from the children's hashes. duplicate copies this value instead of
   * recomputing it.
   */
  private int hashCode;
  /**
   * Unlike the constant classes, this prototype is never built through the factory at class load.
   * It is only a scratch object that each make call overwrites.
   */
  private static ConsconcElementaryTheory proto = new ConsconcElementaryTheory();
  private ElementaryTheory _HeadconcElementaryTheory;
  private Theory _TailconcElementaryTheory;

  /**
   * initHashCode stores both children before calling hashFunction, which reads their hashCode(). A
   * null head or tail therefore fails there with a NullPointerException.
   */
  public static ConsconcElementaryTheory make(ElementaryTheory _HeadconcElementaryTheory, Theory _TailconcElementaryTheory) {
    proto.initHashCode(_HeadconcElementaryTheory, _TailconcElementaryTheory);
    return (ConsconcElementaryTheory) factory.build(proto);
  }

  private void init(ElementaryTheory _HeadconcElementaryTheory, Theory _TailconcElementaryTheory, int hashCode) {
    this._HeadconcElementaryTheory = _HeadconcElementaryTheory;
    this._TailconcElementaryTheory = _TailconcElementaryTheory;
    this.hashCode = hashCode;
  }

  private void initHashCode(ElementaryTheory _HeadconcElementaryTheory, Theory _TailconcElementaryTheory) {
    this._HeadconcElementaryTheory = _HeadconcElementaryTheory;
    this._TailconcElementaryTheory = _TailconcElementaryTheory;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcElementaryTheory";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the fields and the stored hash into a new object. Whatever the factory keeps then
   * shares no storage with the prototype that the next make call overwrites.
   */
  public SharedObject duplicate() {
    ConsconcElementaryTheory clone = new ConsconcElementaryTheory();
    clone.init(_HeadconcElementaryTheory, _TailconcElementaryTheory, hashCode);
    return clone;
  }

  /**
   * Compares by name first, then head, then tail, each through compareToLPO. The cast to this
   * class comes only after the names have matched.
   */
  public int compareToLPO(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcElementaryTheory tco = (ConsconcElementaryTheory) ao;
    int _HeadconcElementaryTheoryCmp = _HeadconcElementaryTheory.compareToLPO(tco._HeadconcElementaryTheory);
    if(_HeadconcElementaryTheoryCmp != 0) {
      return _HeadconcElementaryTheoryCmp;
    }
    int _TailconcElementaryTheoryCmp = _TailconcElementaryTheory.compareToLPO(tco._TailconcElementaryTheory);
    if(_TailconcElementaryTheoryCmp != 0) {
      return _TailconcElementaryTheoryCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Compares by hash first, then name, then head and tail through compareTo. Two distinct cells
    // that tie on all four reach the throw.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcElementaryTheory tco = (ConsconcElementaryTheory) ao;
    int _HeadconcElementaryTheoryCmp = _HeadconcElementaryTheory.compareTo(tco._HeadconcElementaryTheory);
    if(_HeadconcElementaryTheoryCmp != 0) {
      return _HeadconcElementaryTheoryCmp;
    }
    int _TailconcElementaryTheoryCmp = _TailconcElementaryTheory.compareTo(tco._TailconcElementaryTheory);
    if(_TailconcElementaryTheoryCmp != 0) {
      return _TailconcElementaryTheoryCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcElementaryTheory) {
      ConsconcElementaryTheory peer = (ConsconcElementaryTheory) obj;
      // Children are compared by reference. Cells whose children are structurally equal but
      // separate objects are not equivalent here.
      return _HeadconcElementaryTheory == peer._HeadconcElementaryTheory && _TailconcElementaryTheory == peer._TailconcElementaryTheory;
    }
    return false;
  }

  public boolean isConsconcElementaryTheory() {
    return true;
  }

  public ElementaryTheory getHeadconcElementaryTheory() {
    return _HeadconcElementaryTheory;
  }

  public Theory setHeadconcElementaryTheory(ElementaryTheory set_arg) {
    return make(set_arg, _TailconcElementaryTheory);
  }

  public Theory getTailconcElementaryTheory() {
    return _TailconcElementaryTheory;
  }

  public Theory setTailconcElementaryTheory(Theory set_arg) {
    return make(_HeadconcElementaryTheory, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcElementaryTheory.toATerm(), _TailconcElementaryTheory.toATerm()});
  }

  /**
   * Decodes argument 0 as an ElementaryTheory and argument 1 as a Theory, then rebuilds the cell
   * through make. Any other name, or a term that is not an application, yields null.
   */
  public static Theory fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ElementaryTheory.fromTerm(appl.getArgument(0)),
            Theory.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcElementaryTheory;
      case 1: return _TailconcElementaryTheory;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail. A v of the wrong sort fails the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ElementaryTheory) v, _TailconcElementaryTheory);
      case 1: return make(_HeadconcElementaryTheory, (Theory) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ElementaryTheory) childs[0], (Theory) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcElementaryTheory, _TailconcElementaryTheory};
  }

  /**
   * The children seed a before mixing: with head hash h and tail hash t, a starts as 0x9e3779b9 +
   * (h << 8) + t, and c starts at the arity 2. Because of the 8-bit shift, swapping h and t
   * changes a unless the two hashes are equal.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x48029900;
    c = getArity();
    a += (_HeadconcElementaryTheory.hashCode() << 8);
    a += _TailconcElementaryTheory.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
