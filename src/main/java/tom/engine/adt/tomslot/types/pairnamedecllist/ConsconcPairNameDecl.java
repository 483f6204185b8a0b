/*
 * Non-empty cell of a PairNameDecl list, holding a head PairNameDecl and a tail list; together
 * with EmptyconcPairNameDecl it forms the chains that concPairNameDecl measures, reverses and
 * prints. make loads the children into a shared prototype, computes the hash, and lets the
 * shared-object factory return an existing equivalent cell or store a duplicate. Equal lists are
 * therefore one object, and every update goes back through make.
 */
package tom.engine.adt.tomslot.types.pairnamedecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.library.sl.Visitable;

public final class ConsconcPairNameDecl extends concPairNameDecl implements Visitable {
  private ConsconcPairNameDecl() {}
  private int hashCode;
  /**
   * Reusable scratch prototype, overwritten on every make; the factory reads it, but callers only
   * ever receive the stored cell.
   */
  private static ConsconcPairNameDecl proto = new ConsconcPairNameDecl();
  private PairNameDecl _HeadconcPairNameDecl;
  private PairNameDeclList _TailconcPairNameDecl;

  /**
   * Example: make(p, EmptyconcPairNameDecl.make()) is a one-element list, and make(q, that)
   * prepends q, giving the list printed as concPairNameDecl(q,p).
   */
  public static ConsconcPairNameDecl make(PairNameDecl _HeadconcPairNameDecl, PairNameDeclList _TailconcPairNameDecl) {
    proto.initHashCode(_HeadconcPairNameDecl, _TailconcPairNameDecl);
    return (ConsconcPairNameDecl) factory.build(proto);
  }

  private void init(PairNameDecl _HeadconcPairNameDecl, PairNameDeclList _TailconcPairNameDecl, int hashCode) {
    this._HeadconcPairNameDecl = _HeadconcPairNameDecl;
    this._TailconcPairNameDecl = _TailconcPairNameDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(PairNameDecl _HeadconcPairNameDecl, PairNameDeclList _TailconcPairNameDecl) {
    this._HeadconcPairNameDecl = _HeadconcPairNameDecl;
    this._TailconcPairNameDecl = _TailconcPairNameDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcPairNameDecl";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcPairNameDecl clone = new ConsconcPairNameDecl();
    clone.init(_HeadconcPairNameDecl, _TailconcPairNameDecl, hashCode);
    return clone;
  }

  /**
   * Compares the symbol name first, then the heads, then the tails recursively, so two lists are
   * compared element by element from the front; distinct cells that are equal in every part throw.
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
    ConsconcPairNameDecl tco = (ConsconcPairNameDecl) ao;
    int _HeadconcPairNameDeclCmp = _HeadconcPairNameDecl.compareToLPO(tco._HeadconcPairNameDecl);
    if(_HeadconcPairNameDeclCmp != 0) {
      return _HeadconcPairNameDeclCmp;
    }
    int _TailconcPairNameDeclCmp = _TailconcPairNameDecl.compareToLPO(tco._TailconcPairNameDecl);
    if(_TailconcPairNameDeclCmp != 0) {
      return _TailconcPairNameDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unlike compareToLPO, hashes are tested first, so this order is fast but does not follow list
    // contents.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcPairNameDecl tco = (ConsconcPairNameDecl) ao;
    int _HeadconcPairNameDeclCmp = _HeadconcPairNameDecl.compareTo(tco._HeadconcPairNameDecl);
    if(_HeadconcPairNameDeclCmp != 0) {
      return _HeadconcPairNameDeclCmp;
    }
    int _TailconcPairNameDeclCmp = _TailconcPairNameDecl.compareTo(tco._TailconcPairNameDecl);
    if(_TailconcPairNameDeclCmp != 0) {
      return _TailconcPairNameDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcPairNameDecl) {
      ConsconcPairNameDecl peer = (ConsconcPairNameDecl) obj;
      // A cell matches only when it shares both child objects, which lets a factory lookup find a
      // cell built earlier from the same parts.
      return _HeadconcPairNameDecl == peer._HeadconcPairNameDecl && _TailconcPairNameDecl == peer._TailconcPairNameDecl;
    }
    return false;
  }

  public boolean isConsconcPairNameDecl() {
    return true;
  }

  public PairNameDecl getHeadconcPairNameDecl() {
    return _HeadconcPairNameDecl;
  }

  /**
   * Keeps the same tail object, so only this one cell is rebuilt; setTailconcPairNameDecl likewise
   * keeps the head.
   */
  public PairNameDeclList setHeadconcPairNameDecl(PairNameDecl set_arg) {
    return make(set_arg, _TailconcPairNameDecl);
  }

  public PairNameDeclList getTailconcPairNameDecl() {
    return _TailconcPairNameDecl;
  }

  public PairNameDeclList setTailconcPairNameDecl(PairNameDeclList set_arg) {
    return make(_HeadconcPairNameDecl, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcPairNameDecl.toATerm(), _TailconcPairNameDecl.toATerm()});
  }

  public static PairNameDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Decodes only the binary Cons form, with the head read by PairNameDecl.fromTerm and the
      // tail by PairNameDeclList.fromTerm, one call per cell of the chain.
      if(proto.symbolName().equals(appl.getName())) {
        return make(PairNameDecl.fromTerm(appl.getArgument(0)),
            PairNameDeclList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcPairNameDecl;
      case 1: return _TailconcPairNameDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((PairNameDecl) v, _TailconcPairNameDecl);
      case 1: return make(_HeadconcPairNameDecl, (PairNameDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((PairNameDecl) childs[0], (PairNameDeclList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcPairNameDecl, _TailconcPairNameDecl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x174e2400;
    c = getArity();
    // The head hash is shifted by 8 and added to the tail hash; because a Cons tail's hash already
    // folds in the rest of its chain, the cell's hash depends on every element and its position.
    a += (_HeadconcPairNameDecl.hashCode() << 8);
    a += _TailconcPairNameDecl.hashCode();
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
