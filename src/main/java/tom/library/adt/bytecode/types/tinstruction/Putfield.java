/*
 * Represents a field store instruction as an immutable term with three children: an owner string,
 * a field name string and a field descriptor. make fills the one static prototype with the
 * arguments and their hash and hands it to factory.build, while duplicate copies that state into a
 * fresh object. The same fields feed string and ATerm output, fromTerm parsing, both orderings,
 * and the visitor accessors, where the two strings are wrapped as VisitableBuiltin.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Putfield extends TInstruction implements Visitable {
  /**
   * Private so instances are only ever created by make through the factory or by duplicate.
   */
  private Putfield() {}
  /**
   * Hash computed once per instance and returned by hashCode without recomputation.
   */
  private int hashCode;
  /**
   * Reused scratch object whose three fields each make call replaces.
   */
  private static Putfield proto = new Putfield();
  private String _owner;
  private String _name;
  private TFieldDescriptor _fieldDesc;

  /**
   * The hash is taken from the new arguments before build runs. A null owner, name or descriptor
   * throws NullPointerException in hashFunction.
   */
  public static Putfield make(String _owner, String _name, TFieldDescriptor _fieldDesc) {
    proto.initHashCode(_owner, _name, _fieldDesc);
    return (Putfield) factory.build(proto);
  }

  /**
   * Accepts an existing hash rather than recomputing it; only duplicate calls it.
   */
  private void init(String _owner, String _name, TFieldDescriptor _fieldDesc, int hashCode) {
    this._owner = _owner;
    this._name = _name;
    this._fieldDesc = _fieldDesc;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _owner, String _name, TFieldDescriptor _fieldDesc) {
    this._owner = _owner;
    this._name = _name;
    this._fieldDesc = _fieldDesc;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Putfield";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Produces a fresh object with the same fields and hash. The descriptor reference is shared
   * rather than copied.
   */
  public SharedObject duplicate() {
    Putfield clone = new Putfield();
    clone.init(_owner, _name, _fieldDesc, hashCode);
    return clone;
  }

  /**
   * Quoted zero-arity ATerms print the strings quoted and escaped, as in Putfield("A","f",...),
   * followed by the descriptor's own form.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Putfield(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_owner, 0, true)).toString());
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)).toString());
    buffer.append(",");
    _fieldDesc.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then owner, then name, then the descriptor's compareToLPO; the first
   * nonzero result wins. Against Pop, "Putfield" sorts later because 'u' follows 'o'.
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
    Putfield tco = (Putfield) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _fieldDescCmp = _fieldDesc.compareToLPO(tco._fieldDesc);
    if(_fieldDescCmp != 0) {
      return _fieldDescCmp;
    }
    // Two distinct objects with equal owner, name and descriptor end here with an exception rather
    // than 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Orders by cached hash first; only equal hashes fall back to the field comparisons.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Putfield tco = (Putfield) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _fieldDescCmp = _fieldDesc.compareTo(tco._fieldDesc);
    if(_fieldDescCmp != 0) {
      return _fieldDescCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Putfield) {
      Putfield peer = (Putfield) obj;
      // Owner and name compare by content, the descriptor by reference, so equivalence holds only
      // for the very same descriptor object.
      return _owner.equals(peer._owner) && _name.equals(peer._name) && _fieldDesc == peer._fieldDesc;
    }
    return false;
  }

  public boolean isPutfield() {
    return true;
  }

  public String getowner() {
    return _owner;
  }

  /**
   * Returns a new term built by make with the owner replaced; this one is unchanged.
   */
  public TInstruction setowner(String set_arg) {
    return make(set_arg, _name, _fieldDesc);
  }

  public String getname() {
    return _name;
  }

  public TInstruction setname(String set_arg) {
    return make(_owner, set_arg, _fieldDesc);
  }

  public TFieldDescriptor getfieldDesc() {
    return _fieldDesc;
  }

  public TInstruction setfieldDesc(TFieldDescriptor set_arg) {
    return make(_owner, _name, set_arg);
  }

  /**
   * The two strings become quoted constants and the descriptor converts itself, producing the
   * three-argument shape fromTerm parses.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_owner, 0, true)), atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)), _fieldDesc.toATerm()});
  }

  /**
   * Null signals a non-application or a different head name. Arguments of an unexpected kind throw
   * ClassCastException instead.
   */
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            ((ATermAppl) appl.getArgument(1)).getName(),
            TFieldDescriptor.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * New VisitableBuiltin wrappers are made on each call; the descriptor is returned directly.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_owner);
      case 1: return new VisitableBuiltin<String>(_name);
      case 2: return _fieldDesc;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indices 0 and 1 need a VisitableBuiltin of String and index 2 needs a TFieldDescriptor; others
   * throw ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _name, _fieldDesc);
      case 1: return make(_owner, (String) ((VisitableBuiltin) v).getBuiltin(), _fieldDesc);
      case 2: return make(_owner, _name, (TFieldDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly three children, ordered owner, name, descriptor, are required.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (String) ((VisitableBuiltin) childs[1]).getBuiltin(), (TFieldDescriptor) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_owner), new VisitableBuiltin<String>(_name), _fieldDesc};
  }

  /**
   * The owner hash shifted left 16, the name hash shifted left 8 and the descriptor hash are
   * summed into a, with overflow wrapping. Nine subtract and xor-shift rounds follow, and c is
   * returned. A name hash of 0x00000001 shifted by 8 contributes 0x100.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x937dd100;
    c = getArity();
    a += (_owner.hashCode() << 16);
    a += (_name.hashCode() << 8);
    a += _fieldDesc.hashCode();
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
