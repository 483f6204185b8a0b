/*
 * Cons cell of an operator declaration list: one declaration as head and a list as tail, kept as
 * an immutable, maximally shared term. make writes both fields and the computed hash into the
 * static prototype. The shared factory then uses hashCode and equivalent to return an existing
 * cell or keep a duplicate. Setters, setChildAt and setChildren never mutate; each calls make with
 * one field replaced. toATerm and fromTerm use the nested binary form, recursing into head and
 * tail.
 */
package tom.gom.adt.gom.types.operatordecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.gom.adt.gom.types.OperatorDeclList;
import tom.library.sl.Visitable;

public final class ConsConcOperatorDecl extends ConcOperatorDecl implements Visitable {
  private ConsConcOperatorDecl() {}
  private int hashCode;
  /**
   * Shared scratch object for make; its fields change on every call.
   */
  private static ConsConcOperatorDecl proto = new ConsConcOperatorDecl();
  private OperatorDecl _HeadConcOperatorDecl;
  private OperatorDeclList _TailConcOperatorDecl;

  public static ConsConcOperatorDecl make(OperatorDecl _HeadConcOperatorDecl, OperatorDeclList _TailConcOperatorDecl) {
    proto.initHashCode(_HeadConcOperatorDecl, _TailConcOperatorDecl);
    return (ConsConcOperatorDecl) factory.build(proto);
  }

  /**
   * Copies the fields and hash unchanged, so duplicate does not recompute the hash.
   */
  private void init(OperatorDecl _HeadConcOperatorDecl, OperatorDeclList _TailConcOperatorDecl, int hashCode) {
    this._HeadConcOperatorDecl = _HeadConcOperatorDecl;
    this._TailConcOperatorDecl = _TailConcOperatorDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(OperatorDecl _HeadConcOperatorDecl, OperatorDeclList _TailConcOperatorDecl) {
    this._HeadConcOperatorDecl = _HeadConcOperatorDecl;
    this._TailConcOperatorDecl = _TailConcOperatorDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcOperatorDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The factory keeps this copy, which leaves proto free for the next make.
   */
  public SharedObject duplicate() {
    ConsConcOperatorDecl clone = new ConsConcOperatorDecl();
    clone.init(_HeadConcOperatorDecl, _TailConcOperatorDecl, hashCode);
    return clone;
  }

  /**
   * This ordering ignores hashes: it compares symbol name, then head, then tail, recursing along
   * the tail.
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
    ConsConcOperatorDecl tco = (ConsConcOperatorDecl) ao;
    int _HeadConcOperatorDeclCmp = _HeadConcOperatorDecl.compareToLPO(tco._HeadConcOperatorDecl);
    if(_HeadConcOperatorDeclCmp != 0) {
      return _HeadConcOperatorDeclCmp;
    }
    int _TailConcOperatorDeclCmp = _TailConcOperatorDecl.compareToLPO(tco._TailConcOperatorDecl);
    if(_TailConcOperatorDeclCmp != 0) {
      return _TailConcOperatorDeclCmp;
    }
    // Only reached for a distinct cell whose symbol, head and tail all compare equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so hashes 10 and 20 give -1 before any child is looked at.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcOperatorDecl tco = (ConsConcOperatorDecl) ao;
    int _HeadConcOperatorDeclCmp = _HeadConcOperatorDecl.compareTo(tco._HeadConcOperatorDecl);
    if(_HeadConcOperatorDeclCmp != 0) {
      return _HeadConcOperatorDeclCmp;
    }
    int _TailConcOperatorDeclCmp = _TailConcOperatorDecl.compareTo(tco._TailConcOperatorDecl);
    if(_TailConcOperatorDeclCmp != 0) {
      return _TailConcOperatorDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity on head and tail matches structural equality, since both are shared terms built
   * through the same factory.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcOperatorDecl) {
      ConsConcOperatorDecl peer = (ConsConcOperatorDecl) obj;
      return _HeadConcOperatorDecl == peer._HeadConcOperatorDecl && _TailConcOperatorDecl == peer._TailConcOperatorDecl;
    }
    return false;
  }

  public boolean isConsConcOperatorDecl() {
    return true;
  }

  public OperatorDecl getHeadConcOperatorDecl() {
    return _HeadConcOperatorDecl;
  }

  /**
   * Builds a new cell that shares the existing tail.
   */
  public OperatorDeclList setHeadConcOperatorDecl(OperatorDecl set_arg) {
    return make(set_arg, _TailConcOperatorDecl);
  }

  public OperatorDeclList getTailConcOperatorDecl() {
    return _TailConcOperatorDecl;
  }

  public OperatorDeclList setTailConcOperatorDecl(OperatorDeclList set_arg) {
    return make(_HeadConcOperatorDecl, set_arg);
  }

  /**
   * Nested encoding: the head and the tail are each written by their own toATerm as the two
   * arguments.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcOperatorDecl.toATerm(), _TailConcOperatorDecl.toATerm()});
  }

  public static OperatorDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Delegates to the OperatorDecl and OperatorDeclList fromTerm methods, so a nested term
        // decodes in one pass.
        return make(OperatorDecl.fromTerm(appl.getArgument(0)),
            OperatorDeclList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcOperatorDecl;
      case 1: return _TailConcOperatorDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 swaps the head and 1 the tail, and any other index throws; the casts reject a child of
   * the wrong type with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OperatorDecl) v, _TailConcOperatorDecl);
      case 1: return make(_HeadConcOperatorDecl, (OperatorDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two children, in head then tail order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((OperatorDecl) childs[0], (OperatorDeclList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcOperatorDecl, _TailConcOperatorDecl};
  }

  /**
   * The head hash is shifted left 8 so head and tail hashes do not simply add symmetrically; fixed
   * subtract, shift and xor rounds then mix a, b and c, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2b43f000;
    c = getArity();
    a += (_HeadConcOperatorDecl.hashCode() << 8);
    a += _TailConcOperatorDecl.hashCode();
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
