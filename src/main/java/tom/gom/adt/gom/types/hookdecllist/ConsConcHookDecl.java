/*
 * Implements the non-empty cell of a hook declaration list: an immutable node holding a head
 * HookDecl and a tail HookDeclList. Cells come only from make, which fills a shared prototype with
 * both children and their hash and passes it to the inherited factory. ConcHookDecl's list
 * operations follow the chain through getHeadConcHookDecl and getTailConcHookDecl. The cell
 * converts to and from a nested two-argument ATerm and offers a structural order and a hash-first
 * order. Visitors see two children, with the head at index 0 and the tail at index 1.
 */
package tom.gom.adt.gom.types.hookdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.HookDecl;
import tom.gom.adt.gom.types.HookDeclList;
import tom.library.sl.Visitable;

public final class ConsConcHookDecl extends ConcHookDecl implements Visitable {
  private ConsConcHookDecl() {}
  private int hashCode;
  /**
   * A single reused template; its head, tail and hash are replaced on every make call before it
   * reaches the factory.
   */
  private static ConsConcHookDecl proto = new ConsConcHookDecl();
  private HookDecl _HeadConcHookDecl;
  private HookDeclList _TailConcHookDecl;

  /**
   * Fills and hashes the template before building because the factory receives it already
   * prepared; the result is cast back to ConsConcHookDecl.
   */
  public static ConsConcHookDecl make(HookDecl _HeadConcHookDecl, HookDeclList _TailConcHookDecl) {
    proto.initHashCode(_HeadConcHookDecl, _TailConcHookDecl);
    return (ConsConcHookDecl) factory.build(proto);
  }

  private void init(HookDecl _HeadConcHookDecl, HookDeclList _TailConcHookDecl, int hashCode) {
    this._HeadConcHookDecl = _HeadConcHookDecl;
    this._TailConcHookDecl = _TailConcHookDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(HookDecl _HeadConcHookDecl, HookDeclList _TailConcHookDecl) {
    this._HeadConcHookDecl = _HeadConcHookDecl;
    this._TailConcHookDecl = _TailConcHookDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcHookDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Produces a separate cell with the same head and tail references and the same cached hash.
   */
  public SharedObject duplicate() {
    ConsConcHookDecl clone = new ConsConcHookDecl();
    clone.init(_HeadConcHookDecl, _TailConcHookDecl, hashCode);
    return clone;
  }

  /**
   * Compares the symbol name, then the head, then the tail, so two lists are ordered by their
   * first differing element and a shorter list is compared through its tail.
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
    ConsConcHookDecl tco = (ConsConcHookDecl) ao;
    int _HeadConcHookDeclCmp = _HeadConcHookDecl.compareToLPO(tco._HeadConcHookDecl);
    if(_HeadConcHookDeclCmp != 0) {
      return _HeadConcHookDeclCmp;
    }
    int _TailConcHookDeclCmp = _TailConcHookDecl.compareToLPO(tco._TailConcHookDecl);
    if(_TailConcHookDeclCmp != 0) {
      return _TailConcHookDeclCmp;
    }
    // Reached only when the name, head and tail all compared equal; the method throws rather than
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash is compared first; the list contents matter only when two hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcHookDecl tco = (ConsConcHookDecl) ao;
    int _HeadConcHookDeclCmp = _HeadConcHookDecl.compareTo(tco._HeadConcHookDecl);
    if(_HeadConcHookDeclCmp != 0) {
      return _HeadConcHookDeclCmp;
    }
    int _TailConcHookDeclCmp = _TailConcHookDecl.compareTo(tco._TailConcHookDecl);
    if(_TailConcHookDeclCmp != 0) {
      return _TailConcHookDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the head and the tail by identity, so two cells are equivalent only when they share
   * both child instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcHookDecl) {
      ConsConcHookDecl peer = (ConsConcHookDecl) obj;
      return _HeadConcHookDecl == peer._HeadConcHookDecl && _TailConcHookDecl == peer._TailConcHookDecl;
    }
    return false;
  }

  public boolean isConsConcHookDecl() {
    return true;
  }

  public HookDecl getHeadConcHookDecl() {
    return _HeadConcHookDecl;
  }

  /**
   * Returns a new cell with the replaced head and the same tail; other lists that share this cell
   * are not affected.
   */
  public HookDeclList setHeadConcHookDecl(HookDecl set_arg) {
    return make(set_arg, _TailConcHookDecl);
  }

  public HookDeclList getTailConcHookDecl() {
    return _TailConcHookDecl;
  }

  /**
   * Returns a new cell that keeps the current head in front of the given list.
   */
  public HookDeclList setTailConcHookDecl(HookDeclList set_arg) {
    return make(_HeadConcHookDecl, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcHookDecl.toATerm(), _TailConcHookDecl.toATerm()});
  }

  /**
   * Reads the nested form written by toATerm, with the head from argument 0 and the tail parsed
   * through HookDeclList.fromTerm from argument 1. Any other term gives null.
   */
  public static HookDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(HookDecl.fromTerm(appl.getArgument(0)),
            HookDeclList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 gives the head and index 1 gives the tail; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcHookDecl;
      case 1: return _TailConcHookDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces one child through make and keeps the other; a value of the wrong type fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((HookDecl) v, _TailConcHookDecl);
      case 1: return make(_HeadConcHookDecl, (HookDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two elements, head first and then tail, or it throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((HookDecl) childs[0], (HookDeclList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcHookDecl, _TailConcHookDecl};
  }

  /**
   * The head hash is shifted left by 8 before the tail hash is added, so the head and the tail
   * weigh differently: a head hash of 3 and a tail hash of 5 give 768+5 = 773, while the swapped
   * pair gives 1280+3 = 1283. The sum is then mixed with the class constant and arity 2, and c is
   * returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4c07e300;
    c = getArity();
    a += (_HeadConcHookDecl.hashCode() << 8);
    a += _TailConcHookDecl.hashCode();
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
