/*
 * Holds a single int, read through getLine, as an option node. Construction always goes through
 * make, which fills the reusable proto, computes its hash and lets factory.build return the shared
 * node. setLine and the Visitable setters therefore return new nodes. For strategy traversal the
 * int is exposed as one child wrapped in VisitableBuiltin, and in ATerms as an ATermInt argument.
 */
package tom.gom.adt.gom.types.option;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Option;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Origin extends Option implements Visitable {
  private Origin() {}
  /**
   * The hash is computed once in initHashCode or copied by init, and is never recomputed.
   */
  private int hashCode;
  private static Origin proto = new Origin();
  private int _Line;

  public static Origin make(int _Line) {
    proto.initHashCode(_Line);
    return (Origin) factory.build(proto);
  }

  private void init(int _Line, int hashCode) {
    this._Line = _Line;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _Line) {
    this._Line = _Line;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Origin";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the line and cached hash into a fresh node, so the stored node stays independent of
   * proto.
   */
  public SharedObject duplicate() {
    Origin clone = new Origin();
    clone.init(_Line, hashCode);
    return clone;
  }

  /**
   * Prints the raw number; a line of 42 gives Origin(42).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Origin(");
    buffer.append(_Line);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Origin tco = (Origin) ao;
    // Compares lines numerically. Reaching the throw means two distinct nodes hold the same line.
    if(_Line != tco._Line) {
      return _Line < tco._Line ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash order comes before the line order, so Origin(1) need not sort before Origin(2).
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Origin tco = (Origin) ao;
    if(_Line != tco._Line) {
      return _Line < tco._Line ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Origin) {
      Origin peer = (Origin) obj;
      // An equal line is all the factory needs to treat two nodes as the same.
      return _Line == peer._Line;
    }
    return false;
  }

  public boolean isOrigin() {
    return true;
  }

  public int getLine() {
    return _Line;
  }

  public Option setLine(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_Line)});
  }

  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 must be an ATermInt; any other kind makes the cast throw.
        return make(((ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new wrapper is created on each call, so the returned child object differs from call to
      // call.
      case 0: return new VisitableBuiltin<Integer>(_Line);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Expects a VisitableBuiltin holding an Integer, which is unboxed into make's int parameter;
      // a null builtin throws NullPointerException.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_Line)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xdb7d3a00;
    c = getArity();
    a += _Line;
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
