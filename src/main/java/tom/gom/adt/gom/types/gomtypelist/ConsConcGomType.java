/*
 * One cell of a type list, pairing a head type with the remaining list. Cells come from make,
 * which sets the static prototype's children and hash and passes it to factory.build for the
 * shared instance, while duplicate copies children and hash into a new object. Fields are never
 * changed after that, so setHead, setTail and the visitor setters all return the result of make.
 * The class writes and reads the nested binary ATerm form, exposes two children to visitors, and
 * supplies both a structural order and a hash-first order.
 */
package tom.gom.adt.gom.types.gomtypelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.GomTypeList;
import tom.library.sl.Visitable;

public final class ConsConcGomType extends ConcGomType implements Visitable {
  private ConsConcGomType() {}
  /**
   * Computed once from the children in initHashCode, or copied by duplicate.
   */
  private int hashCode;
  private static ConsConcGomType proto = new ConsConcGomType();
  private GomType _HeadConcGomType;
  private GomTypeList _TailConcGomType;

  /**
   * Both children must be non-null, because hashFunction reads their hash codes.
   */
  public static ConsConcGomType make(GomType _HeadConcGomType, GomTypeList _TailConcGomType) {
    proto.initHashCode(_HeadConcGomType, _TailConcGomType);
    return (ConsConcGomType) factory.build(proto);
  }

  private void init(GomType _HeadConcGomType, GomTypeList _TailConcGomType, int hashCode) {
    this._HeadConcGomType = _HeadConcGomType;
    this._TailConcGomType = _TailConcGomType;
    this.hashCode = hashCode;
  }

  private void initHashCode(GomType _HeadConcGomType, GomTypeList _TailConcGomType) {
    this._HeadConcGomType = _HeadConcGomType;
    this._TailConcGomType = _TailConcGomType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcGomType";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies fields and cached hash into a new object, leaving the prototype free to be overwritten
   * by the next make.
   */
  public SharedObject duplicate() {
    ConsConcGomType clone = new ConsConcGomType();
    clone.init(_HeadConcGomType, _TailConcGomType, hashCode);
    return clone;
  }

  /**
   * Structural order: symbol names first, so "ConsConcGomType" comes before "EmptyConcGomType",
   * then head, then tail; equal but distinct cells throw.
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
    ConsConcGomType tco = (ConsConcGomType) ao;
    int _HeadConcGomTypeCmp = _HeadConcGomType.compareToLPO(tco._HeadConcGomType);
    if(_HeadConcGomTypeCmp != 0) {
      return _HeadConcGomTypeCmp;
    }
    int _TailConcGomTypeCmp = _TailConcGomType.compareToLPO(tco._TailConcGomType);
    if(_TailConcGomTypeCmp != 0) {
      return _TailConcGomTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first as signed ints, e.g. -7 before 2; symbol, head and tail are consulted
    // only on a tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcGomType tco = (ConsConcGomType) ao;
    int _HeadConcGomTypeCmp = _HeadConcGomType.compareTo(tco._HeadConcGomType);
    if(_HeadConcGomTypeCmp != 0) {
      return _HeadConcGomTypeCmp;
    }
    int _TailConcGomTypeCmp = _TailConcGomType.compareTo(tco._TailConcGomType);
    if(_TailConcGomTypeCmp != 0) {
      return _TailConcGomTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of both children: cells holding equal but distinct child objects are not
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcGomType) {
      ConsConcGomType peer = (ConsConcGomType) obj;
      return _HeadConcGomType == peer._HeadConcGomType && _TailConcGomType == peer._TailConcGomType;
    }
    return false;
  }

  public boolean isConsConcGomType() {
    return true;
  }

  public GomType getHeadConcGomType() {
    return _HeadConcGomType;
  }

  public GomTypeList setHeadConcGomType(GomType set_arg) {
    return make(set_arg, _TailConcGomType);
  }

  public GomTypeList getTailConcGomType() {
    return _TailConcGomType;
  }

  public GomTypeList setTailConcGomType(GomTypeList set_arg) {
    return make(_HeadConcGomType, set_arg);
  }

  /**
   * Emits ConsConcGomType(head, tail) with nested tails, which differs from the flat
   * ConcGomType(...) form read by ConcGomType.fromTerm.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcGomType.toATerm(), _TailConcGomType.toATerm()});
  }

  /**
   * Parses that nested form, leaving the tail to GomTypeList.fromTerm; other terms yield null.
   */
  public static GomTypeList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(GomType.fromTerm(appl.getArgument(0)),
            GomTypeList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Child 0 is the head type, child 1 the tail list.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcGomType;
      case 1: return _TailConcGomType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The new child is cast to GomType or GomTypeList, so a wrong node type raises
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((GomType) v, _TailConcGomType);
      case 1: return make(_HeadConcGomType, (GomTypeList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children, in head, tail order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((GomType) childs[0], (GomTypeList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcGomType, _TailConcGomType};
  }

  /**
   * Seed, arity and both child hashes pass through nine subtract, shift and xor rounds with int
   * wraparound.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4e61e400;
    c = getArity();
    // The 8-bit shift on the head hash separates swapped children: head 3 and tail 5 add 768 + 5 =
    // 773, head 5 and tail 3 add 1280 + 3 = 1283.
    a += (_HeadConcGomType.hashCode() << 8);
    a += _TailConcGomType.hashCode();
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
