/*
 * ConsFieldList is the cons cell of a field list, pairing one head field with a tail list. make
 * stores both children and their combined hash in a single static prototype and submits it to the
 * shared factory; duplicate yields the copy the factory can keep. equivalent compares children by
 * reference, so children must themselves come from make. Every setter and child-replacing method
 * returns a new cell through make. Serialisation and both comparison methods recurse into the head
 * and then the tail.
 */
package tom.library.adt.bytecode.types.tfieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TField;
import tom.library.adt.bytecode.types.TFieldList;
import tom.library.sl.Visitable;

public final class ConsFieldList extends FieldList implements Visitable {
  private ConsFieldList() {}
  /**
   * Fixed when the cell is built and never recomputed afterwards, which is valid because no method
   * changes the children of a built cell.
   */
  private int hashCode;
  /**
   * A single reusable prototype that each make call overwrites. The factory's result, not this
   * object, is what callers receive.
   */
  private static ConsFieldList proto = new ConsFieldList();
  private TField _HeadFieldList;
  private TFieldList _TailFieldList;

  public static ConsFieldList make(TField _HeadFieldList, TFieldList _TailFieldList) {
    proto.initHashCode(_HeadFieldList, _TailFieldList);
    return (ConsFieldList) factory.build(proto);
  }

  private void init(TField _HeadFieldList, TFieldList _TailFieldList, int hashCode) {
    this._HeadFieldList = _HeadFieldList;
    this._TailFieldList = _TailFieldList;
    this.hashCode = hashCode;
  }

  /**
   * The children are assigned before hashFunction, because the hash is derived from their hash
   * codes.
   */
  private void initHashCode(TField _HeadFieldList, TFieldList _TailFieldList) {
    this._HeadFieldList = _HeadFieldList;
    this._TailFieldList = _TailFieldList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsFieldList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsFieldList clone = new ConsFieldList();
    clone.init(_HeadFieldList, _TailFieldList, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // The cast is reached only after the names match, so it cannot fail for another constructor.
    ConsFieldList tco = (ConsFieldList) ao;
    // Head first, then tail. The recursion stops at the first differing pair or when both tails
    // are the same object.
    int _HeadFieldListCmp = _HeadFieldList.compareToLPO(tco._HeadFieldList);
    if(_HeadFieldListCmp != 0) {
      return _HeadFieldListCmp;
    }
    int _TailFieldListCmp = _TailFieldList.compareToLPO(tco._TailFieldList);
    if(_TailFieldListCmp != 0) {
      return _TailFieldListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash decides first, then the name, then the children recursively with compareTo.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsFieldList tco = (ConsFieldList) ao;
    int _HeadFieldListCmp = _HeadFieldList.compareTo(tco._HeadFieldList);
    if(_HeadFieldListCmp != 0) {
      return _HeadFieldListCmp;
    }
    int _TailFieldListCmp = _TailFieldList.compareTo(tco._TailFieldList);
    if(_TailFieldListCmp != 0) {
      return _TailFieldListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsFieldList) {
      ConsFieldList peer = (ConsFieldList) obj;
      // Reference equality on the children means the factory treats only cells with the very same
      // head and tail objects as the same cell.
      return _HeadFieldList == peer._HeadFieldList && _TailFieldList == peer._TailFieldList;
    }
    return false;
  }

  public boolean isConsFieldList() {
    return true;
  }

  public TField getHeadFieldList() {
    return _HeadFieldList;
  }

  public TFieldList setHeadFieldList(TField set_arg) {
    // Produces a new shared cell through make; the receiver stays as it was.
    return make(set_arg, _TailFieldList);
  }

  public TFieldList getTailFieldList() {
    return _TailFieldList;
  }

  public TFieldList setTailFieldList(TFieldList set_arg) {
    return make(_HeadFieldList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadFieldList.toATerm(), _TailFieldList.toATerm()});
  }

  public static TFieldList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The head is decoded by TField.fromTerm and the tail by TFieldList.fromTerm, so nested
        // ConsFieldList terms are rebuilt recursively.
        return make(TField.fromTerm(appl.getArgument(0)),
            TFieldList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadFieldList;
      case 1: return _TailFieldList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 replaces the head and index 1 the tail, each through make. v must be of the
      // matching type or the cast throws.
      case 0: return make((TField) v, _TailFieldList);
      case 1: return make(_HeadFieldList, (TFieldList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // Needs exactly a head at index 0 and a tail at index 1; any other length throws.
      return make((TField) childs[0], (TFieldList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadFieldList, _TailFieldList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1052c500;
    c = getArity();
    // Adds the head hash shifted left 8 and the unshifted tail hash into a before the mixing
    // rounds. Overflow simply wraps.
    a += (_HeadFieldList.hashCode() << 8);
    a += _TailFieldList.hashCode();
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
