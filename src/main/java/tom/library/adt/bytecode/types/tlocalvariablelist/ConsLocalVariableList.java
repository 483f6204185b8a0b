/*
 * Represents one non-empty cell of a local-variable list: a head variable and a tail list, with a
 * hash cached at construction. Instances come only from make, which loads the shared proto with
 * the children, computes its hash and hands it to factory.build. duplicate gives the factory a
 * separate copy, so proto can be refilled by the next make. The setters and setChildAt never
 * change a cell; they build a new one through make. toATerm and fromTerm convert to and from a
 * two-argument ATerm application named after symbolName, and the child accessors expose the same
 * two children to strategy traversal.
 */
package tom.library.adt.bytecode.types.tlocalvariablelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TLocalVariable;
import tom.library.adt.bytecode.types.TLocalVariableList;
import tom.library.sl.Visitable;

public final class ConsLocalVariableList extends LocalVariableList implements Visitable {
  private ConsLocalVariableList() {}
  /**
   * Computed once from the children by hashFunction; hashCode() and compareTo read this value
   * instead of rehashing.
   */
  private int hashCode;
  /**
   * Mutable template reused by every make call; its fields are overwritten each time before it is
   * passed to factory.build.
   */
  private static ConsLocalVariableList proto = new ConsLocalVariableList();
  private TLocalVariable _HeadLocalVariableList;
  private TLocalVariableList _TailLocalVariableList;

  public static ConsLocalVariableList make(TLocalVariable _HeadLocalVariableList, TLocalVariableList _TailLocalVariableList) {
    proto.initHashCode(_HeadLocalVariableList, _TailLocalVariableList);
    return (ConsLocalVariableList) factory.build(proto);
  }

  /**
   * Takes the hash as given instead of recomputing it, because duplicate already holds the right
   * value.
   */
  private void init(TLocalVariable _HeadLocalVariableList, TLocalVariableList _TailLocalVariableList, int hashCode) {
    this._HeadLocalVariableList = _HeadLocalVariableList;
    this._TailLocalVariableList = _TailLocalVariableList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TLocalVariable _HeadLocalVariableList, TLocalVariableList _TailLocalVariableList) {
    this._HeadLocalVariableList = _HeadLocalVariableList;
    this._TailLocalVariableList = _TailLocalVariableList;
    // hashFunction reads the two fields assigned just above, so it must run after them.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsLocalVariableList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsLocalVariableList clone = new ConsLocalVariableList();
    clone.init(_HeadLocalVariableList, _TailLocalVariableList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, so against the empty list "ConsLocalVariableList" vs
   * "EmptyLocalVariableList" gives a negative value from 'C' < 'E'; between two cells the head
   * decides, then the tail.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsLocalVariableList tco = (ConsLocalVariableList) ao;
    int _HeadLocalVariableListCmp = _HeadLocalVariableList.compareToLPO(tco._HeadLocalVariableList);
    if(_HeadLocalVariableListCmp != 0) {
      return _HeadLocalVariableListCmp;
    }
    int _TailLocalVariableListCmp = _TailLocalVariableList.compareToLPO(tco._TailLocalVariableList);
    if(_TailLocalVariableListCmp != 0) {
      return _TailLocalVariableListCmp;
    }
    // Reached only when head and tail both compare as 0 while the two objects are not identical.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cheap first test on the cached hashes: a hash of 5 against 9 returns -1 without looking at
    // children, and only ties go on to name and children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsLocalVariableList tco = (ConsLocalVariableList) ao;
    int _HeadLocalVariableListCmp = _HeadLocalVariableList.compareTo(tco._HeadLocalVariableList);
    if(_HeadLocalVariableListCmp != 0) {
      return _HeadLocalVariableListCmp;
    }
    int _TailLocalVariableListCmp = _TailLocalVariableList.compareTo(tco._TailLocalVariableList);
    if(_TailLocalVariableListCmp != 0) {
      return _TailLocalVariableListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsLocalVariableList) {
      ConsLocalVariableList peer = (ConsLocalVariableList) obj;
      // Children are compared by reference, not equals, so two cells count as equivalent only when
      // they hold the very same head and tail objects.
      return _HeadLocalVariableList == peer._HeadLocalVariableList && _TailLocalVariableList == peer._TailLocalVariableList;
    }
    return false;
  }

  public boolean isConsLocalVariableList() {
    return true;
  }

  public TLocalVariable getHeadLocalVariableList() {
    return _HeadLocalVariableList;
  }

  public TLocalVariableList setHeadLocalVariableList(TLocalVariable set_arg) {
    // Builds a new cell with the new head and the current tail; this cell keeps its head.
    return make(set_arg, _TailLocalVariableList);
  }

  public TLocalVariableList getTailLocalVariableList() {
    return _TailLocalVariableList;
  }

  public TLocalVariableList setTailLocalVariableList(TLocalVariableList set_arg) {
    return make(_HeadLocalVariableList, set_arg);
  }

  public ATerm toATerm() {
    // The function symbol gets arity 2 from getArity and is unquoted (false); each child converts
    // itself recursively.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadLocalVariableList.toATerm(), _TailLocalVariableList.toATerm()});
  }

  public static TLocalVariableList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Gives null when the term is not an application or its name differs; otherwise each
      // argument is converted by the fromTerm of its own sort.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TLocalVariable.fromTerm(appl.getArgument(0)),
            TLocalVariableList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadLocalVariableList;
      case 1: return _TailLocalVariableList;
      // Only index 0 (head) and index 1 (tail) exist.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The new child is cast to the slot's type, so a Visitable of the wrong kind fails with
      // ClassCastException; the result is a new cell.
      case 0: return make((TLocalVariable) v, _TailLocalVariableList);
      case 1: return make(_HeadLocalVariableList, (TLocalVariableList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Accepts exactly two children, in head, tail order.
    if(childs.length == 2) {
      return make((TLocalVariable) childs[0], (TLocalVariableList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadLocalVariableList, _TailLocalVariableList};
  }

  /**
   * Mixes arity 2, the head hash shifted left by 8 and the tail hash through nine subtract-and-xor
   * rounds, with b seeded from a per-class constant. The shift keeps head and tail from being
   * interchangeable: a head hash of 1 adds 256 to a, while a tail hash of 1 adds only 1.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2701a700;
    c = getArity();
    a += (_HeadLocalVariableList.hashCode() << 8);
    a += _TailLocalVariableList.hashCode();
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
