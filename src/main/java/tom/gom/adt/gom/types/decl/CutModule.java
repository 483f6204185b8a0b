/*
 * Wraps one module declaration as a Decl node that is maximally shared. make loads the static
 * prototype with the child and its hash, then asks the factory for the shared instance; this is
 * why duplicate copies both the child and the cached hash into a fresh object. Because children
 * are shared as well, equivalent compares the child by reference. The node converts to and from an
 * ATerm application named CutModule with one argument, and every setter builds a new node instead
 * of changing this one.
 */
package tom.gom.adt.gom.types.decl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.ModuleDecl;
import tom.library.sl.Visitable;

public final class CutModule extends Decl implements Visitable {
  private CutModule() {}
  private int hashCode;
  /**
   * Scratch object reused by every make call. Its fields are overwritten each time, so only the
   * object returned by factory.build may be kept.
   */
  private static CutModule proto = new CutModule();
  private ModuleDecl _MDecl;

  public static CutModule make(ModuleDecl _MDecl) {
    proto.initHashCode(_MDecl);
    return (CutModule) factory.build(proto);
  }

  /**
   * Used by duplicate to carry over the already computed hash instead of recomputing it.
   */
  private void init(ModuleDecl _MDecl, int hashCode) {
    this._MDecl = _MDecl;
    this.hashCode = hashCode;
  }

  /**
   * The child must be stored before hashing because hashFunction reads _MDecl.
   */
  private void initHashCode(ModuleDecl _MDecl) {
    this._MDecl = _MDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CutModule";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    CutModule clone = new CutModule();
    clone.init(_MDecl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CutModule(");
    _MDecl.toStringBuilder(buffer);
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
    // An equal symbol name means ao is also a CutModule, so this cast holds.
    CutModule tco = (CutModule) ao;
    int _MDeclCmp = _MDecl.compareToLPO(tco._MDecl);
    if(_MDeclCmp != 0) {
      return _MDeclCmp;
    }
    // This is reached only if the children compare equal, which for shared terms normally means ao
    // == this has already returned.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Sorting by cached hash first makes this order differ from compareToLPO, which never looks at
    // hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    CutModule tco = (CutModule) ao;
    int _MDeclCmp = _MDecl.compareTo(tco._MDecl);
    if(_MDeclCmp != 0) {
      return _MDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CutModule) {
      CutModule peer = (CutModule) obj;
      // Reference equality stands in for structural equality because identical children are
      // expected to be one shared object.
      return _MDecl == peer._MDecl;
    }
    return false;
  }

  public boolean isCutModule() {
    return true;
  }

  public ModuleDecl getMDecl() {
    return _MDecl;
  }

  public Decl setMDecl(ModuleDecl set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_MDecl.toATerm()});
  }

  public static Decl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The single argument is decoded recursively; a term with any other name makes this method
        // return null.
        return make(ModuleDecl.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _MDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A visitor that passes a non-ModuleDecl here gets a ClassCastException from the cast.
      case 0: return make((ModuleDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((ModuleDecl) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_MDecl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb425ef00;
    c = getArity();
    // Adding the child's hash to a before the mixing rounds makes nodes with different children
    // usually hash differently.
    a += _MDecl.hashCode();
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
