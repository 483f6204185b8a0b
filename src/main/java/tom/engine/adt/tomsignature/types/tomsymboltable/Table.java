/*
 * Table is the single-field constructor of the symbol-table sort and wraps one TomEntryList. make
 * loads the argument into a static prototype, computes the hash and lets the shared factory return
 * the resulting instance. setEntryList, setChildAt, setChildren and fromTerm all go through make
 * rather than altering an existing Table. Comparison, printing, ATerm conversion and child access
 * each defer to the entry list.
 */
package tom.engine.adt.tomsignature.types.tomsymboltable;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.TomSymbolTable;
import tom.library.sl.Visitable;

public final class Table extends TomSymbolTable implements Visitable {
  private Table() {}
  private int hashCode;
  /**
   * Scratch object: make overwrites its field and hash on every call. duplicate gives the factory
   * an independent copy, so later reuse of proto does not change a stored value.
   */
  private static Table proto = new Table();
  private TomEntryList _EntryList;

  /**
   * initHashCode must run before build, because the factory's lookup reads proto's hashCode and
   * fields.
   */
  public static Table make(TomEntryList _EntryList) {
    proto.initHashCode(_EntryList);
    return (Table) factory.build(proto);
  }

  /**
   * Copies a precomputed hash instead of recomputing it; used by duplicate.
   */
  private void init(TomEntryList _EntryList, int hashCode) {
    this._EntryList = _EntryList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomEntryList _EntryList) {
    this._EntryList = _EntryList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Table";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Table clone = new Table();
    clone.init(_EntryList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Table(");
    _EntryList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Table tco = (Table) ao;
    int _EntryListCmp = _EntryList.compareToLPO(tco._EntryList);
    if(_EntryListCmp != 0) {
      return _EntryListCmp;
    }
    // Reached only when the entry lists compare equal but this and o are different objects.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Compares hash first, then name, then the child: a consistent order, but not a structural
    // one.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Table tco = (Table) ao;
    int _EntryListCmp = _EntryList.compareTo(tco._EntryList);
    if(_EntryListCmp != 0) {
      return _EntryListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Table) {
      Table peer = (Table) obj;
      // Compares the child by reference, which relies on entry lists also being built through the
      // shared factory.
      return _EntryList == peer._EntryList;
    }
    return false;
  }

  public boolean isTable() {
    return true;
  }

  public TomEntryList getEntryList() {
    return _EntryList;
  }

  /**
   * Returns a Table built by make and leaves this one unchanged.
   */
  public TomSymbolTable setEntryList(TomEntryList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_EntryList.toATerm()});
  }

  public static TomSymbolTable fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomEntryList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _EntryList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomEntryList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomEntryList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_EntryList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x05e65500;
    c = getArity();
    // The single child hash is added into a before mixing, so the table's hash depends on its
    // entry list.
    a += _EntryList.hashCode();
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
