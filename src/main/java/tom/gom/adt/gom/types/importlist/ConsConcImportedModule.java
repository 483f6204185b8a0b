/*
 * Represents one node of an import list, a head import plus the rest of the list, as an immutable
 * shared term. make() loads both children and their combined hash into one static prototype and
 * asks the factory for the instance. Every setter and visitor update calls make() again rather
 * than editing a node. Equivalence compares both children by identity. compareTo orders by hash,
 * then head, then tail; compareToLPO orders by symbol, then head, then tail. toATerm and fromTerm
 * use the nested binary form, as opposed to the flat form read in ConcImportedModule.
 */
package tom.gom.adt.gom.types.importlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ImportList;
import tom.gom.adt.gom.types.ImportedModule;
import tom.library.sl.Visitable;

public final class ConsConcImportedModule extends ConcImportedModule implements Visitable {
  private ConsConcImportedModule() {}
  private int hashCode;
  /**
   * Scratch prototype reused by make(); its head, tail and hash are overwritten on each call.
   */
  private static ConsConcImportedModule proto = new ConsConcImportedModule();
  private ImportedModule _HeadConcImportedModule;
  /**
   * Typed as ImportList, so the tail may be any list variant, not only another cons or the empty
   * list.
   */
  private ImportList _TailConcImportedModule;

  public static ConsConcImportedModule make(ImportedModule _HeadConcImportedModule, ImportList _TailConcImportedModule) {
    // Both children must be non-null, since hashFunction reads their hashCode().
    proto.initHashCode(_HeadConcImportedModule, _TailConcImportedModule);
    return (ConsConcImportedModule) factory.build(proto);
  }

  private void init(ImportedModule _HeadConcImportedModule, ImportList _TailConcImportedModule, int hashCode) {
    this._HeadConcImportedModule = _HeadConcImportedModule;
    this._TailConcImportedModule = _TailConcImportedModule;
    this.hashCode = hashCode;
  }

  private void initHashCode(ImportedModule _HeadConcImportedModule, ImportList _TailConcImportedModule) {
    this._HeadConcImportedModule = _HeadConcImportedModule;
    this._TailConcImportedModule = _TailConcImportedModule;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcImportedModule";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcImportedModule clone = new ConsConcImportedModule();
    // Copies the cached hash along with the children, so the copy needs no recomputation.
    clone.init(_HeadConcImportedModule, _TailConcImportedModule, hashCode);
    return clone;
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
    ConsConcImportedModule tco = (ConsConcImportedModule) ao;
    // The head decides first; the tail is compared only when the heads tie, which recurses down
    // the list.
    int _HeadConcImportedModuleCmp = _HeadConcImportedModule.compareToLPO(tco._HeadConcImportedModule);
    if(_HeadConcImportedModuleCmp != 0) {
      return _HeadConcImportedModuleCmp;
    }
    int _TailConcImportedModuleCmp = _TailConcImportedModule.compareToLPO(tco._TailConcImportedModule);
    if(_TailConcImportedModuleCmp != 0) {
      return _TailConcImportedModuleCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unequal hashes settle the order at once, so lists are compared element by element only when
    // their hashes match.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcImportedModule tco = (ConsConcImportedModule) ao;
    int _HeadConcImportedModuleCmp = _HeadConcImportedModule.compareTo(tco._HeadConcImportedModule);
    if(_HeadConcImportedModuleCmp != 0) {
      return _HeadConcImportedModuleCmp;
    }
    int _TailConcImportedModuleCmp = _TailConcImportedModule.compareTo(tco._TailConcImportedModule);
    if(_TailConcImportedModuleCmp != 0) {
      return _TailConcImportedModuleCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcImportedModule) {
      ConsConcImportedModule peer = (ConsConcImportedModule) obj;
      // Children are compared with ==, so a node matches only another node holding the very same
      // head and tail objects.
      return _HeadConcImportedModule == peer._HeadConcImportedModule && _TailConcImportedModule == peer._TailConcImportedModule;
    }
    return false;
  }

  public boolean isConsConcImportedModule() {
    return true;
  }

  public ImportedModule getHeadConcImportedModule() {
    return _HeadConcImportedModule;
  }

  public ImportList setHeadConcImportedModule(ImportedModule set_arg) {
    // Returns a new node; the receiver keeps its head.
    return make(set_arg, _TailConcImportedModule);
  }

  public ImportList getTailConcImportedModule() {
    return _TailConcImportedModule;
  }

  public ImportList setTailConcImportedModule(ImportList set_arg) {
    return make(_HeadConcImportedModule, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcImportedModule.toATerm(), _TailConcImportedModule.toATerm()});
  }

  public static ImportList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ImportedModule.fromTerm(appl.getArgument(0)),
            ImportList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcImportedModule;
      // Index 1 exposes the tail as a child, so a traversal reaches later elements by descending
      // through nested nodes.
      case 1: return _TailConcImportedModule;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ImportedModule) v, _TailConcImportedModule);
      // Replacing the tail with a v that is not an ImportList throws ClassCastException.
      case 1: return make(_HeadConcImportedModule, (ImportList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ImportedModule) childs[0], (ImportList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcImportedModule, _TailConcImportedModule};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x9634c500;
    c = getArity();
    // Shifting the head's hash left by 8 before adding the tail's keeps the two positions apart:
    // head 1 and tail 2 add 256 + 2 = 258, the swapped pair adds 513, whereas unshifted both would
    // add 3.
    a += (_HeadConcImportedModule.hashCode() << 8);
    a += _TailConcImportedModule.hashCode();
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
