/*
 * Represents a module as an immutable shared term pairing a module declaration with its sort list.
 * Instances come only from make(), which sets both children and their hash on a static prototype
 * and submits it to the factory. setMDecl, setSorts and the visitor setters all return a fresh
 * term through make(). Equivalence checks both children by identity, and printing, comparison and
 * ATerm conversion each handle MDecl first and Sorts second.
 */
package tom.gom.adt.gom.types.module;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ModuleDecl;
import tom.gom.adt.gom.types.SortList;
import tom.library.sl.Visitable;

public final class Module extends tom.gom.adt.gom.types.Module implements Visitable {
  private Module() {}
  private int hashCode;
  /**
   * Overwritten by each make() call before it reaches the factory.
   */
  private static Module proto = new Module();
  private ModuleDecl _MDecl;
  private SortList _Sorts;

  public static Module make(ModuleDecl _MDecl, SortList _Sorts) {
    // hashFunction reads both children's hashCode(), so neither may be null.
    proto.initHashCode(_MDecl, _Sorts);
    return (Module) factory.build(proto);
  }

  private void init(ModuleDecl _MDecl, SortList _Sorts, int hashCode) {
    this._MDecl = _MDecl;
    this._Sorts = _Sorts;
    this.hashCode = hashCode;
  }

  private void initHashCode(ModuleDecl _MDecl, SortList _Sorts) {
    this._MDecl = _MDecl;
    this._Sorts = _Sorts;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Module";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Module clone = new Module();
    // The cached hash is carried over, consistent with the unchanged children.
    clone.init(_MDecl, _Sorts, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Module(");
    _MDecl.toStringBuilder(buffer);
    buffer.append(",");
    // Children print in declaration order separated by a comma, giving Module(decl,sorts) with
    // each part in its own text form.
    _Sorts.toStringBuilder(buffer);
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
    Module tco = (Module) ao;
    // The declaration is compared first; the sort lists matter only when the declarations tie.
    int _MDeclCmp = _MDecl.compareToLPO(tco._MDecl);
    if(_MDeclCmp != 0) {
      return _MDeclCmp;
    }
    int _SortsCmp = _Sorts.compareToLPO(tco._Sorts);
    if(_SortsCmp != 0) {
      return _SortsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash values decide first, so this ordering is consistent but does not follow the term
    // structure.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Module tco = (Module) ao;
    int _MDeclCmp = _MDecl.compareTo(tco._MDecl);
    if(_MDeclCmp != 0) {
      return _MDeclCmp;
    }
    int _SortsCmp = _Sorts.compareTo(tco._Sorts);
    if(_SortsCmp != 0) {
      return _SortsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Module) {
      Module peer = (Module) obj;
      // Both children must be the same objects for a match; structurally equal but distinct
      // children do not count.
      return _MDecl == peer._MDecl && _Sorts == peer._Sorts;
    }
    return false;
  }

  public boolean isModule() {
    return true;
  }

  public ModuleDecl getMDecl() {
    return _MDecl;
  }

  public tom.gom.adt.gom.types.Module setMDecl(ModuleDecl set_arg) {
    // Keeps the current sorts and replaces only the declaration, in a new term.
    return make(set_arg, _Sorts);
  }

  public SortList getSorts() {
    return _Sorts;
  }

  public tom.gom.adt.gom.types.Module setSorts(SortList set_arg) {
    return make(_MDecl, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_MDecl.toATerm(), _Sorts.toATerm()});
  }

  public static tom.gom.adt.gom.types.Module fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 is read as the declaration and argument 1 as the sort list, mirroring the
        // order toATerm writes.
        return make(ModuleDecl.fromTerm(appl.getArgument(0)),
            SortList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _MDecl;
      case 1: return _Sorts;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A v of the wrong type for its index throws ClassCastException.
      case 0: return make((ModuleDecl) v, _Sorts);
      case 1: return make(_MDecl, (SortList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ModuleDecl) childs[0], (SortList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_MDecl, _Sorts};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe0fb0800;
    c = getArity();
    // The declaration's hash is shifted left by 8 before the sorts' hash is added, so swapping
    // hash values between the two positions changes the result: hashes 1 and 2 add 258, while 2
    // and 1 add 513.
    a += (_MDecl.hashCode() << 8);
    a += _Sorts.hashCode();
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
