/*
 * A cons cell of the access list, holding a head access and a tail list and created only through
 * make so that equal cells are shared. make writes its arguments and a fresh hash into the static
 * proto, then hands proto to factory.build, whose sharing works through hashCode, equivalent and
 * duplicate. Setters and setChildAt never mutate this cell; each calls make with one part
 * replaced. toATerm nests the head and tail terms, and fromTerm rebuilds them through the
 * sort-level fromTerm methods.
 */
package tom.library.adt.bytecode.types.taccesslist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.sl.Visitable;

public final class ConsAccessList extends AccessList implements Visitable {
  private ConsAccessList() {}
  private int hashCode;
  /**
   * Scratch object whose fields each make call overwrites before passing it to factory.build.
   */
  private static ConsAccessList proto = new ConsAccessList();
  private TAccess _HeadAccessList;
  private TAccessList _TailAccessList;

  /**
   * The hash is set first so factory.build can hash the prototype. The cast relies on the factory
   * returning an object of this class.
   */
  public static ConsAccessList make(TAccess _HeadAccessList, TAccessList _TailAccessList) {
    proto.initHashCode(_HeadAccessList, _TailAccessList);
    return (ConsAccessList) factory.build(proto);
  }

  private void init(TAccess _HeadAccessList, TAccessList _TailAccessList, int hashCode) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TAccess _HeadAccessList, TAccessList _TailAccessList) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsAccessList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Makes a fresh object with the same fields and cached hash, so a stored copy does not change
   * when make overwrites the prototype.
   */
  public SharedObject duplicate() {
    ConsAccessList clone = new ConsAccessList();
    clone.init(_HeadAccessList, _TailAccessList, hashCode);
    return clone;
  }

  /**
   * Compares symbol names, then head, then tail, each recursively with the same ordering. Only the
   * identity check returns 0.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsAccessList tco = (ConsAccessList) ao;
    int _HeadAccessListCmp = _HeadAccessList.compareToLPO(tco._HeadAccessList);
    if(_HeadAccessListCmp != 0) {
      return _HeadAccessListCmp;
    }
    int _TailAccessListCmp = _TailAccessList.compareToLPO(tco._TailAccessList);
    if(_TailAccessListCmp != 0) {
      return _TailAccessListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering starts with the cached hash, so it is consistent within a run but not alphabetical.
    // Children are reached only when both hash and name tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsAccessList tco = (ConsAccessList) ao;
    int _HeadAccessListCmp = _HeadAccessList.compareTo(tco._HeadAccessList);
    if(_HeadAccessListCmp != 0) {
      return _HeadAccessListCmp;
    }
    int _TailAccessListCmp = _TailAccessList.compareTo(tco._TailAccessList);
    if(_TailAccessListCmp != 0) {
      return _TailAccessListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsAccessList) {
      ConsAccessList peer = (ConsAccessList) obj;
      // Children are compared by reference, which matches structural equality only while every
      // child is itself a shared instance produced by make.
      return _HeadAccessList == peer._HeadAccessList && _TailAccessList == peer._TailAccessList;
    }
    return false;
  }

  public boolean isConsAccessList() {
    return true;
  }

  public TAccess getHeadAccessList() {
    return _HeadAccessList;
  }

  /**
   * Returns a new shared cell and leaves this one unchanged.
   */
  public TAccessList setHeadAccessList(TAccess set_arg) {
    return make(set_arg, _TailAccessList);
  }

  public TAccessList getTailAccessList() {
    return _TailAccessList;
  }

  public TAccessList setTailAccessList(TAccessList set_arg) {
    return make(_HeadAccessList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadAccessList.toATerm(), _TailAccessList.toATerm()});
  }

  public static TAccessList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 is decoded as an access and argument 1 as any access-list form, so a nested
        // cons term is rebuilt recursively.
        return make(TAccess.fromTerm(appl.getArgument(0)),
            TAccessList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadAccessList;
      case 1: return _TailAccessList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TAccess) v, _TailAccessList);
      case 1: return make(_HeadAccessList, (TAccessList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TAccess) childs[0], (TAccessList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadAccessList, _TailAccessList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8b5a0100;
    c = getArity();
    // The head hash is shifted left by 8 before the tail hash is added, so head and tail are not
    // weighted alike. The mixing rounds then spread these bits through a, b and c.
    a += (_HeadAccessList.hashCode() << 8);
    a += _TailAccessList.hashCode();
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
