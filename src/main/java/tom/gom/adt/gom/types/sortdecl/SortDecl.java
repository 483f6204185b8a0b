/*
 * Immutable, hash-consed declaration naming a sort and the module declaration it belongs to. make
 * loads both into the static proto, computes the hash and passes proto to factory.build, and
 * duplicate produces a separate copy carrying that hash. The name is child 0, wrapped as a
 * VisitableBuiltin, and the module declaration child 1; the node converts to and from
 * SortDecl("name", module). Setters, child replacement and fromTerm rebuild through make.
 */
package tom.gom.adt.gom.types.sortdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ModuleDecl;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class SortDecl extends tom.gom.adt.gom.types.SortDecl implements Visitable {
  private SortDecl() {}
  /**
   * Computed from name and module once, then read by hashCode and compareTo.
   */
  private int hashCode;
  /**
   * Scratch node shared by all make calls and overwritten on each.
   */
  private static SortDecl proto = new SortDecl();
  private String _Name;
  private ModuleDecl _ModuleDecl;

  public static SortDecl make(String _Name, ModuleDecl _ModuleDecl) {
    proto.initHashCode(_Name, _ModuleDecl);
    return (SortDecl) factory.build(proto);
  }

  private void init(String _Name, ModuleDecl _ModuleDecl, int hashCode) {
    this._Name = _Name;
    this._ModuleDecl = _ModuleDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, ModuleDecl _ModuleDecl) {
    this._Name = _Name;
    this._ModuleDecl = _ModuleDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "SortDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both fields and the stored hash into a node separate from proto.
   */
  public SharedObject duplicate() {
    SortDecl clone = new SortDecl();
    clone.init(_Name, _ModuleDecl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SortDecl(");
    // The name is printed as a quoted ATerm constant, then the module declaration prints itself.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _ModuleDecl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Order: symbol name, then sort name by String order, then module by compareToLPO, so same-named
   * sorts are told apart by module; a full tie on distinct nodes throws.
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
    SortDecl tco = (SortDecl) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _ModuleDeclCmp = _ModuleDecl.compareToLPO(tco._ModuleDecl);
    if(_ModuleDeclCmp != 0) {
      return _ModuleDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first; names and modules are compared only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    SortDecl tco = (SortDecl) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _ModuleDeclCmp = _ModuleDecl.compareTo(tco._ModuleDecl);
    if(_ModuleDeclCmp != 0) {
      return _ModuleDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof SortDecl) {
      SortDecl peer = (SortDecl) obj;
      // Name by value, module by reference, which relies on module declarations being shared
      // instances.
      return _Name.equals(peer._Name) && _ModuleDecl == peer._ModuleDecl;
    }
    return false;
  }

  public boolean isSortDecl() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public tom.gom.adt.gom.types.SortDecl setName(String set_arg) {
    return make(set_arg, _ModuleDecl);
  }

  public ModuleDecl getModuleDecl() {
    return _ModuleDecl;
  }

  public tom.gom.adt.gom.types.SortDecl setModuleDecl(ModuleDecl set_arg) {
    return make(_Name, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _ModuleDecl.toATerm()});
  }

  /**
   * Only the symbol name is matched; the first argument's function name gives the sort name and
   * the second is parsed by ModuleDecl.fromTerm.
   */
  public static tom.gom.adt.gom.types.SortDecl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            ModuleDecl.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _ModuleDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the string child and keeps the module; a wrong argument type throws
      // ClassCastException.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _ModuleDecl);
      case 1: return make(_Name, (ModuleDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // Exactly two children, name wrapper then module declaration; other lengths throw.
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (ModuleDecl) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _ModuleDecl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x50993700;
    c = getArity();
    // Name hash shifted left by 8 plus module hash seeds a, so the same module under two names
    // yields different seeds before mixing with arity 2.
    a += (_Name.hashCode() << 8);
    a += _ModuleDecl.hashCode();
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
