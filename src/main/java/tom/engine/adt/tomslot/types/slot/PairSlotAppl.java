/*
 * Immutable, hash-consed slot binding a TomName to a TomTerm, and the only constructor that
 * Slot.fromTerm tries. make writes the children and their hash into a reused prototype and asks
 * the shared-object factory for the stored equivalent, which duplicate creates when none exists.
 * The setters, setChildAt and setChildren therefore all produce new shared nodes and leave the
 * receiver unchanged. Visitors reach the two children as indices 0 and 1.
 */
package tom.engine.adt.tomslot.types.slot;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class PairSlotAppl extends Slot implements Visitable {
  private PairSlotAppl() {}
  private int hashCode;
  /**
   * Mutable scratch object that each make call overwrites; it stays inside this class and is never
   * handed out.
   */
  private static PairSlotAppl proto = new PairSlotAppl();
  private TomName _SlotName;
  private TomTerm _Appl;

  public static PairSlotAppl make(TomName _SlotName, TomTerm _Appl) {
    proto.initHashCode(_SlotName, _Appl);
    return (PairSlotAppl) factory.build(proto);
  }

  private void init(TomName _SlotName, TomTerm _Appl, int hashCode) {
    this._SlotName = _SlotName;
    this._Appl = _Appl;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _SlotName, TomTerm _Appl) {
    this._SlotName = _SlotName;
    this._Appl = _Appl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PairSlotAppl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The factory keeps this copy rather than the prototype, so later make calls cannot change a
   * stored node's fields; the hash is copied, not recomputed.
   */
  public SharedObject duplicate() {
    PairSlotAppl clone = new PairSlotAppl();
    clone.init(_SlotName, _Appl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("PairSlotAppl(");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _Appl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name first, then the slot name, then the term, each through its own
   * compareToLPO; two distinct objects with identical content end in an exception.
   */
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PairSlotAppl tco = (PairSlotAppl) ao;
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _ApplCmp = _Appl.compareToLPO(tco._Appl);
    if(_ApplCmp != 0) {
      return _ApplCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, and names and children are consulted only when the hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PairSlotAppl tco = (PairSlotAppl) ao;
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _ApplCmp = _Appl.compareTo(tco._Appl);
    if(_ApplCmp != 0) {
      return _ApplCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof PairSlotAppl) {
      PairSlotAppl peer = (PairSlotAppl) obj;
      // Both children are matched by reference, so a lookup succeeds only for a slot holding the
      // very same name and term objects.
      return _SlotName == peer._SlotName && _Appl == peer._Appl;
    }
    return false;
  }

  public boolean isPairSlotAppl() {
    return true;
  }

  public TomName getSlotName() {
    return _SlotName;
  }

  public Slot setSlotName(TomName set_arg) {
    return make(set_arg, _Appl);
  }

  public TomTerm getAppl() {
    return _Appl;
  }

  public Slot setAppl(TomTerm set_arg) {
    return make(_SlotName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_SlotName.toATerm(), _Appl.toATerm()});
  }

  public static Slot fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Decodes only an application named PairSlotAppl, reading argument 0 as the name and
      // argument 1 as the term; any other term returns null, so Slot.fromTerm can report the
      // failure.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _SlotName;
      case 1: return _Appl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Appl);
      case 1: return make(_SlotName, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Only an array of exactly two children is accepted, and the casts throw ClassCastException if
    // the children have the wrong types.
    if(childs.length == 2) {
      return make((TomName) childs[0], (TomTerm) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_SlotName, _Appl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x46d61400;
    c = getArity();
    // The name hash shifted by 8 plus the term hash seeds a, so the two children weigh
    // differently; the mixing rounds then spread the bits, and c is the result.
    a += (_SlotName.hashCode() << 8);
    a += _Appl.hashCode();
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
