/*
 * Cons cell of an argument list, holding an Arg head and an ArgList tail. make fills a shared
 * prototype and lets the factory produce the instance. equivalent compares the children by
 * reference, and the hash mixes both child hashes once at construction. Setters, fromTerm and the
 * Visitable child methods all rebuild through make, so the receiver itself is never changed.
 */
package tom.gom.adt.gom.types.arglist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Arg;
import tom.gom.adt.gom.types.ArgList;
import tom.library.sl.Visitable;

public final class ConsConcArg extends ConcArg implements Visitable {
  private ConsConcArg() {}
  private int hashCode;
  /**
   * Template reused by every make call; its fields are overwritten each time before factory.build
   * sees it.
   */
  private static ConsConcArg proto = new ConsConcArg();
  private Arg _HeadConcArg;
  private ArgList _TailConcArg;

  /**
   * Computing the hash on the prototype before build is required, because build looks up existing
   * instances by hashCode and equivalent.
   */
  public static ConsConcArg make(Arg _HeadConcArg, ArgList _TailConcArg) {
    proto.initHashCode(_HeadConcArg, _TailConcArg);
    return (ConsConcArg) factory.build(proto);
  }

  private void init(Arg _HeadConcArg, ArgList _TailConcArg, int hashCode) {
    this._HeadConcArg = _HeadConcArg;
    this._TailConcArg = _TailConcArg;
    this.hashCode = hashCode;
  }

  private void initHashCode(Arg _HeadConcArg, ArgList _TailConcArg) {
    this._HeadConcArg = _HeadConcArg;
    this._TailConcArg = _TailConcArg;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcArg";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcArg clone = new ConsConcArg();
    clone.init(_HeadConcArg, _TailConcArg, hashCode);
    return clone;
  }

  /**
   * Orders structurally: the symbol name first, then the heads by their own compareToLPO, then the
   * tails recursively. Lists are therefore compared element by element from the front.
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
    ConsConcArg tco = (ConsConcArg) ao;
    int _HeadConcArgCmp = _HeadConcArg.compareToLPO(tco._HeadConcArg);
    if(_HeadConcArgCmp != 0) {
      return _HeadConcArgCmp;
    }
    int _TailConcArgCmp = _TailConcArg.compareToLPO(tco._TailConcArg);
    if(_TailConcArgCmp != 0) {
      return _TailConcArgCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes first, so the element order only matters on a hash tie. It then
   * descends into the head and the tail with compareTo, the same ordering used at every level.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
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
    ConsConcArg tco = (ConsConcArg) ao;
    int _HeadConcArgCmp = _HeadConcArg.compareTo(tco._HeadConcArg);
    if(_HeadConcArgCmp != 0) {
      return _HeadConcArgCmp;
    }
    int _TailConcArgCmp = _TailConcArg.compareTo(tco._TailConcArg);
    if(_TailConcArgCmp != 0) {
      return _TailConcArgCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the head and the tail by reference, not with equals, so two cells match only when
   * their children are the very same objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcArg) {
      ConsConcArg peer = (ConsConcArg) obj;
      return _HeadConcArg == peer._HeadConcArg && _TailConcArg == peer._TailConcArg;
    }
    return false;
  }

  public boolean isConsConcArg() {
    return true;
  }

  public Arg getHeadConcArg() {
    return _HeadConcArg;
  }

  /**
   * Builds a new cell that keeps this tail; setTailConcArg does the same with this head.
   */
  public ArgList setHeadConcArg(Arg set_arg) {
    return make(set_arg, _TailConcArg);
  }

  public ArgList getTailConcArg() {
    return _TailConcArg;
  }

  public ArgList setTailConcArg(ArgList set_arg) {
    return make(_HeadConcArg, set_arg);
  }

  /**
   * Encodes the list in nested form, ConsConcArg(head, tail), with the tail converted recursively
   * down to its empty cell.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcArg.toATerm(), _TailConcArg.toATerm()});
  }

  /**
   * Reads the nested encoding. The head goes through Arg.fromTerm and the tail through
   * ArgList.fromTerm, so the tail may itself be nested, empty or flat. Other symbols yield null.
   */
  public static ArgList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Arg.fromTerm(appl.getArgument(0)),
            ArgList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and index 1 is the tail; any other index raises IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcArg;
      case 1: return _TailConcArg;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast to Arg or ArgList fixes what a traversal may put at each index; a child of another
   * type throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Arg) v, _TailConcArg);
      case 1: return make(_HeadConcArg, (ArgList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Arg) childs[0], (ArgList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcArg, _TailConcArg};
  }

  /**
   * Seeds the mix with fixed constants and the arity 2, folds both child hashes into a, then
   * scrambles a, b and c in three rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x37118a00;
    c = getArity();
    // The head hash is shifted left by 8 before the tail hash is added, so swapping children with
    // hashes 1 and 2 gives a sum of 258 instead of 513.
    a += (_HeadConcArg.hashCode() << 8);
    a += _TailConcArg.hashCode();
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
