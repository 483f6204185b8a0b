/*
 * One non-empty cell of a module list, holding a head module and the rest of the list. Instances
 * come from make, which loads the single static prototype with the given children and their mixed
 * hash, then hands it to factory.build to obtain the shared instance; duplicate copies those
 * fields into a fresh object. Fields are only set by init and initHashCode, so every setter,
 * including the visitor ones, returns whatever make yields instead of changing this cell. The
 * class also converts to and from nested ATerms, exposes two children to strategy visitors, and
 * orders itself against other terms in two ways.
 */
package tom.gom.adt.gom.types.gommodulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomModule;
import tom.gom.adt.gom.types.GomModuleList;
import tom.library.sl.Visitable;

public final class ConsConcGomModule extends ConcGomModule implements Visitable {
  private ConsConcGomModule() {}
  /**
   * Computed once by hashFunction in initHashCode, or copied unchanged by duplicate.
   */
  private int hashCode;
  /**
   * Reused scratch object whose fields make overwrites before every factory.build call.
   */
  private static ConsConcGomModule proto = new ConsConcGomModule();
  private GomModule _HeadConcGomModule;
  private GomModuleList _TailConcGomModule;

  /**
   * Head and tail must be non-null, because hashFunction calls hashCode on both.
   */
  public static ConsConcGomModule make(GomModule _HeadConcGomModule, GomModuleList _TailConcGomModule) {
    proto.initHashCode(_HeadConcGomModule, _TailConcGomModule);
    return (ConsConcGomModule) factory.build(proto);
  }

  /**
   * Copies a hash already computed for the same children, so duplicate does not mix again.
   */
  private void init(GomModule _HeadConcGomModule, GomModuleList _TailConcGomModule, int hashCode) {
    this._HeadConcGomModule = _HeadConcGomModule;
    this._TailConcGomModule = _TailConcGomModule;
    this.hashCode = hashCode;
  }

  private void initHashCode(GomModule _HeadConcGomModule, GomModuleList _TailConcGomModule) {
    this._HeadConcGomModule = _HeadConcGomModule;
    this._TailConcGomModule = _TailConcGomModule;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcGomModule";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The copy keeps its own fields, so later make calls that overwrite the prototype do not change
   * it.
   */
  public SharedObject duplicate() {
    ConsConcGomModule clone = new ConsConcGomModule();
    clone.init(_HeadConcGomModule, _TailConcGomModule, hashCode);
    return clone;
  }

  /**
   * Orders first by symbol name, so a cons cell sorts before an empty list ("ConsConcGomModule" <
   * "EmptyConcGomModule"), then by head and then by tail, recursively; distinct objects that tie
   * on all three throw.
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
    ConsConcGomModule tco = (ConsConcGomModule) ao;
    int _HeadConcGomModuleCmp = _HeadConcGomModule.compareToLPO(tco._HeadConcGomModule);
    if(_HeadConcGomModuleCmp != 0) {
      return _HeadConcGomModuleCmp;
    }
    int _TailConcGomModuleCmp = _TailConcGomModule.compareToLPO(tco._TailConcGomModule);
    if(_TailConcGomModuleCmp != 0) {
      return _TailConcGomModuleCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares cached hashes first as signed ints, e.g. -5 against 3 gives -1, and falls back to
   * symbol name, head and tail only on equal hashes; unlike compareToLPO, this order does not
   * follow term structure.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcGomModule tco = (ConsConcGomModule) ao;
    int _HeadConcGomModuleCmp = _HeadConcGomModule.compareTo(tco._HeadConcGomModule);
    if(_HeadConcGomModuleCmp != 0) {
      return _HeadConcGomModuleCmp;
    }
    int _TailConcGomModuleCmp = _TailConcGomModule.compareTo(tco._TailConcGomModule);
    if(_TailConcGomModuleCmp != 0) {
      return _TailConcGomModuleCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares children by reference, not by content, so two cells are equivalent only when they
   * hold the very same head and tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcGomModule) {
      ConsConcGomModule peer = (ConsConcGomModule) obj;
      return _HeadConcGomModule == peer._HeadConcGomModule && _TailConcGomModule == peer._TailConcGomModule;
    }
    return false;
  }

  public boolean isConsConcGomModule() {
    return true;
  }

  public GomModule getHeadConcGomModule() {
    return _HeadConcGomModule;
  }

  /**
   * Builds a cell through make rather than changing this one.
   */
  public GomModuleList setHeadConcGomModule(GomModule set_arg) {
    return make(set_arg, _TailConcGomModule);
  }

  public GomModuleList getTailConcGomModule() {
    return _TailConcGomModule;
  }

  public GomModuleList setTailConcGomModule(GomModuleList set_arg) {
    return make(_HeadConcGomModule, set_arg);
  }

  /**
   * Produces the nested binary form ConsConcGomModule(head, tail), not the flat ConcGomModule(...)
   * form that ConcGomModule.fromTerm reads.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcGomModule.toATerm(), _TailConcGomModule.toATerm()});
  }

  /**
   * Reads that nested form back, delegating the tail to GomModuleList.fromTerm; any other term
   * gives null.
   */
  public static GomModuleList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(GomModule.fromTerm(appl.getArgument(0)),
            GomModuleList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and 1 the tail; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcGomModule;
      case 1: return _TailConcGomModule;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the replacement to the child's type, so a visitor handing in the wrong kind of node gets
   * a ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((GomModule) v, _TailConcGomModule);
      case 1: return make(_HeadConcGomModule, (GomModuleList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two children, head first.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((GomModule) childs[0], (GomModuleList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcGomModule, _TailConcGomModule};
  }

  /**
   * Mixes a fixed seed, the arity and both child hashes through nine subtract, shift and xor
   * rounds, relying on int wraparound.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x27705a00;
    c = getArity();
    // Shifting the head hash left by 8 keeps swapped children apart: head 1 and tail 2 add 256 + 2
    // = 258, while head 2 and tail 1 add 512 + 1 = 513.
    a += (_HeadConcGomModule.hashCode() << 8);
    a += _TailConcGomModule.hashCode();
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
