/*
 * Immutable, hash-consed node pairing a TomName with a Declaration. make fills a shared prototype
 * with the children and their hash, then hands it to the shared-object factory, which returns an
 * equivalent stored node or stores a copy made by duplicate. The setters and setChildAt therefore
 * build new nodes through make and never mutate the receiver. The node also converts to and from
 * ATerms, prints itself, orders itself against others and exposes its two children to visitors by
 * index.
 */
package tom.engine.adt.tomslot.types.pairnamedecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.library.sl.Visitable;

public final class PairNameDecl extends tom.engine.adt.tomslot.types.PairNameDecl implements Visitable {
  private PairNameDecl() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its fields are overwritten each time, so only the
   * factory reads it and callers never receive it.
   */
  private static PairNameDecl proto = new PairNameDecl();
  private TomName _SlotName;
  private Declaration _SlotDecl;

  public static PairNameDecl make(TomName _SlotName, Declaration _SlotDecl) {
    proto.initHashCode(_SlotName, _SlotDecl);
    // The factory looks up the prototype by hashCode and equivalent, so initHashCode must run
    // first; the node returned is the stored copy, not proto.
    return (PairNameDecl) factory.build(proto);
  }

  private void init(TomName _SlotName, Declaration _SlotDecl, int hashCode) {
    this._SlotName = _SlotName;
    this._SlotDecl = _SlotDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _SlotName, Declaration _SlotDecl) {
    this._SlotName = _SlotName;
    this._SlotDecl = _SlotDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PairNameDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The factory calls this when it keeps a new node; the copy carries the hash already computed,
   * so the hash is not recomputed.
   */
  public SharedObject duplicate() {
    PairNameDecl clone = new PairNameDecl();
    clone.init(_SlotName, _SlotDecl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("PairNameDecl(");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotDecl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then slot name, then declaration, without looking at hashes; two
   * distinct objects whose fields all compare equal cause a RuntimeException.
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
    PairNameDecl tco = (PairNameDecl) ao;
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _SlotDeclCmp = _SlotDecl.compareToLPO(tco._SlotDecl);
    if(_SlotDeclCmp != 0) {
      return _SlotDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first, which gives a cheap order that differs from compareToLPO; only on equal
    // hashes does the comparison fall through to names and children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PairNameDecl tco = (PairNameDecl) ao;
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _SlotDeclCmp = _SlotDecl.compareTo(tco._SlotDecl);
    if(_SlotDeclCmp != 0) {
      return _SlotDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof PairNameDecl) {
      PairNameDecl peer = (PairNameDecl) obj;
      // Children are compared by reference, so two pairs match only when they hold the very same
      // name and declaration objects.
      return _SlotName == peer._SlotName && _SlotDecl == peer._SlotDecl;
    }
    return false;
  }

  public boolean isPairNameDecl() {
    return true;
  }

  public TomName getSlotName() {
    return _SlotName;
  }

  public tom.engine.adt.tomslot.types.PairNameDecl setSlotName(TomName set_arg) {
    return make(set_arg, _SlotDecl);
  }

  public Declaration getSlotDecl() {
    return _SlotDecl;
  }

  public tom.engine.adt.tomslot.types.PairNameDecl setSlotDecl(Declaration set_arg) {
    return make(_SlotName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_SlotName.toATerm(), _SlotDecl.toATerm()});
  }

  public static tom.engine.adt.tomslot.types.PairNameDecl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an application named PairNameDecl is decoded, and its two arguments are decoded by
      // their own sorts; any other term gives null, so a caller can try another constructor.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            Declaration.fromTerm(appl.getArgument(1)));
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
      case 1: return _SlotDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _SlotDecl);
      case 1: return make(_SlotName, (Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomName) childs[0], (Declaration) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_SlotName, _SlotDecl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x10ba2400;
    c = getArity();
    // The slot-name hash is shifted left by 8 before it is added, so swapping the two children
    // usually changes the result; the seed in b differs between the constructors in these files,
    // and the rounds below mix a, b and c before c is returned.
    a += (_SlotName.hashCode() << 8);
    a += _SlotDecl.hashCode();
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
