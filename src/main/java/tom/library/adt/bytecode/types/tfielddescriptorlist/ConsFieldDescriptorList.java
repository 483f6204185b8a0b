/*
 * ConsFieldDescriptorList is the cons cell of a field-descriptor list, holding a head descriptor
 * and a tail list. make loads both children and their combined hash into one static prototype and
 * hands it to the shared factory; duplicate makes the separate copy. equivalent compares children
 * by reference, so the children are expected to be the instances returned by their own make
 * methods. Setters, setChildAt and setChildren build a new cell through make instead of changing
 * this one. fromTerm, toATerm and both comparisons recurse into the head and then the tail.
 */
package tom.library.adt.bytecode.types.tfielddescriptorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TFieldDescriptorList;
import tom.library.sl.Visitable;

public final class ConsFieldDescriptorList extends FieldDescriptorList implements Visitable {
  private ConsFieldDescriptorList() {}
  /**
   * Derived from both children's hashes, so two cells with identical children always carry the
   * same value.
   */
  private int hashCode;
  /**
   * A scratch prototype that every make call rewrites before handing it to the factory. It must
   * not be returned directly.
   */
  private static ConsFieldDescriptorList proto = new ConsFieldDescriptorList();
  private TFieldDescriptor _HeadFieldDescriptorList;
  private TFieldDescriptorList _TailFieldDescriptorList;

  public static ConsFieldDescriptorList make(TFieldDescriptor _HeadFieldDescriptorList, TFieldDescriptorList _TailFieldDescriptorList) {
    proto.initHashCode(_HeadFieldDescriptorList, _TailFieldDescriptorList);
    return (ConsFieldDescriptorList) factory.build(proto);
  }

  /**
   * Copies the fields and the already computed hash, so duplicate skips hashFunction.
   */
  private void init(TFieldDescriptor _HeadFieldDescriptorList, TFieldDescriptorList _TailFieldDescriptorList, int hashCode) {
    this._HeadFieldDescriptorList = _HeadFieldDescriptorList;
    this._TailFieldDescriptorList = _TailFieldDescriptorList;
    this.hashCode = hashCode;
  }

  /**
   * The children must be stored before hashFunction runs, because it reads their hashes.
   * Reordering these lines would hash stale or null children.
   */
  private void initHashCode(TFieldDescriptor _HeadFieldDescriptorList, TFieldDescriptorList _TailFieldDescriptorList) {
    this._HeadFieldDescriptorList = _HeadFieldDescriptorList;
    this._TailFieldDescriptorList = _TailFieldDescriptorList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsFieldDescriptorList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsFieldDescriptorList clone = new ConsFieldDescriptorList();
    clone.init(_HeadFieldDescriptorList, _TailFieldDescriptorList, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The constructor name is checked before the cast, so an object of another list constructor
    // never reaches the cast below.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsFieldDescriptorList tco = (ConsFieldDescriptorList) ao;
    // The comparison is lexicographic: the head decides first, and the tail is compared only on a
    // tie. It recurses down both lists until a pair differs or both sides reach the same object.
    int _HeadFieldDescriptorListCmp = _HeadFieldDescriptorList.compareToLPO(tco._HeadFieldDescriptorList);
    if(_HeadFieldDescriptorListCmp != 0) {
      return _HeadFieldDescriptorListCmp;
    }
    int _TailFieldDescriptorListCmp = _TailFieldDescriptorList.compareToLPO(tco._TailFieldDescriptorList);
    if(_TailFieldDescriptorListCmp != 0) {
      return _TailFieldDescriptorListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering is by cached hash before any structure, so it is consistent for a given run but not
    // lexicographic. compareToLPO gives the structural order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsFieldDescriptorList tco = (ConsFieldDescriptorList) ao;
    int _HeadFieldDescriptorListCmp = _HeadFieldDescriptorList.compareTo(tco._HeadFieldDescriptorList);
    if(_HeadFieldDescriptorListCmp != 0) {
      return _HeadFieldDescriptorListCmp;
    }
    int _TailFieldDescriptorListCmp = _TailFieldDescriptorList.compareTo(tco._TailFieldDescriptorList);
    if(_TailFieldDescriptorListCmp != 0) {
      return _TailFieldDescriptorListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsFieldDescriptorList) {
      ConsFieldDescriptorList peer = (ConsFieldDescriptorList) obj;
      // Two cells are equivalent only when they were built from the very same head and tail
      // objects.
      return _HeadFieldDescriptorList == peer._HeadFieldDescriptorList && _TailFieldDescriptorList == peer._TailFieldDescriptorList;
    }
    return false;
  }

  public boolean isConsFieldDescriptorList() {
    return true;
  }

  public TFieldDescriptor getHeadFieldDescriptorList() {
    return _HeadFieldDescriptorList;
  }

  public TFieldDescriptorList setHeadFieldDescriptorList(TFieldDescriptor set_arg) {
    // A fresh cell comes back through make, and this cell is left unchanged. The same holds for
    // setTailFieldDescriptorList.
    return make(set_arg, _TailFieldDescriptorList);
  }

  public TFieldDescriptorList getTailFieldDescriptorList() {
    return _TailFieldDescriptorList;
  }

  public TFieldDescriptorList setTailFieldDescriptorList(TFieldDescriptorList set_arg) {
    return make(_HeadFieldDescriptorList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadFieldDescriptorList.toATerm(), _TailFieldDescriptorList.toATerm()});
  }

  public static TFieldDescriptorList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The head is rebuilt by TFieldDescriptor.fromTerm and the tail by
        // TFieldDescriptorList.fromTerm. A nested ConsFieldDescriptorList term is therefore
        // rebuilt cell by cell, down to its last tail.
        return make(TFieldDescriptor.fromTerm(appl.getArgument(0)),
            TFieldDescriptorList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadFieldDescriptorList;
      case 1: return _TailFieldDescriptorList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must match the slot's type: a TFieldDescriptor for index 0 or a TFieldDescriptorList for
      // index 1. Otherwise the cast throws ClassCastException.
      case 0: return make((TFieldDescriptor) v, _TailFieldDescriptorList);
      case 1: return make(_HeadFieldDescriptorList, (TFieldDescriptorList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // Element 0 becomes the head and element 1 the tail; any array length other than 2 throws.
      return make((TFieldDescriptor) childs[0], (TFieldDescriptorList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadFieldDescriptorList, _TailFieldDescriptorList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xdb5a4d00;
    c = getArity();
    // The head hash is shifted left by 8 before the tail hash is added, so head and tail carry
    // different weight. Bits pushed past 32 are dropped.
    a += (_HeadFieldDescriptorList.hashCode() << 8);
    a += _TailFieldDescriptorList.hashCode();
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
