/*
 * Typed production made of a list of slots, wrapping a single SlotList child. Instances come only
 * from make, which loads the static prototype with the slot list and its hash before passing it to
 * the shared-object factory; duplicate copies the child and the cached hash into a fresh object.
 * setSlots and the visitor setters return new instances instead of changing this one.
 * toStringBuilder, toATerm and fromTerm all render or read the same one-argument Slots form.
 */
package tom.gom.adt.gom.types.typedproduction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SlotList;
import tom.gom.adt.gom.types.TypedProduction;
import tom.library.sl.Visitable;

public final class Slots extends TypedProduction implements Visitable {
  private Slots() {}
  /**
   * Computed once from the slot list when the prototype is filled, then carried unchanged by
   * duplicate and returned by hashCode().
   */
  private int hashCode;
  /**
   * Scratch instance overwritten on every make call, so it holds no particular production between
   * calls.
   */
  private static Slots proto = new Slots();
  private SlotList _Slots;

  public static Slots make(SlotList _Slots) {
    // The slot list and hash go into the prototype first, because build is handed this same
    // object.
    proto.initHashCode(_Slots);
    return (Slots) factory.build(proto);
  }

  private void init(SlotList _Slots, int hashCode) {
    this._Slots = _Slots;
    this.hashCode = hashCode;
  }

  private void initHashCode(SlotList _Slots) {
    this._Slots = _Slots;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Slots";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Slots clone = new Slots();
    clone.init(_Slots, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Slots(");
    // Delegates to the list's own printer, so the output is Slots( followed by the list rendering
    // and a closing parenthesis.
    _Slots.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by the slot list through compareToLPO; the cached hash is
   * not used here.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Slots tco = (Slots) ao;
    int _SlotsCmp = _Slots.compareToLPO(tco._Slots);
    if(_SlotsCmp != 0) {
      return _SlotsCmp;
    }
    // Only reached when the slot lists compare equal but the two productions are distinct
    // instances.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different hashes decide the order at once, by hash value and not by content; the symbol name
    // and slot list are compared only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Slots tco = (Slots) ao;
    int _SlotsCmp = _Slots.compareTo(tco._Slots);
    if(_SlotsCmp != 0) {
      return _SlotsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Slots) {
      Slots peer = (Slots) obj;
      // The slot list is compared by reference, so only productions holding the identical list
      // instance count as equivalent.
      return _Slots == peer._Slots;
    }
    return false;
  }

  public boolean isSlots() {
    return true;
  }

  public SlotList getSlots() {
    return _Slots;
  }

  /**
   * Builds a new production through make and leaves this one unchanged.
   */
  public TypedProduction setSlots(SlotList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Slots.toATerm()});
  }

  public static TypedProduction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // A non-application term or a different symbol name gives null instead of throwing; the
        // single argument is parsed as a SlotList.
        return make(SlotList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Slots;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The cast throws ClassCastException if the visitor supplies something other than a
      // SlotList.
      case 0: return make((SlotList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((SlotList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Slots};
  }

  /**
   * Adds the slot list hash into a, puts a constant in b and the arity 1 in c, then runs fixed
   * subtract, xor and shift rounds and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x79179900;
    c = getArity();
    a += _Slots.hashCode();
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
