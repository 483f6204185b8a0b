/*
 * Non-empty cell of a label list holding one head label and a tail list, built and shared through
 * make like the other nodes. Because equivalent compares head and tail by reference, building the
 * parts through make is what lets equal lists be found as one object. Printing, length and
 * reversal come from the LabelList base class, while this class adds comparison, hashing, ATerm
 * conversion and visitor access to its two slots. toATerm nests cells as ConsLabelList(head,
 * tail), and fromTerm reads that nested form, handing the tail to TLabelList.fromTerm.
 */
package tom.library.adt.bytecode.types.tlabellist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.sl.Visitable;

public final class ConsLabelList extends LabelList implements Visitable {
  private ConsLabelList() {}
  private int hashCode;
  private static ConsLabelList proto = new ConsLabelList();
  /**
   * Any TLabel; the tail is either another cell or the empty list.
   */
  private TLabel _HeadLabelList;
  private TLabelList _TailLabelList;

  /**
   * Neither part is checked; a null head or tail fails in hashFunction with NullPointerException.
   */
  public static ConsLabelList make(TLabel _HeadLabelList, TLabelList _TailLabelList) {
    proto.initHashCode(_HeadLabelList, _TailLabelList);
    return (ConsLabelList) factory.build(proto);
  }

  private void init(TLabel _HeadLabelList, TLabelList _TailLabelList, int hashCode) {
    this._HeadLabelList = _HeadLabelList;
    this._TailLabelList = _TailLabelList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TLabel _HeadLabelList, TLabelList _TailLabelList) {
    this._HeadLabelList = _HeadLabelList;
    this._TailLabelList = _TailLabelList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsLabelList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsLabelList clone = new ConsLabelList();
    clone.init(_HeadLabelList, _TailLabelList, hashCode);
    return clone;
  }

  /**
   * Heads are compared first and tails only on a tie, so lists order label by label; at a length
   * difference the symbol names decide, and since ConsLabelList sorts before EmptyLabelList,
   * [L1,L2] comes before [L1].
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
    ConsLabelList tco = (ConsLabelList) ao;
    int _HeadLabelListCmp = _HeadLabelList.compareToLPO(tco._HeadLabelList);
    if(_HeadLabelListCmp != 0) {
      return _HeadLabelListCmp;
    }
    int _TailLabelListCmp = _TailLabelList.compareToLPO(tco._TailLabelList);
    if(_TailLabelListCmp != 0) {
      return _TailLabelListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hashes decide before contents; the recursive calls into head and tail run only when hashes
   * collide.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsLabelList tco = (ConsLabelList) ao;
    int _HeadLabelListCmp = _HeadLabelList.compareTo(tco._HeadLabelList);
    if(_HeadLabelListCmp != 0) {
      return _HeadLabelListCmp;
    }
    int _TailLabelListCmp = _TailLabelList.compareTo(tco._TailLabelList);
    if(_TailLabelListCmp != 0) {
      return _TailLabelListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsLabelList) {
      ConsLabelList peer = (ConsLabelList) obj;
      // A cell is equivalent only to one holding the same head object and the same tail object.
      return _HeadLabelList == peer._HeadLabelList && _TailLabelList == peer._TailLabelList;
    }
    return false;
  }

  public boolean isConsLabelList() {
    return true;
  }

  public TLabel getHeadLabelList() {
    return _HeadLabelList;
  }

  public TLabelList setHeadLabelList(TLabel set_arg) {
    return make(set_arg, _TailLabelList);
  }

  public TLabelList getTailLabelList() {
    return _TailLabelList;
  }

  public TLabelList setTailLabelList(TLabelList set_arg) {
    return make(_HeadLabelList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadLabelList.toATerm(), _TailLabelList.toATerm()});
  }

  public static TLabelList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Head and tail are each parsed by their own type's fromTerm; a non-application or a
        // different symbol name returns null here.
        return make(TLabel.fromTerm(appl.getArgument(0)),
            TLabelList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadLabelList;
      case 1: return _TailLabelList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The visitor value is cast to the slot's type; a wrong type throws ClassCastException.
      case 0: return make((TLabel) v, _TailLabelList);
      case 1: return make(_HeadLabelList, (TLabelList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TLabel) childs[0], (TLabelList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadLabelList, _TailLabelList};
  }

  /**
   * The head hash shifted left by 8 plus the tail's cached hash, so every cell of the list affects
   * the result without walking the tail.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x48d7b000;
    c = getArity();
    a += (_HeadLabelList.hashCode() << 8);
    a += _TailLabelList.hashCode();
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
