/*
 * Builds the top-level module node from a module name and a section list, both shared children.
 * The class has the same simple name as the abstract type it extends, so methods whose return type
 * is that abstract type spell out its full package. make fills the static prototype, hashes both
 * children with positional weighting, and obtains the shared instance from the factory, which
 * stores a clone made by duplicate. Equivalence, ordering, printing, ATerm conversion and visitor
 * access all handle the name first and the section list second, and each setter returns a new
 * node.
 */
package tom.gom.adt.gom.types.gommodule;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomModuleName;
import tom.gom.adt.gom.types.SectionList;
import tom.library.sl.Visitable;

public final class GomModule extends tom.gom.adt.gom.types.GomModule implements Visitable {
  private GomModule() {}
  private int hashCode;
  /**
   * Template overwritten by each make call; only the object that factory.build returns is safe to
   * keep.
   */
  private static GomModule proto = new GomModule();
  private GomModuleName _ModuleName;
  private SectionList _SectionList;

  public static GomModule make(GomModuleName _ModuleName, SectionList _SectionList) {
    proto.initHashCode(_ModuleName, _SectionList);
    return (GomModule) factory.build(proto);
  }

  /**
   * Copy path used by duplicate; the hash is passed in because it is already known.
   */
  private void init(GomModuleName _ModuleName, SectionList _SectionList, int hashCode) {
    this._ModuleName = _ModuleName;
    this._SectionList = _SectionList;
    this.hashCode = hashCode;
  }

  /**
   * Assigns both children before hashFunction runs, because the hash is derived from them.
   */
  private void initHashCode(GomModuleName _ModuleName, SectionList _SectionList) {
    this._ModuleName = _ModuleName;
    this._SectionList = _SectionList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GomModule";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Creates a distinct object so the factory does not store the prototype, which later make calls
   * would change.
   */
  public SharedObject duplicate() {
    GomModule clone = new GomModule();
    clone.init(_ModuleName, _SectionList, hashCode);
    return clone;
  }

  /**
   * Produces GomModule(name,sections), delegating each part to its own toStringBuilder.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GomModule(");
    _ModuleName.toStringBuilder(buffer);
    buffer.append(",");
    _SectionList.toStringBuilder(buffer);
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
    // Matching symbol names guarantee that ao is this concrete GomModule class.
    GomModule tco = (GomModule) ao;
    int _ModuleNameCmp = _ModuleName.compareToLPO(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    // The section list is compared only when the module names tie.
    int _SectionListCmp = _SectionList.compareToLPO(tco._SectionList);
    if(_SectionListCmp != 0) {
      return _SectionListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering starts from the cached hash, so two modules with different hashes are never
    // compared by content.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    GomModule tco = (GomModule) ao;
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    int _SectionListCmp = _SectionList.compareTo(tco._SectionList);
    if(_SectionListCmp != 0) {
      return _SectionListCmp;
    }
    // Both children tied, which for distinct shared nodes should not happen once ao == this has
    // failed.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GomModule) {
      GomModule peer = (GomModule) obj;
      // Both children are compared by identity, relying on the sharing of equal subterms.
      return _ModuleName == peer._ModuleName && _SectionList == peer._SectionList;
    }
    return false;
  }

  public boolean isGomModule() {
    return true;
  }

  public GomModuleName getModuleName() {
    return _ModuleName;
  }

  public tom.gom.adt.gom.types.GomModule setModuleName(GomModuleName set_arg) {
    // Keeps the current section list and returns a new shared node; this node is left unchanged.
    return make(set_arg, _SectionList);
  }

  public SectionList getSectionList() {
    return _SectionList;
  }

  public tom.gom.adt.gom.types.GomModule setSectionList(SectionList set_arg) {
    // Keeps the current module name and replaces only the section list through make.
    return make(_ModuleName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ModuleName.toATerm(), _SectionList.toATerm()});
  }

  public static tom.gom.adt.gom.types.GomModule fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Decodes argument 0 as the name and argument 1 as the sections; any other symbol name
        // gives null.
        return make(GomModuleName.fromTerm(appl.getArgument(0)),
            SectionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ModuleName;
      case 1: return _SectionList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 replaces the name and index 1 replaces the sections; each goes through make so the
      // result is shared.
      case 0: return make((GomModuleName) v, _SectionList);
      case 1: return make(_ModuleName, (SectionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // An array of any length other than 2 throws, matching the arity of 2.
      return make((GomModuleName) childs[0], (SectionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ModuleName, _SectionList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbda13300;
    c = getArity();
    // The module name's hash is shifted by 8 before the section list's hash is added, so swapping
    // hash values between the two positions usually changes the result.
    a += (_ModuleName.hashCode() << 8);
    a += _SectionList.hashCode();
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
