/*
 * Cons cell of a module list: a head module and a tail list, kept as an immutable, maximally
 * shared term. make sets the static prototype's fields and hash, then the shared factory returns
 * an existing equivalent cell or stores a duplicate. Every setter and child setter builds a new
 * cell through make instead of changing this one. toATerm writes a binary application, and
 * fromTerm reads it back recursively through the head and tail types' own fromTerm.
 */
package tom.gom.adt.gom.types.modulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Module;
import tom.gom.adt.gom.types.ModuleList;
import tom.library.sl.Visitable;

public final class ConsConcModule extends ConcModule implements Visitable {
  private ConsConcModule() {}
  private int hashCode;
  /**
   * Reused by every make call, which overwrites its fields each time; the factory compares against
   * it and keeps a duplicate.
   */
  private static ConsConcModule proto = new ConsConcModule();
  private Module _HeadConcModule;
  private ModuleList _TailConcModule;

  public static ConsConcModule make(Module _HeadConcModule, ModuleList _TailConcModule) {
    proto.initHashCode(_HeadConcModule, _TailConcModule);
    return (ConsConcModule) factory.build(proto);
  }

  /**
   * Used by duplicate to copy the fields along with the already computed hash.
   */
  private void init(Module _HeadConcModule, ModuleList _TailConcModule, int hashCode) {
    this._HeadConcModule = _HeadConcModule;
    this._TailConcModule = _TailConcModule;
    this.hashCode = hashCode;
  }

  private void initHashCode(Module _HeadConcModule, ModuleList _TailConcModule) {
    this._HeadConcModule = _HeadConcModule;
    this._TailConcModule = _TailConcModule;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcModule";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcModule clone = new ConsConcModule();
    clone.init(_HeadConcModule, _TailConcModule, hashCode);
    return clone;
  }

  /**
   * Compares symbol, then head, then tail; the tail compare recurses down the list, one call per
   * cell.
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
    ConsConcModule tco = (ConsConcModule) ao;
    int _HeadConcModuleCmp = _HeadConcModule.compareToLPO(tco._HeadConcModule);
    if(_HeadConcModuleCmp != 0) {
      return _HeadConcModuleCmp;
    }
    int _TailConcModuleCmp = _TailConcModule.compareToLPO(tco._TailConcModule);
    if(_TailConcModuleCmp != 0) {
      return _TailConcModuleCmp;
    }
    // Reached only when a distinct object has the same symbol, head and tail.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order decides first; equal hashes fall through to symbol order and then child order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcModule tco = (ConsConcModule) ao;
    int _HeadConcModuleCmp = _HeadConcModule.compareTo(tco._HeadConcModule);
    if(_HeadConcModuleCmp != 0) {
      return _HeadConcModuleCmp;
    }
    int _TailConcModuleCmp = _TailConcModule.compareTo(tco._TailConcModule);
    if(_TailConcModuleCmp != 0) {
      return _TailConcModuleCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity checks on head and tail suffice because both are themselves shared terms; this check
   * and hashCode are what the factory uses to find an existing cell.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcModule) {
      ConsConcModule peer = (ConsConcModule) obj;
      return _HeadConcModule == peer._HeadConcModule && _TailConcModule == peer._TailConcModule;
    }
    return false;
  }

  public boolean isConsConcModule() {
    return true;
  }

  public Module getHeadConcModule() {
    return _HeadConcModule;
  }

  public ModuleList setHeadConcModule(Module set_arg) {
    return make(set_arg, _TailConcModule);
  }

  public ModuleList getTailConcModule() {
    return _TailConcModule;
  }

  /**
   * Keeps the current head, which the new cell shares.
   */
  public ModuleList setTailConcModule(ModuleList set_arg) {
    return make(_HeadConcModule, set_arg);
  }

  /**
   * Nested binary form rather than the flat ConcModule form: a list a,b becomes ConsConcModule(a,
   * ConsConcModule(b, ...)), with each part given by its own toATerm.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcModule.toATerm(), _TailConcModule.toATerm()});
  }

  public static ModuleList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Module.fromTerm(appl.getArgument(0)),
            ModuleList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcModule;
      case 1: return _TailConcModule;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and 1 the tail; the cast throws ClassCastException for a child of
   * the wrong type.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Module) v, _TailConcModule);
      case 1: return make(_HeadConcModule, (ModuleList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Module) childs[0], (ModuleList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcModule, _TailConcModule};
  }

  /**
   * The head hash is shifted left 8 before adding, so swapping head and tail hashes usually
   * changes the sum; a, b and c then go through fixed mixing rounds, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc31ca100;
    c = getArity();
    a += (_HeadConcModule.hashCode() << 8);
    a += _TailConcModule.hashCode();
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
