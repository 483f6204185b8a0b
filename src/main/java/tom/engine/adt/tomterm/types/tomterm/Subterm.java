/*
 * Immutable three-child term node holding an AstName and a SlotName, both TomName, plus a
 * GroundTerm of type TomTerm. Instances come only from make, which fills the static prototype and
 * hands it to the inherited factory's build. Every path visits the children in the same fixed
 * order (AstName, SlotName, GroundTerm): comparison, printing, ATerm conversion and the Visitable
 * indices 0 to 2. The hash is fixed when the node is made, and every setter builds a fresh node
 * through make.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class Subterm extends TomTerm implements Visitable {
  private Subterm() {}
  private int hashCode;
  /**
   * Shared scratch object refilled on each make; it is never a finished node, and fromTerm uses it
   * only for its symbol name.
   */
  private static Subterm proto = new Subterm();
  private TomName _AstName;
  private TomName _SlotName;
  private TomTerm _GroundTerm;

  public static Subterm make(TomName _AstName, TomName _SlotName, TomTerm _GroundTerm) {
    proto.initHashCode(_AstName, _SlotName, _GroundTerm);
    return (Subterm) factory.build(proto);
  }

  private void init(TomName _AstName, TomName _SlotName, TomTerm _GroundTerm, int hashCode) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomName _SlotName, TomTerm _GroundTerm) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
    // The three fields have to be set before this line because hashFunction reads all of them.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Subterm";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    Subterm clone = new Subterm();
    // Passes the stored hash along unchanged, so the clone never recomputes it.
    clone.init(_AstName, _SlotName, _GroundTerm, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Subterm(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _GroundTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares names, then AstName, SlotName and GroundTerm in that order, stopping at the first
   * non-zero result; hash codes are not used, unlike compareTo.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Subterm tco = (Subterm) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _GroundTermCmp = _GroundTerm.compareToLPO(tco._GroundTerm);
    if(_GroundTermCmp != 0) {
      return _GroundTermCmp;
    }
    // Reached when a different object has the same name and all three children compare equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Any hash difference decides the order immediately, for example hash 3 against 7 gives -1
    // even if the names differ.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Subterm tco = (Subterm) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _GroundTermCmp = _GroundTerm.compareTo(tco._GroundTerm);
    if(_GroundTermCmp != 0) {
      return _GroundTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Subterm) {
      Subterm peer = (Subterm) obj;
      // Identity test on each child, so this holds only when all three references are the very
      // same objects.
      return _AstName == peer._AstName && _SlotName == peer._SlotName && _GroundTerm == peer._GroundTerm;
    }
    return false;
  }

  public boolean isSubterm() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public TomTerm setAstName(TomName set_arg) {
    // Each setter keeps the other two children and produces a new node through make.
    return make(set_arg, _SlotName, _GroundTerm);
  }

  public TomName getSlotName() {
    return _SlotName;
  }

  public TomTerm setSlotName(TomName set_arg) {
    return make(_AstName, set_arg, _GroundTerm);
  }

  public TomTerm getGroundTerm() {
    return _GroundTerm;
  }

  public TomTerm setGroundTerm(TomTerm set_arg) {
    return make(_AstName, _SlotName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _SlotName.toATerm(), _GroundTerm.toATerm()});
  }

  /**
   * Returns null for a non-application or a name other than Subterm; the arguments are decoded
   * with TomName, TomName and TomTerm in positions 0, 1 and 2, and the argument count is not
   * checked.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomName.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Each index replaces one child and keeps the others; the cast throws ClassCastException if
      // v has the wrong sort.
      case 0: return make((TomName) v, _SlotName, _GroundTerm);
      case 1: return make(_AstName, (TomName) v, _GroundTerm);
      case 2: return make(_AstName, _SlotName, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly three children are required; any other length throws IndexOutOfBoundsException even
    // if the array has extra entries.
    if(childs.length == 3) {
      return make((TomName) childs[0], (TomName) childs[1], (TomTerm) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _SlotName, _GroundTerm};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x67a7c800;
    c = getArity();
    // AstName is shifted left 16 and SlotName left 8, so swapping those two children changes the
    // sum: hashes 1 and 2 give 0x10200, swapped they give 0x20100. Bits shifted past 32 are
    // dropped.
    a += (_AstName.hashCode() << 16);
    a += (_SlotName.hashCode() << 8);
    a += _GroundTerm.hashCode();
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
