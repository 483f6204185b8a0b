/*
 * Builds one cell of a shared ConcHook list: a Hook head and a HookList tail. make loads both into
 * the reused proto with a fresh hash and takes back the factory's shared instance, so equal lists
 * are the same object. Setters, setChildAt and fromTerm all go through make, so no cell is ever
 * changed after it is built. Ordering, hashing and the Visitable methods work on the head and tail
 * in that order.
 */
package tom.gom.adt.objects.types.hooklist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.Hook;
import tom.gom.adt.objects.types.HookList;
import tom.library.sl.Visitable;

public final class ConsConcHook extends ConcHook implements Visitable {
  private ConsConcHook() {}
  private int hashCode;
  /**
   * Reused as a lookup probe on every make; its fields are rewritten each time and are never given
   * out directly.
   */
  private static ConsConcHook proto = new ConsConcHook();
  private Hook _HeadConcHook;
  private HookList _TailConcHook;

  /**
   * The head and tail must already be built, since the hash reads their hashCode; the result is
   * the one shared cell for that pair.
   */
  public static ConsConcHook make(Hook _HeadConcHook, HookList _TailConcHook) {
    proto.initHashCode(_HeadConcHook, _TailConcHook);
    return (ConsConcHook) factory.build(proto);
  }

  private void init(Hook _HeadConcHook, HookList _TailConcHook, int hashCode) {
    this._HeadConcHook = _HeadConcHook;
    this._TailConcHook = _TailConcHook;
    this.hashCode = hashCode;
  }

  private void initHashCode(Hook _HeadConcHook, HookList _TailConcHook) {
    this._HeadConcHook = _HeadConcHook;
    this._TailConcHook = _TailConcHook;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcHook";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the fields and the cached hash into a new cell, leaving proto free to be overwritten by
   * the next make.
   */
  public SharedObject duplicate() {
    ConsConcHook clone = new ConsConcHook();
    clone.init(_HeadConcHook, _TailConcHook, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcHook tco = (ConsConcHook) ao;
    // Head first, then tail, so lists compare element by element from the front, as in
    // lexicographic order.
    int _HeadConcHookCmp = _HeadConcHook.compareToLPO(tco._HeadConcHook);
    if(_HeadConcHookCmp != 0) {
      return _HeadConcHookCmp;
    }
    int _TailConcHookCmp = _TailConcHook.compareToLPO(tco._TailConcHook);
    if(_TailConcHookCmp != 0) {
      return _TailConcHookCmp;
    }
    // Head and tail both compare equal, yet the cells are distinct objects, which sharing through
    // make rules out.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hashes decide first; this order is stable but has no link to the order of the
    // elements.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcHook tco = (ConsConcHook) ao;
    int _HeadConcHookCmp = _HeadConcHook.compareTo(tco._HeadConcHook);
    if(_HeadConcHookCmp != 0) {
      return _HeadConcHookCmp;
    }
    int _TailConcHookCmp = _TailConcHook.compareTo(tco._TailConcHook);
    if(_TailConcHookCmp != 0) {
      return _TailConcHookCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcHook) {
      ConsConcHook peer = (ConsConcHook) obj;
      // Identity suffices here because head and tail are themselves shared, so equal subterms are
      // the same object.
      return _HeadConcHook == peer._HeadConcHook && _TailConcHook == peer._TailConcHook;
    }
    return false;
  }

  public boolean isConsConcHook() {
    return true;
  }

  public Hook getHeadConcHook() {
    return _HeadConcHook;
  }

  /**
   * Returns a new shared cell with the same tail; the receiver is unchanged.
   */
  public HookList setHeadConcHook(Hook set_arg) {
    return make(set_arg, _TailConcHook);
  }

  public HookList getTailConcHook() {
    return _TailConcHook;
  }

  public HookList setTailConcHook(HookList set_arg) {
    return make(_HeadConcHook, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcHook.toATerm(), _TailConcHook.toATerm()});
  }

  public static HookList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Parses the tail through HookList.fromTerm, so the tail can be any HookList form that
        // parser accepts, and the conversion recurses down the list.
        return make(Hook.fromTerm(appl.getArgument(0)),
            HookList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcHook;
      case 1: return _TailConcHook;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Hook) v, _TailConcHook);
      // Children must already have the right types; a wrong Visitable fails at the cast here.
      case 1: return make(_HeadConcHook, (HookList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Hook) childs[0], (HookList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcHook, _TailConcHook};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbf2afc00;
    c = getArity();
    // The head's hash is shifted left by 8 before the tail's is added, so swapping head and tail
    // hashes usually gives a different sum.
    a += (_HeadConcHook.hashCode() << 8);
    a += _TailConcHook.hashCode();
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
