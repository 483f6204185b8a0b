/*
 * Immutable, hash-consed node pairing a name string with a sort declaration. Instances come only
 * from make, which loads the fields into the static proto, computes the hash and passes proto to
 * factory.build, whose result is returned; duplicate produces the fresh copy that can be kept
 * apart from proto. Setters, child replacement and fromTerm all go back through make, so every
 * change yields another node and the receiver stays as it was. The node converts to and from an
 * ATerm of the form Slot("name", sort) and exposes two children to the visitor library.
 */
package tom.gom.adt.gom.types.slot;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Slot extends tom.gom.adt.gom.types.Slot implements Visitable {
  private Slot() {}
  /**
   * Computed once from the fields by hashFunction, so hashCode and compareTo read a stored value
   * instead of recomputing.
   */
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its fields are overwritten each time before it
   * goes to the factory.
   */
  private static Slot proto = new Slot();
  private String _Name;
  private SortDecl _Sort;

  public static Slot make(String _Name, SortDecl _Sort) {
    proto.initHashCode(_Name, _Sort);
    return (Slot) factory.build(proto);
  }

  private void init(String _Name, SortDecl _Sort, int hashCode) {
    this._Name = _Name;
    this._Sort = _Sort;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, SortDecl _Sort) {
    this._Name = _Name;
    this._Sort = _Sort;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Slot";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the fields and the already computed hash into a new object, since proto itself will be
   * rewritten by the next make.
   */
  public SharedObject duplicate() {
    Slot clone = new Slot();
    clone.init(_Name, _Sort, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Slot(");
    // The name is printed as a quoted zero-arity ATerm constant, so it appears in quotes with
    // special characters escaped, the same way toATerm encodes it.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: symbol name first, then the name by String order, then the sort by its own
   * compareToLPO; throws when every part ties yet the objects differ.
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
    Slot tco = (Slot) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cached hashes decide first, e.g. -5 against 12 gives -1; only on a hash tie are symbol, name
    // and sort compared.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Slot tco = (Slot) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Slot) {
      Slot peer = (Slot) obj;
      // Name compared by value, sort by reference, which relies on sorts being the shared
      // instances handed out by their own make.
      return _Name.equals(peer._Name) && _Sort == peer._Sort;
    }
    return false;
  }

  public boolean isSlot() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public tom.gom.adt.gom.types.Slot setName(String set_arg) {
    return make(set_arg, _Sort);
  }

  public SortDecl getSort() {
    return _Sort;
  }

  public tom.gom.adt.gom.types.Slot setSort(SortDecl set_arg) {
    return make(_Name, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _Sort.toATerm()});
  }

  public static tom.gom.adt.gom.types.Slot fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the symbol name is matched, not the arity; the first argument's function name becomes
      // the slot name. Any other term gives null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            SortDecl.fromTerm(appl.getArgument(1)));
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
      case 1: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the builtin and rebuilds; an argument that is not a VisitableBuiltin holding a
      // String fails with ClassCastException.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _Sort);
      case 1: return make(_Name, (SortDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (SortDecl) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _Sort};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf2c16700;
    c = getArity();
    // The name hash is shifted left by 8 before the sort hash is added, so the two fields enter
    // different bits; the rounds below mix a, b and c, seeded with this constructor's constant and
    // arity 2, and c is the hash.
    a += (_Name.hashCode() << 8);
    a += _Sort.hashCode();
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
