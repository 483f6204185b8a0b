/*
 * Represents a module declaration holding one module name as an immutable, maximally shared term.
 * make loads the name and its hash into the static prototype, then asks the shared factory for a
 * canonical instance. The factory matches candidates with hashCode and equivalent, and keeps a
 * copy made by duplicate when no match exists. Setters, setChildAt and setChildren all go back
 * through make, so every instance is built the same way. toATerm and fromTerm convert to and from
 * an application named after symbolName with one argument.
 */
package tom.gom.adt.gom.types.moduledecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomModuleName;
import tom.library.sl.Visitable;

public final class ModuleDecl extends tom.gom.adt.gom.types.ModuleDecl implements Visitable {
  private ModuleDecl() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its field is overwritten before each factory
   * lookup, and the factory keeps a duplicate rather than this object.
   */
  private static ModuleDecl proto = new ModuleDecl();
  private GomModuleName _ModuleName;

  public static ModuleDecl make(GomModuleName _ModuleName) {
    proto.initHashCode(_ModuleName);
    return (ModuleDecl) factory.build(proto);
  }

  /**
   * Copies an already computed hash along with the field, so a duplicate needs no rehash.
   */
  private void init(GomModuleName _ModuleName, int hashCode) {
    this._ModuleName = _ModuleName;
    this.hashCode = hashCode;
  }

  private void initHashCode(GomModuleName _ModuleName) {
    this._ModuleName = _ModuleName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ModuleDecl";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Produces the copy the factory stores; passing hashCode keeps it consistent with the prototype
   * it was made from.
   */
  public SharedObject duplicate() {
    ModuleDecl clone = new ModuleDecl();
    clone.init(_ModuleName, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ModuleDecl(");
    _ModuleName.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then by the module name child; two distinct objects with equal
   * symbol and child reach the exception.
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
    ModuleDecl tco = (ModuleDecl) ao;
    int _ModuleNameCmp = _ModuleName.compareToLPO(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so the result is not lexical: hashes 5 and 9 give -1 whatever the
    // names are.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ModuleDecl tco = (ModuleDecl) ao;
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the child by identity, which matches structural equality because children are shared
   * instances too.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ModuleDecl) {
      ModuleDecl peer = (ModuleDecl) obj;
      return _ModuleName == peer._ModuleName;
    }
    return false;
  }

  public boolean isModuleDecl() {
    return true;
  }

  public GomModuleName getModuleName() {
    return _ModuleName;
  }

  /**
   * Returns a new shared term rather than changing this one.
   */
  public tom.gom.adt.gom.types.ModuleDecl setModuleName(GomModuleName set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ModuleName.toATerm()});
  }

  public static tom.gom.adt.gom.types.ModuleDecl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Any other symbol, or a term that is not an application, makes this return null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(GomModuleName.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ModuleName;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((GomModuleName) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((GomModuleName) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ModuleName};
  }

  /**
   * Seeds c with the arity and a with the child hash, then runs fixed subtract, shift and xor
   * rounds over a, b and c; c is the result, so equal children always give equal hashes, as
   * equivalent needs.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x544c8c00;
    c = getArity();
    a += _ModuleName.hashCode();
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
