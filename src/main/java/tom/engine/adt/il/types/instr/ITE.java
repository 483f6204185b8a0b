/*
 * Represents an instruction node that holds an Expr and two Instr branches, in the order E, Ift,
 * Iff. Construction goes through make, which fills a shared prototype with the children and their
 * hash, then calls factory.build. Every modifying method returns a node from make instead of
 * assigning fields. The ATerm form is an "ITE" application with three arguments in the same order,
 * and fromTerm decodes it back recursively.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Instr;
import tom.library.sl.Visitable;

public final class ITE extends Instr implements Visitable {
  private ITE() {}
  /**
   * Cached hash, set once per node and returned by hashCode.
   */
  private int hashCode;
  /**
   * Scratch prototype whose fields only reflect the latest make call.
   */
  private static ITE proto = new ITE();
  private Expr _E;
  private Instr _Ift;
  private Instr _Iff;

  public static ITE make(Expr _E, Instr _Ift, Instr _Iff) {
    // Fields and hash are written before build so the factory sees this call's children.
    proto.initHashCode(_E, _Ift, _Iff);
    return (ITE) factory.build(proto);
  }

  private void init(Expr _E, Instr _Ift, Instr _Iff, int hashCode) {
    this._E = _E;
    this._Ift = _Ift;
    this._Iff = _Iff;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expr _E, Instr _Ift, Instr _Iff) {
    this._E = _E;
    this._Ift = _Ift;
    this._Iff = _Iff;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ITE";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies the Expr, both branches and the stored hash, skipping hashFunction.
   */
  public SharedObject duplicate() {
    ITE clone = new ITE();
    clone.init(_E, _Ift, _Iff, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ITE(");
    _E.toStringBuilder(buffer);
    buffer.append(",");
    _Ift.toStringBuilder(buffer);
    buffer.append(",");
    _Iff.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then the Expr, then Ift, then Iff. A tie across all of them throws.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ITE tco = (ITE) ao;
    int _ECmp = _E.compareToLPO(tco._E);
    if(_ECmp != 0) {
      return _ECmp;
    }
    int _IftCmp = _Ift.compareToLPO(tco._Ift);
    if(_IftCmp != 0) {
      return _IftCmp;
    }
    int _IffCmp = _Iff.compareToLPO(tco._Iff);
    if(_IffCmp != 0) {
      return _IffCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash comparison comes first, so two ITE nodes with different hashes are ordered without
    // examining their branches.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ITE tco = (ITE) ao;
    int _ECmp = _E.compareTo(tco._E);
    if(_ECmp != 0) {
      return _ECmp;
    }
    int _IftCmp = _Ift.compareTo(tco._Ift);
    if(_IftCmp != 0) {
      return _IftCmp;
    }
    int _IffCmp = _Iff.compareTo(tco._Iff);
    if(_IffCmp != 0) {
      return _IffCmp;
    }
    // Reached when distinct objects tie on hash, name, condition and both branches.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity checks on all three children. Nodes that merely print the same do not match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ITE) {
      ITE peer = (ITE) obj;
      return _E == peer._E && _Ift == peer._Ift && _Iff == peer._Iff;
    }
    return false;
  }

  public boolean isITE() {
    return true;
  }

  public Expr getE() {
    return _E;
  }

  /**
   * Builds a new node with the given Expr and the current branch objects.
   */
  public Instr setE(Expr set_arg) {
    return make(set_arg, _Ift, _Iff);
  }

  public Instr getIft() {
    return _Ift;
  }

  public Instr setIft(Instr set_arg) {
    return make(_E, set_arg, _Iff);
  }

  public Instr getIff() {
    return _Iff;
  }

  public Instr setIff(Instr set_arg) {
    return make(_E, _Ift, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_E.toATerm(), _Ift.toATerm(), _Iff.toATerm()});
  }

  /**
   * Returns null for anything but an application named "ITE". Argument 0 goes to Expr.fromTerm,
   * arguments 1 and 2 to Instr.fromTerm.
   */
  public static Instr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expr.fromTerm(appl.getArgument(0)),
            Instr.fromTerm(appl.getArgument(1)),
            Instr.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _E;
      case 1: return _Ift;
      case 2: return _Iff;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 expects an Expr and indices 1 and 2 an Instr. Any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expr) v, _Ift, _Iff);
      case 1: return make(_E, (Instr) v, _Iff);
      case 2: return make(_E, _Ift, (Instr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires an array of exactly three children, in E, Ift, Iff order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Expr) childs[0], (Instr) childs[1], (Instr) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_E, _Ift, _Iff};
  }

  /**
   * The Expr hash is shifted 16 bits and Ift 8 bits, with Iff added unshifted, so swapping
   * branches usually changes the hash. Hashes 0, 1, 2 add 256 + 2 = 258.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x9f66c000;
    c = getArity();
    a += (_E.hashCode() << 16);
    a += (_Ift.hashCode() << 8);
    a += _Iff.hashCode();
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
