/*
 * Represents a term node that pairs a TomTerm with a TomType and is built only through make, so
 * equal nodes are shared. make loads both children into the static proto, computes the hash, and
 * passes proto to factory.build, which relies on hashCode, equivalent and duplicate for its
 * lookup. Setters and the Visitable child methods rebuild through make. toATerm and fromTerm map
 * the node to and from a two-argument ATerm application. The two compare methods offer a
 * name-then-children order and a faster order that looks at hashes first.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class BuildReducedTerm extends TomTerm implements Visitable {
  private BuildReducedTerm() {}
  private int hashCode;
  /**
   * Scratch instance reused as the factory search key by every make call.
   */
  private static BuildReducedTerm proto = new BuildReducedTerm();
  private TomTerm _TomTerm;
  private TomType _AstType;

  /**
   * hashFunction reads each child's hashCode, so a null term or type throws NullPointerException
   * before factory.build is reached.
   */
  public static BuildReducedTerm make(TomTerm _TomTerm, TomType _AstType) {
    proto.initHashCode(_TomTerm, _AstType);
    return (BuildReducedTerm) factory.build(proto);
  }

  /**
   * Only duplicate calls this; it keeps the existing hash rather than recomputing it.
   */
  private void init(TomTerm _TomTerm, TomType _AstType, int hashCode) {
    this._TomTerm = _TomTerm;
    this._AstType = _AstType;
    this.hashCode = hashCode;
  }

  /**
   * Both children are assigned first because hashFunction reads them.
   */
  private void initHashCode(TomTerm _TomTerm, TomType _AstType) {
    this._TomTerm = _TomTerm;
    this._AstType = _AstType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuildReducedTerm";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The copy stays apart from proto, so overwriting proto in a later make call cannot change it.
   */
  public SharedObject duplicate() {
    BuildReducedTerm clone = new BuildReducedTerm();
    clone.init(_TomTerm, _AstType, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BuildReducedTerm(");
    _TomTerm.toStringBuilder(buffer);
    buffer.append(",");
    _AstType.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * The symbol name decides first. On a tie the cast is valid, since only this class uses this
   * name. The term is then compared before the type, and the method throws only when both tie.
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
    BuildReducedTerm tco = (BuildReducedTerm) ao;
    int _TomTermCmp = _TomTerm.compareToLPO(tco._TomTerm);
    if(_TomTermCmp != 0) {
      return _TomTermCmp;
    }
    int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash comparison runs first, so for hashes -3 and 7 this returns -1 at once; symbols and
   * children break only hash ties.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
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
    BuildReducedTerm tco = (BuildReducedTerm) ao;
    int _TomTermCmp = _TomTerm.compareTo(tco._TomTerm);
    if(_TomTermCmp != 0) {
      return _TomTermCmp;
    }
    int _AstTypeCmp = _AstType.compareTo(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares both children by reference, so the term and the type must be the same objects for a
   * match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuildReducedTerm) {
      BuildReducedTerm peer = (BuildReducedTerm) obj;
      return _TomTerm == peer._TomTerm && _AstType == peer._AstType;
    }
    return false;
  }

  public boolean isBuildReducedTerm() {
    return true;
  }

  public TomTerm getTomTerm() {
    return _TomTerm;
  }

  /**
   * Returns a new node with the same type; this node keeps its old term.
   */
  public TomTerm setTomTerm(TomTerm set_arg) {
    return make(set_arg, _AstType);
  }

  public TomType getAstType() {
    return _AstType;
  }

  public TomTerm setAstType(TomType set_arg) {
    return make(_TomTerm, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TomTerm.toATerm(), _AstType.toATerm()});
  }

  /**
   * Argument 0 becomes the term and argument 1 the type, matching the order toATerm writes. A
   * non-application or a different name gives null.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            TomType.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TomTerm;
      case 1: return _AstType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the term and index 1 the type, each keeping the other child; any other index
   * throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _AstType);
      case 1: return make(_TomTerm, (TomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Expects exactly two children, in term-then-type order; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomTerm) childs[0], (TomType) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TomTerm, _AstType};
  }

  /**
   * The term hash is shifted left by 8 before the type hash is added, so swapped children hash
   * differently. Term 1 with type 2 adds 256 + 2 = 258, while term 2 with type 1 adds 512 + 1 =
   * 513. The arity seeds c and a constant specific to this class seeds b before the mixing steps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xad349b00;
    c = getArity();
    a += (_TomTerm.hashCode() << 8);
    a += _AstType.hashCode();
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
