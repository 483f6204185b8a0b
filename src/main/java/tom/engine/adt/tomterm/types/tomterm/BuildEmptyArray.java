/*
 * A TomTerm variant that holds a name and an integer size, built only through make, which fills
 * the reusable proto and lets the shared-object factory return the shared instance with those
 * fields. It overrides the AstName and Size accessors of TomTerm. It converts to and from an ATerm
 * application with a name argument and an integer argument. Visitors see the size wrapped in a
 * VisitableBuiltin, so the name and the size appear as two children.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class BuildEmptyArray extends TomTerm implements Visitable {
  private BuildEmptyArray() {}
  /**
   * Set once in initHashCode or copied by duplicate; it is not recomputed afterwards.
   */
  private int hashCode;
  /**
   * Reused by every make call, so its field values last only until the next call.
   */
  private static BuildEmptyArray proto = new BuildEmptyArray();
  private TomName _AstName;
  private int _Size;

  public static BuildEmptyArray make(TomName _AstName, int _Size) {
    proto.initHashCode(_AstName, _Size);
    return (BuildEmptyArray) factory.build(proto);
  }

  private void init(TomName _AstName, int _Size, int hashCode) {
    this._AstName = _AstName;
    this._Size = _Size;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, int _Size) {
    this._AstName = _AstName;
    this._Size = _Size;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuildEmptyArray";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    BuildEmptyArray clone = new BuildEmptyArray();
    // Passing the cached hash avoids recomputing it for the copy the factory keeps.
    clone.init(_AstName, _Size, hashCode);
    return clone;
  }

  /**
   * Prints the name through its own builder and the size in decimal, for example
   * BuildEmptyArray(n,3) when the name prints as n.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BuildEmptyArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(_Size);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuildEmptyArray tco = (BuildEmptyArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    // Sizes compare numerically, so 2 sorts before 10.
    if(_Size != tco._Size) {
      return _Size < tco._Size ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so two terms whose sizes differ can sort either way.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuildEmptyArray tco = (BuildEmptyArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    if(_Size != tco._Size) {
      return _Size < tco._Size ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuildEmptyArray) {
      BuildEmptyArray peer = (BuildEmptyArray) obj;
      // The name is matched by identity because names are shared instances, and the size is
      // matched by value.
      return _AstName == peer._AstName && _Size == peer._Size;
    }
    return false;
  }

  public boolean isBuildEmptyArray() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public TomTerm setAstName(TomName set_arg) {
    // Returns a new shared term with the size kept; the receiver is unchanged.
    return make(set_arg, _Size);
  }

  public int getSize() {
    return _Size;
  }

  public TomTerm setSize(int set_arg) {
    return make(_AstName, set_arg);
  }

  public ATerm toATerm() {
    // The size becomes an ATermInt, which fromTerm reads back with the matching cast.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), atermFactory.makeInt(_Size)});
  }

  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 1 must be an ATermInt; any other ATerm in that position raises
        // ClassCastException.
        return make(TomName.fromTerm(appl.getArgument(0)),
            ((ATermInt) appl.getArgument(1)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      // A new wrapper is made on each call, so two calls give different wrapper objects for the
      // same size.
      case 1: return new VisitableBuiltin<Integer>(_Size);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Size);
      // The visitor must hand back a VisitableBuiltin that holds an Integer; its value is unboxed
      // into the new size.
      case 1: return make(_AstName, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomName) childs[0], (Integer) ((VisitableBuiltin) childs[1]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, new VisitableBuiltin<Integer>(_Size)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x50553300;
    c = getArity();
    a += (_AstName.hashCode() << 8);
    // The size is added unshifted while the name hash is shifted left by 8, so a size of 3 adds 3
    // to a before mixing.
    a += _Size;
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
