/*
 * Immutable, shared record of a local variable: its name, type descriptor, signature, start and
 * end labels, and slot index, created only through make. make overwrites the static prototype's
 * six fields, hashes them and asks the shared factory for the canonical instance, and every setter
 * goes back through make, so callers receive a new or existing node and the receiver never
 * changes. The six slots appear in one fixed order in toATerm, fromTerm, the visitor accessors and
 * both comparisons, so a change to one must be mirrored in all. Strings become quoted ATerm
 * constants and the index an ATerm integer.
 */
package tom.library.adt.bytecode.types.tlocalvariable;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLocalVariable;
import tom.library.adt.bytecode.types.TSignature;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class LocalVariable extends TLocalVariable implements Visitable {
  private LocalVariable() {}
  private int hashCode;
  private static LocalVariable proto = new LocalVariable();
  /**
   * The two string fields compare by value in equivalent, while the signature and both labels
   * compare by identity.
   */
  private String _name;
  private String _typeDesc;
  private TSignature _signature;
  private TLabel _start;
  private TLabel _end;
  /**
   * Stored raw without range check; it is the last field consulted by both comparisons.
   */
  private int _index;

  /**
   * None of the object arguments may be null, since hashFunction calls hashCode on each of them.
   */
  public static LocalVariable make(String _name, String _typeDesc, TSignature _signature, TLabel _start, TLabel _end, int _index) {
    proto.initHashCode(_name, _typeDesc, _signature, _start, _end, _index);
    return (LocalVariable) factory.build(proto);
  }

  /**
   * Called only from duplicate, with the hash already computed for these fields.
   */
  private void init(String _name, String _typeDesc, TSignature _signature, TLabel _start, TLabel _end, int _index, int hashCode) {
    this._name = _name;
    this._typeDesc = _typeDesc;
    this._signature = _signature;
    this._start = _start;
    this._end = _end;
    this._index = _index;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _name, String _typeDesc, TSignature _signature, TLabel _start, TLabel _end, int _index) {
    this._name = _name;
    this._typeDesc = _typeDesc;
    this._signature = _signature;
    this._start = _start;
    this._end = _end;
    this._index = _index;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "LocalVariable";
  }

  private int getArity() {
    return 6;
  }

  public SharedObject duplicate() {
    LocalVariable clone = new LocalVariable();
    clone.init(_name, _typeDesc, _signature, _start, _end, _index, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("LocalVariable(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)).toString());
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_typeDesc, 0, true)).toString());
    buffer.append(",");
    _signature.toStringBuilder(buffer);
    buffer.append(",");
    _start.toStringBuilder(buffer);
    buffer.append(",");
    _end.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(_index);
    buffer.append(")");
  }

  /**
   * Orders by symbol, then name, type descriptor, signature, start, end and index, each tie
   * passing to the next; labels order by id, so among otherwise equal records a start of Label(1)
   * comes before Label(4).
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
    LocalVariable tco = (LocalVariable) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    int _signatureCmp = _signature.compareToLPO(tco._signature);
    if(_signatureCmp != 0) {
      return _signatureCmp;
    }
    int _startCmp = _start.compareToLPO(tco._start);
    if(_startCmp != 0) {
      return _startCmp;
    }
    int _endCmp = _end.compareToLPO(tco._end);
    if(_endCmp != 0) {
      return _endCmp;
    }
    if(_index != tco._index) {
      return _index < tco._index ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes are compared first; the field sequence below runs only when two different records
    // share a hash.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LocalVariable tco = (LocalVariable) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    int _signatureCmp = _signature.compareTo(tco._signature);
    if(_signatureCmp != 0) {
      return _signatureCmp;
    }
    int _startCmp = _start.compareTo(tco._start);
    if(_startCmp != 0) {
      return _startCmp;
    }
    int _endCmp = _end.compareTo(tco._end);
    if(_endCmp != 0) {
      return _endCmp;
    }
    if(_index != tco._index) {
      return _index < tco._index ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof LocalVariable) {
      LocalVariable peer = (LocalVariable) obj;
      // Identity checks on the signature and the labels mean equivalence needs the very same part
      // objects, as obtained by building those parts through their own make.
      return _name.equals(peer._name) && _typeDesc.equals(peer._typeDesc) && _signature == peer._signature && _start == peer._start && _end == peer._end && _index == peer._index;
    }
    return false;
  }

  public boolean isLocalVariable() {
    return true;
  }

  public String getname() {
    return _name;
  }

  /**
   * Each setter rebuilds through make with one slot replaced.
   */
  public TLocalVariable setname(String set_arg) {
    return make(set_arg, _typeDesc, _signature, _start, _end, _index);
  }

  public String gettypeDesc() {
    return _typeDesc;
  }

  public TLocalVariable settypeDesc(String set_arg) {
    return make(_name, set_arg, _signature, _start, _end, _index);
  }

  public TSignature getsignature() {
    return _signature;
  }

  public TLocalVariable setsignature(TSignature set_arg) {
    return make(_name, _typeDesc, set_arg, _start, _end, _index);
  }

  public TLabel getstart() {
    return _start;
  }

  public TLocalVariable setstart(TLabel set_arg) {
    return make(_name, _typeDesc, _signature, set_arg, _end, _index);
  }

  public TLabel getend() {
    return _end;
  }

  public TLocalVariable setend(TLabel set_arg) {
    return make(_name, _typeDesc, _signature, _start, set_arg, _index);
  }

  public int getindex() {
    return _index;
  }

  public TLocalVariable setindex(int set_arg) {
    return make(_name, _typeDesc, _signature, _start, _end, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)), atermFactory.makeAppl(atermFactory.makeAFun(_typeDesc, 0, true)), _signature.toATerm(), _start.toATerm(), _end.toATerm(), atermFactory.makeInt(_index)});
  }

  public static TLocalVariable fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Returns null unless trm is an application named LocalVariable; with that name, arguments 0
      // and 1 must be applications and argument 5 an ATermInt, while arguments 2 to 4 go to their
      // own types' fromTerm.
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            ((ATermAppl) appl.getArgument(1)).getName(),
            TSignature.fromTerm(appl.getArgument(2)),
            TLabel.fromTerm(appl.getArgument(3)),
            TLabel.fromTerm(appl.getArgument(4)),
            ((ATermInt) appl.getArgument(5)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 6;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_name);
      case 1: return new VisitableBuiltin<String>(_typeDesc);
      case 2: return _signature;
      case 3: return _start;
      case 4: return _end;
      // The index is boxed for the visitor, and setChildAt and setChildren unbox it again from the
      // Integer builtin.
      case 5: return new VisitableBuiltin<Integer>(_index);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _typeDesc, _signature, _start, _end, _index);
      case 1: return make(_name, (String) ((VisitableBuiltin) v).getBuiltin(), _signature, _start, _end, _index);
      case 2: return make(_name, _typeDesc, (TSignature) v, _start, _end, _index);
      case 3: return make(_name, _typeDesc, _signature, (TLabel) v, _end, _index);
      case 4: return make(_name, _typeDesc, _signature, _start, (TLabel) v, _index);
      // Slot 5 expects a VisitableBuiltin holding an Integer; a null builtin fails on unboxing.
      case 5: return make(_name, _typeDesc, _signature, _start, _end, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Only an array of exactly six children is accepted, in the same slot order as getChildren.
    if(childs.length == 6) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (String) ((VisitableBuiltin) childs[1]).getBuiltin(), (TSignature) childs[2], (TLabel) childs[3], (TLabel) childs[4], (Integer) ((VisitableBuiltin) childs[5]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_name), new VisitableBuiltin<String>(_typeDesc), _signature, _start, _end, new VisitableBuiltin<Integer>(_index)};
  }

  /**
   * Adds the six field values into a with left shifts of 8, 0, 24, 16, 8 and 0, so the name and
   * the end label share a shift, then applies the same three mixing rounds as the other nodes with
   * arity 6 in c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe96c5d00;
    c = getArity();
    a += (_name.hashCode() << 8);
    a += _typeDesc.hashCode();
    a += (_signature.hashCode() << 24);
    a += (_start.hashCode() << 16);
    a += (_end.hashCode() << 8);
    a += _index;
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
