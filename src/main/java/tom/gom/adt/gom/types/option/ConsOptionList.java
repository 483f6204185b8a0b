/*
 * Holds one cell of an option list as an immutable node: a head option and a tail that is usually
 * another list but may be any Option. Every way of building one goes through make, including the
 * setters, setChildAt, setChildren and fromTerm. make loads the fields into the reusable proto,
 * computes its hash and passes it to factory.build, and duplicate supplies an independent copy for
 * a new value. Ordering, hashing and equivalence all derive from the two children, which are
 * compared by reference, so the children must also come from their own make calls for equal lists
 * to match.
 */
package tom.gom.adt.gom.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Option;
import tom.library.sl.Visitable;

public final class ConsOptionList extends OptionList implements Visitable {
  private ConsOptionList() {}
  /**
   * The hash is cached at construction; the children never change afterwards, so it does not go
   * stale.
   */
  private int hashCode;
  /**
   * This is a scratch instance that every make call overwrites; callers get the factory's result,
   * never this object.
   */
  private static ConsOptionList proto = new ConsOptionList();
  private Option _HeadOptionList;
  private Option _TailOptionList;

  /**
   * Builds the candidate in proto and returns what the factory yields. Equal children give an
   * equivalent node with the same hash.
   */
  public static ConsOptionList make(Option _HeadOptionList, Option _TailOptionList) {
    proto.initHashCode(_HeadOptionList, _TailOptionList);
    return (ConsOptionList) factory.build(proto);
  }

  /**
   * Copies the fields and an already computed hash; duplicate uses it so the hash is not
   * recomputed.
   */
  private void init(Option _HeadOptionList, Option _TailOptionList, int hashCode) {
    this._HeadOptionList = _HeadOptionList;
    this._TailOptionList = _TailOptionList;
    this.hashCode = hashCode;
  }

  private void initHashCode(Option _HeadOptionList, Option _TailOptionList) {
    this._HeadOptionList = _HeadOptionList;
    this._TailOptionList = _TailOptionList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOptionList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory a fresh object that carries proto's current fields, because the next make
   * overwrites proto itself.
   */
  public SharedObject duplicate() {
    ConsOptionList clone = new ConsOptionList();
    clone.init(_HeadOptionList, _TailOptionList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, recursively. Two distinct nodes that tie on all
   * three end in the exception.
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
    ConsOptionList tco = (ConsOptionList) ao;
    int _HeadOptionListCmp = _HeadOptionList.compareToLPO(tco._HeadOptionList);
    if(_HeadOptionListCmp != 0) {
      return _HeadOptionListCmp;
    }
    int _TailOptionListCmp = _TailOptionList.compareToLPO(tco._TailOptionList);
    if(_TailOptionListCmp != 0) {
      return _TailOptionListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders first by cached hash, so the order is stable but not structural. Symbol name and
   * children are consulted only when the hashes tie.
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
    ConsOptionList tco = (ConsOptionList) ao;
    int _HeadOptionListCmp = _HeadOptionList.compareTo(tco._HeadOptionList);
    if(_HeadOptionListCmp != 0) {
      return _HeadOptionListCmp;
    }
    int _TailOptionListCmp = _TailOptionList.compareTo(tco._TailOptionList);
    if(_TailOptionListCmp != 0) {
      return _TailOptionListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOptionList) {
      ConsOptionList peer = (ConsOptionList) obj;
      // Comparing children by reference is enough because the children are shared nodes built
      // through the factory.
      return _HeadOptionList == peer._HeadOptionList && _TailOptionList == peer._TailOptionList;
    }
    return false;
  }

  public boolean isConsOptionList() {
    return true;
  }

  public Option getHeadOptionList() {
    return _HeadOptionList;
  }

  /**
   * Returns a newly made cell; this node stays unchanged.
   */
  public Option setHeadOptionList(Option set_arg) {
    return make(set_arg, _TailOptionList);
  }

  public Option getTailOptionList() {
    return _TailOptionList;
  }

  public Option setTailOptionList(Option set_arg) {
    return make(_HeadOptionList, set_arg);
  }

  /**
   * Serializes as the binary application ConsOptionList(head, tail), recursing into both children.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadOptionList.toATerm(), _TailOptionList.toATerm()});
  }

  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Both arguments are decoded through Option.fromTerm, so the tail can be any Option, not
        // only a list.
        return make(Option.fromTerm(appl.getArgument(0)),
            Option.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadOptionList;
      case 1: return _TailOptionList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to Option; a Visitable of any other type raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Option) v, _TailOptionList);
      case 1: return make(_HeadOptionList, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Option) childs[0], (Option) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadOptionList, _TailOptionList};
  }

  /**
   * Folds the children into a, with the head shifted left 8 bits and the tail unshifted, so
   * swapping head and tail usually changes the hash. The result is then mixed with the class
   * constant and arity 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x967c3800;
    c = getArity();
    a += (_HeadOptionList.hashCode() << 8);
    a += _TailOptionList.hashCode();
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
