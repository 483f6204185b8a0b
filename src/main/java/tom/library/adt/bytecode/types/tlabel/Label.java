/*
 * Immutable, shared label identified by one int id; make fills the static prototype, computes its
 * hash and lets the factory return the canonical instance for that id. The identity matters to
 * holders such as LocalVariable and ConsLabelList, whose equivalent methods compare labels with
 * ==. toATerm writes Label(id) with an integer argument and fromTerm reads that form back.
 */
package tom.library.adt.bytecode.types.tlabel;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Label extends TLabel implements Visitable {
  private Label() {}
  /**
   * Hash of the id, fixed at construction and reused by compareTo and by the factory lookup.
   */
  private int hashCode;
  private static Label proto = new Label();
  private int _id;

  public static Label make(int _id) {
    proto.initHashCode(_id);
    return (Label) factory.build(proto);
  }

  private void init(int _id, int hashCode) {
    this._id = _id;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _id) {
    this._id = _id;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Label";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy keeps the cached hash, so the stored instance matches the lookup key without
   * rehashing.
   */
  public SharedObject duplicate() {
    Label clone = new Label();
    clone.init(_id, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Label(");
    buffer.append(_id);
    buffer.append(")");
  }

  /**
   * After the symbol check labels order only by id, so Label(2) comes before Label(7).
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
    Label tco = (Label) ao;
    if(_id != tco._id) {
      return _id < tco._id ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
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
    Label tco = (Label) ao;
    if(_id != tco._id) {
      return _id < tco._id ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any Label with the same id is equivalent; objects of other classes never are.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Label) {
      Label peer = (Label) obj;
      return _id == peer._id;
    }
    return false;
  }

  public boolean isLabel() {
    return true;
  }

  public int getid() {
    return _id;
  }

  /**
   * Returns the label for the new id from make; this one is unchanged.
   */
  public TLabel setid(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_id)});
  }

  /**
   * Returns null for a non-application or another symbol name; argument 0 must be an ATermInt.
   */
  public static TLabel fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<Integer>(_id);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_id)};
  }

  /**
   * Same mixing as the instruction nodes, with arity 1 in c, the id added to a and a b seed of its
   * own.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x18fb4b00;
    c = getArity();
    a += _id;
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
